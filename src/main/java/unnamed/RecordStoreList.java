package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreList extends RecordStoreHelper {
    public RecordStoreList(String name, int fields) {
        super(name, fields);
    }

    public final String[] getColumn(int index) throws IOException, RecordStoreException {
        return loadColumn(index, false);
    }

    /**
     * Only the descending flag installs a comparator; with false the order is whatever the store's
     * enumeration yields.
     */
    public final String[] loadColumn(int index, boolean descending) throws IOException, RecordStoreException {
        ReverseUtfComparator comparator = null;
        if (descending) {
            comparator = new ReverseUtfComparator();
        }

        // The enumeration is a snapshot that registers no listener on the store, so the count read
        // next reflects records present when the enumeration was created.
        RecordEnumeration records = recordStore.enumerateRecords(null, comparator, false);
        String[] values = new String[records.numRecords()];

        for (int i = 0; i < values.length; i++) {
            String[] record = readRecord(records.nextRecordId());
            // Every record must have more than index fields, or this throws
            // ArrayIndexOutOfBoundsException.
            values[i] = record[index];
        }

        return values;
    }
}
