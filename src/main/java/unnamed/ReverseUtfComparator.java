package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

/**
 * Orders records by their leading UTF string in descending order
 */
public final class ReverseUtfComparator implements RecordComparator {

    public final int compare(byte[] rec1, byte[] rec2) {
	// Read the leading string of each record

	try {
	    ByteArrayInputStream bais1 = new ByteArrayInputStream(rec1);
	    DataInputStream dis1 = new DataInputStream(bais1);

	    ByteArrayInputStream bais2 = new ByteArrayInputStream(rec2);
	    DataInputStream dis2 = new DataInputStream(bais2);

	    // Only the first UTF string of each record is read; the remaining bytes never affect the
	    // order. compareTo compares UTF-16 code units, not locale rules.
	    int value = dis1.readUTF().compareTo(dis2.readUTF());
	    // The order is reversed
	    if (value < 0) {
		return RecordComparator.FOLLOWS;
	    } else if (value > 0) {

		return RecordComparator.PRECEDES;
	    } else {
		return RecordComparator.EQUIVALENT;
	    }

	    // Read errors are printed and treated as equal
	} catch (Exception e) {
	    e.printStackTrace();
	}

	// Also reached when a record is null or too short. Since EQUIVALENT is 0, such records compare
	// equal to everything.
	return 0;
    }
}
