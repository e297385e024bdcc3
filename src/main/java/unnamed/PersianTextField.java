/*
 * Form widget that shows a shaped label line above a white rounded box holding the value, and
 * opens a full-screen TextBox to edit that value when clicked or released while active. layout
 * must run before paint, since paint and getValueY use the label layout it builds; the value
 * layout is rebuilt on every paint. Focus adds the delete and delete-all menu commands to the
 * screen and blur takes them off. onEnter and onExit move a character index forward and back
 * around the value.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class PersianTextField extends Widget implements CommandListener {
   private TextLayout layout;
   private String label;
   private int charIndex = 0;
   private boolean active = true;
   private int inputMode;

   public PersianTextField(String label, String text, int size, int inputMode) {
      this(label, text, size, inputMode, 8);
   }

   /**
    * The label is kept here and the value goes to the base class; the size argument is not kept.
    */
   private PersianTextField(String label, String text, int size, int inputMode, int style) {
      super(text);
      this.charIndex = 0;
      this.active = true;
      this.setEnabled(true);
      this.setScroll(1);
      this.setPadding(8);
      this.inputMode = inputMode;
      this.label = label;
   }

   public final void onEnter() {
      // Moves forward with wrap-around, e.g. length 5 and index 4 gives 0; empty text has no
      // character to move to.
      if(this.getText().length() > 0) {
         this.charIndex = (this.charIndex + 1) % this.getText().length();
      }
   }

   /**
    * Moves back with wrap-around, e.g. index 0 and length 5 gives 4; on empty text the index ends
    * at -1.
    */
   public final void onExit() {
      --this.charIndex;
      if(this.charIndex < 0) {
         this.charIndex = this.getText().length() - 1;
      }

   }

   public final void onClick() {
      if(this.active && this.isVisible()) {
         this.showEditor();
      }

   }

   private void showEditor() {
      // Title empty, max size 200; MIDP rejects an initial text longer than the max size with
      // IllegalArgumentException.
      TextBox box = new TextBox("", this.getText(), 200, TextField.ANY);
      AppState.getDisplay().setCurrent(box);
      Command okCommand = new Command("تائید", Command.OK, 1);
      Command cancelCommand = new Command("انصراف", Command.BACK, 1);
      box.addCommand(okCommand);
      box.addCommand(cancelCommand);
      // The OK and back commands go to TextInputListener, not to this field's commandAction.
      box.setCommandListener(new TextInputListener(this, okCommand, box, cancelCommand));
   }

   public final void onFocus() {
      this.screen.addMenuCommand(ScrollableItemForm.deleteCommand);
      this.screen.addMenuCommand(ScrollableItemForm.deleteAllCommand);
      this.focused = true;
   }

   public final void onBlur() {
      this.screen.removeMenuCommand(ScrollableItemForm.deleteCommand);
      this.screen.removeMenuCommand(ScrollableItemForm.deleteAllCommand);
      this.focused = false;
   }

   public void paint(Graphics g) {
      this.layout.drawAligned(0, this.getRight(), this.getY(), g);
      g.setColor(Colors.white);
      g.fillRoundRect(this.getX(), this.getValueY(), this.getWidth(), this.getBoxHeight(), 8, 8);
      // The border uses the foreground color while focused and the background color otherwise.
      g.setColor(this.focused?this.foreground:this.background);
      g.drawRoundRect(this.getX(), this.getValueY(), this.getWidth(), this.getBoxHeight(), 8, 8);
      // A password field masks the value
      if(this.inputMode == TextField.PASSWORD) {
         // Eight asterisks are shown whatever the value's length, and nothing when it is empty.
         if(this.getText().equals("")) {
            this.labelRenderer = this.fontSet.layout("");
         } else {
            this.labelRenderer = this.fontSet.layout("********");
         }
      } else {
         this.labelRenderer = this.fontSet.layout(ArabicText.shape(this.getText()));
      }

      // Wraps to the inner width with the padding value passed as alignment, then draws only the
      // first line through drawAligned.
      this.labelRenderer.wrapToWidth(this.getWidth() - 10, this.getWidth() - 10, 0, this.padding);
      int textX = this.getTextRight();
      // Padding 1 centers the value; any other value puts its right end 5 pixels inside the box's
      // right edge.
      if(this.padding == 1) {
         textX = this.getCenterX();
      }

      this.labelRenderer.drawAligned(0, textX, this.getLabelY(), g);
   }

   public final void onRelease() {
      if(this.active) {
         this.showEditor();
      }

   }

   /**
    * Top of the value text, 5 pixels below the box top; getBoxHeight adds 10, leaving 5 above and
    * 5 below.
    */
   public int getLabelY() {
      return this.labelRenderer == null?0:this.getValueY() + 5;
   }

   protected final int getInnerWidth() {
      return this.getWidth() - 10;
   }

   public void commandAction(Command command, Displayable displayable) {}

   protected final int getTextRight() {
      return this.x + this.getWidth() - 5;
   }

   public void layout(FramedScreen screen, BitmapFont font, int x, int width) {
      super.layout(screen, font, x, width);
      this.layout = this.fontSet.layout(ArabicText.shape(this.label));
      this.layout.wrapToWidth(this.getWidth(), this.getWidth(), 0, 8);
      // Height is the label's line height, a 2-pixel gap and the value box; getBoxHeight reads
      // labelRenderer, so it must already be set here.
      this.setHeight(this.layout.getLineHeight() + 2 + this.getBoxHeight());
   }

   public int getValueY() {
      return this.getY() + this.layout.getLineHeight() + 2;
   }

   /**
    * Value line height plus 10; within paint this uses the renderer from the previous paint, since
    * the new one is built after the box is drawn.
    */
   private int getBoxHeight() {
      return this.labelRenderer.getLineHeight() + 10;
   }

   public final String getValue() {
      // Returns the edited value, not the label.
      return this.getText();
   }
}
