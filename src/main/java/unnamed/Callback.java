package unnamed;

/**
 * Answer of a yes/no question, given to ConfirmDialog and ConfirmForm.
 */
public interface Callback {
    void confirm();

    void cancel();
}
