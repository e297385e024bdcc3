package unnamed;

public final class ContactGroupScreen extends RecordStoreScreen {
	/**
	 * Static, so every instance wraps the same "contactGroup" list.
	 */
	private static RecordStoreList groupType = new RecordStoreList("contactGroup", 2);
	
	private static ContactGroupScreen instance;
	public static ContactGroupScreen getInstance() {
		if (instance == null) {
			instance = new ContactGroupScreen();
		}
		return instance;
	}
	
	public ContactGroupScreen() {
    	super(groupType);
    }
}
