package helper;

import java.util.List;

/**
 * Inserts one item (such as an ad placeholder) after each page of itemsPerPage items, for pages
 * currentPage to pages; a list that ends before a page is full gets it at its end, once.
 */
public class ItemPager<T> {
  private final int pages;
  private final int currentPage;
  private final int itemsPerPage;

  public ItemPager(int pages, int currentPage, int itemsPerPage) {
    this.pages = pages;
    this.currentPage = currentPage;
    this.itemsPerPage = itemsPerPage;
  }

  public void insertItem(List<T> list, T item) {
    // Example with 30 items, pages 2, currentPage 1 and 12 per page: the item lands at 12, then at
    // 24 + 1 = 25, giving 32 items. No page runs when currentPage exceeds pages.
    for (int page = currentPage; page <= pages; page++) {
      // Items inserted for earlier pages push this page's end further down.
      int position = page * itemsPerPage + (page - currentPage);
      // A position equal to the size also appends, and it ends the loop.
      if (position >= list.size()) {
        list.add(item);
        return;
      }
      list.add(position, item);
    }
  }
}
