/*
 * Shows one message text and offers commands to send it to a single recipient or to a group, or to
 * save it as a draft. Each call to getInstance builds a new form around the message it is given.
 * The commands hand the current text on to other screens or stores: SendSmsScreen, GroupForm and
 * DraftStore. Commands this form does not match are passed to MainForm.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Form showing the content of a message
 */
final public class MessageContentForm extends MainForm {

    private static MessageContentForm instance;
    /**
     * Menu items
     */
    private Command backCommand;

    private Command sendSingleCommand = new Command("\u0627\u0631\u0633\u0627\u0644 \u0641\u0631\u062f\u064a", Command.ITEM, 1);
    private Command sendGroupCommand = new Command("\u0627\u0631\u0633\u0627\u0644 \u06af\u0631\u0648\u0647\u064a", Command.ITEM, 1);
    private Command sendToGroupNumberCommand = new Command("\u0627\u0631\u0633\u0627\u0644 \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 \u06af\u0631\u0648\u0647", Command.ITEM, 1);
    private Command saveCommand;

    /**
     * A new form is built for each call, so it always shows the message passed.
     */
    public static MessageContentForm getInstance(String message) {
	instance = new MessageContentForm(message);
	return instance;
    }

    /**
     * Constructor
     */
    private MessageContentForm(String message) {
	super("\u0645\u062d\u062a\u0648\u0627\u064a \u067e\u064a\u0627\u0645\u0643", message, 1000, 0);
	// Add commands
	this.saveCommand = new Command("\u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u0627\u0644\u06af\u0648\u0647\u0627", Command.ITEM, 1);
	this.backCommand = new Command("\u0642\u0628\u0644\u064a", Command.BACK, 1);
	// Back is registered first, and then the send and save commands.
	this.addMenuCommand(this.backCommand);

	this.addMenuCommand(this.sendSingleCommand);
	this.addMenuCommand(this.sendGroupCommand);
	this.addMenuCommand(this.saveCommand);

	// Set the listener
	this.setListener(this);
    }

    /**
     * Handles the form's commands
     */
    public final void commandAction(Command command, Displayable display) {

	if (command == this.sendSingleCommand) {
	    // The screen is pushed on ScreenNavigator2's stack with the current text.
	    ScreenNavigator2.pushScreen(new SendSmsScreen(this.getText()));
	} else if (command == this.sendGroupCommand) {
	    // Passing a non-null text makes GroupForm add its send command. show() pushes the form if
	    // needed and loads the group list.
	    GroupForm.getInstance(this.getText()).show();
	} else if (command == this.sendToGroupNumberCommand) {
	    // Send commands are not handled here
	} else if (command == this.saveCommand) {
	    try {
		// If saving throws, the alert below is never shown and the error is only logged.
		DraftStore.saveDraft(this.getText());
		MessageAlert helpAlert = new MessageAlert("\u062a\u0648\u062c\u0647",
			"\u0645\u062a\u0646 \u067e\u064a\u0627\u0645 \u0630\u062e\u064a\u0631\u0647 \u0634\u062f", null, AlertType.INFO);
		// Show the alert on top of the current view
		ScreenNavigator.getCanvas().setCurrentScreen(helpAlert);

	    } catch (Exception ex) {
		LogForm.getInstance().log(ex.getMessage());
	    }
	} else if (command == this.backCommand) {
	    // This form goes back through ScreenNavigator, not ScreenNavigator2, which BaseForm uses.
	    ScreenNavigator.back();
	} else {
	    super.commandAction(command, display);
	}
    }

}
