/*
 * Builds the canvas start menu once, one row per label with the icon at the same index, and on the
 * select command opens the screen of the selected row or ends the MIDlet.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Canvas start menu with one shared instance, the counterpart of MainMenu. The order of labels and
 * icons must match the cases in commandAction.
 */
public final class MainMenu2 extends ItemListScreen {
	private static MainMenu2 instance;
	private String[] labels = {
			"\u0627\u0631\u0633\u0627\u0644 \u0641\u0631\u0645\u0627\u0646",
			"\u062a\u0646\u0638\u064a\u0645\u0627\u062a",
			"\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627",
			"\u062e\u0631\u0648\u062c" };
	private String[] iconPaths = {
			"/gui/hgui/images/sendCommand.png",
			"/gui/hgui/images/setting.png",
			"/gui/hgui/images/aboutUs.png",
			"/gui/hgui/images/exit.png" };

	public static MainMenu2 getInstance() {
		if (instance == null) {
			instance = new MainMenu2();
		}
		return instance;
	}

	private MainMenu2() {
		super("\u067e\u0631\u062a\u0627\u0644 \u067e\u064a\u0627\u0645\u0643 \u0646\u0645\u0648\u0646\u0647 ");
		try {
			// iconPaths needs at least as many entries as labels, since only IOException is
			// caught.
			for (int i = 0; i < labels.length; i++) {
				addItem(labels[i], Image.createImage(iconPaths[i]));
			}
		} catch (IOException e) {
			// A missing icon stops the loop, so later rows are left out while earlier ones keep
			// their case numbers.
			LogForm.getInstance().log(e.getMessage());
		}
		// ItemListScreen sends the fire key as selectCommand to this listener.
		setListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == ItemListScreen.selectCommand) {
			switch (getSelectedIndex()) {
			case 0:
				MainMenuScreen.getInstance().showScreen();
				break;
			case 1:
				SettingsForm.getInstance().showScreen();
				break;
			case 2:
				AboutScreen.getInstance().showScreen();
				break;
			case 3:
				AppState.getMidlet().notifyDestroyed();
				break;
			}
		}
	}
}
