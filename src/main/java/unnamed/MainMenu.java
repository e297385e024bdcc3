/*
 * Top-level menu, an implicit List kept as one shared instance with four icon entries. Choosing an
 * entry pushes the send menu, settings or about screen on ScreenNavigator2, while the last entry
 * and the exit command both push a ConfirmForm backed by ExitCallbackImpl. A further command opens
 * the log screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MainMenu extends List
		implements CommandListener {
	private static Displayable instance;
	private Command exitCommand;
	private Command showLogsCommand;
	/**
	 * Labels, icons and the switch cases in commandAction are matched by index, so all three must
	 * keep the same order.
	 */
	private String[] labels = {"ارسال فرمان", "تنظيمات", "درباره ما", "خروج"};
	private Image[] icons;

	public static Displayable getInstance() {
		if( instance == null ) {
			instance = new MainMenu();
		}
		return instance;
	}

	public MainMenu() {
		super( "پرتال پيامك نمونه ", IMPLICIT );
		// All four images load before anything is appended, so if one fails no entries, commands
		// or listener are set and the error only reaches the log.
		try {
			icons = new Image[ 4 ];
			icons[ 0 ] = Image.createImage( "/gui/hgui/images/sendCommand.png" );
			icons[ 1 ] = Image.createImage( "/gui/hgui/images/setting.png" );
			icons[ 2 ] = Image.createImage( "/gui/hgui/images/aboutUs.png" );
			icons[ 3 ] = Image.createImage( "/gui/hgui/images/exit.png" );
			for(int i = 0; i < labels.length; i++ ) {
				append( labels[ i ], icons[ i ] );
			}
			exitCommand = new Command( "خروج", Command.EXIT, 1 );
			addCommand( exitCommand );
			showLogsCommand = new Command( "Show Logs", Command.ITEM, 4 );
			addCommand( showLogsCommand );
			setCommandListener( this );
		} catch( IOException e ) {
			LogForm.getInstance().log( e.getMessage() );
		}
	}

	public final void commandAction( Command c, Displayable d ) {
		ConfirmForm confirmForm;
		if( c == exitCommand ) {
			confirmForm =
					new ConfirmForm( "توجه", "خارج مي شويد؟", new ExitCallbackImpl( this ) );
			ScreenNavigator2.pushScreen( confirmForm );
		} else if( c == showLogsCommand ) {
			LogForm.getInstance().show();
		} else if( c == List.SELECT_COMMAND ) {
			switch( getSelectedIndex() ) {
				case 0:
					ScreenNavigator2.pushScreen( SendMenu.getInstance() );
					break;
				case 1:
					ScreenNavigator2.pushScreen( SettingsScreen.getInstance() );
					break;
				case 2:
					ScreenNavigator2.pushScreen( AboutCanvas.getInstance() );
					break;
				case 3:
					// Reuses the exit command path so both routes show the same confirmation.
					commandAction( exitCommand, this );
			}
		}
	}
}
