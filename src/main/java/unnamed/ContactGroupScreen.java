/*
 * Keeps contact groups in the "contactGroup" store, with column 0 holding the name and column 1
 * the number. Names map to numbers through the inherited getSetting, and numbers map back to names
 * by searching column 1.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

public final class ContactGroupScreen extends SettingsManager {
	/**
	 * Static, so every instance, singleton or not, shares one store.
	 */
	private static RecordStoreList groupStore = new RecordStoreList("contactGroup", 2);
	
	private static ContactGroupScreen instance;
	public static ContactGroupScreen getInstance() {
		if (instance == null) {
			instance = new ContactGroupScreen();
		}
		return instance;
	}
	
	public ContactGroupScreen() {
    	super(groupStore);
    }

	public String[] getGroupNames() throws IOException, RecordStoreException {
		return groupStore.getColumn(0);
	}

	public String getGroupNumber(String name) {
		return getSetting(name, null);
	}

	/**
	 * Gives the number itself when no stored group has it.
	 */
	public String getGroupName(String number) throws IOException, RecordStoreException {
		String[] group = groupStore.findRecord(number, 1);
		return group == null ? number : group[0];
	}
}
