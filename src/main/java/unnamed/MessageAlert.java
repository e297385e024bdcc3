/*
 * Message box on a FormScreen, set up by AlertType: a confirmation gets yes and no commands, every
 * other type a single OK command. When either of those commands reaches commandAction, it returns
 * to the previous screen through ScreenNavigator.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class MessageAlert extends FormScreen {
	private Command cancelCommand;
	private Command okCommand;

	private MessageAlert( String title, String message, AlertType alertType ) {
		super( title, null );
		addItem( message );
		if( alertType == AlertType.CONFIRMATION ) {
			okCommand = new Command( "بلي", Command.OK, 1 );
			cancelCommand = new Command( "خير", Command.CANCEL, 1 );
		} else {
			okCommand = new Command( "تاييد", Command.OK, 1 );
			cancelCommand = null;
		}
		// Cancel is added first when present, otherwise OK; OK is added second only when both
		// exist, so a confirmation lists cancel then OK.
		addMenuCommand( cancelCommand == null ? okCommand : cancelCommand );
		if( okCommand != null && cancelCommand != null ) {
			addMenuCommand( okCommand );
		}
	}

	public MessageAlert( String message, String description, Image image, AlertType alertType ) {
		this( message, description, alertType );
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == okCommand || c == cancelCommand ) {
			ScreenNavigator.back();
			return;
		}
		( ( CommandListener ) null ).commandAction( c, d );
	}
}
