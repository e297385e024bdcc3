package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class LoginScreen extends ScrollableItemForm implements CommandListener {
    private Command okCommand;
    private PersianTextField passwordField;
  	private static LoginScreen instance;
    private Command exitCommand;

  	public static LoginScreen getInstance() {
  		if (instance == null) {
  			instance = new LoginScreen();
  		}
  		return instance;
  	}

    public LoginScreen() {
        super("\u0645\u064a\u0646\u064a \u067e\u0631\u062a\u0627\u0644 \u0646\u06af\u064a\u0646");
        // A failure is logged and leaves the screen with whatever was added before it.
        try {
            okCommand = new Command("\u062a\u0627\u064a\u064a\u062f", Command.OK, 1);
            // The first command added becomes the left soft-key command; exit goes to the right
            // side, with the field's delete commands once it has the focus.
            addMenuCommand(okCommand);
            exitCommand = new Command("\u062e\u0631\u0648\u062c", Command.EXIT, 1);
            addMenuCommand(exitCommand);
            passwordField = new PersianTextField("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631", null, 15, TextField.PASSWORD);
            addItem(passwordField);
            setListener(this);
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            try {
                // Compared with the stored "pass" setting; on a match the main screen kept in
                // AppState at startup is shown.
                if (SystemSettings.getInstance().getSetting("pass").equals(passwordField.getText())) {
                    ScreenNavigator.show(AppState.getMainScreen());
                } else {
                	// A wrong password only shows an error alert and keeps the typed text.
                	MessageAlert alert = new MessageAlert("\u062e\u0637\u0627", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a", null, AlertType.ERROR);
		  			ScreenNavigator.show(alert);
                }
            } catch (Exception e) {
                LogForm.getInstance().log(e.getMessage());
            }
        } else if (c == exitCommand) {
        	// Exit ends the MIDlet with notifyDestroyed, which does not call destroyApp.
        	AppState.getMidlet().notifyDestroyed();
        } else {
        	super.commandAction(c, d);
        }
    }
}
