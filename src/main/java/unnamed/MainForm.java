/*
 * Form whose body holds one ColoredListItem built from the title and first item, drawn over
 * background, title bar and task bar images loaded from resources.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class MainForm extends ScrollableItemForm {
   private static Image backgroundImage;
   private static Image titleBarImage;
   private static Image taskBarImage;
   private final ColoredListItem textItem;

   public MainForm(String title, String firstItem, int footerFlags, int titleFlags) {
      super(title, null);
      
      // The images are static, so each new form reloads them; an IOException only prints its trace
      // and skips setImages, leaving any image not yet reloaded at its earlier value.
      try {
         backgroundImage = Image.createImage("/res/images/form/background.png");
         titleBarImage = Image.createImage("/res/images/form/titlebar.png");
         taskBarImage = Image.createImage("/res/images/form/taskbar.png");
         super.setImages(backgroundImage, titleBarImage, taskBarImage, 0);
      } catch (IOException e) {
         e.printStackTrace();
      }
      
      this.textItem = new ColoredListItem(title, firstItem, 1000, 0);
      // Laid out right away with the base form's font, one pixel narrower than the body width,
      // before being added to items.
      this.textItem.layout(this, this.font, this.getLeftMargin(), this.getBodyWidth() - 1);
      this.items.addElement(this.textItem);
   }

   public final String getText() {
      return this.textItem.getText();
   }
}
