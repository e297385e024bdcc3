/*
 * Keeps a static back stack of screens shown on one MainCanvas. show pushes the current screen
 * before switching, and back pops and restores it. setCanvas must run before show or back, because
 * it supplies the canvas and creates the stack.
 */
package unnamed;

import java.util.Stack;

public final class ScreenNavigator {
    private static MainCanvas canvas;
    private static Stack screenStack;

    public static int getCanvasWidth() {
        if (ScreenNavigator.canvas != null) {
            return ScreenNavigator.canvas.getWidth();
        }
        return 0;
    }

    public static int getCanvasHeight() {
        if (ScreenNavigator.canvas != null) {
            return ScreenNavigator.canvas.getHeight();
        }
        return 0;
    }

    public static void back() {
        // With nothing on the stack, the call does nothing.
        if (!screenStack.isEmpty()) {
            Object prev = screenStack.pop();
            ScreenNavigator.canvas.setCurrentScreen((ScreenComponent) prev);
        }
    }

    public static void show(ScreenComponent next) {
        // A null current screen is not pushed, so the first show leaves nothing to go back to.
        if (ScreenNavigator.canvas.getCurrentScreen() != null) {
            screenStack.push(ScreenNavigator.canvas.getCurrentScreen());
        }
        ScreenNavigator.canvas.setCurrentScreen(next);
    }

    public static void setCanvas(MainCanvas canvas) {
        ScreenNavigator.canvas = canvas;
        // Each call starts an empty history.
        screenStack = new Stack();
    }

    public static MainCanvas getCanvas() {
        return ScreenNavigator.canvas;
    }
}
