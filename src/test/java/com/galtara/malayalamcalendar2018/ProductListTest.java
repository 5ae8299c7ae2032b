package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtara.malayalamcalendar2018.activity.MalyaCal20WebActivity;

import model.ProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends AppTestBase {

  private static View row(Activity list, int recycler, int position) {
    return ((RecyclerView) list.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
  }

  /** Clicks a row; the activity it opens next. */
  private static Intent click(Activity list, int recycler, int position) {
    row(list, recycler, position).performClick();
    return shadowOf(list).getNextStartedActivity();
  }

  private Activity openProductList() throws Exception {
    Activity main = startApp();
    main.findViewById(R.id.productsButton).performClick();
    return open(shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void productListOpensProductsAndCategoriesAlsoOnTheAdTurn() throws Exception {
    Activity list = openProductList();
    RecyclerView recycler = list.findViewById(R.id.featuredSlider);
    // The asset's three items, then the ad placeholder, hidden while no native ad loads.
    assertEquals(4, recycler.getAdapter().getItemCount());
    assertEquals("Calendar 2020", ((TextView) row(list, R.id.featuredSlider, 0)).getText().toString());
    assertEquals(1, recycler.getAdapter().getItemViewType(3));

    Intent web = click(list, R.id.featuredSlider, 0);
    assertEquals("https://example.com/calendar-2020", web.getStringExtra("link"));
    // Second click: the ad turn runs the whole chain (no ad anywhere) and still opens the category.
    Intent second = click(list, R.id.featuredSlider, 1);
    assertTrue(second.getComponent().getClassName().endsWith("SecondProductListActivity"));
    ProductItem category = second.getParcelableExtra("product");
    assertEquals("Festivals", category.getTitle());
    assertEquals(2, category.getProducts().size());
  }

  @Test
  public void secondListShowsTheChildrenAndOpensTheirLinks() throws Exception {
    Activity list = openProductList();
    Activity second = open(click(list, R.id.featuredSlider, 1));

    assertEquals(3, ((RecyclerView) second.findViewById(R.id.products_recycler_view)).getAdapter().getItemCount());
    assertEquals("https://example.com/onam",
        click(second, R.id.products_recycler_view, 0).getStringExtra("link"));
    assertEquals("https://example.com/vishu",
        click(second, R.id.products_recycler_view, 1).getStringExtra("link"));
  }

  @Test
  public void webScreenShowsItsLinkAboveTheBanner() {
    Intent intent = new Intent().putExtra("link", "https://example.com/onam");
    Activity web = Robolectric.buildActivity(MalyaCal20WebActivity.class, intent).setup().get();

    assertEquals("https://example.com/onam",
        shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    assertEquals(View.GONE, web.findViewById(R.id.bannerContainer).getVisibility());
  }
}
