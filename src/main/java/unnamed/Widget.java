/*
 * Base for items placed on a FramedScreen. layout must run before painting or setText, since it
 * records the screen, font, x and width, wraps the shaped label to that width minus 5 using the
 * current padding, and takes the height from the wrapped text. Subclasses supply paint and may
 * override the event hooks; the base hooks only track focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	protected FramedScreen screen;
	protected TextLayout labelRenderer;
	private String text;
	protected int x;
	private int y;
	private int width;
	private int height;
	private boolean visible = true;
	private boolean enabled = true;
	private int scroll = 0;
	protected int padding = 8;
	protected int foreground = Colors.blue;
	protected int background = Colors.black;
	protected BitmapFont fontSet;
	protected boolean focused = false;

	public Widget( String text ) {
		this.text = text;
	}

	public String toString() {
		return text;
	}

	public final int getHeight() {
		return height;
	}

	public final String getText() {
		// Gives an empty string for a null text, while toString returns the field as it is.
		return text == null ? "" : text;
	}

	public final int getY() {
		return y;
	}

	public final int getX() {
		return x;
	}

	public final int getRight() {
		return x + width;
	}

	public final int getCenterX() {
		// Integer division rounds down: x 10 and width 101 give 10 + 50 = 60.
		return x + ( width / 2 );
	}

	public final void setY( int y ) {
		this.y = y;
	}

	private void buildLabel( BitmapFont fontSet, String text, int screenWidth ) {
		//Layout the label.
		labelRenderer = fontSet.layout( ArabicText.shape( text ) );
		// Padding is read here, so setPadding only takes effect at the next layout or setText.
		labelRenderer.wrapToWidth( screenWidth - 5, screenWidth - 5, 0, padding );
	}

	public final void setScroll( int scroll ) {
		this.scroll = scroll;
	}

	public void onClick() {
	}

	public void onFocus() {
		focused = true;
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public final void setPadding( int padding ) {
		this.padding = padding;
	}

	public abstract void paint( Graphics graphics );

	public void onBlur() {
		focused = false;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}

	public void onRelease() {
	}

	public void layout( FramedScreen screen, BitmapFont fontSet, int x, int screenWidth ) {
		this.screen = screen;
		this.x = x;
		this.width = screenWidth;
		this.fontSet = fontSet;
		buildLabel( fontSet, text, screenWidth );

		// Height follows the wrapped label; setHeight can replace it until the next layout.
		height = labelRenderer.getHeight();
	}

	public final void setText( String text ) {
		this.text = text;
		// Rewraps with the stored font and width but keeps the height from the last layout.
		buildLabel( fontSet, text, width );
	}

	public final int getWidth() {
		return width;
	}

	public final void setHeight( int height ) {
		this.height = height;
	}

	public final int getBottom() {
		return y + height;
	}

	public final FramedScreen getScreen() {
		return screen;
	}
}
