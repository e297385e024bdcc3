/*
 * MIDlet entry that gives the display to ScreenNavigator2 and records itself in AppState. It then
 * runs AppBootstrap and pushes a splash screen that leads either to the main menu or to a password
 * screen.
 */
package main;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.SystemSettings;
import unnamed.PasswordScreen;
import unnamed.AppState;
import unnamed.MainMenu;
import unnamed.SplashCanvas;
import unnamed.ScreenNavigator2;
import unnamed.LogForm;

public class MiniPortalHLI extends MIDlet{

	public void startApp(){
		ScreenNavigator2.initialize(Display.getDisplay(this));
		AppState.setMidlet(this);		
		AppState.setDisplayable(MainMenu.getInstance());
		try{
		
			try {
				// Configuration failures are logged, so the splash screen still appears.
				AppBootstrap.configure();
			} catch (Exception e) {
				LogForm.getInstance().log(e.getMessage());
			}
			
			Displayable nextScreen=null;
			// An empty stored "pass" means no password is set, so the password screen is skipped.
			if (SystemSettings.getInstance().getSetting("pass").equals("")){
				nextScreen=MainMenu.getInstance();
			}else{
				nextScreen=PasswordScreen.getInstance();
			}
			SplashCanvas splashCanvas=new SplashCanvas(Image.createImage("/images/splash.png"), 2000, nextScreen);
	    	ScreenNavigator2.pushScreen(splashCanvas);
		}catch (IOException e2) {
			LogForm.getInstance().log(e2.getMessage());
		}		
	}

	public void pauseApp(){
	}
	
	public void destroyApp(boolean unconditional){
		notifyDestroyed();
	}
}
