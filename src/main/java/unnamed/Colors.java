/*
 * Holds the RGB colour constants used for drawing, for example the white that AboutCanvas fills
 * its background with. A static initializer parses six-digit hex strings with radix 16 into ints
 * of the form 0xRRGGBB, the form MIDP Graphics.setColor takes. Only eight of the parsed results
 * are stored, each in a public static final field. Every other parse result is dropped. The fields
 * are filled once, when the class is initialized, and are never written after that.
 */
package unnamed;

/**
 * Table colours
 */
public final class Colors {

    /**
     * Set in the static block from "000000", which parses to 0.
     */
    public static final int black;
    public static final int blue;
    public static final int cyan;
    public static final int green;
    public static final int powderBlue;
    public static final int red;
    public static final int snow;
    /**
     * Set from "FFFFFF", which parses to 0xFFFFFF, or 16777215, the largest value any field here
     * can hold.
     */
    public static final int white;

    static {
        // Only some of the parsed colours are kept
        Integer.parseInt("F0F8FF", 16);
        // Calls whose result is not stored still run when the class is initialized. A string that
        // is not valid hex anywhere in this block throws NumberFormatException, which surfaces as
        // ExceptionInInitializerError, and then no field of the class can be read.
        Integer.parseInt("FAEBD7", 16);
        Integer.parseInt("00FFFF", 16);
        Integer.parseInt("7FFFD4", 16);
        Integer.parseInt("F0FFFF", 16);
        Integer.parseInt("F5F5DC", 16);
        Integer.parseInt("FFE4C4", 16);
        // Each blank final field must be assigned exactly once in this block. Removing an
        // assignment, or adding a second one, stops the class from compiling.
        black = Integer.parseInt("000000", 16);
        Integer.parseInt("FFEBCD", 16);
        blue = Integer.parseInt("0000FF", 16);
        Integer.parseInt("8A2BE2", 16);
        Integer.parseInt("A52A2A", 16);
        Integer.parseInt("DEB887", 16);
        Integer.parseInt("5F9EA0", 16);
        Integer.parseInt("7FFF00", 16);
        Integer.parseInt("D2691E", 16);
        Integer.parseInt("FF7F50", 16);
        Integer.parseInt("6495ED", 16);
        Integer.parseInt("FFF8DC", 16);
        Integer.parseInt("DC143C", 16);
        // "00FFFF" is also parsed earlier in the block, but only this call's result is kept.
        // Either call yields 0x00FFFF, or 65535.
        cyan = Integer.parseInt("00FFFF", 16);
        Integer.parseInt("00008B", 16);
        Integer.parseInt("008B8B", 16);
        Integer.parseInt("B8860B", 16);
        Integer.parseInt("A9A9A9", 16);
        Integer.parseInt("006400", 16);
        Integer.parseInt("BDB76B", 16);
        Integer.parseInt("8B008B", 16);
        Integer.parseInt("556B2F", 16);
        Integer.parseInt("FF8C00", 16);
        Integer.parseInt("9932CC", 16);
        Integer.parseInt("8B0000", 16);
        Integer.parseInt("E9967A", 16);
        Integer.parseInt("8FBC8F", 16);
        Integer.parseInt("483D8B", 16);
        Integer.parseInt("2F4F4F", 16);
        Integer.parseInt("00CED1", 16);
        Integer.parseInt("9400D3", 16);
        Integer.parseInt("FF1493", 16);
        Integer.parseInt("00BFFF", 16);
        Integer.parseInt("696969", 16);
        Integer.parseInt("1E90FF", 16);
        Integer.parseInt("B22222", 16);
        Integer.parseInt("FFFAF0", 16);
        Integer.parseInt("228B22", 16);
        Integer.parseInt("DCDCDC", 16);
        Integer.parseInt("F8F8FF", 16);
        Integer.parseInt("FFD700", 16);
        Integer.parseInt("DAA520", 16);
        Integer.parseInt("808080", 16);
        // Green is parsed from "008000", which gives 0x008000, or 32768. It is not the same as the
        // "00FF00" parse further down, whose result is dropped.
        green = Integer.parseInt("008000", 16);
        Integer.parseInt("ADFF2F", 16);
        Integer.parseInt("F0FFF0", 16);
        Integer.parseInt("FF69B4", 16);
        Integer.parseInt("CD5C5C", 16);
        Integer.parseInt("4B0082", 16);
        Integer.parseInt("FFFFF0", 16);
        Integer.parseInt("F0E68C", 16);
        Integer.parseInt("E6E6FA", 16);
        Integer.parseInt("FFF0F5", 16);
        Integer.parseInt("7CFC00", 16);
        Integer.parseInt("FFFACD", 16);
        Integer.parseInt("ADD8E6", 16);
        Integer.parseInt("F08080", 16);
        Integer.parseInt("E0FFFF", 16);
        Integer.parseInt("FAFAD2", 16);
        Integer.parseInt("D3D3D3", 16);
        Integer.parseInt("90EE90", 16);
        Integer.parseInt("FFB6C1", 16);
        Integer.parseInt("FFA07A", 16);
        Integer.parseInt("20B2AA", 16);
        Integer.parseInt("87CEFA", 16);
        Integer.parseInt("8470FF", 16);
        Integer.parseInt("778899", 16);
        Integer.parseInt("B0C4DE", 16);
        Integer.parseInt("FFFFE0", 16);
        Integer.parseInt("00FF00", 16);
        Integer.parseInt("32CD32", 16);
        Integer.parseInt("FAF0E6", 16);
        Integer.parseInt("FF00FF", 16);
        Integer.parseInt("800000", 16);
        Integer.parseInt("66CDAA", 16);
        Integer.parseInt("0000CD", 16);
        Integer.parseInt("BA55D3", 16);
        Integer.parseInt("9370D8", 16);
        Integer.parseInt("3CB371", 16);
        Integer.parseInt("7B68EE", 16);
        Integer.parseInt("00FA9A", 16);
        Integer.parseInt("48D1CC", 16);
        Integer.parseInt("C71585", 16);
        Integer.parseInt("191970", 16);
        Integer.parseInt("F5FFFA", 16);
        Integer.parseInt("FFE4E1", 16);
        Integer.parseInt("FFE4B5", 16);
        Integer.parseInt("FFDEAD", 16);
        Integer.parseInt("000080", 16);
        Integer.parseInt("FDF5E6", 16);
        Integer.parseInt("808000", 16);
        Integer.parseInt("6B8E23", 16);
        Integer.parseInt("FFA500", 16);
        Integer.parseInt("FF4500", 16);
        Integer.parseInt("DA70D6", 16);
        Integer.parseInt("EEE8AA", 16);
        Integer.parseInt("98FB98", 16);
        Integer.parseInt("AFEEEE", 16);
        Integer.parseInt("D87093", 16);
        Integer.parseInt("FFEFD5", 16);
        Integer.parseInt("FFDAB9", 16);
        Integer.parseInt("CD853F", 16);
        Integer.parseInt("FFC0CB", 16);
        Integer.parseInt("DDA0DD", 16);
        powderBlue = Integer.parseInt("B0E0E6", 16);
        Integer.parseInt("800080", 16);
        // Red keeps 0xFF0000, or 16711680. This is the only assignment to red.
        red = Integer.parseInt("FF0000", 16);
        Integer.parseInt("BC8F8F", 16);
        Integer.parseInt("4169E1", 16);
        Integer.parseInt("8B4513", 16);
        Integer.parseInt("FA8072", 16);
        Integer.parseInt("F4A460", 16);
        Integer.parseInt("2E8B57", 16);
        Integer.parseInt("FFF5EE", 16);
        Integer.parseInt("A0522D", 16);
        Integer.parseInt("C0C0C0", 16);
        Integer.parseInt("87CEEB", 16);
        Integer.parseInt("6A5ACD", 16);
        Integer.parseInt("708090", 16);
        // Snow and white are assigned from different strings, "FFFAFA" and "FFFFFF", so the two
        // fields hold different values.
        snow = Integer.parseInt("FFFAFA", 16);
        Integer.parseInt("00FF7F", 16);
        Integer.parseInt("4682B4", 16);
        Integer.parseInt("D2B48C", 16);
        Integer.parseInt("008080", 16);
        Integer.parseInt("D8BFD8", 16);
        Integer.parseInt("FF6347", 16);
        Integer.parseInt("40E0D0", 16);
        Integer.parseInt("EE82EE", 16);
        Integer.parseInt("D02090", 16);
        Integer.parseInt("F5DEB3", 16);
        white = Integer.parseInt("FFFFFF", 16);
        Integer.parseInt("F5F5F5", 16);
        Integer.parseInt("FFFF00", 16);
        Integer.parseInt("9ACD32", 16);
    }

}
