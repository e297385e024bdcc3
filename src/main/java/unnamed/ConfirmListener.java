/*
 * Answers a confirm dialog for an item list screen: confirm deletes the selected item by its text,
 * refreshes the list and navigates back, logging any failure; cancel only navigates back.
 */
package unnamed;

final class ConfirmListener implements Callback {
    private final ItemListForm screen;

    ConfirmListener(ItemListForm screen) {
        this.screen = screen;
    }

    @Override
    public final void confirm() {
        try {
            String selectedItem = screen.getItemText(screen.getSelectedIndex());
            screen.deleteItem(selectedItem);
            screen.refresh();
            ScreenNavigator.back();
        } catch (Exception error) {

            LogForm.getInstance().log(error.getMessage());

        }
    }

    @Override
    public final void cancel() {
        ScreenNavigator.back();
    }
}
