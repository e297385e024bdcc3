package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** MiniPortalLLI's jobs, worked with the phone's keys on its canvas screens. */
public class LliTest {
    /**
     * Destination number for the suite's sends; every send check expects the printed line to start
     * with SMS to this number.
     */
    private static final String LINE = "5550002";
    private static final String BACK = "\u0642\u0628\u0644\u064a";
    private static final String SHOW = "\u0646\u0645\u0627\u06cc\u0634";
    private static final String DELETE = "\u062d\u0630\u0641";
    private static final String YES = "\u0628\u0644\u0647";

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("main.MiniPortalLLI");
        Phone.waitUntil(() -> Phone.screen() instanceof LoginScreen);
        // Saved once the login screen is up, so the sends in the tests have a number to go to; the
        // test that blanks it puts it back.
        SystemSettings.getInstance().saveSetting("lineNo", LINE);
    }

    @Before
    public void home() {
        // A test may end on an LCDUI screen such as an alert or the outbox, so the wait below
        // holds until the display shows the canvas again.
        ScreenNavigator.setCanvas(ScreenNavigator.getCanvas());
        ScreenNavigator.show(MainMenu2.getInstance());
        Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());
    }

    /** Fire on the selected field opens its editor; the text typed there goes into the field. */
    private static void type(String text) throws Exception {
        // waitFor blocks until the TextBox is on the display before text is set, and the final
        // wait keeps the next key from reaching the TextBox instead of the canvas.
        Phone.key(-5);
        Phone.waitFor(TextBox.class).setString(text);
        Phone.command("\u062a\u0627\u0626\u06cc\u062f");
        Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());
    }

    /** Moves down to the entry of the list screen shown and fires it. */
    private static void open(int entry) {
        // Capped at ten presses, so an entry the selection never reaches fails the assert below
        // instead of looping forever.
        for (int i = 0; i < 10 && Phone.screen().getSelectedIndex() != entry; i++) {
            Phone.key(-2);
        }
        assertEquals(entry, Phone.screen().getSelectedIndex());
        Phone.key(-5);
    }

    private static String sentAfter(int count) {
        // Gives the first SMS printed after count were on record; with 3 earlier lines it waits
        // for a fourth and returns sent().get(3).
        Phone.waitUntil(() -> Phone.sent().size() > count);
        return Phone.sent().get(count);
    }

    @Test
    public void loginChecksThePasswordTypedInItsField() throws Exception {
        // The finally resets the password to empty, which the settings test expects at its start.
        SystemSettings.getInstance().saveSetting("pass", "12");
        try {
            ScreenNavigator.show(LoginScreen.getInstance());
            // Left on the empty field moves its caret; the screen goes on taking keys.
            Phone.key(-3);
            type("21");
            Phone.menu("\u062a\u0627\u064a\u064a\u062f");
            assertTrue(Phone.screen() instanceof MessageAlert);
            Phone.menu("\u062a\u0627\u064a\u064a\u062f");
            assertTrue(Phone.screen() instanceof LoginScreen);
            type("12");
            Phone.menu("\u062a\u0627\u064a\u064a\u062f");
            assertTrue(Phone.screen() instanceof MainMenu2);
        } finally {
            SystemSettings.getInstance().saveSetting("pass", "");
        }
    }

    @Test
    public void mainMenuOpensEachScreenAndBackReturns() throws Exception {
        open(0);
        assertTrue(Phone.screen() instanceof MainMenuScreen);
        Phone.menu(BACK);
        assertTrue(Phone.screen() instanceof MainMenu2);
        open(1);
        assertTrue(Phone.screen() instanceof SettingsForm);
        Phone.menu(BACK);
        assertTrue(Phone.screen() instanceof MainMenu2);
        open(2);
        assertTrue(Phone.screen() instanceof AboutScreen);
        // The text is taller than the body: down scrolls it up by one step, up scrolls it back.
        Widget text = (Widget) Phone.screen().items.elementAt(0);
        int top = text.getY();
        Phone.key(-2);
        // paint goes through callSerially, so it returns only after the key event queued before it
        // is handled; without it, getY could still show the old position.
        Phone.paint();
        assertEquals(top - 30, text.getY());
        Phone.key(-1);
        Phone.paint();
        assertEquals(top, text.getY());
        Phone.menu("\u0635\u0641\u062D\u0647 \u0642\u0628\u0644");
        assertTrue(Phone.screen() instanceof MainMenu2);
    }

    @Test
    public void newMessageIsEditedSavedAndSent() throws Exception {
        ContactGroupScreen.getInstance().saveSetting("Team", "900");
        open(0);
        // Entry 0 of the main menu, then entry 0 of the screen it opens, reaches the empty message
        // form.
        open(0);
        MessageContentForm form = (MessageContentForm) Phone.screen();
        type("hello");
        assertEquals("hello", form.getText());
        Phone.menu("\u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u0627\u0644\u06af\u0648\u0647\u0627");
        assertTrue(Phone.screen() instanceof MessageAlert);
        assertEquals("hello", DraftStore.getDraftBody(DraftStore.listDrafts()[0]));

        ScreenNavigator.show(form);
        int count = Phone.sent().size();
        Phone.menu("\u0627\u0631\u0633\u0627\u0644 \u0641\u0631\u062f\u064a");
        ((TextField) Phone.waitFor(SendSmsScreen.class).get(0)).setString("0935");
        Phone.command("\u0627\u0631\u0633\u0627\u0644");
        String single = sentAfter(count);
        // The body ends with the number typed on SendSmsScreen, preceded by 16999, the same port
        // that Phone.sms delivers to; any digits are allowed after the comma.
        assertTrue(single, single.matches("SMS to " + LINE + ": \\$sm,\\d+;16999;hello;0935\\$"));
        Phone.command(BACK);
        Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());

        Phone.menu("\u0627\u0631\u0633\u0627\u0644 \u06af\u0631\u0648\u0647\u064a");
        assertEquals("Team", ((ChoiceGroup) Phone.waitFor(GroupForm.class).get(0)).getString(0));
        Phone.command("\u0627\u0631\u0633\u0627\u0644");
        String group = sentAfter(count + 1);
        assertTrue(group, group.matches("SMS to " + LINE + ": \\$sg,\\d+;16999;hello;900\\$"));
    }

    @Test
    public void inboxShowsEachMessageAndDeletes() throws Exception {
        // A second's gap before each message gives them distinct arrival times; the inbox lists
        // the later one first, as the SHOW checks expect.
        Thread.sleep(1000);
        Phone.sms("$xy,1;first$");
        Phone.dismiss();
        Thread.sleep(1000);
        Phone.sms("$xy,2;second$");
        Phone.dismiss();
        Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());
        open(0);
        open(1);
        InboxList inbox = (InboxList) Phone.screen();
        int count = inbox.getItemCount();
        Phone.menu(SHOW);
        assertEquals("$xy,2;second$", ((MessageContentForm) Phone.screen()).getText());
        Phone.menu(BACK);
        Phone.key(-2);
        Phone.menu(SHOW);
        assertEquals("$xy,1;first$", ((MessageContentForm) Phone.screen()).getText());
        Phone.menu(BACK);

        // Delete asks through a ConfirmDialog; YES returns to the same InboxList object with one
        // entry fewer, and the store agrees.
        Phone.menu(DELETE);
        assertTrue(Phone.screen() instanceof ConfirmDialog);
        Phone.menu(YES);
        assertTrue(Phone.screen() == inbox);
        assertEquals(count - 1, inbox.getItemCount());
        assertEquals(count - 1, InboxStore.listMessages().length);
    }

    @Test
    public void sendMenuOpensTemplatesCreditOutboxAndGroups() throws Exception {
        DraftStore.saveDraft("kept text");
        open(0);
        open(3);
        GroupListScreen templates = (GroupListScreen) Phone.screen();
        int count = templates.getItemCount();
        Phone.menu(SHOW);
        assertEquals("kept text", ((MessageContentForm) Phone.screen()).getText());
        Phone.menu(BACK);
        Phone.menu(DELETE);
        Phone.menu(YES);
        assertEquals(count - 1, templates.getItemCount());
        assertEquals(count - 1, DraftStore.listDrafts().length);
        Phone.menu(BACK);

        int sent = Phone.sent().size();
        open(4);
        String credit = sentAfter(sent);
        assertTrue(credit, credit.matches("SMS to " + LINE + ": \\$gc,\\d+;16999\\$"));
        // With the line number blank, the same entry shows an alert in place of a send; the
        // finally puts LINE back for the entries that follow.
        SystemSettings.getInstance().saveSetting("lineNo", "");
        try {
            open(4);
            Phone.dismiss();
            Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());
        } finally {
            SystemSettings.getInstance().saveSetting("lineNo", LINE);
        }
        open(2);
        // The outbox is an LCDUI screen, so it is found with waitFor and left through
        // Phone.command, not Phone.menu.
        Phone.waitFor(OutboxScreen.class);
        Phone.command(BACK);
        Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());
        open(5);
        Phone.waitFor(GroupForm.class);
    }

    @Test
    public void settingsFormSavesWhatWasTypedWithItsChecks() throws Exception {
        open(1);
        SettingsForm settings = (SettingsForm) Phone.screen();
        // Three fields while no password is saved; once one is saved, a field for the current
        // password is added, making four.
        assertEquals(3, settings.items.size());
        try {
            type("888");
            Phone.key(-2);
            type("34");
            Phone.key(-2);
            type("43");
            Phone.menu("تاييد");
            // A mismatch between the two new-password fields is reported in an LCDUI Alert, yet
            // the line number typed first is already saved and the password stays empty.
            assertEquals("عدم تطابق رمز جديد با تكرار آن", Phone.waitFor(javax.microedition.lcdui.Alert.class).getString());
            assertEquals("888", SystemSettings.getInstance().getSetting("lineNo"));
            assertEquals("", SystemSettings.getInstance().getSetting("pass"));
            Phone.dismiss();
            Phone.waitUntil(() -> Phone.current() == ScreenNavigator.getCanvas());
            // Focus is still on the third field, so only the repeat is retyped to match the 34
            // entered above.
            type("34");
            Phone.menu("تاييد");
            assertTrue(Phone.screen() instanceof MessageAlert);
            assertEquals("34", SystemSettings.getInstance().getSetting("pass"));
            Phone.key(-6);
            assertTrue(Phone.screen() == settings);

            // Opened again, the form asks for the password just set, and takes it.
            Phone.menu(BACK);
            open(1);
            assertEquals(4, ((SettingsForm) Phone.screen()).items.size());
            Phone.key(-2);
            type("34");
            Phone.key(-2);
            type("56");
            Phone.key(-2);
            type("56");
            Phone.menu("تاييد");
            assertTrue(Phone.screen() instanceof MessageAlert);
            assertEquals("56", SystemSettings.getInstance().getSetting("pass"));
        } finally {
            SystemSettings.getInstance().saveSetting("lineNo", LINE);
            SystemSettings.getInstance().saveSetting("pass", "");
        }
    }
}
