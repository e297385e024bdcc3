/*
 * Asks for a recipient number and sends the message given at construction as a command SMS through
 * SmsSender. It first records an outbox entry in OutboxStore so the SMS can carry that entry's id.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SendSmsScreen extends BaseForm
        implements CommandListener {
    private Command sendCommand;
    private TextField recipientField;
    private String message;

    public SendSmsScreen(String message) {
        super("\u0627\u0631\u0633\u0627\u0644 \u0641\u0631\u062F\u064A");
        this.message = message;
        this.recipientField = new TextField("\u0634\u0645\u0627\u0631\u0647 \u0645\u062E\u0627\u0637\u0628", null, 15, TextField.PHONENUMBER);
        this.append(this.recipientField);
        this.setCommandListener(this);
        this.sendCommand = new Command("\u0627\u0631\u0633\u0627\u0644", Command.OK, 1);
        this.addCommand(this.sendCommand);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.sendCommand) {
            try {
                int idx;
                int port;
                String number = this.recipientField.getString();
                port = 0;
                // the recipient may carry a port as "number:port"
                if ((idx = number.indexOf(":")) >= 0) {
                    String portStr = number.substring(idx + 1);
                    // For "0912:5000", port becomes 5000 and number "0912". A non-numeric port
                    // throws, is caught below and logged, and then nothing is stored or sent.
                    port = Integer.parseInt(portStr);
                    number = number.substring(0, idx);
                }
                // The id returned by the store is embedded in the command text, so the entry must
                // be added before the text is built.
                int smsId = OutboxStore.addMessage("\u062F\u0631\u062E\u0648\u0627\u0633\u062A \u0627\u0631\u0633\u0627\u0644 \u0641\u0631\u062F\u064A \u0628\u0647 ".concat(number), number);
                // Fields are separated by ';' and framed by '$': id 7, message "hi" and number
                // "0912" give "$sm,7;" + the portNo setting + ";hi;0912$".
                String smsCommand = "$sm," + smsId + ";" + SystemSettings.getInstance().getSetting("portNo") + ";" + this.message + ";" + number + "$";
                // Port 0, from having no ':' or an explicit ":0", uses the default sendSms.
                if (port != 0) {
                    SmsSender.sendSms(smsCommand, port);
                } else {
                    SmsSender.sendSms(smsCommand);
                }
            } catch (Exception e) {
                LogForm.getInstance().log(e.getMessage());
            }
        } else {
            super.commandAction(command, displayable);
        }
    }

    public final void refresh() {
    }
}
