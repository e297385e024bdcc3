package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * AboutCanvas
 */
public final class AboutCanvas extends Canvas {

    private static AboutCanvas instance;
    /**
     * Image for about us
     */
    private Image aboutImage;

    public static AboutCanvas getInstance() {
	if (instance == null)
	    instance = new AboutCanvas();
	return instance;
    }

    /**
     * Constructor
     */
    public AboutCanvas() {

	// Load the about image
	try {
	    this.aboutImage = Image.createImage("/images/about.png");
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Implementation paint method
     */
    protected void paint(Graphics g) {
	// Called on every paint. Setting the same mode again leaves it unchanged.
	this.setFullScreenMode(true);
	// Calculate the coordinates that center the image
	int xCoordinate = (this.getWidth() / 2) - (this.aboutImage.getWidth() / 2);
	int yCoordinate = (this.getHeight() / 2)
		- (this.aboutImage.getHeight() / 2);
	// Fill the background
	g.setColor(Colors.white);
	g.fillRect(0, 0, getWidth(), getHeight());
	g.drawImage(this.aboutImage, xCoordinate, yCoordinate,
		Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
	// Any key returns to the previous screen
	ScreenNavigator2.goBack();
    }

}
