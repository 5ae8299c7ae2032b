/*
 * Holds one list entry and carries it between screens as a Parcelable. The parcel holds title,
 * type, webLink, the child list and viewType in that order, and the Parcel constructor reads them
 * back in the same order, so the two must change together. Children are written as a typed list
 * and read with this class's own CREATOR, so a category carries its whole subtree.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One row of the product lists: a "PRODUCT" with its web link, a category with its children, or
 * (viewType 1) the placeholder row that holds a native ad.
 */
public class ProductItem implements Parcelable {
  private String title;
  private String type;
  private String webLink;
  /**
   * Starts empty, so getProducts().add works on a freshly built item. After unparceling, it holds
   * the list that createTypedArrayList built.
   */
  private ArrayList<ProductItem> products = new ArrayList<>();
  /**
   * 0 marks an ordinary row. Only the int constructor and the parcel set anything else, since no
   * setter exists.
   */
  private int viewType = 0;

  public ProductItem() {}

  public ProductItem(int viewType) { this.viewType = viewType; }

  protected ProductItem(Parcel in) {
    title = in.readString();
    type = in.readString();
    webLink = in.readString();
    products = in.createTypedArrayList(CREATOR);
    viewType = in.readInt();
  }

  public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
    @Override
    public ProductItem createFromParcel(Parcel in) { return new ProductItem(in); }

    @Override
    public ProductItem[] newArray(int size) { return new ProductItem[size]; }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(type);
    dest.writeString(webLink);
    dest.writeTypedList(products);
    dest.writeInt(viewType);
  }

  @Override
  public int describeContents() { return 0; }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public String getType() { return type; }

  public void setType(String type) { this.type = type; }

  public String getWebLink() { return webLink; }

  public void setWebLink(String webLink) { this.webLink = webLink; }

  public ArrayList<ProductItem> getProducts() { return products; }

  public void setProducts(ArrayList<ProductItem> products) { this.products = products; }

  public int getViewType() { return viewType; }
}
