/*
 * Supplies the more-apps grid with one cell per MoreAppItem, showing the item's name at once and
 * its icon once Volley has fetched the image from the item's link. Cells are reused, so each bind
 * resets the icon to the placeholder and tags the ImageView with the item it now shows. A response
 * is drawn only while that tag is still the same object. One request queue, made with the adapter,
 * serves every cell.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.galtara.malayalamcalendar2018.R;

import java.util.ArrayList;

import model.MoreAppItem;

/** Grid cells of the more-apps screen: the app's icon, fetched from its link, and its name. */
public class MoreAppsAdapter extends BaseAdapter {
  private final Context context;
  private final ArrayList<MoreAppItem> apps;
  private final RequestQueue queue;

  public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> apps) {
    this.context = context;
    this.apps = apps;
    // Made once per adapter, so every getView call adds to the same queue rather than starting one
    // per cell.
    this.queue = Volley.newRequestQueue(context);
  }

  @Override
  public int getCount() { return apps.size(); }

  @Override
  public Object getItem(int position) { return apps.get(position); }

  @Override
  public long getItemId(int position) { return position; }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View cell = convertView != null
        ? convertView
        : LayoutInflater.from(context).inflate(R.layout.row_more_app, parent, false);
    MoreAppItem app = apps.get(position);
    ImageView icon = cell.findViewById(R.id.app_icon);
    ((TextView) cell.findViewById(R.id.app_name)).setText(app.getName());
    // The placeholder stays until the icon arrives; a recycled cell ignores its old item's icon.
    icon.setImageResource(R.drawable.app_icon_placeholder);
    icon.setTag(app);
    // A max width and height of 0 ask Volley for the image at full size. The error listener does
    // nothing, so a failed fetch leaves the placeholder in place.
    queue.add(new ImageRequest(app.getLink(), bitmap -> {
      if (icon.getTag() == app) { icon.setImageBitmap(bitmap); }
    }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> {}));
    return cell;
  }
}
