/*
 * Single shared text box for composing an SMS; open reuses the instance and replaces its text.
 * Each command hands the current text to the next step: single send through SendSmsScreen, group
 * send through GroupForm, send to a group number through GroupSendForm, saving through DraftStore
 * with a notice, or inserting a contact field with ContactFieldList and CharSelectListener.
 * Anything else, such as back, goes to BaseTextBox.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class MessageTextBox extends BaseTextBox
		implements CommandListener {
	private static MessageTextBox instance;
	private final Command insertVariableCommand;
	private final Command sendToGroupNumberCommand;
	private Command sendSingleCommand;
	private Command sendGroupCommand;
	private Command saveToTemplatesCommand;

	public static MessageTextBox open( String message ) {
		if( instance == null ) {
			instance = new MessageTextBox();
		}
		// Any text left from an earlier use is overwritten here.
		instance.setString( message );
		return instance;
	}

	public MessageTextBox() {
		super( "متن پيام", null );
		addCommand( backCommand );
		sendSingleCommand = new Command( "ارسال فردي", Command.ITEM, 1 );
		sendGroupCommand = new Command( "ارسال گروهي", Command.ITEM, 1 );
		sendToGroupNumberCommand = new Command( "ارسال به شماره گروه", Command.ITEM, 1 );
		saveToTemplatesCommand = new Command( "ذخیره در الگوها", Command.ITEM, 1 );
		insertVariableCommand = new Command( "درج متغير", Command.ITEM, 1 );
		addCommand( sendGroupCommand );
		addCommand( sendSingleCommand );
		addCommand( saveToTemplatesCommand );
		addCommand( insertVariableCommand );
		addCommand( sendToGroupNumberCommand );
		setCommandListener( this );
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == insertVariableCommand ) {
			ContactFieldList picker = new ContactFieldList();
			// The picker's commands go to CharSelectListener, which writes the chosen key into
			// this box at the caret and then goes back.
			picker.setCommandListener( new CharSelectListener( this, picker ) );
			ScreenNavigator2.pushScreen( picker );
		} else if( c == sendSingleCommand ) {
			ScreenNavigator2.pushScreen( new SendSmsScreen( getString() ) );
		} else if( c == sendGroupCommand ) {
			GroupForm.getInstance( getString() ).show();
		} else if( c == sendToGroupNumberCommand ) {
			ScreenNavigator2.pushScreen( GroupSendForm.create( getString() ) );
		} else if( c == saveToTemplatesCommand ) {
			try {
				DraftStore.saveDraft( getString() );
				Alert a = new Alert( "توجه", "متن پيام ذخيره شد", null, AlertType.INFO );
				a.setTimeout( Alert.FOREVER );
				// Passing this as the next displayable brings the user back to the text box once
				// the alert, which has no timeout, is dismissed.
				AppState.getDisplay().setCurrent( a, this );
			} catch( Exception e ) {
				// A failed save is logged and no notice is shown.
				LogForm.getInstance().log( e.getMessage() );
			}
		} else {
			super.commandAction( c, d );
		}
	}
}
