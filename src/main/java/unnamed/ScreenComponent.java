/*
 * Base for a drawable part of a MainCanvas screen: input callbacks and onShow and onHide do
 * nothing until overridden, and only paintContent must be written. Size and repaint go through the
 * canvas field, so until canvas is set the size is 0 and repaint does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenComponent {
	protected MainCanvas canvas;
	protected boolean visible = false;


	protected void onKeyPressed(int value) {
	}

	protected void onKeyReleased(int value) {
	}

	protected void onPointerPressed(int x, int y) {
	}

	protected void onPointerReleased(int x, int y) {	
	}

	public boolean isFocusable() {
		return false;
	}
	
	protected void onPointerMove(int x, int y) {		
	}

	public int getWidth() {
		if (canvas != null)
			return canvas.getWidth();
		else
			return 0;
	}

	public int getHeight() {
		if (canvas != null)
			return canvas.getHeight();
		else
		 return 0;
	}

	public final void repaint() {
		if (canvas != null)
			canvas.repaint();
	}

	protected void onPointerDragged(int mouseX, int mouseY) {
		
	}

	protected void onShow() {
		
	}
	
	protected void onHide(){
		
	}

	protected abstract void paintContent(Graphics g);
}
