package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class MainForm extends ScrollableItemForm {
   private static Image backgroundImage2;
   private static Image titleBarImage2;
   private static Image taskBarImage;
   private final ColoredListItem menu;

   public MainForm(String title, String firstItem, int footerFlags, int titleFlags) {
      super(title, null);
      
      try {
         // The images are static, so each new form reloads and replaces them for all instances.
         backgroundImage2 = Image.createImage("/res/images/form/background.png");
         titleBarImage2 = Image.createImage("/res/images/form/titlebar.png");
         taskBarImage = Image.createImage("/res/images/form/taskbar.png");
         // If any image fails to load, setImages is skipped entirely.
         super.setImages(backgroundImage2, titleBarImage2, taskBarImage, 0);
      } catch (IOException e) {
         e.printStackTrace();
      }
      
      this.menu = new ColoredListItem(title, firstItem, 1000, 0);
      // Laid out directly because it is added after the base constructor; width is one pixel under
      // the body.
      this.menu.layout(this, this.font, this.getLeftMargin(), this.getBodyWidth() - 1);
      this.items.addElement(this.menu);
   }

   public final String getTitle() {
      return this.menu.getText();
   }
}
