/*
 * Singleton main menu of six rows with icons; choosing a row opens the matching screen. Row 4
 * instead logs an outbox request and sends a get command by SMS, and shows an error alert if that
 * fails.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen extends ItemListScreen implements CommandListener {
	private static MainMenuScreen instance;

	/**
	 * Row order must match menuIcons and the case numbers in commandAction.
	 */
	private String[] menuLabels = { 
			"\u0627\u0631\u0633\u0627\u0644 \u067e\u064a\u0627\u0645\u0643", 
			"\u0635\u0646\u062f\u0648\u0642 \u0648\u0631\u0648\u062f\u064a", 
			"\u0635\u0646\u062f\u0648\u0642 \u062e\u0631\u0648\u062c\u064a",
			"\u0627\u0644\u06af\u0648\u0647\u0627", 
			"\u0645\u0634\u0627\u0647\u062f\u0647 \u0627\u0639\u062a\u0628\u0627\u0631", 
			"\u06af\u0631\u0648\u0647\u0647\u0627" };

	private Image[] menuIcons = new Image[menuLabels.length];
	private Command backCommand;

	public static MainMenuScreen getInstance() {
		if (instance == null) {
			instance = new MainMenuScreen();
		}
		return instance;
	}

	public MainMenuScreen() {
		super("\u0627\u0631\u0633\u0627\u0644 \u0641\u0631\u0645\u0627\u0646");
		try {
			// All six images load before any row is added, so one failed load leaves the menu with
			// no rows.
			menuIcons[0] = Image.createImage("/gui/hgui/images/newSMS.png");
			menuIcons[1] = Image.createImage("/gui/hgui/images/inbox.png");
			menuIcons[2] = Image.createImage("/gui/hgui/images/outbox.png");
			menuIcons[3] = Image.createImage("/gui/hgui/images/draft.png");
			menuIcons[4] = Image.createImage("/gui/hgui/images/credit.png");
			menuIcons[5] = Image.createImage("/gui/hgui/images/groups.png");

			for (int i = 0; i < menuLabels.length; i++) {
				addItem(menuLabels[i], menuIcons[i]);
			}
		} catch (IOException e) {
			LogForm.getInstance().log(e.getMessage());
		}
		backCommand = new Command("\u0642\u0628\u0644\u064a", Command.BACK, 1);
		addMenuCommand(backCommand);
		setListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		// Only selectCommand, backCommand and the alert's dismiss command are handled; other
		// commands are ignored.
		if (c == ItemListScreen.selectCommand) {
			// Cases follow the row index: 0 opens a message form with an empty string, 1 the inbox
			// list, 2 the outbox, 3 the draft list, and 5 GroupForm with null.
			switch (getSelectedIndex()) {
			case 0:
				ScreenNavigator.show(MessageContentForm.getInstance(""));
				break;
			case 1:
				InboxList.getInstance().showScreen();
				break;
			case 2:
				OutboxScreen.getInstance().show();
				break;
			case 3:
				GroupListScreen.getInstance().showScreen();
				break;
			case 4:
			try {
				// allocate a record to keep this request
				int recordId = OutboxStore
						.addLineMessage("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0627\u0639\u062a\u0628\u0627\u0631");

				// The get command carries the new record id, so a reply can be matched to this
				// request.
				String cmd = SmsCommandBuilder.buildGetCommand(recordId);
				SmsSender.sendSms(cmd);
			} catch (Exception e) {
				// On failure a modal error alert shows the exception message; it stays until
				// dismissed and is pushed through ScreenNavigator2, unlike the other screens, so
				// its dismiss command goes back through ScreenNavigator2.
				Alert alert = new Alert("\u062e\u0637\u0627",e.getMessage(),null,AlertType.ERROR);
			    alert.setTimeout(Alert.FOREVER);
		  		alert.setCommandListener(this);		  		
		        ScreenNavigator2.pushScreen(alert);				
			}
				break;
			case 5:
				GroupForm.getInstance(null).show();
				break;
			default:
				break;
			}

		} else if (c == backCommand) {
			ScreenNavigator.back();
		} else if (c == Alert.DISMISS_COMMAND) {
			ScreenNavigator2.goBack();
		}
	}
}
