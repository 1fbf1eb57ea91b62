/*
 * Callbacks for a node at a given position being selected or deselected.
 */
package unnamed;

public interface SelectionListener {
    void onItemSelected(Node node, int position);
    void onItemDeselected(Node node, int position);
}
