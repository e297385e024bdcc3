/*
 * Edits the "lineNo" setting and the password stored in SystemSettings. On OK the line number is
 * saved first. Then the old password must match the stored one and the new password must equal its
 * repeat before the new one is saved; each failure shows an error alert and stops. Dismissing the
 * success alert, the only alert that has this form as its listener, goes back one screen through
 * ScreenNavigator2.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsScreen extends BaseForm implements CommandListener {
    private Command okCommand;
    private static SettingsScreen instance;
    private TextField lineNoField;
    private TextField oldPasswordField;
    private TextField newPasswordField;
    private TextField confirmPasswordField;

    public static SettingsScreen getInstance() {
        // Builds a new screen on every call, so the fields are filled from the settings as they
        // stand now rather than from an earlier visit.
        instance = new SettingsScreen();
        return instance;
    }

    public SettingsScreen() {
        super("\u062A\u0646\u0638\u064A\u0645\u0627\u062A");
        try {
            this.okCommand = new Command("\u062A\u0627\u0626\u064A\u062F", Command.ITEM, 1);
            this.addCommand(this.okCommand);
            // Starts from the stored "lineNo", or "30000000" when none is stored; at most 20
            // characters.
            this.lineNoField = new TextField("\u0634\u0645\u0627\u0631\u0647 \u062E\u0637 \u067E\u0646\u0644", SystemSettings.getInstance().getSetting("lineNo", "30000000"), 20, TextField.NUMERIC);
            this.append(this.lineNoField);
            // Masked input; each password field holds at most 10 characters.
            this.oldPasswordField = new TextField("\u0631\u0645\u0632 \u0642\u0628\u0644\u064A", null, 10, TextField.PASSWORD);
            this.newPasswordField = new TextField("\u0631\u0645\u0632 \u062C\u062F\u064A\u062F", null, 10, TextField.PASSWORD);
            this.confirmPasswordField = new TextField("\u062A\u0643\u0631\u0627\u0631 \u0631\u0645\u0632 \u062C\u062F\u064A\u062F", null, 10, TextField.PASSWORD);
            // the old password is only asked for once a password has been set
            if (!SystemSettings.getInstance().getSetting("pass", "").equals("")) {
                this.append(this.oldPasswordField);
            }
            this.append(this.newPasswordField);
            this.append(this.confirmPasswordField);
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == this.okCommand) {
            try {
                // Saved before any password check, so the line number is kept even when the
                // password change is rejected.
                SystemSettings.getInstance().saveSetting("lineNo", this.lineNoField.getString());
                if (!SystemSettings.getInstance().getSetting("pass").equals(this.oldPasswordField.getString())) {
                    Alert a = new Alert("\u062E\u0637\u0627", "\u0631\u0645\u0632 \u0642\u0628\u0644\u064A \u062F\u0631\u0633\u062A \u0646\u064A\u0633\u062A", null, AlertType.ERROR);
                    // The alert stays until the user dismisses it.
                    a.setTimeout(Alert.FOREVER);
                    AppState.getDisplay().setCurrent(a);
                    return;
                }
                // Two empty new fields count as a match. The stored password then becomes "", and
                // the old-password field is left off the next time the screen is built.
                if (!this.newPasswordField.getString().equals(this.confirmPasswordField.getString())) {
                    Alert a = new Alert("\u062E\u0637\u0627", "\u0639\u062F\u0645 \u062A\u0637\u0627\u0628\u0642 \u0631\u0645\u0632 \u062C\u062F\u064A\u062F \u0628\u0627 \u062A\u0643\u0631\u0627\u0631 \u0622\u0646", null, AlertType.ERROR);
                    a.setTimeout(Alert.FOREVER);
                    // Error alerts have no listener of their own, and on dismissal they show the
                    // form again so the user can retry.
                    AppState.getDisplay().setCurrent(a);
                    return;
                }
                SystemSettings.getInstance().saveSetting("pass", this.newPasswordField.getString());
                Alert a = new Alert("\u062A\u0648\u062C\u0647", "\u062A\u063A\u064A\u064A\u0631\u0627\u062A \u0630\u062E\u064A\u0631\u0647 \u0634\u062F", null, AlertType.INFO);
                // Only this alert reports back here; its dismissal arrives as
                // Alert.DISMISS_COMMAND and is handled below.
                a.setCommandListener(this);
                a.setTimeout(Alert.FOREVER);
                AppState.getDisplay().setCurrent(a);
            } catch (Exception e) {
                LogForm.getInstance().log(e.getMessage());
            }
        } else {
            // Dismissing the success alert leaves the settings screen.
            if (c == Alert.DISMISS_COMMAND) {
                ScreenNavigator2.goBack();
                return;
            }
            super.commandAction(c, d);
        }
    }

    public final void refresh() {
    }
}
