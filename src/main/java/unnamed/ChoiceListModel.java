/*
 * Plain data for a choice list; only selected and layoutMode can change after construction.
 */
package unnamed;

/**
 * The rows of a choice list: the items, the checked position, and how rows are laid out (mode 1
 * wraps long items; paddings[mode][0] is the rows' horizontal padding).
 */
public class ChoiceListModel {
    public final CharSequence[] items;
    public int selected;
    /**
     * Starts at 0, the unwrapped mode, and picks the outer row of paddings.
     */
    public int layoutMode;
    public final int[][] paddings;

    public ChoiceListModel(CharSequence[] items, int selected, int[][] paddings) {
        this.items = items;
        this.selected = selected;
        this.paddings = paddings;
    }
}
