package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * Matches a record whose UTF field at the given column equals the text.
 */
final class ContainsFieldFilter implements RecordFilter {
    private final String text;
    private final int column;

    ContainsFieldFilter(String text, int column) {
        this.text = text;
        this.column = column;
    }

    public final boolean matches(byte[] candidate) {
        try {
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(candidate));
            for (int i = 0; i < column; i++) {
                data.readUTF();
            }
            return data.readUTF().equals(text);
        } catch (IOException e) {
            // A record with fewer fields does not match.
            return false;
        }
    }
}
