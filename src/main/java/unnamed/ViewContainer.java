/*
 * Wraps the screen component on display and forwards to it the events and painting it receives.
 * Only setView changes the view list, and it clears the list before adding, so the list holds at
 * most one view. Key and pointer press, release and drag events go to the last view. Show, hide,
 * pointer move and paint go to every view in order. When there is no view, the container does
 * nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A container holding the screen components to show
 */
final public class ViewContainer extends ScreenComponent {

    /**
     * Vector structure is used as a dynamic table for storing views
     */
    private Vector views;

    /**
     * Constructor
     */
    protected ViewContainer() {
        this.views = new Vector();
    }

    /**
     * Replaces the contents of the container with a single screen component
     */
    public void setView(ScreenComponent view) {
        // Clearing before adding keeps exactly one view after each call.
        this.views.removeAllElements();
        this.views.addElement(view);
        // Share this container's canvas with the view
        view.canvas = this.canvas;
    }

    protected void onKeyPressed(int keyCode) {
        // The size check avoids the NoSuchElementException that lastElement throws on an empty
        // Vector.
        if (this.views.size() > 0)
            // Input goes to the most recently added view
            ((ScreenComponent) this.views.lastElement())
                    .onKeyPressed(keyCode);
    }

    protected void onKeyReleased(int keyCode) {
        if (this.views.size() > 0)
            ((ScreenComponent) this.views.lastElement())
                    .onKeyReleased(keyCode);
    }

    protected void onPointerPressed(int x, int y) {
        if (this.views.size() > 0)
            ((ScreenComponent) this.views.lastElement()).onPointerPressed(
                    x, y);
    }

    protected void onPointerReleased(int x, int y) {
        if (this.views.size() > 0)
            ((ScreenComponent) this.views.lastElement()).onPointerReleased(
                    x, y);
    }

    protected void onPointerDragged(int x, int y) {
        if (this.views.size() > 0)
            ((ScreenComponent) this.views.lastElement()).onPointerDragged(
                    x, y);
    }

    /**
     * Lifecycle calls go to every view in the list, not only the last one.
     */
    protected void onShow() {
        for (int i = 0; i < this.views.size(); i++) {
            ((ScreenComponent) this.views.elementAt(i)).onShow();
        }
    }

    protected void onHide() {
        for (int i = 0; i < this.views.size(); i++) {
            ((ScreenComponent) this.views.elementAt(i)).onHide();
        }
    }

    protected void onPointerMove(int x, int y) {
        for (int i = 0; i < this.views.size(); i++) {
            ((ScreenComponent) this.views.elementAt(i)).onPointerMove(x, y);
        }

    }

    protected void paintContent(Graphics g) {
        for (int i = 0; i < this.views.size(); i++) {
            ((ScreenComponent) this.views.elementAt(i)).paintContent(g);
        }
    }

    /**
     * Returns null before setView has been called.
     */
    protected ScreenComponent getTopView() {
        if (this.views.isEmpty())
            return null;
        return (ScreenComponent) this.views.lastElement();
    }

    /**
     * Focusable if any view is focusable. It is false when the list is empty.
     */
    public boolean isFocusable() {
        boolean focusable = false;
        for (int i = 0; i < this.views.size(); i++) {
            focusable |= ((ScreenComponent) this.views.elementAt(i))
                    .isFocusable();
        }
        return focusable;
    }

}
