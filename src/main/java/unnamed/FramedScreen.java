/*
 * Abstract base for canvas screens with a header image and centred title, a body that subclasses
 * draw through drawBody, and a footer carrying command labels. The first command added is bound to
 * the left label and key -6. Later commands go to a list behind key -7, which fires a single
 * command directly or toggles a CommandMenu popup. All sizes come from ScreenNavigator's canvas,
 * and setImages and setListener must be called before painting or key handling.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class FramedScreen extends ScreenComponent
    implements CommandListener {
    
    /**
     * Horizontal body insets; with a 240-pixel canvas, getBodyWidth gives 240 - 20 - 50 = 170.
     */
    private static int leftMargin = 50;
    private static int rightMargin = 20;

    private Image bodyTile;
    private Image headerImage;
    private Image footerImage;
    
    private TextLayout leftLabel;
    private TextLayout rightLabel;
    private TextLayout titleLabel;

    private int bodyColor;
    CommandListener listener;
    private Vector commands;
    CommandMenu popupMenu;
    BitmapFont font;
    int selectedIndex = -1;
    private Command leftCommand;

    Vector items = null;
    private static BitmapFont defaultFont;

    public FramedScreen(String title, BitmapFont font) {
        // A null font falls back to defaultFont, then to the font loaded from
        // "/res/fonts/font.bmf"; the title is shaped with ArabicText and wrapped to the canvas
        // width.
        if (font == null) {
         if (defaultFont != null) {
             font = defaultFont;
         } else {
             font = BitmapFont.getFont("/res/fonts/font.bmf");
         }
        }
 
        this.font = font;
        
        items = new Vector();
        commands = new Vector();

        this.titleLabel = font.layoutColored(ArabicText.shape(title), Colors.blue);
        if (titleLabel==null){
        	System.err.println("titleviewer is null");
        }
        titleLabel.wrapToWidth(getWidth(), getWidth(), 0, 1);
    }
    
    /**
     * Must run before the first paint, because paintContent, getHeaderHeight, getFooterTop and
     * getBodyHeight all read these image heights; a null bodyTile makes the body fill with
     * bodyColor.
     */
    final void setImages(
            Image bodyTile,
            Image headerImage,
            Image footerImage,
            int bodyColor) {
        this.bodyTile = bodyTile;
        this.headerImage = headerImage;
        this.footerImage = footerImage;
        this.bodyColor = bodyColor;
    }
    
    protected final void paintContent(Graphics g) {
        // The first paint only selects row 0 and passes key code 0 to onKeyPressed, which returns
        // at its default case, so nothing is drawn until the next paint.
        if (this.selectedIndex == -1) {
            selectedIndex = 0;
            onKeyPressed(0);
            return;
        }
        
        // in order to draw the footer first we have to pre-calculate
        // the text position
        
        int labelY = font.getLineHeight() + (footerImage.getHeight() - font.getLineHeight()) / 2;
        
        // draw the footer
        final int height = footerImage.getHeight();
        // Clipped to the footer band so the bottom-anchored footer image cannot paint above
        // getFooterTop().
        g.setClip(0, getFooterTop(), getWidth(), height);
        g.drawImage(footerImage, 0, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
        
        // draw and pre-layout the text
        
        if (leftCommand != null) {
            leftLabel = font.layoutColored(ArabicText.shape(leftCommand.getLabel()), Colors.snow);
            leftLabel.wrapToWidth(getWidth(), getWidth(), 0, 4);
            // Labels sit labelY above the bottom, where labelY = lineHeight + (footerHeight -
            // lineHeight) / 2; a 30-pixel footer and a 14-pixel font give 14 + 8 = 22.
            leftLabel.drawAligned(0, 5, getHeight() - labelY, g);
        }
        
        if (commands != null && commands.size() > 0) {
            // One command shows its own label; several show one of two fixed labels, chosen by
            // whether the popup is open.
            if (commands.size() == 1) {
                Command c = (Command) commands.elementAt(0);
                rightLabel = font.layout(ArabicText.shape(c.getLabel()));
            } else if (commands.size() > 1) {
                final String text;
                if (popupMenu == null) {
                	text = "\u0628\u064a\u0634\u062a\u0631";
                } else {
                	text = "\u0627\u0646\u0635\u0631\u0627\u0641";
                }
                rightLabel = font.layout(ArabicText.shape(text));
            }
            // commands is non-empty here, so one branch above has set rightLabel; it is drawn 5
            // pixels in from the right edge.
            rightLabel.wrapToWidth(getWidth(), getWidth(), 0, 8);
            rightLabel.drawAligned(0, getWidth() - 5, getHeight() - labelY, g);
        }
        
        g.setClip(0, 0, getWidth(), getHeight());
        
        g.setClip(
                leftMargin, headerImage.getHeight(),
                getWidth(), getFooterTop() - headerImage.getHeight());
        
        
        // draw the header

        g.setClip(0, 0, getWidth(), headerImage.getHeight());
        // The title is centred in the header; a 40-pixel header and a 14-pixel title give y = 20 -
        // 7 = 13.
        g.drawImage(headerImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        titleLabel.drawAligned(0,
                getWidth() / 2,
                headerImage.getHeight() / 2 - titleLabel.getHeight() / 2,
                g);
        
        g.setClip(0, 0, getWidth(), getHeight());
        
        // draw the body
        
        g.setClip(0, headerImage.getHeight() - 2, getWidth(), getBodyHeight() + 4);
        
        // The body clip starts 2 pixels above the header's bottom and ends 2 pixels below
        // getFooterTop(), so the body paints over 2 pixels of each band.
        if (bodyTile != null) {
            // tile the background image
            int tiles = 0;
            int tileY = 0;
            // Draws getHeight()/tileHeight + 1 tiles from y 0; a 320-pixel canvas and a 64-pixel
            // tile give 6 tiles covering 384 pixels, and the clip keeps only the body.
            while (tiles < getHeight()/bodyTile.getHeight() + 1) {
                g.drawImage(bodyTile, 0, tileY, Graphics.LEFT | Graphics.TOP);
                tileY += bodyTile.getHeight();
                tiles++;
            }
        } else {
            // no background image, fill with the body color
            
            g.setColor(bodyColor);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        
        g.setClip(0, 0, getWidth(), getHeight());
        
        // draw the body     

        drawBody(g);
        
        if (popupMenu != null) {
        	popupMenu.paint(g);
        }
    }
    
    /**
     * The first command becomes the left command and never enters commands, so removeMenuCommand
     * cannot remove it.
     */
    public final void addMenuCommand(Command c) {
        if (leftCommand == null) {
            leftCommand = c;
        } else {
            commands.addElement(c);
        }
    }
    
    public final void removeMenuCommand(Command c) {
    	commands.removeElement(c);
    }
    
    protected void onKeyPressed(int keyCode) {			
         switch(keyCode)
         {
             case -7:
                 // A single right-hand command fires at once; with several, the key opens the
                 // CommandMenu or closes it if it is already open.
                 if (commands.size() != 0) {
                     if (commands.size() == 1) {
                         listener.commandAction((Command) commands.elementAt(0), canvas);
                         break;
                     }
                     if (this.popupMenu != null) {
                         popupMenu = null;
                         break;
                     }
                     popupMenu = new CommandMenu(commands, this, getWidth(),
                             font, getFooterTop());
                 }
                 break;
             case -6:
                 if (leftCommand != null) {
                     commandAction(leftCommand, canvas);
                 }
                 repaint();
                 return;
             // -5, -2 and -1 act only while the popup is open: -5 runs the highlighted entry and
             // closes the popup, and -2 and -1 move the highlight; -4 and -3 are ignored.
             case -5:
                 if (popupMenu == null) {
                     return;
                 }
                 popupMenu.selectCurrent();
                 popupMenu = null;
                 break;
             case -4:
                 return;
             case -3:
                 return;
             case -2:
                 if (popupMenu == null) {
                     return;
                 }
                 popupMenu.moveNext();
                 repaint();
                 return;
             case -1:
                 if (popupMenu == null) {
                     return;
                 }
                 popupMenu.movePrevious();
                 repaint();
                 return;
             default: 
            	 return;
     	}
         repaint();
    }
    
    public final void setListener(CommandListener l) {
        listener = l;
    }
    
    public final int getHeaderHeight() {
        return headerImage.getHeight(); 
    }

    public final int getFooterTop() {
        return getHeight() - footerImage.getHeight();
    }
    
    public static int getLeftMargin() {
        return leftMargin;
    }
    
    public final int getBodyWidth() {
        return getWidth() - rightMargin - leftMargin;
    }

    public final int getBodyHeight() {
        return getFooterTop() - headerImage.getHeight();
    }
    
    final void dismissMenu() {
    	repaint();
    }

    public void commandAction(Command c, Displayable d) {
    	listener.commandAction(c, d);
    }
    
    public void showScreen() {
        ScreenNavigator.show(this);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }
    
    public final int getWidth() {
        return ScreenNavigator.getCanvasWidth();
    }
    
    public final int getHeight() {
    	return ScreenNavigator.getCanvasHeight();
    }
    
    /**
     * Searches forward from current + 1 to the end, then from 0 up to current - 1, and returns the
     * first enabled widget; current itself is never tested, and 0 is returned when none is found.
     * With four items, current 2 and only item 0 enabled, the result is 0.
     */
    int findNextSelectable(int current) {
        int i = current + 1;
        while (i < items.size()) {
            Widget item = (Widget) items.elementAt(i);
            if (item.isEnabled()) {
                return i;
            }
            i++;
        }
        i = 0;
        while (i < current) {
            Widget item = (Widget) items.elementAt(i);
            if (item.isEnabled()) {
                return i;
            }
            i++;
        }
        return 0;
    }
    
    /**
     * Mirror of findNextSelectable: it searches backward from current - 1 to 0, then from the last
     * item down to current + 1, and returns 0 when nothing is enabled.
     */
    int findPrevSelectable(int current) {
        int i = current - 1;
        while (i >= 0) {
            Widget item = (Widget) items.elementAt(i);
            if (item.isEnabled()) {
                return i;
            }
            i--;
        }
        i = items.size() - 1;
        while (i > current) {
            Widget item = (Widget) items.elementAt(i);
            if (item.isEnabled()) {
                return i;
            }
            i--;
        }
        return 0;
    }
    
    abstract void drawBody(Graphics g);
}
