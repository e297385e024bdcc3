package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FormScreen extends FramedScreen {
	 private int scrollOffset = 10;
	
	private static Image backgroundImage;
	private static Image titleBarImage;
	private static Image taskBarImage;
	
	public FormScreen(String title) {
		this(title, null, 0);
	}

	public FormScreen(String title, BitmapFont font) {
		this(title, font, 0);
	}

	private FormScreen(String title, BitmapFont font, int unused) {
		super(title, font);
		try {
			backgroundImage = Image.createImage("/res/images/form/background.png");
			titleBarImage = Image.createImage("/res/images/form/titlebar.png");
			taskBarImage = Image.createImage("/res/images/form/taskbar.png");
			super.setImages(backgroundImage, titleBarImage, taskBarImage, 0);
		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void addItem(String text) {
		TextListItem item = new TextListItem(text);
		item.layout(this, font, getLeftMargin(), getBodyWidth()-1);
		items.addElement(item);
	}

	protected final void onKeyPressed(int keyCode) {
		int previous = selectedIndex;
		// An open popup takes up and down; an empty form has nothing to scroll.
		if ((keyCode == -1 || keyCode == -2) && (popupMenu != null || items.isEmpty())) {
			super.onKeyPressed(keyCode);
			return;
		}
		switch (keyCode) {
		case -1: // up
			// focus on previous element
			selectedIndex = findPrevSelectable(selectedIndex);
			Widget above = (Widget) items.elementAt(selectedIndex);
			// Wrapped to the last item, which must also come up above the footer.
			if (above.getY() >= getHeaderHeight()+10 && (selectedIndex <= previous || above.getBottom() <= getFooterTop()-10)) {
				return;
			}
			else{
				scrollOffset += selectedIndex > previous ? getFooterTop()-10 - above.getBottom() : 30;
				layoutItems(scrollOffset);
				dismissMenu();
			}
			break;
			
		case -2: // down
			// focus on next element
			selectedIndex = findNextSelectable(selectedIndex);
			Widget below = (Widget) items.elementAt(selectedIndex);
			// Wrapped to the first item, which must also come down below the header.
			if (below.getBottom() <= getFooterTop()-10 && (selectedIndex >= previous || below.getY() >= getHeaderHeight()+10)) {
				return;
			}
			else{
				scrollOffset -= selectedIndex < previous ? below.getY() - getHeaderHeight()-10 : 30;
				layoutItems(scrollOffset);
				dismissMenu();
			}
			break;
		case 0:
			// Scrolling goes on from this first layout.
			layoutItems(scrollOffset = getHeaderHeight()+10);
			dismissMenu();
			break;
	default:
		super.onKeyPressed(keyCode);
		break;
	}
	}

	private void layoutItems(int firstItemStart) {
		if (items.isEmpty()) {
			// no items to scroll
			return;
		}

		int y = firstItemStart + 10;
		for (int i=0; i<items.size(); i++) {
			Object item = items.elementAt(i);
			if (item instanceof Widget) {
				Widget widget = (Widget)item;
				// layout the widget
				widget.setY(y);
				y += widget.getHeight() + 10;
			}
		}
	}
	final void drawBody(Graphics g) {
		if (items.isEmpty()) {
			// no items to draw
			return;
		}
		g.setClip(getLeftMargin(), getHeaderHeight(), getBodyWidth(), getBodyHeight());

		// draw each item
		for (int i=0; i<items.size(); i++) {
			Widget widget = (Widget) items.elementAt(i);
			widget.paint(g);
		}
		g.setClip(0, 0, getWidth(), getHeight());

	}

	
	final int findNextSelectable(int current) {
		if (current + 1 < items.size()) {
			return current + 1;
		}
		else if (current > 0) {
			// wrap around to the first item
			return 0;
		}
		
		return 0;
	}
		
	final int findPrevSelectable(int current) {
		if (current - 1 >= 0) {
			return current - 1;
		}
		else if (current < items.size()-1) {
			// wrap around to the last item
			return items.size()-1;
		}
		return 0;
	}
	
	
}
