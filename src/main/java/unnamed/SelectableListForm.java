/*
 * Base for forms that show stored entries in a wrapping exclusive choice list and offer view and
 * delete commands. Subclasses supply the data through four hooks: reload, getContent, removeItem
 * and onSelect. View calls onSelect and then getContent for the selected text, and pushes a
 * MessageTextBox when content is found. Delete asks for confirmation through a ConfirmForm
 * carrying an OutboxCallback for this form.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * A base form listing items that can be viewed or deleted
 */
abstract public class SelectableListForm extends BaseForm implements
	CommandListener {

    /**
     * Menu items
     */
    private Command viewCommand;
    private Command deleteCommand;
    String[] entries;
    /**
     * Choice items
     */
    protected ChoiceGroup itemChoice;

    /**
     * Subclass hooks. Each receives the selected entry's display text, or null when the list is
     * empty.
     */
    public abstract void reload();

    public abstract String getContent(String selectedItemText);

    public abstract void removeItem(String selectedText);

    public abstract void onSelect(String selectedItemText);

    /**
     * Constructor
     */
    public SelectableListForm(String title) {
	super(title);
	this.itemChoice = new ChoiceGroup(null, Choice.EXCLUSIVE);
	// Long entries wrap over several lines instead of being cut off.
	this.itemChoice.setFitPolicy(Choice.TEXT_WRAP_ON);
	this.append(this.itemChoice);

	// Add commands
	this.viewCommand = new Command("\u0646\u0645\u0627\u06cc\u0634", Command.OK, 1);
	this.deleteCommand = new Command("\u062d\u0630\u0641", Command.ITEM, 1);

	this.addCommand(this.viewCommand);
	this.addCommand(this.deleteCommand);

	// Set the listener
	this.setCommandListener(this);
    }

    /**
     * Handles the view and delete commands
     */
    public void commandAction(Command command, Displayable display) {

	// selectedText is null when there are no entries. Both commands return early in that case, so
	// the hooks never receive null from here.
	String selectedText = null;
	if (this.itemChoice.size() > 0) {
	    selectedText = this.itemChoice.getString(this.itemChoice
		    .getSelectedIndex());
	}

	if (command == this.viewCommand) {
	    if (this.itemChoice.size() == 0)
		return;
	    try {
		// onSelect runs before getContent. A null from getContent means nothing is pushed.
		this.onSelect(selectedText);
		String value = this.getContent(selectedText);
		if (value != null) {
		    ScreenNavigator2.pushScreen(MessageTextBox.open(value));
		}
	    } catch (Exception ex) {
		LogForm.getInstance().log(ex.getMessage());
	    }
	} else if (command == this.deleteCommand) {

	    if (this.itemChoice.size() == 0)
		return;
	    // Nothing is deleted here. The confirmation form and its OutboxCallback, which is given
	    // this form, handle the next step.
	    ConfirmForm form = new ConfirmForm("\u062a\u0648\u062c\u0647",
		    "\u067e\u064a\u0627\u0645\u0643 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f", new OutboxCallback(this));
	    ScreenNavigator2.pushScreen(form);
	} else {
	    // Other commands, such as back, go to BaseForm.
	    super.commandAction(command, display);
	}

    }
}
