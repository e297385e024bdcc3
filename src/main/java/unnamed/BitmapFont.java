/*
 * Loads a bitmap font lazily from a resource holding a case flag, the glyph characters, one
 * advance byte per glyph and then the glyph strip image, and turns strings into TextLayout objects
 * or pixel widths. getFont resolves a name to a resource path and caches instances by name and
 * path. The first call to layoutColored, measureWidth or getLineHeight triggers load, and while
 * the image stays null each such call tries again. Glyph i sits in the image at offsets[i], the
 * sum of the advances before it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class BitmapFont {
   private Image image;
   private String path;
   private String characters;
   private boolean caseSensitive;
   private byte[] advances;
   /**
    * Left x of each glyph in the strip, e.g. advances 5, 3, 4 give offsets 0, 5, 8.
    */
   private short[] offsets;
   private int lineHeight;
   /**
    * Glyph index of ' ', or -1 when the font has no space; TextLayout uses it to find wrap points.
    */
   private int spaceIndex;
   /**
    * Maps both the name passed to getFont and its resolved path to the same instance.
    */
   private static Hashtable cache = new Hashtable();

   private BitmapFont(String path) {
      this.path = path;
      System.out.println("Creating bitmap font " + path);
   }

   private void load() {
      InputStream stream = null;

      try {
         stream = this.getClass().getResourceAsStream(this.path);
         if(stream == null) {
            throw new IOException();
         }

         DataInputStream data = new DataInputStream(stream);
         this.caseSensitive = data.readBoolean();
         this.characters = data.readUTF();
         this.spaceIndex = this.characters.indexOf(' ');
         int count = this.characters.length();
         this.advances = new byte[count];
         this.offsets = new short[count];
         short offset = 0;

         for(int i = 0; i < count; ++i) {
            this.advances[i] = data.readByte();
            this.offsets[i] = offset;
            offset += this.advances[i];
         }

         // Reads the rest of the same stream as the image, so the header fields above must be read
         // first and in this order.
         this.image = Image.createImage(stream);
         this.lineHeight = this.image.getHeight();
         // Cleared only after success; on failure it stays set, so the error message and a later
         // retry still have the path.
         this.path = null;
      } catch (IOException e) {
         System.out.println("Unable to load bitmap-font [" + this.path + "]" + e);
      } finally {
         if(stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               System.out.println("Unable to close bitmap-font stream" + e);
            }
         }

      }

   }

   public final TextLayout layout(String text) {
      return this.layoutColored(text, -1);
   }

   public final TextLayout layoutColored(String text, int color) {
      if(this.image == null) {
         this.load();
         if(this.image == null) {
            return null;
         }
      }

      if(!this.caseSensitive) {
         text = text.toLowerCase();
      }

      // Maps each character, scanning from the end, to its glyph index: -1 when the font lacks it,
      // -2 for a newline, which TextLayout treats as a line break.
      int i = text.length();
      int[] indices = new int[i];
      --i;

      char c;
      for(; i >= 0; --i) {
         if((c = text.charAt(i)) == '\n') {
            indices[i] = -2;
         } else {
            indices[i] = this.characters.indexOf(c);
         }
      }

      // -1 and 0 both mean no tint; the other constructor builds a recolored copy of the image.
      if(color != -1 && color != 0) {
         return new TextLayout(this.image, color, indices, this.offsets, this.advances, this.lineHeight, this.spaceIndex, 1);
      }

      return new TextLayout(this.image, indices, this.offsets, this.advances, this.lineHeight, this.spaceIndex, 1);
   }

   public static BitmapFont getFont(String name) {
      BitmapFont font;
      // Lookup uses the name exactly as given.
      if((font = (BitmapFont)cache.get(name)) == null) {
         String resourcePath = name;
         // url(fonts/a.bin) becomes /fonts/a.bin, as does fonts/a.bin alone; a url name lacking
         // either parenthesis is used whole.
         if(name.startsWith("url")) {
            int open = name.indexOf('(');
            int close = name.indexOf(')', open);
            if(open != -1 && close != -1) {
               resourcePath = name.substring(open + 1, close).trim();
            }

            if(resourcePath.charAt(0) != '/') {
               resourcePath = "/" + resourcePath;
            }
         } else if(name.charAt(0) != '/') {
            resourcePath = "/" + name;
         }

         font = new BitmapFont(resourcePath);
         cache.put(resourcePath, font);
         if(name != null) {
            cache.put(name, font);
         }
      }

      return font;
   }

   public final int measureWidth(String text) {
      if(this.image == null) {
         this.load();
         if(this.image == null) {
            // -1 signals that the font could not be loaded, as in getLineHeight.
            return -1;
         }
      }

      // Sums the advance of every known character in the whole string, so for text with several
      // lines it is not the widest line's width.
      int width = 0;
      if(!this.caseSensitive) {
         // Lower-cased as in layoutColored, so both give the same width.
         text = text.toLowerCase();
      }

      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);

         // Unknown characters add 0.
         for(int j = 0; j < this.characters.length(); ++j) {
            if(this.characters.charAt(j) == c) {
               width += this.advances[j];
               break;
            }
         }
      }

      return width;
   }

   public final int getLineHeight() {
      if(this.image == null) {
         this.load();
         if(this.image == null) {
            return -1;
         }
      }

      return this.lineHeight;
   }
}
