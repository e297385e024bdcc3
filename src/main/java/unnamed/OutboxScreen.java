/*
 * Lists the outbox messages kept by OutboxStore as one shared screen, each with a delivered or
 * pending icon. reload rebuilds the whole choice list from the store and also serves as the
 * refresh path. removeItem deletes from the store and then reloads. The extra command shows the
 * selected message's status text in an alert that returns to this list.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class OutboxScreen
        extends SelectableListForm {
    private static OutboxScreen instance;
    /**
     * The guard tests deliveredIcon only, so loading is retried on a later construction only when
     * that first image failed to load.
     */
    private static Image pendingIcon;
    private static Image deliveredIcon;
    private Command replyCommand = new Command("\u067E\u0627\u0633\u062E \u0645\u0631\u0643\u0632", Command.ITEM, 1);

    public static OutboxScreen getInstance() {
        if (instance == null) {
            instance = new OutboxScreen();
        }
        return instance;
    }

    public OutboxScreen() {
        super("\u0635\u0646\u062F\u0648\u0642 \u062E\u0631\u0648\u062C\u064A");
        this.addCommand(this.replyCommand);
        if (deliveredIcon == null) {
            try {
                deliveredIcon = Image.createImage("/images/delivered.png");
                pendingIcon = Image.createImage("/images/pending.png");
            } catch (IOException e) {
                LogForm.getInstance().log("error: " + e.getMessage());
            }
        }
    }

    public final void reload() {
        // The entries array and the rows are rebuilt together, so row n shows entries[n].
        instance.entries = OutboxStore.listMessages();
        try {
            LogForm.getInstance().log("deleting items");
            this.itemChoice.deleteAll();
            int n = 0;
            while (n < this.entries.length) {
                String message = this.entries[n];
                int status = OutboxStore.isSent(message);
                // Only status 1 counts as delivered; any other value shows the pending icon.
                if (status == 1) {
                    this.itemChoice.append(message, deliveredIcon);
                } else {
                    LogForm.getInstance().log("3_2");
                    this.itemChoice.append(message, pendingIcon);
                }
                ++n;
            }
        } catch (Exception e) {
            LogForm.getInstance().log("error in initializeItems(): " + e.getMessage());
        }
    }

    public final void removeItem(String item) {
        OutboxStore.deleteMessage(item);
        this.reload();
    }

    public final String getContent(String smsRef) {
        return OutboxStore.getText(smsRef);
    }

    public final void onSelect(String selected) {
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == this.replyCommand) {
            // With no rows there is no selection to read, so the command does nothing.
            if (this.itemChoice.size() == 0) {
                return;
            }
            String status = OutboxStore.getStatusText(this.itemChoice.getString(this.itemChoice.getSelectedIndex()));
            Alert a = new Alert("\u062C\u0632\u0626\u064A\u0627\u062A", status, null, AlertType.INFO);
            a.setTimeout(Alert.FOREVER);
            // Passing this as the next screen brings the list back once the user dismisses the
            // alert, which never times out.
            AppState.getDisplay().setCurrent(a, this);
        } else {
            super.commandAction(c, d);
        }
    }

    public final void refresh() {
        this.reload();
    }
}
