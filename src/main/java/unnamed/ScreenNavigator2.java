/*
 * Keeps a back stack of displayables over one Display. pushScreen saves the current screen and
 * shows the new one; goBack pops and shows the last one, refreshing a BaseForm first, or shows
 * AppState's displayable when the stack is empty. initialize must run first, since every method
 * but getCurrent uses the stack and display it sets.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class ScreenNavigator2 {
	private static boolean initialized = false;
    private static Display display;
    private static Stack screenStack;

    public static Displayable getCurrent() {
        if (display != null) {
            return display.getCurrent();
        }

        return null;
    }

    public static void goBack() {
        if (!screenStack.isEmpty()) {
            Object previous = screenStack.pop();
            if (previous instanceof BaseForm) {
                ((BaseForm)previous).refresh();
            }
            display.setCurrent((Displayable) previous);
        }
        else {
            if (AppState.getDisplayable() != null) {
                display.setCurrent(AppState.getDisplayable());
            }
        }
    }

    public static void pushScreen(Displayable screen) {
        screenStack.push(display.getCurrent());
        display.setCurrent(screen);
    }

    public static void initialize(Display display) {
        initialized = true;
        ScreenNavigator2.display = display;
        screenStack = new Stack();
    }
}
