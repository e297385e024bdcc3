/*
 * Builds a single shared about page: one fixed text item and a back command, with the form acting
 * as its own command listener. Pressing back returns to the previous screen through
 * ScreenNavigator's history stack. Every other command goes to FormScreen's own handling.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public final class AboutScreen
        extends FormScreen {
    private static AboutScreen instance;
    private final Command backCommand;

    /**
     * Creates the shared instance on the first call only. The public constructor can still build
     * separate instances.
     */
    public static AboutScreen getInstance() {
        if (instance == null) {
            instance = new AboutScreen();
        }
        return instance;
    }

    public AboutScreen() {
        super("\u062F\u0631\u0628\u0627\u0631\u0647 \u0645\u0627");
        this.addItem("\u0645\u064A\u0646\u064A \u067E\u0631\u062A\u0627\u0644\n\u0646\u06AF\u0627\u0631\u0634 1.1\n\u0645\u062D\u0635\u0648\u0644\u064A \u0627\u0632 \u0645\u0624\u0633\u0633\u0647 \u0646\u0645\u0648\u0646\u0647\nexample.portal.www site web\n\u0643\u0644\u064A\u0647 \u062D\u0642\u0648\u0642 \u0645\u0627\u062F\u064A \u0648 \u0645\u0639\u0646\u0648\u064A \u0627\u064A\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0645\u062A\u0639\u0644\u0642 \u0628\u0647 \u0645\u0624\u0633\u0633\u0647 \u0646\u0645\u0648\u0646\u0647 \u0645\u064A \u0628\u0627\u0634\u062F");
        this.backCommand = new Command("\u0635\u0641\u062D\u0647 \u0642\u0628\u0644", Command.BACK, 1);
        this.addMenuCommand(this.backCommand);
        // Routes this form's commands to its own commandAction below.
        this.setListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == this.backCommand) {
            ScreenNavigator.back();
            return;
        }
        super.commandAction(c, d);
    }
}
