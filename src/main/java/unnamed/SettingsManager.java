package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

/**
 * Key/value pairs kept in a two-field RecordStoreList: the key, then the value.
 */
public class SettingsManager {
    final RecordStoreList store;

    public SettingsManager(RecordStoreList store) {
        this.store = store;
    }

    /**
     * Gives "" when the key is unset.
     */
    public final String getSetting(String key) {
        return getSetting(key, "");
    }

    public final String getSetting(String key, String defaultValue) {
        try {
            String[] record = store.findRecord(key, 0);
            if (record != null) {
                return record[1];
            }
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
        return defaultValue;
    }

    /**
     * Changes the record with this key, or adds one.
     */
    public final void saveSetting(String key, String value) {
        try {
            int recordId = store.findRecordId(key, 0);
            if (recordId == 0) {
                store.addRecord(new String[] { key, value });
            } else {
                store.setField(recordId, 1, value);
            }
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

    /**
     * Handles the portal's "$gg,<id>;<name>,<number>;...$" answer: the stored groups are replaced
     * with those in the message and the outbox request is marked delivered.
     */
    public static String processUpdate(ListPage page) throws IOException, RecordStoreException {
        RecordStoreList groups = ContactGroupScreen.getInstance().store;
        groups.clear();
        for (int i = 1; i < page.items.length; i++) {
            String[] group = CommandMenu.split(page.items[i], ",");
            groups.addRecord(new String[] { group[0], group[1] });
        }
        OutboxStore.markSent(page.recordId);
        return "\u06af\u0631\u0648\u0647\u0647\u0627 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f";
    }
}
