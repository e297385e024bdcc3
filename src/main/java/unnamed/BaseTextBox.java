/*
 * Base text-entry screen holding up to 1000 characters of any input. It listens to its own
 * commands and returns through ScreenNavigator2 on back, so subclasses that take over
 * commandAction should pass back to it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public abstract class BaseTextBox extends TextBox
		implements CommandListener {
	public Command backCommand = new Command( "قبلي", Command.BACK, 1 );

	public BaseTextBox( String title, String text ) {
		super( title, text, 1000, TextField.ANY );
		addCommand( backCommand );
		setCommandListener( this );
	}

	public void commandAction( Command c, Displayable d ) {
		if( c == backCommand ) {
			ScreenNavigator2.goBack();
		}
	}
}
