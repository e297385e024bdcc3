/*
 * Inserts the field key picked in a ContactFieldList into a MessageTextBox at its caret, then goes
 * back.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class CharSelectListener
		implements CommandListener {
	private final ContactFieldList picker;
	private final MessageTextBox textBox;

	CharSelectListener(MessageTextBox textBox, ContactFieldList picker ) {
		this.textBox = textBox;
		this.picker = picker;
	}

	public final void commandAction( Command c, Displayable d ) {
		if( c == ContactFieldList.SELECT_COMMAND ) {
			String text = textBox.getString();
			int caretPosition = textBox.getCaretPosition();
			// The picker's row index is used directly into fieldKeys, so the list rows and that
			// array must keep the same order.
			final String field = ContactFieldList.fieldKeys[ picker.getSelectedIndex() ];
			if( text.length() > 0 ) {
				// Example: text "abc", caret 1, key "X" gives "a" + "X" + "bc" = "aXbc"; with the
				// caret at 3 the tail check fails and the result is "abcX".
				String result = text.substring( 0, caretPosition ).concat( field );
				if( text.length() > caretPosition ) {
					result = result.concat( text.substring( caretPosition ) );
				}
				text = result;
			} else {
				text = field;
			}
			textBox.setString( text );
		}
		// Runs for every command, so leaving the picker without selecting also goes back.
		ScreenNavigator2.goBack();
	}
}
