/*
 * Paints a list row with an optional icon on the right and the label wrapped to its left. When the
 * row is focused, it also gets a rounded border in the item's colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ImageListItem extends Widget {
    private static int iconGap = 5;
    private Image icon;
    private int color = Colors.cyan;

    public ImageListItem(String text, Image icon) {
        super(text);
        this.icon = icon;
    }

    public final void paint(Graphics g) {
        if (this.focused) {
            // The colour is set only when focused, so an unfocused row draws with whatever colour
            // the Graphics already holds.
            g.setColor(this.color);
        }
        if (this.focused) {
            g.drawRoundRect(this.getX(), this.getY(), this.getWidth(), this.getHeight(), 10, 10);
        }
        if (this.icon != null) {
            // The icon's right edge sits at getRight and it is centred vertically.
            g.drawImage(this.icon, this.getRight(), this.getY() + this.getHeight() / 2, Graphics.RIGHT | Graphics.VCENTER);
        }
        this.labelRenderer.wrapToWidth(this.getWidth(), this.getWidth(), 0, 24);
        int imageWidth = 0;
        if (this.icon != null) {
            imageWidth = this.icon.getWidth();
        }
        // The label's x is the right edge less the icon width and the 5-pixel gap: a right edge of
        // 120 with a 16-wide icon gives 99.
        this.labelRenderer.drawLines(this.getRight() - imageWidth - iconGap, this.getY(), g);
    }
}
