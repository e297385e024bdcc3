package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * A canvas form whose first menu command goes back to the previous screen.
 */
public class BackableForm extends ScrollableItemForm {
    private Command backCommand;

    public BackableForm(String title) {
	super(title);
	this.backCommand = new Command("\u0642\u0628\u0644\u064a", Command.BACK, 2);
	this.addMenuCommand(this.backCommand);
	this.setListener(this);
    }

    /**
     * Goes back on the back command; other commands go on to ScrollableItemForm.
     */
    public void commandAction(Command command, Displayable display) {
	if (command == this.backCommand) {
	    ScreenNavigator.back();
	    return;
	}
	super.commandAction(command, display);
    }
}
