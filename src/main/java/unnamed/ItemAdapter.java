/*
 * Adapts BaseAdapter's getView to a holder pattern: a holder is created when no view can be
 * reused, or recovered from the recycled view's tag, and is then bound to the position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that creates rows through view holders and binds them by position.
 */
public abstract class ItemAdapter extends BaseAdapter {

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public abstract int getItemCount();

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as both item and id, so an id follows the slot, not the
        // item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only view type 0 is ever requested. A recycled view must be one this adapter made,
        // because its tag is cast to ItemViewHolder.
        ItemViewHolder holder = convertView == null
                ? onCreateViewHolder(parent, 0) : (ItemViewHolder) convertView.getTag();
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
