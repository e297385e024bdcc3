package unnamed;

/**
 * A received portal command: its mode, the outbox record id it answers and its fields.
 */
public final class ListPage {
    int mode;
    int recordId;
    String[] items;
}
