package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LliExitTest {
    @Test
    public void loginEndsOnlyOnExit() throws Exception {
        Phone.start("main.MiniPortalLLI");
        Phone.waitUntil(() -> Phone.screen() instanceof LoginScreen);
        PersianTextField field = (PersianTextField) Phone.screen().items.elementAt(0);
        field.setText("abc");
        Phone.menu("\u062d\u0630\u0641 \u0647\u0645\u0647");
        assertEquals("", field.getText());
        assertEquals(AppState.getMidlet(), MIDletBridge.getCurrentMIDlet());
        // Exit is the first command of the right soft key's menu.
        Phone.key(-7);
        Phone.key(-5);
        // MicroEmulator shows its launcher in place of a MIDlet that has ended.
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != AppState.getMidlet());
    }
}
