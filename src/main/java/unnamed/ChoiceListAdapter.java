/*
 * Binds a ChoiceListModel's items to checkable rows, checks the row whose position equals
 * model.selected, and styles every row by model.layoutMode.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class ChoiceListAdapter extends ItemAdapter {
    public final ChoiceListModel model;

    public ChoiceListAdapter(ChoiceListModel model) {
        this.model = model;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(2131493064, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ChoiceViewHolder h = ((ChoiceViewHolder) holder);
        h.model = model;
        h.checkedText.setText(model.items[position]);
        h.checkedText.setChecked(position == h.model.selected);
        // Mode 1 lets the text wrap with no line limit; any other mode shows a single line.
        h.checkedText.setMaxLines(h.model.layoutMode == 1 ?
            Integer.MAX_VALUE : 1);
        // Horizontal padding comes from index 0 of the current mode's paddings row; the existing
        // top padding is reused for top and bottom.
        int hPads = h.model.paddings[h.model.layoutMode][0];
        int vPads = h.checkedText.getPaddingTop();
        h.checkedText.setPadding(hPads, vPads, hPads, vPads);
    }

    @Override
    public int getItemCount() {
        // A null items array counts as an empty list.
        return model.items == null ? 0 : model.items.length;
    }
}
