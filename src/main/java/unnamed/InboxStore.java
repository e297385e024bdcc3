/*
 * Keeps inbox messages as three-field records keyed by the date string from PersianDateFormatter:
 * date, text and a read flag stored as "0" or "1". Lookups find the record whose column 0 matches
 * the key, then read or update one field. Failures in most methods are logged and answered with 0,
 * -1 or null rather than thrown.
 */
package unnamed;

public final class InboxStore {
    private static RecordStoreList store = new RecordStoreList("inbox", 3);

    public static int addMessage(String message) {
        String currentDatePersian=PersianDateFormatter.getPersianDate();
        return addRecord(currentDatePersian, message);
    }

    /**
     * New messages start with the flag "0", which InboxList shows as unread.
     */
    private static int addRecord(String dateSend, String message) {
        String[] record = {
                dateSend,
                message,
                String.valueOf(0)
        };

        try {
            return store.addRecord(record);
        } catch (Exception error) {
            LogForm.getInstance().log(error.getMessage());
        }

        return 0;
    }

    public static void deleteMessage(String key) {
        try {
            int recordId = store.findRecordId(key, 0);
            store.deleteRecord(recordId);
        } catch (Exception error) {

            LogForm.getInstance().log(error.getMessage());

        }
    }

    public static String[] listMessages() {
        try {
            return store.loadColumn(0, true);
        } catch (Exception e) {
            LogForm.getInstance().log("error in getList(): " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the parsed flag, 0 for unread or 1 after markAsRead, or -1 when the lookup or the
     * parse fails.
     */
    public static int getStatus(String key) {
        try {
            int recordId = store.findRecordId(key, 0);
            return Integer.valueOf(store.readRecord(recordId)[2]);
        } catch (Exception error) {

            LogForm.getInstance().log(error.getMessage());

        }

        return -1;
    }

    public static String getText(String key) {
        try {
            int recordId = store.findRecordId(key, 0);
            return store.readRecord(recordId)[1];
        } catch (Exception error) {
            LogForm.getInstance().log(error.getMessage());

        }

        return null;
    }

    /**
     * Sets field 2 to "1"; unlike the other methods it catches nothing, so failures reach the
     * caller.
     */
    public static void markAsRead(String key) {
        int recordId = store.findRecordId(key, 0);
        store.updateField(recordId, 2, "1");
    }
}
