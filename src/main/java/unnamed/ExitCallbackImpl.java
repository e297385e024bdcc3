package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Answer to the exit question of a menu: yes ends the MIDlet, no goes back to the menu, which
 * pushed the question.
 */
final class ExitCallbackImpl implements Callback {

    ExitCallbackImpl(Displayable menu) {
    }

    public final void confirm() {
        AppState.getMidlet().notifyDestroyed();
    }

    public final void cancel() {
        ScreenNavigator2.goBack();
    }
}
