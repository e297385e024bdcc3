/*
 * Lets the user pick a contact group from an exclusive choice list and send SMS commands about it.
 * When the form is built with a message text, a send command sends that text to the chosen group's
 * number. An update command asks for the group list to be refreshed. Both actions first add a line
 * to OutboxStore and put the returned record id into the outgoing message. The list is rebuilt
 * from ContactGroupScreen's group names each time refresh runs, which BaseForm.show triggers.
 * Errors are written to LogForm and are not passed on.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class GroupForm extends BaseForm implements CommandListener {

    private Command sendCommand;
    private ChoiceGroup groupChoice;
    private String text;
    private Command updateCommand;

    private static GroupForm instance;

    public static GroupForm getInstance(String text) {
	// A new form is built for each call, so sendCommand is on the menu exactly when a text is
	// given.
	instance = new GroupForm(text);
	return instance;
    }

    /**
     * Constructor
     * 
     * @param text
     */
    private GroupForm(String text) {
	super("\u06af\u0631\u0648\u0647\u0647\u0627");
	this.text = text;
	if (this.text != null) {
	    // sendCommand stays null when there is no text. A command that the form actually receives
	    // is never equal to null, so the send branch can only be reached on forms that were given
	    // a text.
	    this.sendCommand = new Command("\u0627\u0631\u0633\u0627\u0644", Command.ITEM, 1);
	    this.addCommand(this.sendCommand);

	}

	this.updateCommand = new Command("\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06af\u0631\u0648\u0647\u0647\u0627", Command.ITEM, 1);
	this.addCommand(this.updateCommand);
	// Set the listener
	this.setCommandListener(this);

	// The choice group starts empty and is filled by refresh.
	this.groupChoice = new ChoiceGroup(null, Choice.EXCLUSIVE);
	this.append(this.groupChoice);
    }

    private GroupForm() {
	this(null);
    }

    public void refresh() {
	this.loadGroups();
    }

    public void commandAction(Command command, Displayable display) {

	if (command == sendCommand) {
	    if (this.text != null) {
		try {
		    // An empty choice list gives a selected index of -1. getString then throws, and the
		    // catch below logs the error, so nothing is added to the outbox and nothing is sent.
		    String selectedNumber = ContactGroupScreen.getInstance()
			    .getGroupNumber(
				    groupChoice.getString(groupChoice
					    .getSelectedIndex()));

		    int recordId = OutboxStore
			    .addLineMessage("\u0627\u0631\u0633\u0627\u0644 \u0628\u0647 \u06af\u0631\u0648\u0647 "
				    + groupChoice.getString(groupChoice
					    .getSelectedIndex()));
		    String message = SmsCommandBuilder.buildSetCommand(
			    selectedNumber, this.text, recordId);
		    SmsSender.sendSms(message);
		} catch (Exception e) {
		    LogForm.getInstance().log(e.getMessage());
		}
	    }
	} else if (command == updateCommand) {
	    try {
		int recordId = OutboxStore.addLineMessage("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u064a \u06af\u0631\u0648\u0647\u0647\u0627");

		// The message format is "$gg,<recordId>;<portNo>;<gg>$", and gg defaults to "1". For
		// example, record id 7, portNo "5000" and no stored gg give "$gg,7;5000;1$".
		String message = "$gg," + recordId + ";"
			+ SystemSettings.getInstance().getSetting("portNo") + ";"
			+ SystemSettings.getInstance().getSetting("gg", "1") + "$";

		SmsSender.sendSms(message, 0);
	    } catch (Exception e) {
		LogForm.getInstance().log(e.getMessage());
	    }
	} else {
	    // Any other command, including back, is handled by BaseForm.
	    super.commandAction(command, display);
	}
    }

    public void loadGroups() {
	// The list is cleared first so that repeated refreshes do not add duplicate names. If the
	// lookup fails, the list stays empty.
	groupChoice.deleteAll();
	String[] names;
	try {
	    names = ContactGroupScreen.getInstance().getGroupNames();
	    for (int i = 0; i < names.length; i++) {
		groupChoice.append(names[i], null);
	    }
	} catch (Exception e) {
	    LogForm.getInstance().log(e.getMessage());
	}
    }
}
