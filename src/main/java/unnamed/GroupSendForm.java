/*
 * Form that takes a group number and sends a previously given message text to it. It logs a
 * request in the outbox, builds a set command carrying that record id and sends it by SMS.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class GroupSendForm extends BaseForm implements CommandListener {

    private Command sendCommand;
    private TextField groupField;
    private String text;
    private static GroupSendForm instance;

    
    /**
     * Each call builds a new form and replaces the stored instance, so the text is fixed for each
     * form.
     */
    public static GroupSendForm create(String text) {
    	return (instance = new GroupSendForm(text));
    }
    
    private GroupSendForm(String text) {
        super("\u0627\u0631\u0633\u0627\u0644 \u06af\u0631\u0648\u0647\u064a");
        this.text = text;
        // Phone-number input limited to 15 characters.
        groupField = new TextField("\u0634\u0645\u0627\u0631\u0647 \u06af\u0631\u0648\u0647", null, 15, TextField.PHONENUMBER);
        append(groupField);
        setCommandListener(this);
        sendCommand = new Command("\u0627\u0631\u0633\u0627\u0644", Command.SCREEN, 1);
        
        addCommand(sendCommand);
    }

    public final void commandAction(Command c, Displayable d) {
    	
        if (c == sendCommand) {
            try {
                String groupToSend = groupField.getString();
                
                // The outbox record is created first because its id goes into the command; a
                // received portal command carries the id of the outbox record it answers.
                int recordId = OutboxStore.addMessage("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u06af\u0631\u0648\u0647\u064a \u0628\u0647 ".concat(groupToSend), groupToSend);
                
                // groupToSend is the number typed in; text is the message passed to create.
                String cmd = SmsCommandBuilder.buildSetCommand(groupToSend, text, recordId);
                SmsSender.sendSms(cmd);
            } catch (Exception e) {
                LogForm.getInstance().log(e.getMessage());
            }
        } else {
            super.commandAction(c, d);
        }
    }
    
    public final void refresh(){}
}
