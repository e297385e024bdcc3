package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The one full-screen canvas that shows the current ScreenComponent and hands it paints and keys.
 */
public final class MainCanvas extends Canvas {
    private static MainCanvas instance;
    private final MIDlet midlet;
    private final ViewContainer container = new ViewContainer();

    public static MainCanvas getInstance(MIDlet midlet) {
        if (instance == null) {
            instance = new MainCanvas(midlet);
        }
        return instance;
    }

    private MainCanvas(MIDlet midlet) {
        this.midlet = midlet;
        // Full screen, so the soft keys reach the screens.
        setFullScreenMode(true);
        container.canvas = this;
    }

    public final void setCurrentScreen(ScreenComponent screen) {
        container.setView(screen);
        Display.getDisplay(midlet).setCurrent(this);
        repaint();
    }

    /**
     * Null before the first screen is set.
     */
    public final ScreenComponent getCurrentScreen() {
        return container.getTopView();
    }

    protected final void paint(Graphics g) {
        container.paintContent(g);
    }

    protected final void keyPressed(int keyCode) {
        container.onKeyPressed(keyCode);
    }
}
