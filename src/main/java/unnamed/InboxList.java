/*
 * Shows the inbox as a list of message keys, each with an unread or read icon chosen from the
 * status InboxStore keeps for it. refresh reloads the keys from InboxStore and rebuilds the items.
 * Deleting or selecting an item changes the store and then calls refresh, so the icons follow the
 * stored status. getInstance hands out one shared instance, created on first use.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public final class InboxList extends ItemListForm implements CommandListener {
    private static InboxList instance;
  
    private static Image unreadIcon;
    private static Image readIcon;

    public static InboxList getInstance() {
        if (instance == null)
            instance = new InboxList();

        return instance;
    }

    public InboxList() {
        super("صندوق ورودي");
        try {
            // The icons are static and loaded once, then shared by every instance.
            if (unreadIcon == null) unreadIcon = Image.createImage("/images/unread.png");
            if (readIcon == null) readIcon = Image.createImage("/images/read.png");
        }
        catch (IOException e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

    public final void refresh() {
        instance.entries = InboxStore.listMessages();

        try {
            super.clearItems();

            for (int i = 0; i < entries.length; i++) {
                String date = entries[i];
                int flag = InboxStore.getStatus(date);

                // Status 0 is unread; every other value gets the read icon.
                if (flag == 0) {
                    addItem(date, unreadIcon);
                }
                else {
                    addItem(date, readIcon);
                }
            }
        }
        catch (Exception error) {
            LogForm.getInstance().log(error.getMessage());
        }
    }

    @Override
    public final void deleteItem(String item) {
        InboxStore.deleteMessage(item);
        refresh();
    }

    @Override
    public final String readItem(String item) {
        return InboxStore.getText(item);
    }

    @Override
    public final void selectItem(String item) {
        InboxStore.markAsRead(item);
        refresh();
    }
}
