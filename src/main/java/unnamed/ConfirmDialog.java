/*
 * Yes/no prompt on a FormScreen that shows a message and reports the choice to a Callback: the OK
 * command calls confirm and the back command calls cancel.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class ConfirmDialog extends FormScreen
		implements CommandListener {
	private Callback callback;
	private Command okCommand;
	private Command cancelCommand;

	public ConfirmDialog( String heading, String message, Callback prompt ) {
		super( heading, null );
		this.callback = prompt;
		cancelCommand = new Command( "خیر", Command.BACK, 1 );
		okCommand = new Command( "بله", Command.OK, 1 );
		if( cancelCommand != null ) {
			addMenuCommand( cancelCommand );
		}
		if( okCommand != null ) {
			addMenuCommand( okCommand );
		}
		addItem( message );
		// The dialog does not leave the screen by itself; any navigation after the choice is up to
		// the callback.
		setListener( this );
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == okCommand ) {
			callback.confirm();
		} else if( c == cancelCommand ) {
			callback.cancel();
		}
	}

	public final void showScreen() {
		ScreenNavigator.show( this );
	}
}
