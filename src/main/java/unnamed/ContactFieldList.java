/*
 * Implicit selection list of nine contact fields, with fieldKeys giving the bracketed key that
 * stands for each displayed row.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public final class ContactFieldList extends List {
    private String[] fieldLabels = {"\u0643\u062f", "\u0646\u0627\u0645",
            "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u064a", "\u0634\u0647\u0631\u062a",
            "\u0627\u064a\u0645\u064a\u0644", "\u062a\u0644\u0641\u0646", "\u062a\u0648\u0636\u064a\u062d\u0627\u062a",
            "\u0645\u062a\u063a\u064a\u0631 1", "\u0645\u062a\u063a\u064a\u0631 2"};
    /**
     * Parallel to fieldLabels by index, so row 1 maps to "[3]" and row 7 to "[1]"; both arrays
     * must keep the same length and order.
     */
    public static String[] fieldKeys = {
            "[0]", "[3]", "[4]",
            "[5]", "[6]", "[7]",
            "[8]", "[1]", "[2]"
    };
    private Command backCommand;

    public ContactFieldList() {
        super("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062a\u063a\u064a\u0631", List.IMPLICIT);

        for (int i = 0; i < fieldLabels.length; i++) {
            append(fieldLabels[i], null);
        }
        
        backCommand = new Command("\u0642\u0628\u0644\u064a", Command.BACK, 1);
        addCommand(backCommand);
    }
}
