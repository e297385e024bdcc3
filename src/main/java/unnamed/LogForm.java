package unnamed;

import javax.microedition.lcdui.StringItem;

/**
 * System log
 */
public final class LogForm extends BaseForm {

    private static LogForm instance;

    public static LogForm getInstance() {
	if (instance == null)
	    instance = new LogForm();
	return instance;
    }

    public LogForm() {
	super("Log");
    }

    public final void refresh() {
    }

    /**
     * Holds at most eleven items. Once there are eleven, the oldest is deleted before each append.
     */
    public final void log(String message) {
	// Drop the oldest item to keep the log short
	if (size() > 10)
	    delete(0);
	append(new StringItem(null, "\n" + message));
    }
}
