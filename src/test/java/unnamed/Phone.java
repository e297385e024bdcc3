package unnamed;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet of the suite in MicroEmulator, with the SMS stand-in, and works it as a user
 * does: commands, keys and SMS delivered to its port. Each test class runs in a JVM of its own.
 */
final class Phone {
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static void start(String midletClass) throws Exception {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public synchronized void write(int b) {
                printed.write(b);
                console.write(b);
            }
        }, true, "UTF-8"));
        Headless.main(new String[] {"--rms", "memory", "--impl", "SmsNetwork", "--appclassloader", "system", midletClass});
        waitUntil(() -> AppState.getMidlet() != null);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(AppState.getMidlet()).getDisplayAccess();
    }

    static Displayable current() {
        return AppState.getDisplay().getCurrent();
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                StringBuilder log = new StringBuilder();
                for (int i = 0; i < LogForm.getInstance().size(); i++) {
                    log.append(((StringItem) LogForm.getInstance().get(i)).getText());
                }
                fail("timed out; the screen is " + current() + ", the log:" + log);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T> T waitFor(Class<T> screen) {
        waitUntil(() -> screen.isInstance(current()));
        return screen.cast(current());
    }

    /** Shows MiniPortalHLI's main menu with an empty back stack, as after its start. */
    static MainMenu home() {
        ScreenNavigator2.initialize(AppState.getDisplay());
        AppState.getDisplay().setCurrent(MainMenu.getInstance());
        return waitFor(MainMenu.class);
    }

    /** Picks an entry of the LCDUI list shown. */
    static void select(Class<? extends javax.microedition.lcdui.List> screen, int index) {
        javax.microedition.lcdui.List list = waitFor(screen);
        list.setSelectedIndex(index, true);
        display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
    }

    static void dismiss() {
        display().commandAction(Alert.DISMISS_COMMAND, waitFor(Alert.class));
    }

    /** Chooses the command with this label on the LCDUI screen shown. */
    static void command(String label) throws Exception {
        Displayable shown = current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(shown)) {
            if (((Command) c).getLabel().equals(label)) {
                display().commandAction((Command) c, shown);
                return;
            }
        }
        fail("no command " + label + " on " + shown);
    }

    /** Presses a key on the canvas, once the events before it are done and the screen painted. */
    static void key(int keyCode) {
        paint();
        display().keyPressed(keyCode);
    }

    /** Paints the screen shown on the phone's event thread, once the events before it are done. */
    static void paint() {
        CountDownLatch painted = new CountDownLatch(1);
        AppState.getDisplay().callSerially(() -> {
            display().paint(Image.createImage(176, 220).getGraphics());
            painted.countDown();
        });
        try {
            if (!painted.await(10, TimeUnit.SECONDS)) {
                fail("the phone's event thread is stuck");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static FramedScreen screen() {
        paint();
        return (FramedScreen) ScreenNavigator.getCanvas().getCurrentScreen();
    }

    /** Chooses a command of the canvas screen shown: the left soft key, or the right one's menu. */
    static void menu(String label) throws Exception {
        FramedScreen shown = screen();
        Field left = FramedScreen.class.getDeclaredField("leftCommand");
        Field right = FramedScreen.class.getDeclaredField("commands");
        left.setAccessible(true);
        right.setAccessible(true);
        if (((Command) left.get(shown)).getLabel().equals(label)) {
            key(-6);
            paint();
            return;
        }
        Vector<?> commands = (Vector<?>) right.get(shown);
        for (int i = 0; i < commands.size(); i++) {
            if (((Command) commands.elementAt(i)).getLabel().equals(label)) {
                key(-7);
                if (commands.size() > 1) {
                    for (int down = 0; down < i; down++) {
                        key(-2);
                    }
                    key(-5);
                }
                paint();
                return;
            }
        }
        fail("no command " + label + " on " + shown);
    }

    static void sms(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 16999));
        }
    }

    /** The SMS that the suite has sent, as the stand-in printed them. */
    static java.util.List<String> sent() {
        java.util.List<String> lines = new ArrayList<String>();
        for (String line : new String(printed.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("SMS to ")) {
                lines.add(line.trim());
            }
        }
        return lines;
    }
}
