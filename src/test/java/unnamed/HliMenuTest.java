/*
 * Starts MiniPortalHLI in the emulator, opens each of the first three menu rows and the log
 * screen, going home after each, then checks that exit asks first: no brings the menu back and yes
 * ends the MIDlet.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HliMenuTest {
    @Test
    public void menuOpensEachEntryAndAsksBeforeExit() throws Exception {
        Phone.start("main.MiniPortalHLI");
        Phone.select(MainMenu.class, 0);
        Phone.waitFor(SendMenu.class);
        Phone.home();
        Phone.select(MainMenu.class, 1);
        Phone.waitFor(SettingsScreen.class);
        Phone.home();
        Phone.select(MainMenu.class, 2);
        Phone.waitFor(AboutCanvas.class);
        Phone.home();
        Phone.command("Show Logs");
        Phone.waitFor(LogForm.class);
        Phone.home();

        Phone.select(MainMenu.class, 3);
        Phone.waitFor(ConfirmForm.class);
        Phone.command("خیر");
        Phone.waitFor(MainMenu.class);
        // The exit command raises the same question as row 3.
        Phone.command("خروج");
        Phone.waitFor(ConfirmForm.class);
        Phone.command("بله");
        // MicroEmulator shows its launcher in place of a MIDlet that has ended.
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != AppState.getMidlet());
    }
}
