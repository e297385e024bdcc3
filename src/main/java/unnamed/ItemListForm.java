/*
 * Routes a list screen's commands: show calls selectItem and then readItem and opens the returned
 * text in MessageContentForm, delete opens a ConfirmDialog wired to a ConfirmListener for this
 * form, back leaves through ScreenNavigator and other commands go to the parent list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * List screen with back, show and delete commands. Subclasses supply reading, selecting, deleting
 * and refreshing of items.
 */
public abstract class ItemListForm extends ItemListScreen
		implements CommandListener {
	private Command deleteCommand;
	private Command showCommand;
	private Command backCommand = new Command( "قبلي", Command.BACK, 1 );
	String[] entries;

	public abstract String readItem( String selectedItem );

	public abstract void selectItem( String item );

	public abstract void deleteItem( String item );

	public abstract void refresh();

	public ItemListForm( String name ) {
		super( name, null, ( byte ) 0 );
		showCommand = new Command( "نمایش", Command.OK, 1 );
		deleteCommand = new Command( "حذف", Command.ITEM, 1 );
		addMenuCommand( backCommand );
		addMenuCommand( showCommand );
		addMenuCommand( deleteCommand );
		setListener( this );
	}

	public void commandAction( Command c, Displayable d ) {
		if( c == backCommand ) {
			ScreenNavigator.back();
			return;
		}
		// The selected text is read before the command is checked and stays null on an empty list;
		// show and delete both stop early in that case.
		String selectedItem = null;
		if( getItemCount() > 0 ) {
			selectedItem = getItemText( getSelectedIndex() );
		}

		if( c == showCommand ) {
			if( getItemCount() == 0 ) {
				return;
			}
			try {
				selectItem( selectedItem );
				String message = readItem( selectedItem );
				// A null result from readItem opens nothing.
				if( message != null ) {
					ScreenNavigator.show( MessageContentForm.getInstance( message ) );
				}
			} catch( Exception e ) {
				// Exceptions from the subclass's selectItem or readItem are logged instead of
				// propagating out of the listener.
				LogForm.getInstance().log( e.getMessage() );
			}
		} else if( c == deleteCommand ) {
			if( getItemCount() == 0 ) {
				return;
			}
			ConfirmDialog confirmDialog =
					new ConfirmDialog( "توجه",
					                   "پيامك انتخاب شده حذف شود؟",
					                   new ConfirmListener( this ) );
			ScreenNavigator.show( confirmDialog );
		} else {
			super.commandAction( c, d );
		}
	}

	public final void showScreen() {
		super.showScreen();
		// Items are refreshed every time the screen is shown, after the parent has shown it.
		refresh();
	}
}
