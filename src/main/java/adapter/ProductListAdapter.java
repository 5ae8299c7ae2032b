/*
 * Binds the product list's rows, choosing the layout from each item's viewType: 1 gets the
 * native-ad row and any other value gets the product row, whose root view is itself the title
 * TextView. Ad rows pass their root ViewGroup to NativeAdViewBinder with an empty unit id, so the
 * app's stored native id is used. Product rows set a click handler that passes their item to the
 * listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtara.malayalamcalendar2018.R;

import helper.NativeAdViewBinder;

import java.util.ArrayList;

import model.ProductItem;

/** Product rows, which pass clicks to the listener, and placeholder rows (viewType 1) with a native ad. */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface ProductClickListener {
    void onProductClicked(ProductItem product);
  }

  private static final int AD_ROW = 1;
  private final Context context;
  private final ArrayList<ProductItem> items;
  private final ProductClickListener listener;

  public ProductListAdapter(Context context, ArrayList<ProductItem> items, ProductClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) { return items.get(position).getViewType(); }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    int layout = viewType == AD_ROW ? R.layout.row_native_ad : R.layout.row_product;
    // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
    // caches no child views.
    return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {};
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ProductItem item = items.get(position);
    if (item.getViewType() == AD_ROW) {
      NativeAdViewBinder.bind(context, LayoutInflater.from(context), (ViewGroup) holder.itemView, "");
      return;
    }
    ((TextView) holder.itemView).setText(item.getTitle());
    // A new click listener is set on each bind, so a reused row always reports the item it shows
    // now, not one it showed before.
    holder.itemView.setOnClickListener(view -> listener.onProductClicked(item));
  }

  @Override
  public int getItemCount() { return items.size(); }
}
