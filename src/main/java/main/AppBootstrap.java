/*
 * Stores the fixed port and font path in SystemSettings, reads the port back and starts an
 * SmsListener on it; both MIDlets run this at startup.
 */
package main;

import unnamed.SystemSettings;
import unnamed.SmsListener;

public final class AppBootstrap {

	public static boolean initialized = false;
	public static void configure() {

		SystemSettings.getInstance().saveSetting("portNo", "16999");
		SystemSettings.getInstance().saveSetting("font", "/res/fonts/traffic14.bmf");
        
        String portNo=SystemSettings.getInstance().getSetting("portNo", "0");
        
        // A missing port is only reported; execution goes on to create the listener.
        if (portNo.equals("0")){
        	System.err.println("\u0634\u0645\u0627\u0631\u0647 \u062f\u0631\u06af\u0627\u0647 \u0648\u0631\u0648\u062f\u064a \u0645\u0639\u0644\u0648\u0645 \u0646\u064a\u0633\u062a");
        }
        new SmsListener(Integer.parseInt(portNo));
        
	}
	
}
