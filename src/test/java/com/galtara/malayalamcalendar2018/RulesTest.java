/*
 * Checks two rules without any screen: where ItemPager puts its item, and that a ProductItem with
 * a child survives a round trip through a Parcel.
 */
package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import helper.ItemPager;

import java.util.ArrayList;
import java.util.List;

import model.ProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

  private static List<Integer> numbers(int count) {
    List<Integer> list = new ArrayList<>();
    for (int i = 0; i < count; i++) { list.add(i); }
    return list;
  }

  @Test
  public void itemPagerInsertsAfterEachPageOrAtTheEndOfAShortList() {
    List<Integer> longList = numbers(30);
    // Pages 1 to 2 of 12 items. The first insert goes at 1*12+0 = 12. The second goes at 2*12+1 =
    // 25, where the extra 1 is the item already inserted. The size becomes 30 + 2 = 32.
    new ItemPager<Integer>(2, 1, 12).insertItem(longList, -1);
    assertEquals(32, longList.size());
    assertEquals(-1, (int) longList.get(12));
    assertEquals(-1, (int) longList.get(25));

    List<Integer> shortList = numbers(5);
    // With 5 items, page 1's position 12 is past the end, so the item is appended once and the
    // loop returns; pages 2 and 3 add nothing.
    new ItemPager<Integer>(3, 1, 12).insertItem(shortList, -1);
    assertEquals(List.of(0, 1, 2, 3, 4, -1), shortList);
  }

  @Test
  public void productItemKeepsItsChildrenThroughAParcel() {
    ProductItem child = new ProductItem();
    child.setTitle("Onam");
    child.setType("PRODUCT");
    child.setWebLink("https://example.com/onam");
    ProductItem category = new ProductItem();
    category.setTitle("Festivals");
    category.setType("CATEGORY");
    category.getProducts().add(child);

    Parcel parcel = Parcel.obtain();
    category.writeToParcel(parcel, 0);
    // Rewinds the parcel so reading starts where writing began.
    parcel.setDataPosition(0);
    ProductItem copy = ProductItem.CREATOR.createFromParcel(parcel);

    assertEquals("Festivals", copy.getTitle());
    assertEquals("CATEGORY", copy.getType());
    assertEquals("https://example.com/onam", copy.getProducts().get(0).getWebLink());
    // The child's viewType is written after its own fields and comes back as 0.
    assertEquals(0, copy.getProducts().get(0).getViewType());
  }
}
