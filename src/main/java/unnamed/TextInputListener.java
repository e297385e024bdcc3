package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Listener of a PersianTextField's editor: ok puts the edited text into the field; ok and cancel
 * both return to the canvas.
 */
final class TextInputListener implements CommandListener {
    private final PersianTextField field;
    private final Command okCommand;
    private final TextBox box;

    TextInputListener(PersianTextField field, Command okCommand, TextBox box, Command cancelCommand) {
        this.field = field;
        this.okCommand = okCommand;
        this.box = box;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            field.setText(box.getString());
        }
        AppState.getDisplay().setCurrent(ScreenNavigator.getCanvas());
    }
}
