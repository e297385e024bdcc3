package unnamed;

/**
 * Holds one page: its index, its size and its items.
 */
public final class ListPage {
    int pageIndex;
    int pageSize;
    String[] items;
}
