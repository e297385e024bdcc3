/*
 * Shared settings form for the line number and the password. Saving stores the line number first,
 * then checks the old password against the stored one and the new password against its repeat, and
 * only then stores the new password and drops the shared instance. Errors from the settings store
 * are logged.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm extends BackableForm
		implements CommandListener {
	private static SettingsForm instance = null;
	private PersianTextField oldPasswordField;
	private PersianTextField confirmPasswordField;
	private Command saveCommand;
	private PersianTextField lineNumberField;
	private PersianTextField newPasswordField;

	public static SettingsForm getInstance() {
		if( instance == null ) {
			instance = new SettingsForm();
		}
		return instance;
	}

	public SettingsForm() {
		super( "تنظيمات" );
		try {
			saveCommand = new Command( "تاييد", Command.ITEM, 1 );
			addMenuCommand( saveCommand );
			lineNumberField =
					new PersianTextField( "شماره خط", SystemSettings.getInstance().getSetting( "lineNo", "12345678" ), 14, TextField.DECIMAL );
			addItem( lineNumberField );
			oldPasswordField = new PersianTextField( "رمز قبلي", null, 10, TextField.PASSWORD );
			newPasswordField = new PersianTextField( "رمز جديد", null, 10, TextField.PASSWORD );
			confirmPasswordField = new PersianTextField( "تكرار رمز جديد", null, 10, TextField.PASSWORD );
			// The old password field is shown only when a non-empty password is stored, so setting
			// the first password needs just the new and repeat fields.
			if( !SystemSettings.getInstance().getSetting( "pass", "" ).equals( "" ) ) {
				addItem( oldPasswordField );
			}
			addItem( newPasswordField );
			addItem( confirmPasswordField );
		} catch( Exception e ) {
			LogForm.getInstance().log( e.getMessage() );
		}
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == saveCommand ) {
			try {
				// The line number is saved before any password check, so it is kept even when a
				// check below fails.
				SystemSettings.getInstance().saveSetting( "lineNo", lineNumberField.getValue() );
				if( !SystemSettings.getInstance().getSetting( "pass" ).equals( oldPasswordField.getValue() ) ) {
					// The wrong old password error is shown as a MessageAlert through
					// ScreenNavigator, unlike the plain Alert used for the mismatch below.
					ScreenNavigator.show( new MessageAlert( "خطا", "رمز قبلي درست نيست", null, AlertType.ERROR ) );
					return;
				}
				if( !newPasswordField.getValue().equals( confirmPasswordField.getValue() ) ) {
					Alert a = new Alert( "خطا", "عدم تطابق رمز جديد با تكرار آن", null, AlertType.ERROR );
					a.setTimeout( Alert.FOREVER );
					// With no next displayable given, the Display goes back to the screen that was
					// current once the alert is dismissed.
					AppState.getDisplay().setCurrent( a );
					return;
				}
				// Both checks passed; matching empty entries store an empty password, which hides
				// the old password field on the next build.
				SystemSettings.getInstance().saveSetting( "pass", newPasswordField.getValue() );
				// Built anew when next opened, so the old password field follows the new password.
				instance = null;
				ScreenNavigator.show( new MessageAlert( "توجه", "تغييرات ذخيره شد", null, AlertType.INFO ) );
			} catch( Exception e ) {
				LogForm.getInstance().log( e.getMessage() );
			}
		} else {
			super.commandAction( c, d );
		}
	}
}
