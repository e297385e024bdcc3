package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Form carrying a number of items and scrolling to the selected one
 */
public class ScrollableItemForm extends FramedScreen {
    /**
     * Shared by all instances and created by the first constructor that gets past image loading.
     * If loading throws first, they stay null.
     */
    public static Command deleteCommand;
    public static Command deleteAllCommand;
    private static Image backgroundImage;
    private static Image titlebarImage;
    private static Image taskBarImage;

    public ScrollableItemForm(String title) {
	this(title, null);
    }

    public ScrollableItemForm(String title, BitmapFont font) {
	this(title, font, 0);
    }

    private ScrollableItemForm(String title, BitmapFont font, int stretchLines) {
	super(title, font);
	// Load Images
	try {
	    // The images are static, so each new instance reloads them and replaces the ones every
	    // other instance points to.
	    backgroundImage = Image
		    .createImage("/res/images/form/background.png");
	    titlebarImage = Image.createImage("/res/images/form/titlebar.png");
	    taskBarImage = Image.createImage("/res/images/form/taskbar.png");
	    // setImages is reached only when all three images have loaded.
	    setImages(backgroundImage, titlebarImage, taskBarImage, 0);
	    if (deleteCommand == null) {
		deleteCommand = new Command("\u062d\u0630\u0641", Command.OK, 1);
	    }
	    if (deleteAllCommand == null) {
		deleteAllCommand = new Command("\u062d\u0630\u0641 \u0647\u0645\u0647", Command.OK, 1);
	    }
	} catch (IOException e) {
	    e.printStackTrace();
	}

    }

    protected final void onKeyPressed(int keyCode) {
	// Keys get special handling only while no popup menu is open. Keys that reach the end of this
	// method go on to FramedScreen's handling.
	if (this.popupMenu == null) {
	    switch (keyCode) {
	    // -5, -4, -2, -1 and 0 always return, so these keys never reach the superclass. -5
	    // dismisses the menu only for a PersianTextField.
	    case -5:
		if (this.items.size() > 0) {
		    // Notify the selected item
		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onClick();
			this.dismissMenu();
		    }
		}
		return;
	    case -4:
		if (this.items.size() > 0) {
		    // Notify the selected item
		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onExit();
		    }
		}
		this.dismissMenu();
		return;
	    // This case breaks instead of returning, so after onEnter the key also reaches
	    // super.onKeyPressed.
	    case -3:
		if (this.items.size() > 0) {
		    // Notify the selected item
		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onEnter();
		    }
		}
		this.dismissMenu();
		break;
	    // The element at the new index is cast without a type check, so findNextSelectable must
	    // land on a PersianTextField.
	    case -2:
		// Notify the selected item
		if (this.items.size() > 0) {
		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onBlur();
			// Move to the next line
			this.selectedIndex = findNextSelectable(this.selectedIndex);

			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onFocus();
		    }
		}
		this.dismissMenu();
		return;
	    case -1:
		// Notify the selected item
		if (this.items.size() > 0) {

		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onBlur();
			// Move to the previous line
			this.selectedIndex = findPrevSelectable(this.selectedIndex);
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onFocus();
		    }
		}
		this.dismissMenu();
		return;
	    case 0:
		// Notify the selected item
		if (this.items.size() > 0) {
		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onFocus();
		    }
		}
		this.dismissMenu();
		return;
	    // The number keys are consumed only when the selected item is a PersianTextField;
	    // otherwise they go to the superclass.
	    case Canvas.KEY_NUM0:
	    case Canvas.KEY_NUM1:
	    case Canvas.KEY_NUM2:
	    case Canvas.KEY_NUM3:
	    case Canvas.KEY_NUM4:
	    case Canvas.KEY_NUM5:
	    case Canvas.KEY_NUM6:
	    case Canvas.KEY_NUM7:
	    case Canvas.KEY_NUM8:
	    case Canvas.KEY_NUM9:
		// Notify item with a number key input
		if (this.items.size() > 0) {
		    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
			((PersianTextField) this.items
				.elementAt(this.selectedIndex)).onRelease();
			this.dismissMenu();
			return;
		    }
		}
		break;
	    }
	}

	super.onKeyPressed(keyCode);

    }

    /**
     * Draws the screen's body
     * 
     * @param g
     *            The graphics object in which to draw
     */
    public final void drawBody(Graphics g) {

	if (this.items.isEmpty()) {
	    return;
	}

	// Layout starts from the header on every paint. The scroll offset is not stored but rederived
	// from the selected item each time.
	int yLocation = this.getHeaderHeight();

	Object obj = this.items.elementAt(this.selectedIndex);
	if (obj instanceof PersianTextField) {
	    PersianTextField selectedItem = (PersianTextField) obj;
	    // Scroll until the selected item is above the footer
	    while (selectedItem.getBottom() > this.getFooterTop() - 10) {
		yLocation -= 10;
		this.layoutItems(yLocation);
	    }

	    // Scroll until the selected item is below the header
	    while (selectedItem.getY() < this.getHeaderHeight() + 10) {
		yLocation += 10;
		this.layoutItems(yLocation);
	    }
	}

	// Set the clip
	g.setClip(this.getLeftMargin(), this.getHeaderHeight(),
		this.getBodyWidth(), this.getBodyHeight());

	for (int i = 0; i < this.items.size(); i++) {
	    // Every item is cast. addItem only ever adds PersianTextField.
	    PersianTextField o = (PersianTextField) this.items
		    .elementAt(i);
	    o.paint(g);
	}

	// Reset the clip
	g.setClip(0, 0, this.getWidth(), this.getHeight());
    }

    private void layoutItems(int yLocation) {
	if (this.items.isEmpty()) {
	    return;
	}
	// Example: with yLocation 30 and items 20 and 15 high, the first is placed at 40 and the
	// second at 70.
	yLocation += 10;
	for (int i = 0; i < this.items.size(); i++) {
	    Object obj = this.items.elementAt(i);
	    if (obj instanceof PersianTextField) {
		PersianTextField item = (PersianTextField) obj;
		item.setY(yLocation);
		yLocation += item.getHeight() + 10;
	    }
	}

    }

    /**
     * Clears the selected text item on the delete all command
     */
    public void commandAction(Command command, Displayable display) {

	// Only deleteAllCommand is handled. Any other command, deleteCommand included, reaches neither
	// branch and only causes a repaint.
	if (command == deleteAllCommand) {
	    if (this.items.elementAt(this.selectedIndex) instanceof PersianTextField) {
		((PersianTextField) this.items.elementAt(this.selectedIndex))
			.setText("");
	    } else {
		super.commandAction(command, display);
	    }
	}
	repaint();
    }

    public final void addItem(PersianTextField item) {
	// Add the item
	this.items.addElement(item);
	// Let the item lay itself out in the form
	item.layout(this, this.font, this.getLeftMargin(),
		this.getBodyWidth() - 1);
    }

}
