/*
 * Lists the keys returned by DraftStore.listDrafts, rebuilds the rows after each delete and reads
 * a draft's body by key; selecting a row does nothing.
 */
package unnamed;

public final class GroupListScreen extends ItemListForm {
	private static GroupListScreen instance;
	public static GroupListScreen getInstance() {
		if (instance == null) {
			instance = new GroupListScreen();
		}
		return instance;
	}
	
	public GroupListScreen() {
    	super("\u0627\u0644\u06af\u0648\u0647\u0627");
    }
    
    public final void refresh() {
        // the list is stored on the shared instance
        instance.entries = DraftStore.listDrafts();
        // A failure while rebuilding is logged and leaves whatever rows were added before it.
        try {
        	super.clearItems();
            
            for (int i = 0; i < entries.length; i++) {
                addItem(entries[i], null);
            }
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }
    
	public final void deleteItem(String key) {
		// The store changes first, so refresh shows the list without the deleted key.
		DraftStore.deleteDraft(key);
        refresh();
	}

	public final String readItem(String key) {
		return DraftStore.getDraftBody(key);
	}

    public final void selectItem(String label) {
    }
}
