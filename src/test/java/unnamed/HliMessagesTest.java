/*
 * Starts MiniPortalHLI once for the class with the portal line number saved, then drives each job
 * from the main menu: composing and sending, inbox, credit, outbox answers, templates, groups,
 * about, parsing of incoming answers and settings. Each test starts at the home screen; a test
 * that sends counts Phone.sent() first and reads the new SMS with sentAfter and its outbox id with
 * idOf. The record stores last across tests, so checks use counts, list heads and record ids
 * rather than whole contents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** MiniPortalHLI's jobs past its start, each from the main menu. */
public class HliMessagesTest {
    /**
     * Every expected SMS line begins "SMS to " plus this number, and tests that change lineNo put
     * it back in a finally block.
     */
    private static final String LINE = "5550001";

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("main.MiniPortalHLI");
        Phone.waitFor(MainMenu.class);
        SystemSettings.getInstance().saveSetting("lineNo", LINE);
    }

    @Before
    public void home() {
        // Each test opens its screens by row from the main menu, so it must start there.
        Phone.home();
    }

    /** The newest SMS sent, once there are more than the given count. */
    private static String sentAfter(int count) {
        // With count 3 this waits for a fourth SMS and gives the entry at index 3.
        Phone.waitUntil(() -> Phone.sent().size() > count);
        List<String> sent = Phone.sent();
        return sent.get(sent.size() - 1);
    }

    /** The outbox id in an SMS line "SMS to n: $xx,<id>;...". */
    private static int idOf(String line) {
        // For "SMS to 5550001: $gc,17;16999$" the text between the first comma and the first
        // semicolon is 17; the number before the command holds neither sign.
        return Integer.parseInt(line.substring(line.indexOf(',') + 1, line.indexOf(';')));
    }

    /** Entries are keyed by their date to the second, so a test's new entry waits for a new one. */
    private static void newSecond() throws InterruptedException {
        Thread.sleep(1000);
    }

    /** Deletes the selected entry of the list shown, answering yes when asked. */
    private static void deleteSelected(Class<? extends SelectableListForm> list) throws Exception {
        Phone.command("حذف");
        Phone.waitFor(ConfirmForm.class);
        Phone.command("بله");
        // Waiting for the list again lets the delete finish before the caller counts rows.
        Phone.waitFor(list);
    }

    private static void storeGroups(String groups) throws Exception {
        // The "$gg" answer must name an outbox id, so a request is stored first; processUpdate
        // then replaces all groups with those given.
        Phone.sms("$gg," + OutboxStore.addLineMessage("groups") + ";" + groups + "$");
        Phone.waitFor(Alert.class);
        Phone.home();
    }

    @Test
    public void newMessageInsertsVariableSendsAndSaves() throws Exception {
        storeGroups("Friends,700");
        // Groups opened first must not keep the group send from a message.
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 5);
        Phone.waitFor(GroupForm.class);
        Phone.home();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 0);
        // The same text box object is read after the variable list closes, so the insert lands in
        // it.
        MessageTextBox box = Phone.waitFor(MessageTextBox.class);
        box.setString("Hi ");
        Phone.command("درج متغير");
        Phone.select(ContactFieldList.class, 1);
        Phone.waitFor(MessageTextBox.class);
        // Row 1 of the field list appends the placeholder [3] to the text.
        assertEquals("Hi [3]", box.getString());

        int count = Phone.sent().size();
        Phone.command("ارسال فردي");
        ((TextField) Phone.waitFor(SendSmsScreen.class).get(0)).setString("0912");
        Phone.command("ارسال");
        String single = sentAfter(count);
        // 16999 is in the place SmsCommandBuilder gives the portNo setting, and the typed number
        // is the last field.
        assertEquals("SMS to " + LINE + ": $sm," + idOf(single) + ";16999;Hi [3];0912$", single);
        // The outbox keeps the recipient under the id sent in the command.
        assertEquals("0912", OutboxStore.getAddress(idOf(single)));
        // A port given after the number is the port the command goes to.
        ((TextField) Phone.waitFor(SendSmsScreen.class).get(0)).setString("0913:5000");
        Phone.command("ارسال");
        String ported = sentAfter(count + 1);
        assertEquals("SMS to " + LINE + ":5000: $sm," + idOf(ported) + ";16999;Hi [3];0913$", ported);
        // After this, count + 1 means the third SMS of the test and count + 2 the fourth.
        count++;

        Phone.command("قبلي");
        Phone.waitFor(MessageTextBox.class);
        Phone.command("ارسال گروهي");
        ChoiceGroup groups = (ChoiceGroup) Phone.waitFor(GroupForm.class).get(0);
        // The group list comes from the groups stored at the start of the test.
        assertEquals("Friends", groups.getString(0));
        Phone.command("ارسال");
        String group = sentAfter(count + 1);
        // A group send ends with the number stored for the chosen group, 700 for Friends.
        assertEquals("SMS to " + LINE + ": $sg," + idOf(group) + ";16999;Hi [3];700$", group);

        Phone.command("قبلي");
        Phone.waitFor(MessageTextBox.class);
        Phone.command("ارسال به شماره گروه");
        ((TextField) Phone.waitFor(GroupSendForm.class).get(0)).setString("800");
        Phone.command("ارسال");
        String typed = sentAfter(count + 2);
        // A typed group number goes into the command as typed.
        assertEquals("SMS to " + LINE + ": $sg," + idOf(typed) + ";16999;Hi [3];800$", typed);

        Phone.command("قبلي");
        Phone.waitFor(MessageTextBox.class);
        Phone.command("ذخیره در الگوها");
        Phone.waitFor(Alert.class);
        // The test expects the template just saved at the head of listDrafts.
        assertEquals("Hi [3]", DraftStore.getDraftBody(DraftStore.listDrafts()[0]));
    }

    @Test
    public void inboxListsViewsAndDeletes() throws Exception {
        newSecond();
        // An SMS with the unknown code "$xy" still reaches the inbox, as its later view shows.
        Phone.sms("$xy,1;hello$");
        Phone.waitFor(Alert.class);
        Phone.home();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 1);
        InboxScreen inbox = Phone.waitFor(InboxScreen.class);
        int count = inbox.itemChoice.size();
        int index = java.util.Arrays.asList(InboxStore.listMessages()).indexOf(inbox.itemChoice.getString(0));
        // Row 0 of the screen is row 0 of InboxStore, so both share one order.
        assertEquals(0, index);
        javax.microedition.lcdui.Image unread = inbox.itemChoice.getImage(0);
        String key = inbox.itemChoice.getString(0);
        // Status 0 marks a message not yet viewed; viewing sets it to 1 and swaps the row's icon.
        assertEquals(0, InboxStore.getStatus(key));

        inbox.itemChoice.setSelectedIndex(0, true);
        Phone.command("نمایش");
        assertEquals("$xy,1;hello$", Phone.waitFor(MessageTextBox.class).getString());
        assertEquals(1, InboxStore.getStatus(key));
        Phone.command("قبلي");
        Phone.waitFor(InboxScreen.class);
        assertTrue(unread != inbox.itemChoice.getImage(0));

        Phone.command("حذف");
        Phone.waitFor(ConfirmForm.class);
        Phone.command("خیر");
        Phone.waitFor(InboxScreen.class);
        // Answering no to the delete question leaves every row in place.
        assertEquals(count, inbox.itemChoice.size());
        deleteSelected(InboxScreen.class);
        assertEquals(count - 1, inbox.itemChoice.size());
        // Yes removes the message from both the screen and the store.
        assertEquals(count - 1, InboxStore.listMessages().length);
    }

    @Test
    public void creditSendsRequestAndShowsErrorWithoutLineNumber() throws Exception {
        int count = Phone.sent().size();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 4);
        String credit = sentAfter(count);
        // A credit request carries only the outbox id and the port, and its outbox entry records
        // the line number as address.
        assertEquals("SMS to " + LINE + ": $gc," + idOf(credit) + ";16999$", credit);
        assertEquals(LINE, OutboxStore.getAddress(idOf(credit)));

        // With lineNo empty the credit row shows an error alert instead of sending; dismissing it
        // returns to the send menu, and the count check after the block proves no second SMS left.
        SystemSettings.getInstance().saveSetting("lineNo", "");
        try {
            Phone.select(SendMenu.class, 4);
            Alert error = Phone.waitFor(Alert.class);
            assertEquals(AlertType.ERROR, error.getType());
            Phone.display().commandAction(Alert.DISMISS_COMMAND, error);
            Phone.waitFor(SendMenu.class);
        } finally {
            SystemSettings.getInstance().saveSetting("lineNo", LINE);
        }
        assertEquals(count + 1, Phone.sent().size());
    }

    @Test
    public void outboxShowsAnswerStatusViewsAndDeletes() throws Exception {
        newSecond();
        int count = Phone.sent().size();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 4);
        // The request just sent is expected as row 0, pending until the portal answers.
        int id = idOf(sentAfter(count));
        Phone.select(SendMenu.class, 2);
        OutboxScreen outbox = Phone.waitFor(OutboxScreen.class);
        int entries = outbox.itemChoice.size();
        javax.microedition.lcdui.Image pending = outbox.itemChoice.getImage(0);
        outbox.itemChoice.setSelectedIndex(0, true);
        Phone.command("پاسخ مركز");
        assertEquals("منتظر پاسخ", Phone.waitFor(Alert.class).getString());
        Phone.dismiss();

        // An answer with the request's id and four amounts marks it delivered; the alert text
        // starts with the first amount.
        assertTrue(answer("$gc," + id + ";400;300;200;9000$").startsWith("ميزان اعتبار 400"));
        Phone.home();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 2);
        Phone.waitFor(OutboxScreen.class);
        // Delivery swaps the row's icon, and the portal-answer command then shows a different
        // alert.
        assertTrue(pending != outbox.itemChoice.getImage(0));
        outbox.itemChoice.setSelectedIndex(0, true);
        Phone.command("پاسخ مركز");
        assertEquals("تقاضاي شما مورد بررسي قرار گرفت", Phone.waitFor(Alert.class).getString());
        Phone.dismiss();
        Phone.waitFor(OutboxScreen.class);

        Phone.command("نمایش");
        // Viewing an outbox entry shows its stored description, not the command sent.
        assertEquals("درخواست ارسال اعتبار", Phone.waitFor(MessageTextBox.class).getString());
        Phone.command("قبلي");
        Phone.waitFor(OutboxScreen.class);
        deleteSelected(OutboxScreen.class);
        assertEquals(entries - 1, outbox.itemChoice.size());
    }

    @Test
    public void templatesListViewAndDelete() throws Exception {
        newSecond();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 0);
        Phone.waitFor(MessageTextBox.class).setString("template text");
        Phone.command("ذخیره در الگوها");
        Phone.waitFor(Alert.class);
        Phone.home();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 3);
        RecordListScreen templates = Phone.waitFor(RecordListScreen.class);
        int count = templates.itemChoice.size();
        templates.itemChoice.setSelectedIndex(0, true);
        Phone.command("نمایش");
        assertEquals("template text", Phone.waitFor(MessageTextBox.class).getString());
        Phone.command("قبلي");
        Phone.waitFor(RecordListScreen.class);
        deleteSelected(RecordListScreen.class);
        assertEquals(count - 1, templates.itemChoice.size());
        assertEquals(count - 1, DraftStore.listDrafts().length);
    }

    @Test
    public void groupsListAndUpdate() throws Exception {
        storeGroups("Old,100");
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 5);
        ChoiceGroup groups = (ChoiceGroup) Phone.waitFor(GroupForm.class).get(0);
        // Only the one group from storeGroups remains, since each update clears the store first.
        assertEquals(1, groups.size());
        assertEquals("Old", groups.getString(0));

        int count = Phone.sent().size();
        Phone.command("به روز رسانی گروهها");
        String update = sentAfter(count);
        // The update request adds a last field of 1 after the port.
        assertEquals("SMS to " + LINE + ": $gg," + idOf(update) + ";16999;1$", update);
        // The answer reuses the request's id and lists two name,number pairs; processUpdate skips
        // the first item and adds one group per remaining item.
        Phone.sms("$gg," + idOf(update) + ";Family,201;Work,202$");
        assertEquals("گروهها به روز رسانی شد", Phone.waitFor(Alert.class).getString());
        Phone.home();
        Phone.select(MainMenu.class, 0);
        Phone.select(SendMenu.class, 5);
        Phone.waitFor(GroupForm.class);
        groups = (ChoiceGroup) ((GroupForm) Phone.current()).get(0);
        assertEquals(2, groups.size());
        assertEquals("202", ContactGroupScreen.getInstance().getGroupNumber("Work"));
        // Field 3 of a four-field outbox record is 1 once the request is answered.
        assertEquals("1", new RecordStoreList("outbox", 4).readRecord(idOf(update))[3]);
    }

    @Test
    public void aboutShowsAndAnyKeyGoesBack() {
        Phone.select(MainMenu.class, 2);
        Phone.waitFor(AboutCanvas.class);
        // Key -5, the key ItemListScreen treats as select, also leaves the about screen.
        Phone.display().keyPressed(-5);
        Phone.waitFor(MainMenu.class);
    }

    private static String answer(String sms) throws Exception {
        Phone.home();
        Phone.sms(sms);
        Alert alert = Phone.waitFor(Alert.class);
        // An ERROR alert gets the "error: " prefix so one string shows both kind and text.
        return alert.getType() == AlertType.ERROR ? "error: " + alert.getString() : alert.getString();
    }

    private static String delivered(int id) throws Exception {
        // Gives field 3 of the outbox record, "1" once answered and "0" while pending.
        return new RecordStoreList("outbox", 4).readRecord(id)[3];
    }

    @Test
    public void incomingAnswersMarkDeliveredAndMalformedOnesAreRefused() throws Exception {
        storeGroups("Friends,700");
        int single = OutboxStore.addMessage("single", "0912");
        assertEquals("ارسال به مخاطب 0912 با موفقيت انجام شد", answer("$sm," + single + ";ok$"));
        // Each well-formed answer marks its outbox entry delivered.
        assertEquals("1", delivered(single));

        int group = OutboxStore.addLineMessage("group");
        assertEquals("ارسال به گروه Friends با موفقيت انجام شد", answer("$sg," + group + ";700$"));
        assertEquals("1", delivered(group));
        // A number with no stored group is shown as the number itself, 999 here.
        assertEquals("ارسال به گروه 999 با موفقيت انجام شد", answer("$sg," + group + ";999$"));

        int credit = OutboxStore.addLineMessage("credit");
        int inbox = InboxStore.listMessages().length;
        String balance = answer("$gc," + credit + ";400;300;200;9000$");
        assertEquals("ميزان اعتبار 400 ريال\nهزينه ارسال 300 ريال\nهزينه دريافت 200 ريال\nميزان شارژ 9000 ريال", balance);
        assertEquals("1", delivered(credit));
        // The credit answer also lands in the inbox, one more entry.
        assertEquals(inbox + 1, InboxStore.listMessages().length);

        int pending = OutboxStore.addLineMessage("pending");
        // No id, too few amounts and an extra field each give the invalid-message error, and the
        // pending entry stays 0 with the inbox unchanged.
        assertEquals("error: پيامك رسيده نا معتبر است", answer("$gc$"));
        assertEquals("error: پيامك رسيده نا معتبر است", answer("$gc," + pending + ";400$"));
        assertEquals("error: پيامك رسيده نا معتبر است", answer("$sm," + pending + ";ok;more$"));
        assertEquals("0", delivered(pending));
        assertEquals(inbox + 1, InboxStore.listMessages().length);

        // A plain message, with or without a comma, goes to the inbox.
        assertEquals("", answer("see you"));
        assertEquals("", answer("see you, at 5"));
        // Both plain messages give an alert with empty text and count two more, three with the
        // credit answer.
        assertEquals(inbox + 3, InboxStore.listMessages().length);
    }

    private static void fill(String... values) {
        SettingsScreen settings = Phone.waitFor(SettingsScreen.class);
        // Fields are filled in screen order: line number, then the password fields.
        for (int i = 0; i < values.length; i++) {
            ((TextField) settings.get(i)).setString(values[i]);
        }
    }

    @Test
    public void settingsSaveLineNumberAndCheckPasswords() throws Exception {
        try {
            Phone.select(MainMenu.class, 1);
            fill("777", "12", "13");
            Phone.command("تائيد");
            assertEquals("عدم تطابق رمز جديد با تكرار آن", Phone.waitFor(Alert.class).getString());
            assertEquals("777", SystemSettings.getInstance().getSetting("lineNo"));
            // A new password that differs from its repeat is refused, yet the line number is saved
            // all the same.
            assertEquals("", SystemSettings.getInstance().getSetting("pass"));

            Phone.home();
            Phone.select(MainMenu.class, 1);
            fill("777", "12", "12");
            Phone.command("تائيد");
            Alert saved = Phone.waitFor(Alert.class);
            assertEquals("تغييرات ذخيره شد", saved.getString());
            assertEquals("12", SystemSettings.getInstance().getSetting("pass"));
            Phone.display().commandAction(Alert.DISMISS_COMMAND, saved);
            // Dismissing the saved alert returns to the main menu.
            Phone.waitFor(MainMenu.class);

            Phone.select(MainMenu.class, 1);
            // Once a password is stored the screen adds a field for the old one, so the values are
            // line, old, new and repeat.
            assertEquals(4, Phone.waitFor(SettingsScreen.class).size());
            fill("777", "99", "5", "5");
            Phone.command("تائيد");
            assertEquals("رمز قبلي درست نيست", Phone.waitFor(Alert.class).getString());
            // A wrong old password leaves the stored one as it was.
            assertEquals("12", SystemSettings.getInstance().getSetting("pass"));
        } finally {
            // Only lineNo is put back; the password set here stays.
            SystemSettings.getInstance().saveSetting("lineNo", LINE);
        }
    }
}
