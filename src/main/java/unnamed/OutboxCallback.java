/*
 * Confirm and cancel handler for deleting the selected entry of a list form. confirm removes the
 * entry, reloads the form and goes back; cancel only goes back.
 */
package unnamed;

final class OutboxCallback implements Callback {
    private final SelectableListForm screen;

    OutboxCallback(SelectableListForm screen) {
        this.screen = screen;
    }

    public final void confirm() {
        try {
            // Any failure, such as there being no selected row, is logged, and the screen is not
            // left.
            String selected = this.screen.itemChoice.getString(this.screen.itemChoice.getSelectedIndex());
            this.screen.removeItem(selected);
            this.screen.reload();
            ScreenNavigator2.goBack();
        } catch (Exception e) {
            LogForm.getInstance().log(e.getMessage());
        }
    }

    public final void cancel() {
        ScreenNavigator2.goBack();
    }
}
