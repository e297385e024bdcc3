/*
 * Draws a text field as a white rounded box with a border in the foreground colour. Its text is
 * reshaped through ArabicText and rewrapped on every paint. Its height follows the screen body and
 * is recomputed on each layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ColoredListItem extends PersianTextField {
    public ColoredListItem(String label, String text, int size, int inputMode) {
        super(label, text, size, inputMode);
        this.setScroll(7);
        this.setPadding(8);
    }

    public final void layout(FramedScreen screen, BitmapFont bmf, int x, int y) {
        super.layout(screen, bmf, x, y);
        // Height is the body height less 20, so a body height of 200 gives 180.
        this.setHeight(this.getScreen().getBodyHeight() - 20);
    }

    public final void paint(Graphics g) {
        g.setColor(Colors.white);
        g.fillRoundRect(this.getX(), this.getY(), this.getWidth(), this.getHeight(), 8, 8);
        g.setColor(this.foreground);
        g.drawRoundRect(this.getX(), this.getY(), this.getWidth(), this.getHeight(), 8, 8);
        // A fresh renderer is built from the current text on each paint, so edits appear on the
        // next repaint.
        this.labelRenderer = this.fontSet.layout(ArabicText.shape(this.getText()));
        this.labelRenderer.wrapToWidth(this.getInnerWidth(), this.getInnerWidth(), 0, this.padding);
        int dx = this.getTextRight();
        // Padding 1 centres the label; any other value places it at getTextRight.
        if (this.padding == 1) {
            dx = this.getCenterX();
        }
        this.labelRenderer.drawLines(dx, this.getLabelY(), g);
    }

    public final int getValueY() {
        return this.getY();
    }

    public final int getLabelY() {
        // Returns 0 while no renderer exists; otherwise the label sits 5 pixels below the top.
        if (this.labelRenderer == null) {
            return 0;
        }
        return this.getY() + 5;
    }
}
