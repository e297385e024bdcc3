/*
 * Draws a pop-up menu of commands as a rounded box whose bottom-right corner sits at the anchor
 * point. moveNext and movePrevious move a selection cursor that wraps at both ends, and
 * selectCurrent passes the selected command to the listener. The command Vector is copied into an
 * array at construction, so later changes to the Vector do not change the menu. Two static helpers
 * split a delimited string and cut an array at its first null.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

public class CommandMenu {
	private int selectedIndex = 0;
	private BitmapFont font;
	private Command[] commands;
	private CommandListener listener;
	private int backgroundColor;
	private int foregroundColor;
	private int anchorX;
	private int anchorY;

	public CommandMenu( Vector commands, CommandListener commandListener, int x, BitmapFont font, int y ) {
		foregroundColor = Colors.powderBlue;
		backgroundColor = Colors.snow;
		this.commands = new Command[ commands.size() ];
		commands.copyInto( this.commands );
		listener = commandListener;
		this.font = font;
		anchorX = x;
		anchorY = y;
	}

	public final void moveNext() {
		selectedIndex++;
		// Wraps from the last entry back to the first; movePrevious wraps the other way.
		if( selectedIndex >= commands.length ) {
			selectedIndex = 0;
		}
	}

	public final void movePrevious() {
		selectedIndex--;
		if( selectedIndex < 0 ) {
			selectedIndex = commands.length - 1;
		}
	}

	public final void selectCurrent() {
		// The listener gets whatever displayable is current on the Display, which is not
		// necessarily the screen showing this menu.
		listener.commandAction( commands[ selectedIndex ], AppState.getCurrentDisplayable() );
	}

	public final void paint( Graphics g ) {
		if( commands.length == 0 ) {
			return;
		}
		// Finds the label with the largest measured width; null entries are skipped in this pass.
		int widestIndex = 0;
		int width = 0;
		for(int i = 0; i < this.commands.length; i++ ) {
			if( this.commands[ i ] == null ) {
				continue;
			}
			final String label = this.commands[ i ].getLabel();
			int labelWidth = this.font.measureWidth( label );
			if( labelWidth > width ) {
				width = labelWidth;
				widestIndex = i;
			}
		}

		// The box width is taken from the shaped layout of the widest label plus 10 pixels: a
		// shaped width of 60 gives a box from anchorX - 70 to anchorX, with text drawn from
		// anchorX - 5.
		width = font.layout( ArabicText.shape( commands[ widestIndex ].getLabel() ) ).getMaxWidth() + 10;
		int x = anchorX - width;
		int textRight = anchorX - 5;
		// Each row takes one line height plus 5 pixels, so 3 commands with line height 12 give a
		// height of 51, and the box grows upward from anchorY.
		int height = commands.length * ( font.getLineHeight() + 5 );
        int y = anchorY - height;
		g.setColor( backgroundColor );
		g.fillRoundRect( x, y, width, height, 5, 5 );
		g.setColor( foregroundColor );
		g.drawRoundRect( x, y, width, height, 5, 5 );
		// Draw commands
		for(int i = 0; i < this.commands.length; i++ ) {
			TextLayout layout = font.layout( ArabicText.shape( this.commands[ i ].getLabel() ) );
			layout.wrapToWidth( width, width, 0, 5 );
			int top = y + ( i * ( font.getLineHeight() + 5 ) );
			// Only the selected row gets a filled highlight, painted in the foreground color
			// before its label is drawn.
			if( i == selectedIndex ) {
				g.setColor( foregroundColor );
			} else
				g.setColor( backgroundColor );
			if( i == selectedIndex ) {
				g.fillRoundRect( x, top, width, font.getLineHeight() + 5, 10, 10 );
			}
			layout.drawLines( textRight, top, g );
		}
	}

	public CommandMenu() {

	}

	/**
	 * Split a delimited string into an array of strings.
	 */
	public static String[] split( String input, String delim ) {
		Vector words = new Vector();
		// Example: "a,b,,c" split on "," gives {"a", "b", "", "c"}; an empty last piece is
		// dropped, so "a," gives {"a"}.
		int p = input.indexOf( delim );
		while( p != -1 ) {
			words.addElement( input.substring( 0, p ) );
			input = input.substring( p + 1 );
			p = input.indexOf( delim );
		}
		if( !input.equals( "" ) ) {
			words.addElement( input );
		}

		String[] result = new String[ words.size() ];
		words.copyInto( result );
		return result;
	}

	/**
	 * Returns a new array with the leading entries of the given array, up to the first null entry,
	 * e.g. {1, 2, null, 4} gives {1, 2}.
	 */
	public static String[] trimNulls( String[] orig ) {
		int count = 0;
		for(int i = 0; i < orig.length &&
				orig[ i ] != null; i++ ) {
			count++;
		}
		String[] trimmed = new String[ count ];
		for(int i = 0; i < trimmed.length; i++ ) {
			trimmed[ i ] = orig[ i ];
		}
		return trimmed;
	}
}
