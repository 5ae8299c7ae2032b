package model;

/** One of the maker's other apps: its name, icon image URL (link) and store id. */
public class MoreAppItem {
  private String name;
  private String link;
  private String appId;

  /**
   * Empty instance, filled through the setters.
   */
  public MoreAppItem() {}

  /**
   * The arguments come in the order image URL, store id, name, which differs from the field order.
   */
  public MoreAppItem(String imgUrl, String appId, String appName) {
    this.link = imgUrl;
    this.appId = appId;
    this.name = appName;
  }

  public String getName() { return name; }

  public void setName(String name) { this.name = name; }

  public String getLink() { return link; }

  public void setLink(String link) { this.link = link; }

  public String getAppId() { return appId; }

  public void setAppId(String appId) { this.appId = appId; }
}
