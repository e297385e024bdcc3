/*
 * Inbox list built from InboxStore: each message key is shown with an unread or read icon
 * according to its stored status. Selecting, deleting or refreshing re-reads the store, so the
 * icons and rows stay current.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public final class InboxScreen extends SelectableListForm implements CommandListener {
    /**
     * The icons are static and loaded once by the first constructor; a failed load is logged and
     * leaves that icon null.
     */
    private static Image unreadIcon;
    private static Image readIcon;
	private static InboxScreen instance;
    
	public static InboxScreen getInstance() {
		if (instance == null) {
			instance = new InboxScreen();
		}
		return instance;
	}
	
	public InboxScreen() {
    	super("\u0635\u0646\u062f\u0648\u0642 \u0648\u0631\u0648\u062f\u064a");
    	try {
    		if (unreadIcon == null) {
    			unreadIcon = Image.createImage("/images/unread.png");
    		}
    		if (readIcon == null) {        
			    readIcon = Image.createImage("/images/read.png");
    		}
        } catch (IOException e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }
    
    public final void reload() {
        // the list is stored on the shared instance
        instance.entries = InboxStore.listMessages();
        try {
        	// Rows are rebuilt from scratch, in listMessages order.
        	super.itemChoice.deleteAll();
            
            for (int i = 0; i < entries.length; i++) {
                String to = entries[i];
                
                int status = InboxStore.getStatus(to);
                
                // Status 0 gets the unread icon; any other value gets the read icon.
                if (status == 0) {
                	itemChoice.append(to, unreadIcon);
                } else {
                	itemChoice.append(to, readIcon);
                }
            }
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

	public final void removeItem(String key) {
		InboxStore.deleteMessage(key);
        reload();
	}

	public final String getContent(String key) {
		return InboxStore.getText(key);
	}
    
    public final void onSelect(String label) {
        // Marking the message read before the reload makes its row switch to the read icon at
        // once.
        InboxStore.markAsRead(label);
        reload();
    }
    
    public final void refresh() {
        reload();
    }
}
