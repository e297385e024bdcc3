/*
 * Prepares Arabic-script text for right-to-left drawing. shape first reverses each run of Latin
 * letters and digits in place, then replaces every character with a glyph string chosen from its
 * neighbours. The glyph choice walks the string left to right and looks at the characters before
 * and after. It asks digitIndex, punctuationIndex, letterIndex and isNeutral which class each one
 * belongs to, then toPresentationForm looks the character up in the parallel tables. Characters
 * the tables do not cover come out unchanged, and the class keeps no state beyond its constant
 * tables.
 */
package unnamed;

public final class ArabicText {
    /**
     * Row i holds the four glyphs returned for letters[i], indexed by form 0 to 3. This table and
     * letters must keep the same order and length (35 each).
     */
    private static final String[][] arabicPresentationForms = new String[][]{{"\uFB56", "\uFB57", "\uFB58", "\uFB59"}, {"\uFB7A", "\uFB7B", "\uFB7C", "\uFB7D"}, {"\uFB8A", "\uFB8B", "\uFB8A", "\uFB8B"}, {"\uFB92", "\uFB93", "\uFB94", "\uFB95"}, {"\uFE8D", "\uFE8E", "\uFE8D", "\uFE8E"}, {"\uFE8F", "\uFE90", "\uFE91", "\uFE92"}, {"\uFE95", "\uFE96", "\uFE97", "\uFE98"}, {"\uFE99", "\uFE9A", "\uFE9B", "\uFE9C"}, {"\uFE9D", "\uFE9E", "\uFE9F", "\uFEA0"}, {"\uFEA1", "\uFEA2", "\uFEA3", "\uFEA4"}, {"\uFEA5", "\uFEA6", "\uFEA7", "\uFEA8"}, {"\uFEA9", "\uFEAA", "\uFEA9", "\uFEAA"}, {"\uFEAB", "\uFEAC", "\uFEAB", "\uFEAC"}, {"\uFEAD", "\uFEAE", "\uFEAD", "\uFEAE"}, {"\uFEAF", "\uFEB0", "\uFEAF", "\uFEB0"}, {"\uFEB1", "\uFEB2", "\uFEB3", "\uFEB4"}, {"\uFEB5", "\uFEB6", "\uFEB7", "\uFEB8"}, {"\uFEB9", "\uFEBA", "\uFEBB", "\uFEBC"}, {"\uFEBD", "\uFEBE", "\uFEBF", "\uFEC0"}, {"\uFEC1", "\uFEC2", "\uFEC3", "\uFEC4"}, {"\uFEC5", "\uFEC6", "\uFEC7", "\uFEC8"}, {"\uFEC9", "\uFECA", "\uFECB", "\uFECC"}, {"\uFECD", "\uFECE", "\uFECF", "\uFED0"}, {"\uFED1", "\uFED2", "\uFED3", "\uFED4"}, {"\uFED5", "\uFED6", "\uFED7", "\uFED8"}, {"\uFED9", "\uFEDA", "\uFEDB", "\uFEDC"}, {"\uFEDD", "\uFEDE", "\uFEDF", "\uFEE0"}, {"\uFEE1", "\uFEE2", "\uFEE3", "\uFEE4"}, {"\uFEE5", "\uFEE6", "\uFEE7", "\uFEE8"}, {"\uFEE9", "\uFEEA", "\uFEEB", "\uFEEC"}, {"\uFEED", "\uFEEE", "\uFEED", "\uFEEE"}, {"\uFEF1", "\uFEF2", "\uFEF3", "\uFEF4"}, {"\uFEF1", "\uFEF2", "\uFEF3", "\uFEF4"}, {"\uFE81", "\uFE82", "\uFE81", "\uFE82"}, {"\uFED9", "\uFEDA", "\uFEDB", "\uFEDC"}};
    /**
     * Output strings for form 5, looked up by the index punctuationIndex finds in
     * punctuationChars. Entries 3 and 4 are in the opposite order to that array, so ')' comes out
     * as '(' and '(' as ')'.
     */
    private static final String[] punctuation = new String[]{" ", "!", "\u061f", "(", ")", ":", ".", "\u060c", "/"};
    /**
     * Output strings for form 4, at the same positions as digitChars, so each digit maps to
     * itself.
     */
    private static final String[] digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "\u0660", "\u0661", "\u0662", "\u0663", "\u0664", "\u0665", "\u0666", "\u0667", "\u0668", "\u0669", "\u06F0", "\u06F1", "\u06F2", "\u06F3", "\u06F4", "\u06F5", "\u06F6", "\u06F7", "\u06F8", "\u06F9"};
    private static final char[] letters = new char[]{'\u067e', '\u0686', '\u0698', '\u06af', '\u0627', '\u0628', '\u062a', '\u062b', '\u062c', '\u062d', '\u062e', '\u062f', '\u0630', '\u0631', '\u0632', '\u0633', '\u0634', '\u0635', '\u0636', '\u0637', '\u0638', '\u0639', '\u063a', '\u0641', '\u0642', '\u0643', '\u0644', '\u0645', '\u0646', '\u0647', '\u0648', '\u06cc', '\u064a', '\u0622', '\u06a9'};
    private static final char[] punctuationChars = new char[]{' ', '!', '\u061f', ')', '(', ':', '.', '\u060c', '/', '?'};
    private static final char[] digitChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669', '\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9'};

    // form 0..3 picks a letter's contextual glyph, 4 a digit, 5 a punctuation mark
    private static String toPresentationForm(char ch, int form) {
        // Forms 4 and 5 look up by digit or punctuation index; any other form indexes the letter
        // row. An unknown character gives index -1, the array access throws, and the catch returns
        // the character itself.
        try {
            if (form == 4) {
                int digitIndex = ArabicText.digitIndex(ch);
                return digits[digitIndex];
            }
            if (form == 5) {
                int index = ArabicText.punctuationIndex(ch);
                return punctuation[index];
            }
            int letterIdx = ArabicText.letterIndex(ch);
            return arabicPresentationForms[letterIdx][form];
        } catch (Exception e) {
            return String.valueOf(ch);
        }
    }

    /**
     * Returns an empty string for null input. Otherwise it builds the output in result by repeated
     * concat, adding one glyph string for each character of current.
     */
    public static String shape(String input) {
        if (input == null) {
            return "";
        }
        String result = "";
        String current = input;
        String currentWord = "";
        // True while the character just examined belongs to a run. After the loop it tells whether
        // the string ends inside a run.
        boolean containsEnglish = false;
        int length = current.length();
        // runs of Latin letters and digits are reversed so they read correctly when drawn right to left
        for (int i = 0; i < length; ++i) {
            char value = current.charAt(i);
            containsEnglish = value >= 'a' && value <= 'z' || value >= 'A' && value <= 'Z' || value >= '0' && value <= '9' || value >= '\u0660' && value <= '\u0669' || value >= '\u06f0' && value <= '\u06f9';
            if (containsEnglish) {
                currentWord = currentWord.concat(String.valueOf(current.charAt(i)));
                continue;
            }
            if (currentWord.equals("")) continue;
            // This closes a run. The prefix before i ends with the run, so its last occurrence is
            // that run, and reversing keeps the length, which leaves i valid. For "ab c" at i = 2,
            // currentWord "ab" turns the string into "ba c".
            current = ArabicText.reverseLastOccurrence(current.substring(0, i), currentWord).concat(current.substring(i));
            currentWord = "";
        }
        if (containsEnglish) {
            // A run that reaches the end is reversed in place too, e.g. "x ab" becomes "x ba".
            current = ArabicText.reverseLastOccurrence(current, currentWord);
        }
        // Second pass: current now has its runs reversed, and each character is classified and
        // replaced by one glyph string.
        int length2 = current.length();
        for (int i = 0; i < length2; ++i) {
            char currentChar = current.charAt(i);
            // Neighbours default to a space, so at either end of the string the missing side
            // counts as a word break.
            char leftPrev = ' ';
            char rightNext = ' ';
            if (i > 0) {
                leftPrev = current.charAt(i - 1);
            }
            if (i != current.length() - 1) {
                rightNext = current.charAt(i + 1);
            }
            // choose the glyph form from the neighbouring characters
            int form = 0;
            if (ArabicText.digitIndex(currentChar) >= 0) {
                form = 4;
            } else if (ArabicText.punctuationIndex(currentChar) >= 0) {
                form = 5;
            } else {
                // A letter before a break (the string end or one of the listed marks) gets form 0
                // if the previous character is neutral, else form 1. Example: in a two-letter word
                // whose first letter is not neutral, the second letter gets form 1.
                if (i == current.length() - 1 || rightNext == ' ' || rightNext == '.' || rightNext == ',' || rightNext == '\u060c' || rightNext == '?' || rightNext == '\u061f' || rightNext == '!' || rightNext == '@' || rightNext == '$' || rightNext == '%' || rightNext == '(' || rightNext == ')' || rightNext == ')' || rightNext == '(' || rightNext == '\n') {
                    form = ArabicText.isNeutral(leftPrev) ? 0 : 1;
                } else if (Character.isDigit(leftPrev) || ArabicText.isNeutral(leftPrev)) {
                    form = 2;
                } else if (ArabicText.letterIndex(leftPrev) != -1) {
                    form = 3;
                }
            }
            result = result.concat(ArabicText.toPresentationForm(currentChar, form));
        }
        return result;
    }

    /**
     * Characters after which a letter takes form 0 or 2 instead of 1 or 3: space, the listed
     * punctuation, newline and the eight letters named here.
     */
    private static boolean isNeutral(char ch) {
        return ch == ' ' || ch == '\u0627' || ch == '\u062f' || ch == '\u0630' || ch == '\u0631' || ch == '\u0632' || ch == '\u0648' || ch == '.' || ch == ',' || ch == '\u060c' || ch == '?' || ch == '\u061f' || ch == '!' || ch == '@' || ch == '$' || ch == '%' || ch == '(' || ch == ')' || ch == ')' || ch == '(' || ch == '\n' || ch == '\u0698' || ch == '\u0622';
    }

    /**
     * Linear scan returning the first position of ch in letters, or -1. digitIndex and
     * punctuationIndex follow the same pattern over their own arrays.
     */
    private static int letterIndex(char ch) {
        for (int i = 0; i < letters.length; ++i) {
            if (ch != letters[i]) continue;
            return i;
        }
        return -1;
    }

    private static int digitIndex(char ch) {
        for (int i = 0; i < digitChars.length; ++i) {
            if (ch != digitChars[i]) continue;
            return i;
        }
        return -1;
    }

    private static int punctuationIndex(char ch) {
        for (int i = 0; i < punctuationChars.length; ++i) {
            if (ch != punctuationChars[i]) continue;
            return i;
        }
        return -1;
    }

    /**
     * Reverses only the last match of substring. The substring must occur in input, otherwise
     * lastIndexOf gives -1 and substring() throws.
     */
    private static String reverseLastOccurrence(String input, String substring) {
        // Example: input "ab ab" with substring "ab" gives index 3 and the result "ab ba", leaving
        // the earlier match alone. Splicing at index + reversed.length() works because reversing
        // keeps the length.
        int index = input.lastIndexOf(substring);
        String reversed = new StringBuffer(substring).reverse().toString();
        return input.substring(0, index) + reversed + input.substring(index + reversed.length(), input.length());
    }
}
