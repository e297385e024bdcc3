/*
 * Lays out and draws text from a bitmap glyph strip, one glyph index per character, right to left:
 * drawing starts at a line's right end and moves x left by each glyph's width. The constructors
 * copy each character's strip offset and width and measure lines split at -2 markers; wrapText can
 * later re-split at spaces, and drawAligned or drawLines then paint the result. widths doubles as
 * a marker array: 0 is a character the font lacks and is skipped, -2 a hard break and -3 a space
 * turned into a break by wrapping.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextLayout {
   private Image image;
   /**
    * Strip x of each character's glyph, indexed like the text.
    */
   private short[] offsets;
   private byte[] widths;
   private int lineHeight;
   private int lineSpacing;
   /**
    * Width of each line; starts with 20 entries and grows by 10 when full.
    */
   private short[] lineWidths;
   private int lineCount;
   private int maxWidth;
   private int height;
   private int spaceCode;
   private int[] charIndices;
   /**
    * Per-glyph advances from the font, used to restore spaces and measure breaks.
    */
   private byte[] charWidths;
   private int align;
   private int anchor;

   public TextLayout() {}

   public TextLayout(Image image, int[] charIndices, short[] offsets, byte[] charWidths, int lineHeight, int spaceCode, int lineSpacing) {
      this.image = image;
      this.charIndices = charIndices;
      this.charWidths = charWidths;
      this.spaceCode = spaceCode;
      this.lineWidths = new short[20];
      this.lineSpacing = lineSpacing;
      this.offsets = new short[charIndices.length];
      this.widths = new byte[charIndices.length];
      short lineWidth = 0;
      short widest = 0;
      short line = 0;

      for(int i = 0; i < charIndices.length; ++i) {
         int index;
         if((index = charIndices[i]) != -1) {
            // -2 marks a line break
            if(index == -2) {
               if(lineWidth > widest) {
                  widest = lineWidth;
               }

               this.lineWidths[line] = lineWidth;
               lineWidth = 0;
               this.widths[i] = -2;
               ++line;
               if(line >= this.lineWidths.length) {
                  this.lineWidths = growArray(this.lineWidths);
               }
            } else {
               this.offsets[i] = offsets[index];
               byte width = this.widths[i] = charWidths[index];
               lineWidth = (short)(lineWidth + width);
            }
         }
      }

      this.lineWidths[line] = lineWidth;
      if(lineWidth > widest) {
         widest = lineWidth;
      }

      this.lineCount = line + 1;
      // e.g. 3 lines of height 12 with spacing 1 give 3 * 13 - 1 = 38, with no gap below the last
      // line.
      this.height = this.lineCount * (lineHeight + this.lineSpacing) - this.lineSpacing;
      this.maxWidth = widest;
      this.lineHeight = lineHeight;
   }

   public TextLayout(Image image, int color, int[] charIndices, short[] offsets, byte[] charWidths, int lineHeight, int spaceCode, int lineSpacing) {
      this(image, charIndices, offsets, charWidths, lineHeight, spaceCode, lineSpacing);
      if(color != -1 && color != 0) {
         int imageHeight = image.getHeight();
         int imageWidth = image.getWidth();
         int[] pixels = new int[imageHeight * imageWidth];
         image.getRGB(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

         // Recolor black pixels, keeping their alpha
         for(int i = 0; i < pixels.length; ++i) {
            int pixel;
            // e.g. pixel 0x80000000 with color 0xFF0000 becomes 0x80FF0000; a pixel with any
            // nonzero RGB keeps its value.
            if(((pixel = pixels[i]) & 16777215) == 0) {
               pixels[i] = pixel & -16777216 | color & 16777215;
            }
         }

         // The tinted copy replaces the font's image for this layout only.
         this.image = Image.createRGBImage(pixels, imageWidth, imageHeight, true);
      }

   }

   public void drawAligned(int left, int x, int y, Graphics g) {
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipWidth = g.getClipWidth();
      int clipHeight = g.getClipHeight();
      int clipRight = clipX + clipWidth;
      // Align 4 places the line's left end at x, align 1 centers it on x, and any other value puts
      // its right end at x, since drawing moves left from the adjusted x.
      boolean alignRight = this.align == 4;
      boolean alignCenter = this.align == 1;
      int startX = x;
      if(alignCenter) {
         x += this.lineWidths[0] / 2;
      } else if(alignRight) {
         x += this.lineWidths[0];
      }

      int line = 0;

      for(int i = 0; i < this.offsets.length; ++i) {
         byte width;
         if((width = this.widths[i]) != 0) {
            if(width < 0) {
               ++line;
               if(alignCenter) {
                  x = startX + this.lineWidths[line] / 2;
               } else if(alignRight) {
                  x = startX + this.lineWidths[line];
               } else {
                  x = startX;
               }
            } else if(x <= clipRight && line == 0) {
               // Clipping to the cell from x - width to x keeps neighbouring glyphs of the strip
               // off screen, and the strip is shifted so this glyph's offset lands on that cell.
               g.clipRect(x - width, y, width, this.lineHeight);
               int imageX = x - this.offsets[i] - width;
               g.drawImage(this.image, imageX, y, this.anchor | Graphics.LEFT);
               x -= width;
               g.setClip(0, 0, clipWidth, clipHeight);
               g.setColor(Colors.red);
               g.setColor(Colors.black);
               // Restores the caller's clip, so the next glyph's clipRect narrows that clip rather
               // than this glyph's cell.
               g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
         }
      }

   }

   /**
    * Like drawAligned but draws every line, moving y down by line height plus spacing at each
    * break.
    */
   public void drawLines(int x, int y, Graphics g) {
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipWidth = g.getClipWidth();
      int clipHeight = g.getClipHeight();
      int clipRight = clipX + clipWidth;
      boolean alignRight = this.align == 4;
      boolean alignCenter = this.align == 1;
      int startX = x;
      if(alignCenter) {
         x += this.lineWidths[0] / 2;
      } else if(alignRight) {
         x += this.lineWidths[0];
      }

      int line = 0;

      for(int i = 0; i < this.offsets.length; ++i) {
         byte width;
         if((width = this.widths[i]) != 0) {
            if(width < 0) {
               ++line;
               if(alignCenter) {
                  x = startX + this.lineWidths[line] / 2;
               } else if(alignRight) {
                  x = startX + this.lineWidths[line];
               } else {
                  x = startX;
               }

               y += this.lineHeight + this.lineSpacing;
            } else if(x <= clipRight) {
               g.clipRect(x - width, y, width, this.lineHeight);
               int imageX = x - this.offsets[i] - width;
               g.drawImage(this.image, imageX, y, this.anchor | Graphics.LEFT);
               x -= width;
               g.setClip(0, 0, clipWidth, clipHeight);
               g.setColor(Colors.red);
               g.setColor(Colors.black);
               g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
         }
      }

   }

   public int getMaxWidth() {
      return this.maxWidth;
   }

   public int getHeight() {
      return this.height;
   }

   /**
    * Keeps existing -2 breaks and can be called again with other widths, since spaces it turned
    * into breaks are restored first.
    */
   public void wrapToWidth(int firstWidth, int width, int spacing, int align) {
      this.wrapText(firstWidth, width, spacing, align, Graphics.TOP);
   }

   public void wrapText(int firstWidth, int width, int spacing, int align, int anchor) {
      this.align = align;
      // Anchor is always TOP; LEFT is added when drawing.
      this.anchor = Graphics.TOP;
      this.lineSpacing = spacing;
      int line = 0;
      short lineWidth = 0;
      short widest = 0;
      int lastSpace = -1;
      short widthBeforeSpace = 0;

      int lineStart = 0;

      for(int i = 0; i < this.widths.length; ++i) {
         byte charWidth;
         // -3 marks a space that was turned into a break by an earlier wrap
         if((charWidth = this.widths[i]) == -3) {
            // Restores the space's own advance from its glyph.
            charWidth = this.charWidths[this.charIndices[i]];
            this.widths[i] = charWidth;
         } else if(charWidth == -2) {
            this.lineWidths[line] = lineWidth;
            if(lineWidth > widest) {
               widest = lineWidth;
            }

            lineStart = i + 1;
            ++line;
            if(line >= this.lineWidths.length) {
               this.lineWidths = growArray(this.lineWidths);
            }

            lineWidth = 0;
            continue;
         }

         // Remembers the most recent space and the line width before it, the candidate break
         // point.
         if(this.charIndices[i] == this.spaceCode) {
            lastSpace = i;
            widthBeforeSpace = lineWidth;
         }

         lineWidth = (short)(lineWidth + charWidth);
         // Breaks only at the last space after the line start; a word wider than the limit stays
         // on its line.
         // The first line takes firstWidth, every later one width.
         if(lineWidth > (line == 0 ? firstWidth : width) && lastSpace > lineStart) {
            this.widths[lastSpace] = -3;
            lineStart = lastSpace + 1;
            this.lineWidths[line] = widthBeforeSpace;
            if(widthBeforeSpace > widest) {
               widest = widthBeforeSpace;
            }

            // The space's width is subtracted along with the text before it, so the new line
            // starts with only the characters after the space.
            lineWidth = (short)(lineWidth - (widthBeforeSpace + this.charWidths[this.spaceCode]));
            ++line;
            if(line >= this.lineWidths.length) {
               this.lineWidths = growArray(this.lineWidths);
            }
         }
      }

      this.lineWidths[line] = lineWidth;
      if(lineWidth > widest) {
         widest = lineWidth;
      }

      this.lineCount = line + 1;
      this.maxWidth = widest;
      // Uses the spacing passed here, which also replaces lineSpacing for drawLines.
      this.height = this.lineCount * (this.lineHeight + spacing) - spacing;
   }

   public int getLineHeight() {
      return this.lineHeight;
   }

   /**
    * Returns a copy 10 entries longer with the old values at the front.
    */
   private static short[] growArray(short[] array) {
      short[] grown = new short[array.length + 10];
      System.arraycopy(array, 0, grown, 0, array.length);
      return grown;
   }
}
