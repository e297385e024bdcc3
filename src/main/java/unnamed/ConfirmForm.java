package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Yes/no form, the LCDUI counterpart of ConfirmDialog. It reports the answer to the given Callback
 * and never closes itself.
 */
public final class ConfirmForm extends Form
		implements CommandListener {
	private Callback callback;
	private Command okCommand;
	private Command cancelCommand;

	public ConfirmForm( String heading, String message, Callback prompt ) {
		super( heading );
		this.callback = prompt;
		cancelCommand = new Command( "خیر", Command.BACK, 1 );
		okCommand = new Command( "بله", Command.OK, 1 );
		addCommand( cancelCommand );
		addCommand( okCommand );
		append( message );
		setCommandListener( this );
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == okCommand ) {
			callback.confirm();
		} else if( c == cancelCommand ) {
			callback.cancel();
		}
	}
}
