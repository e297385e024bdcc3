package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * A base form with a back command
 */
public abstract class BaseForm extends Form implements CommandListener {

    private Command backCommand;

    public BaseForm(String title) {
	super(title);
	// Add commands
	this.backCommand = new Command("\u0642\u0628\u0644\u064a", Command.BACK, 2);
	this.addCommand(this.backCommand);
	// Set the listener
	this.setCommandListener(this);
    }

    /**
     * Goes back to the previous screen on the back command
     */
    public void commandAction(Command command, Displayable display) {
	// Subclasses that handle their own commands pass unmatched ones here so back still works.
	if (command == this.backCommand) {
	    ScreenNavigator2.goBack();
	}
    }

    /**
     * The form is pushed only if it is not already shown, so repeat calls don't stack it. refresh
     * runs either way.
     */
    public final void show() {
	if (!this.isShown()) {
	    ScreenNavigator2.pushScreen(this);
	}
	this.refresh();
    }

    abstract public void refresh();

}
