/*
 * Starts MiniPortalHLI with no password and checks that the splash leads to the main menu. It then
 * saves a password and runs startApp again, so the splash leads to the password screen: a wrong
 * entry raises an error alert and the saved one opens the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HliStartTest {
    @Test
    public void splashLeadsToMenuOrToPasswordOnceOneIsSet() throws Exception {
        Phone.start("main.MiniPortalHLI");
        Phone.waitFor(SplashCanvas.class);
        Phone.waitFor(MainMenu.class);

        SystemSettings.getInstance().saveSetting("pass", "12");
        // Re-enters startApp on the MIDlet already running, so this second start reads the
        // password just saved.
        MIDletBridge.getMIDletAccess(AppState.getMidlet()).startApp();
        Phone.waitFor(SplashCanvas.class);
        PasswordScreen password = Phone.waitFor(PasswordScreen.class);
        ((TextField) password.get(0)).setString("21");
        Phone.command("تائيد");
        assertEquals(AlertType.ERROR, Phone.waitFor(Alert.class).getType());
        Phone.dismiss();
        Phone.waitFor(PasswordScreen.class);
        ((TextField) password.get(0)).setString("12");
        Phone.command("تائيد");
        Phone.waitFor(MainMenu.class);
    }
}
