/*
 * Keeps message templates in a two-field record store: the time from PersianDateFormatter, then
 * the text, with that time string as the key for lookup and delete. Only saveDraft throws; the
 * rest log failures to LogForm and give null where a value is due.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

/**
 * Message templates: each record is the date and the text.
 */
public final class DraftStore {
    private static RecordStoreList store = new RecordStoreList("draft", 2);

    public static int saveDraft(String text) throws IOException, RecordStoreException {
        String[] record = {
                PersianDateFormatter.getPersianDate(),
                text
        };
        return store.addRecord(record);
    }

    public static void deleteDraft(String key) {
        try {
            store.deleteByKey(key, 0);
        } catch (Exception error) {
            LogForm.getInstance().log(error.getMessage());
        }
    }

    public static String[] listDrafts() {
        try {
            return store.loadColumn(0, true);
        } catch (Exception e) {
            LogForm.getInstance().log("error in getList(): " + e.getMessage());
            return null;
        }
    }

    public static String getDraftBody(String key) {
        try {
            // A null from findRecord for an unknown key throws here and also ends as null.
            return store.findRecord(key, 0)[1];
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
            return null;
        }
    }
}
