/*
 * Plain, disabled list row whose label lines are drawn from the right edge, starting at the row's
 * top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class TextListItem extends Widget {
    public TextListItem(String text) {
        super(text);
        this.setScroll(2);
        this.setEnabled(false);
        this.setPadding(8);
    }

    public final void paint(Graphics g) {
        this.labelRenderer.drawLines(this.getX() + this.getWidth(), this.getY(), g);
    }
}
