package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class PersianTextField extends Widget implements CommandListener {
   private TextLayout layout;
   private String text2;
   private int charIndex = 0;
   private boolean active = true;
   private int inputMode;

   static {
      // Keypad character tables; built here but not used
      char[][] keys = new char[][] {{' ', '\n', '0'}, {'-', '?', '.', ',', '1'}, {'ب', 'پ', 'ت', 'ث', 'a', 'b', 'c', '2'}, {'ا', 'آ', 'd', 'e', 'f', '3'}, {'س', 'ش', 'ص', 'ض', 'g', 'h', 'i', '4'}, {'د', 'ذ', 'ر', 'ز', 'ژ', 'j', 'k', 'l', '5'}, {'ج', 'چ', 'ح', 'خ', 'm', 'n', 'o', '6'}, {'ن', 'و', 'ه', 'ی', 'p', 'q', 'r', 's', '7'}, {'ف', 'ق', 'ک', 'گ', 'ل', 'م', 't', 'u', 'v', '8'}, {'ط', 'ظ', 'ع', 'غ', 'w', 'x', 'y', 'z', '9'}, {'#'}};
      int[] keyLengths = new int[] {3, 5, 8, 6, 8, 9, 8, 9, 10, 9, 1};
      char[][] keys2 = new char[][] {{'+', '-', '0'}, {'-', '?', '!', '.', ',', '1'}, {'ج', 'چ', 'ح', 'خ', 'a', 'b', 'c', '2'}, {'ا', 'ب', 'پ', 'ت', 'ث', 'آ', 'd', 'e', 'f', '3'}, {'ط', 'ظ', 'ع', 'غ', 'g', 'h', 'i', '4'}, {'س', 'ش', 'ص', 'ض', 'j', 'k', 'l', '5'}, {'د', 'ذ', 'ر', 'ز', 'ژ', 'm', 'n', 'o', '6'}, {'و', 'ی', 'ء', 'p', 'q', 'r', 's', '7'}, {'م', 'ن', 'ه', 't', 'u', 'v', '8'}, {'ف', 'ق', 'ک', 'گ', 'ل', 'w', 'x', 'y', 'z', '9'}, {' '}};
      int[] keyLengths2 = new int[] {3, 6, 8, 10, 8, 8, 9, 8, 7, 10, 1};
      char[][] keys3 = new char[][] {{' ', '\n'}, {'-', '?', '.', ','}, {'a', 'b', 'c'}, {'d', 'e', 'f'}, {'g', 'h', 'i'}, {'j', 'k', 'l'}, {'m', 'n', 'o'}, {'p', 'q', 'r', 's'}, {'t', 'u', 'v'}, {'w', 'x', 'y', 'z'}, {'#'}};
      int[] keyLengths3 = new int[] {2, 4, 7, 5, 7, 8, 7, 8, 9, 8, 1};
      char[][] keys4 = new char[][] {{' ', '\n'}, {'-', '?', '.', ','}, {'ب', 'پ', 'ت', 'ث'}, {'ا', 'آ'}, {'س', 'ش', 'ص', 'ض'}, {'د', 'ذ', 'ر', 'ز', 'ژ'}, {'ج', 'چ', 'ح', 'خ'}, {'ن', 'و', 'ه', 'ی'}, {'ف', 'ق', 'ک', 'گ', 'ل', 'م'}, {'ط', 'ظ', 'ع', 'غ'}, {'#'}};
      char[][] keys5 = new char[][] {{'+', '-', '0'}, {'-', '?', '!', '.', ',', '1'}, {'ج', 'چ', 'ح', 'خ', '2'}, {'ا', 'ب', 'پ', 'ت', 'ث', 'آ', '3'}, {'ط', 'ظ', 'ع', 'غ', '4'}, {'س', 'ش', 'ص', 'ض', '5'}, {'د', 'ذ', 'ر', 'ز', 'ژ', '6'}, {'و', 'ی', 'ء', '7'}, {'م', 'ن', 'ه', '8'}, {'ف', 'ق', 'ک', 'گ', 'ل', '9'}, {' '}};
      int[] keyLengths4 = new int[] {2, 4, 4, 2, 4, 5, 4, 4, 6, 4, 1};
      int[] keyLengths5 = new int[] {3, 6, 5, 7, 5, 5, 6, 4, 4, 6, 1};
      char[][] keys6 = new char[][] {{'٠'}, {'١'}, {'٢'}, {'٣'}, {'٤'}, {'٥'}, {'٦'}, {'٧'}, {'٨'}, {'٩'}};
      char[][] keys7 = new char[][] {{'0'}, {'1'}, {'2'}, {'3'}, {'4'}, {'5'}, {'6'}, {'7'}, {'8'}, {'9'}, {' '}};
      int[] keyLengths6 = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
   }

   public PersianTextField(String label, String text, int size, int inputMode) {
      this(label, text, size, inputMode, 8);
   }

   /**
    * The label goes into text2 and the value to the base class; the size argument is not kept.
    */
   private PersianTextField(String label, String text, int size, int inputMode, int style) {
      super(text);
      this.charIndex = 0;
      this.active = true;
      this.setEnabled(true);
      this.setScroll(1);
      this.setPadding(8);
      this.inputMode = inputMode;
      this.text2 = label;
   }

   public final void onEnter() {
      // Moves forward with wrap-around, e.g. length 5 and index 4 gives 0; empty text has no
      // character to move to.
      if(this.getText().length() > 0) {
         this.charIndex = (this.charIndex + 1) % this.getText().length();
      }
   }

   public final void onExit() {
      // Steps back, wrapping from 0 to the last index.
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
      // The listener gets both commands and the box so it can tell them apart and read the edited
      // text.
      box.setCommandListener(new TextInputListener(this, okCommand, box, cancelCommand));
   }

   public final void onFocus() {
      // These two commands exist only while focused; onBlur must remove exactly the same ones.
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
      // layout() must have run first, since the label layout is null until then.
      this.layout.drawAligned(0, this.getRight(), this.getY(), g);
      g.setColor(Colors.white);
      g.fillRoundRect(this.getX(), this.getValueY(), this.getWidth(), this.getBoxHeight(), 8, 8);
      g.setColor(this.focused?this.foreground:this.background);
      g.drawRoundRect(this.getX(), this.getValueY(), this.getWidth(), this.getBoxHeight(), 8, 8);
      // A password field masks the value
      if(this.inputMode == TextField.PASSWORD) {
         if(this.getText().equals("")) {
            this.labelRenderer = this.fontSet.layout("");
         } else {
            // Always eight asterisks, so the drawn width does not follow the value's length.
            this.labelRenderer = this.fontSet.layout("********");
         }
      } else {
         this.labelRenderer = this.fontSet.layout(ArabicText.shape(this.getText()));
      }

      // Wraps to the inner width, as getInnerWidth; padding is passed as the alignment, where 1
      // centres and 4 right-aligns.
      this.labelRenderer.wrapToWidth(this.getWidth() - 10, this.getWidth() - 10, 0, this.padding);
      int textX = this.getIconY();
      if(this.padding == 1) {
         // TextLayout draws glyphs leftward from x, so the default start is the right inner edge
         // and centred lines need the box centre.
         textX = this.getCenterX();
      }

      this.labelRenderer.drawAligned(0, textX, this.getLabelY(), g);
   }

   public final void onRelease() {
      if(this.active) {
         this.showEditor();
      }

   }

   public int getLabelY() {
      // Value text sits 5 pixels below the box top; 0 until paint has created the renderer.
      return this.labelRenderer == null?0:this.getValueY() + 5;
   }

   protected final int getInnerWidth() {
      return this.getWidth() - 10;
   }

   public void commandAction(Command command, Displayable displayable) {}

   protected final int getIconY() {
      // Right edge inset by 5 pixels, the start point for right-to-left drawing.
      return this.x + this.getWidth() - 5;
   }

   public void layout(FramedScreen screen, BitmapFont font, int x, int width) {
      super.layout(screen, font, x, width);
      this.layout = this.fontSet.layout(ArabicText.shape(this.text2));
      // Alignment 8 is neither centre (1) nor right (4), so each label line starts at the right
      // edge with no offset.
      this.layout.wrapToWidth(this.getWidth(), this.getWidth(), 0, 8);
      // Height is label line plus a 2-pixel gap plus the box; getValueY uses the same gap, so keep
      // them equal.
      this.setHeight(this.layout.getLineHeight() + 2 + this.getBoxHeight());
   }

   public int getValueY() {
      return this.getY() + this.layout.getLineHeight() + 2;
   }

   /**
    * 10 gives 5 pixels above the value text (see getLabelY) and 5 below.
    */
   private int getBoxHeight() {
      return this.labelRenderer.getLineHeight() + 10;
   }

   public final String getText2() {
      // Returns the edited value, not the label held in text2.
      return this.getText();
   }
}
