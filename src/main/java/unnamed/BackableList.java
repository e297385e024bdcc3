package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A list with a back command
 */
public class BackableList extends List implements CommandListener {

    public Command backCommand = new Command("\u0642\u0628\u0644\u064a", Command.BACK, 1);

    /**
     * Constructor
     */
    public BackableList(String title) {
	this(title, true);
    }

    private BackableList(String title, boolean isLTR) {
	super(title, List.IMPLICIT);

	this.addCommand(this.backCommand);
	this.setCommandListener(this);
    }

    /**
     * Goes back to the previous screen on the back command
     */
    public void commandAction(Command command, Displayable display) {
	// Only the back command is handled. The IMPLICIT list's select command also arrives here and
	// is ignored unless a subclass overrides this method.
	if (command == backCommand) {
	    ScreenNavigator2.goBack();
	}
    }

}
