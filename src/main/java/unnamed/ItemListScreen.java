package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Canvas list of rows, each an icon and a label. Up and down move the selection, fire reports
 * selectCommand to the listener.
 */
public abstract class ItemListScreen extends FramedScreen {
	public static Command selectCommand = List.SELECT_COMMAND;

	public ItemListScreen(String title) {
		this(title, null, (byte) 0);
	}

	public ItemListScreen(String title, BitmapFont font, byte unused) {
		super(title, font);
		try {
			Image backgroundImage = Image.createImage("/res/images/form/background.png");
			Image titleBarImage = Image.createImage("/res/images/form/titlebar.png");
			Image taskBarImage = Image.createImage("/res/images/form/taskbar.png");
			super.setImages(backgroundImage, titleBarImage, taskBarImage, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a row below the last one.
	 */
	public final void addItem(String text, Image icon) {
		ImageListItem row = new ImageListItem(text, icon);
		row.layout(this, font, getLeftMargin(), getBodyWidth() - 1);
		row.setY(items.isEmpty() ? getHeaderHeight() + 10 : ((Widget) items.lastElement()).getBottom() + 5);
		if (items.size() == selectedIndex) {
			row.onFocus();
		}
		items.addElement(row);
	}

	/**
	 * Removes every row; the selection goes back to the first row.
	 */
	public final void clearItems() {
		items.removeAllElements();
		if (selectedIndex > 0) {
			selectedIndex = 0;
		}
	}

	public final int getItemCount() {
		return items.size();
	}

	public final String getItemText(int index) {
		return ((Widget) items.elementAt(index)).getText();
	}

	protected void onKeyPressed(int keyCode) {
		if (keyCode == -5 && popupMenu == null) {
			listener.commandAction(selectCommand, canvas);
			return;
		}
		// 0 comes from the first paint; up and down move the popup's selection while it is open.
		if (keyCode != 0 && (popupMenu != null || keyCode != -1 && keyCode != -2)) {
			super.onKeyPressed(keyCode);
			return;
		}
		if (!items.isEmpty()) {
			Widget row = (Widget) items.elementAt(selectedIndex);
			row.onBlur();
			if (keyCode == -1) {
				selectedIndex = findPrevSelectable(selectedIndex);
			} else if (keyCode == -2) {
				selectedIndex = findNextSelectable(selectedIndex);
			}
			row = (Widget) items.elementAt(selectedIndex);
			row.onFocus();
			// Shifts every row so that the selected one lies inside the body.
			int shift = Math.max(0, getHeaderHeight() + 10 - row.getY());
			if (shift == 0) {
				shift = Math.min(0, getFooterTop() - 10 - row.getBottom());
			}
			for (int i = 0; i < items.size(); i++) {
				Widget item = (Widget) items.elementAt(i);
				item.setY(item.getY() + shift);
			}
		}
		repaint();
	}

	final void drawBody(Graphics g) {
		g.setClip(getLeftMargin(), getHeaderHeight(), getBodyWidth(), getBodyHeight());
		for (int i = 0; i < items.size(); i++) {
			((Widget) items.elementAt(i)).paint(g);
		}
		g.setClip(0, 0, getWidth(), getHeight());
	}

	/**
	 * Commands that a subclass leaves unhandled are ignored.
	 */
	public void commandAction(Command c, Displayable d) {
	}
}
