/*
 * Exercises the MIDlet's record stores and font resource, with the MIDlet started once for the
 * class. RecordStoreList is checked for ordering, lookup by field, update and delete.
 * SettingsManager and ContactGroupScreen are checked for their saved values and fallbacks, and
 * BitmapFont for glyph coverage after shaping and for agreement between layout and measureWidth.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The record stores and the shipped font, on the phone that MiniPortalLLI runs on. */
public class StoresAndFontTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("main.MiniPortalLLI");
    }

    @Test
    public void recordsAreFoundByAnyFieldChangedDeletedAndListedNewestFirst() throws Exception {
        // Three fields per record; the dates are added out of order, so the sort below is tested
        // rather than insertion order.
        RecordStoreList store = new RecordStoreList("rules", 3);
        int first = store.addRecord(new String[] {"1404/01/02 10:00:00", "x", "0"});
        int second = store.addRecord(new String[] {"1405/12/29 09:00:00", "y", "0"});
        int third = store.addRecord(new String[] {"1405/02/01 23:59:59", "x", "1"});

        // Sorted newest first on column 0: 1405/12/29 comes before 1405/02/01, though it was added
        // earlier, then 1404/01/02.
        assertArrayEquals(new String[] {"1405/12/29 09:00:00", "1405/02/01 23:59:59", "1404/01/02 10:00:00"},
                store.loadColumn(0, true));
        assertEquals(second, store.findRecordId("y", 1));
        assertEquals(third, store.findRecordId("1", 2));
        // A missing value gives id 0 from findRecordId and null from findRecord.
        assertEquals(0, store.findRecordId("z", 1));
        assertNull(store.findRecord("1400/01/01 00:00:00", 0));

        store.updateField(first, 2, "1");
        assertArrayEquals(new String[] {"1404/01/02 10:00:00", "x", "1"}, store.readRecord(first));
        store.deleteByKey("y", 1);
        assertEquals(0, store.findRecordId("y", 1));
        // Deleting by key leaves two records, the first and the third.
        assertEquals(2, store.getColumn(1).length);
        store.clear();
        assertEquals(0, store.getColumn(0).length);
    }

    @Test
    public void settingsAreSavedOnceAndGroupsLookedUpBothWays() throws Exception {
        SettingsManager settings = new SettingsManager(new RecordStoreList("rulesSettings", 2));
        assertEquals("", settings.getSetting("lineNo"));
        assertEquals("30000000", settings.getSetting("lineNo", "30000000"));
        settings.saveSetting("lineNo", "1");
        settings.saveSetting("lineNo", "2");
        assertEquals("2", settings.getSetting("lineNo", "30000000"));
        // A fresh list on the same store name sees one record, so the second save replaced the
        // first instead of adding a new one.
        assertEquals(1, new RecordStoreList("rulesSettings", 2).getColumn(0).length);

        ContactGroupScreen.getInstance().saveSetting("Team", "900");
        assertEquals("Team", ContactGroupScreen.getInstance().getGroupName("900"));
        // A number without a group comes back unchanged as its own name.
        assertEquals("901", ContactGroupScreen.getInstance().getGroupName("901"));
    }

    @Test
    public void shippedFontHoldsEveryCharacterTheScreensDraw() {
        BitmapFont font = BitmapFont.getFont("/res/fonts/font.bmf");
        assertEquals(14, font.getLineHeight());
        StringBuilder text = new StringBuilder("0123456789 abcxyzABCXYZ!?():./,*-\u061f\u060c");
        for (char c = '\u0621'; c <= '\u064a'; c++) {
            text.append(c).append(c).append(c).append(' ');
        }
        text.append("\u067e\u0686\u0698\u06a9\u06af\u06cc\u0660\u0669\u06f0\u06f9");
        // Checking the shaped text rather than the raw letters covers the joining forms the
        // screens draw; each char is measured on its own.
        String shaped = ArabicText.shape(text.toString()) + ArabicText.shape("\u067e\u067e\u067e \u06af\u06af\u06af");
        for (int i = 0; i < shaped.length(); i++) {
            assertTrue("no glyph for " + Integer.toHexString(shaped.charAt(i)), font.measureWidth(shaped.substring(i, i + 1)) > 0);
        }
        assertEquals(29, font.layout("a\nb").getHeight());
    }

    @Test
    public void fontWithoutCaseMeasuresCapitalsAsItLaysThemOut() {
        BitmapFont font = BitmapFont.getFont("/lowercase.bmf");
        assertEquals(16, font.layout("Ab a").getMaxWidth());
        assertEquals(16, font.measureWidth("Ab a"));
    }
}
