/*
 * Second-level menu, kept as one shared instance, listing six message actions with icons. Most
 * entries open a screen: a blank message, inbox, outbox, RecordListScreen or groups. The credit
 * entry instead adds a line message to OutboxStore and sends at once the SMS command built from
 * its id. Back and a dismissed error alert both return through ScreenNavigator2.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class SendMenu extends BackableList
		implements CommandListener {
	private static SendMenu instance;
	private String[] labels =
			{"ارسال پيامك", "صندوق ورودي", "صندوق خروجي", "الگوها", "مشاهده اعتبار", "گروهها"};
	/**
	 * The icon array is sized from the labels, so a new label needs an image load at the same
	 * index and a matching switch case.
	 */
	private Image[] icons = new Image[ labels.length ];

	public static SendMenu getInstance() {
		if( instance == null ) {
			instance = new SendMenu();
		}
		return instance;
	}

	public SendMenu() {
		super( "ارسال فرمان" );
		// Images load before any entry is appended, so one failed load leaves the list empty; the
		// listener is still set after the try.
		try {
			icons[ 0 ] = Image.createImage( "/gui/hgui/images/newSMS.png" );
			icons[ 1 ] = Image.createImage( "/gui/hgui/images/inbox.png" );
			icons[ 2 ] = Image.createImage( "/gui/hgui/images/outbox.png" );
			icons[ 3 ] = Image.createImage( "/gui/hgui/images/draft.png" );
			icons[ 4 ] = Image.createImage( "/gui/hgui/images/credit.png" );
			icons[ 5 ] = Image.createImage( "/gui/hgui/images/groups.png" );
			for(int i = 0; i < labels.length; i++ ) {
				append( labels[ i ], icons[ i ] );
			}
		} catch( IOException e ) {
			LogForm.getInstance().log( e.getMessage() );
		}
		setCommandListener( this );
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == List.SELECT_COMMAND ) {
			switch( getSelectedIndex() ) {
				case 0:
					// Opens the shared text box with empty text, replacing any earlier draft.
					ScreenNavigator2.pushScreen( MessageTextBox.open( "" ) );
					break;
				case 1:
					InboxScreen.getInstance().show();
					break;
				case 2:
					OutboxScreen.getInstance().show();
					break;
				case 3:
					RecordListScreen.getInstance().show();
					break;
				case 4:
					try {
						// The record is added first because its returned id goes into the command
						// that is sent.
						int id = OutboxStore.addLineMessage( "درخواست ارسال اعتبار" );
						String message = SmsCommandBuilder.buildGetCommand( id );
						SmsSender.sendSms( message );
					} catch( Exception exception ) {
						// On failure, the error stays on screen until dismissed, and its dismiss
						// command comes back to this menu's listener, which returns to the menu.
						Alert alert =
								new Alert( "خطا", exception.getMessage(), null, AlertType.ERROR );
						alert.setTimeout( Alert.FOREVER );
						alert.setCommandListener( this );
						ScreenNavigator2.pushScreen( alert );
					}
					break;
				case 5:
					// Groups are opened with a null message, since no text is being sent.
					GroupForm.getInstance( null ).show();
			}
		} else if( c == backCommand || c == Alert.DISMISS_COMMAND ) {
			ScreenNavigator2.goBack();
		}
	}
}
