/*
 * Gate screen that asks for the stored password. OK compares the entry with the "pass" setting; on
 * a match it pushes the application's current displayable through ScreenNavigator2, and on a
 * mismatch it shows an error alert. Any other command ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class PasswordScreen extends BaseForm implements CommandListener {
    private Command okCommand;
    private TextField passwordField;
    private static PasswordScreen instance;

    public static PasswordScreen getInstance() {
        if (instance == null) {
            instance = new PasswordScreen();
        }
        return instance;
    }

    public PasswordScreen() {
        super("\u0645\u0647\u0631 \u0648 \u0645\u0648\u0645");
        try {
            this.okCommand = new Command("\u062A\u0627\u0626\u064A\u062F", Command.OK, 1);
            this.addCommand(this.okCommand);
            // Masked entry of at most 15 characters, starting empty.
            this.passwordField = new TextField("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631", null, 15, TextField.PASSWORD);
            this.append(this.passwordField);
            this.setCommandListener(this);
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            try {
                // Requires an exact string match. Any exception during the check is logged and the
                // screen stays up.
                if (SystemSettings.getInstance().getSetting("pass").equals(this.passwordField.getString())) {
                    ScreenNavigator2.pushScreen(AppState.getDisplayable());
                } else {
                    Alert alert = new Alert("\u062E\u0637\u0627", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0646\u0627\u062F\u0631\u0633\u062A \u0627\u0633\u062A", null, AlertType.ERROR);
                    // With no next screen given, the alert returns to the previously shown screen
                    // when dismissed.
                    AppState.getDisplay().setCurrent(alert);
                }
            } catch (Exception e) {
                LogForm.getInstance().log(e.getMessage());
            }
        } else {
            // Every command other than OK quits the application.
            AppState.getMidlet().notifyDestroyed();
        }
    }

    public final void refresh() {
    }
}
