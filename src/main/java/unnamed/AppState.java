/*
 * Holds app-wide state in static fields: the running MIDlet, an optional stored displayable and an
 * optional main FramedScreen. Display lookups go through the stored MIDlet, so setMidlet has to
 * run before getDisplay or getCurrentDisplayable. Setting a new MIDlet also drops any stored
 * displayable.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class AppState {

	private static MIDlet midlet;
	/**
	 * Displayable kept by setDisplayable; cleared by setMidlet.
	 */
	private static Displayable displayable; //optional
	private static FramedScreen mainScreen; //optional

	public static void setMidlet( MIDlet midlet ){
		AppState.midlet = midlet;
		AppState.displayable = null;
	}

	public static MIDlet getMidlet(){
		return midlet;
	}

	public static String getMidletClassName(){
		// Gives an empty string instead of null while no MIDlet has been set.
		return midlet != null ? midlet.getClass().getName() : "";
	}

	public static Display getDisplay() {
		return Display.getDisplay( midlet );
	}

	public static Displayable getCurrentDisplayable() {
		return Display.getDisplay( midlet ).getCurrent();
	}

	public static void setDisplayable( Displayable displayable ) {
		AppState.displayable = displayable;
	}
	public static void setMainScreen(FramedScreen mainScreen) {
		AppState.mainScreen = mainScreen;
	}

	public static  FramedScreen getMainScreen() {
		return mainScreen;
	}

	public static Displayable getDisplayable() {
		return displayable;
	}

}
