/*
 * MIDlet entry for the canvas-based interface: it sets up both navigators, stores MainMenu2 as the
 * screen shown after login, runs AppBootstrap and shows LoginScreen on the MainCanvas.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.LoginScreen;
import unnamed.FramedScreen;
import unnamed.ScreenNavigator;
import unnamed.AppState;
import unnamed.MainCanvas;
import unnamed.MainMenu2;
import unnamed.ScreenNavigator2;
import unnamed.LogForm;

public class MiniPortalLLI extends MIDlet{
	private FramedScreen loginScreen = null;

	public void startApp(){
		ScreenNavigator2.initialize(Display.getDisplay(this));
		AppState.setMidlet(this);
		// This runs before LoginScreen is built, because a FramedScreen sizes its title from
		// ScreenNavigator's canvas width.
		ScreenNavigator.setCanvas(MainCanvas.getInstance(this));
		// LoginScreen shows this stored main screen after a correct password.
		AppState.setMainScreen(MainMenu2.getInstance());
		
		try {
			AppBootstrap.configure();
		} catch (Exception e) {
			LogForm.getInstance().log(e.getMessage());
		}

		loginScreen = LoginScreen.getInstance();
		ScreenNavigator.show(loginScreen);
	}

	public void pauseApp(){
	}
	
	public void destroyApp(boolean unconditional){
	}
}
