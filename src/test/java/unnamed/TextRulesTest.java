package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The text rules that the canvas screens and the SMS parsing rest on; no phone needed. */
public class TextRulesTest {

    @Test
    public void shapeJoinsLettersByTheirNeighbours() {
        assertEquals("", ArabicText.shape(null));
        assertEquals("\uFE8F", ArabicText.shape("\u0628"));
        assertEquals("\uFE91\uFE92\uFE90", ArabicText.shape("\u0628\u0628\u0628"));
        // Alef does not join forward, so the letter after it starts anew.
        assertEquals("\uFE8D\uFE91\uFE90", ArabicText.shape("\u0627\u0628\u0628"));
        assertEquals("\uFE8F \uFE8F", ArabicText.shape("\u0628 \u0628"));
    }

    @Test
    public void shapeReversesLatinRunsAndMirrorsBrackets() {
        assertEquals("ba \uFE8F", ArabicText.shape("ab \u0628"));
        assertEquals("\uFE8F ba", ArabicText.shape("\u0628 ab"));
        // The second run is reversed where it stands, even when its text came earlier.
        assertEquals("ab \uFE8F ba \uFE8F", ArabicText.shape("ba \u0628 ab \u0628"));
        assertEquals(")\uFE8F(", ArabicText.shape("(\u0628)"));
        assertEquals("?", ArabicText.shape("?"));
    }

    @Test
    public void splitCutsAtEachDelimiterAndTrimNullsStopsAtTheFirstNull() {
        assertArrayEquals(new String[] {"gc,3", "400", "", "9000"}, CommandMenu.split("gc,3;400;;9000", ";"));
        assertArrayEquals(new String[] {"a", "b"}, CommandMenu.split("a,b,", ","));
        assertArrayEquals(new String[] {"abc"}, CommandMenu.split("abc", ","));
        assertArrayEquals(new String[0], CommandMenu.split("", ","));
        assertArrayEquals(new String[] {"1", "2"}, CommandMenu.trimNulls(new String[] {"1", "2", null, "4"}));
    }

    /** "aa aa aa": 'a' is glyph 0, 5 wide; the space is glyph 1, 3 wide; -2 is a hard break. */
    private static TextLayout layout(int... glyphs) {
        return new TextLayout(null, glyphs, new short[] {0, 5}, new byte[] {5, 3}, 12, 1, 0);
    }

    @Test
    public void wrapBreaksAtTheLastSpaceAndRewrapsFromHardBreaksOnly() {
        TextLayout text = layout(0, 0, 1, 0, 0, 1, 0, 0);
        text.wrapToWidth(12, 12, 0, 8);
        assertEquals(36, text.getHeight());
        assertEquals(10, text.getMaxWidth());
        text.wrapToWidth(100, 100, 0, 8);
        assertEquals(12, text.getHeight());
        assertEquals(36, text.getMaxWidth());

        TextLayout longWord = layout(0, 0, 0, 0, 0, 1, 0);
        longWord.wrapToWidth(12, 12, 0, 8);
        assertEquals(24, longWord.getHeight());
        assertEquals(25, longWord.getMaxWidth());

        TextLayout twoLines = layout(0, -2, 0, 0);
        twoLines.wrapToWidth(100, 100, 0, 8);
        assertEquals(24, twoLines.getHeight());
        assertEquals(10, twoLines.getMaxWidth());

        TextLayout narrowFirst = layout(0, 0, 1, 0, 0, 1, 0, 0);
        narrowFirst.wrapToWidth(12, 100, 0, 8);
        assertEquals(24, narrowFirst.getHeight());
        assertEquals(23, narrowFirst.getMaxWidth());
    }
}
