/*
 * Collects the positions a RecyclerView should prefetch, storing each with its pixel distance as a
 * pair in a growing int array. collectPrefetchPositions resets the count and asks the layout
 * manager to add positions: the initial ones for a nested list, or those next to the last scroll
 * delta. containsPosition then searches the recorded pairs.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

@SuppressLint("VisibleForTests")
public class PrefetchRegistry {
    /**
     * Pairs are laid out with the layout position at even indexes and the distance at odd ones;
     * slots past count * 2 hold -1, zero or stale values.
     */
    public int[] prefetchArray;
    public int prefetchDx;
    public int prefetchDy;
    public int count;

    public void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        } else if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        } else {
            // Each entry takes two slots, so entry n starts at slot 2n.
            int storagePosition = this.count * 2;
            if (this.prefetchArray == null) {
                this.prefetchArray = new int[4];
                Arrays.fill(this.prefetchArray, -1);
            } else if (storagePosition >= this.prefetchArray.length) {
                int[] oldArray = this.prefetchArray;
                // Doubles the size; with two entries stored, the third starts at slot 4, equal to
                // the length 4, so the array grows to 8. The new tail is zero-filled, not -1.
                this.prefetchArray = new int[storagePosition * 2];
                System.arraycopy(oldArray, 0, this.prefetchArray, 0, oldArray.length);
            }

            this.prefetchArray[storagePosition] = layoutPosition;
            this.prefetchArray[storagePosition + 1] = pixelDistance;
            ++this.count;
        }
    }

    public void collectPrefetchPositions(RecyclerView recyclerView, boolean nested) {
        // Resetting count discards the old entries, and the -1 fill clears their leftovers.
        this.count = 0;
        if (this.prefetchArray != null) {
            Arrays.fill(this.prefetchArray, -1);
        }

        LayoutManagerBase layoutManager = recyclerView.mLayout;
        if (recyclerView.mAdapter != null && layoutManager != null && layoutManager.itemPrefetchEnabled) {
            if (nested) {
                // Both kinds of collection are skipped while adapter updates are pending.
                if (!recyclerView.mAdapterHelper.hasPendingUpdates()) {
                    layoutManager.collectInitialPrefetchPositions(recyclerView.mAdapter.getItemCount(), this);
                }
            } else if (!recyclerView.hasPendingAdapterUpdates()) {
                layoutManager.collectAdjacentPrefetchPositions(this.prefetchDx, this.prefetchDy, recyclerView.mState, this);
            }

            // The layout manager keeps the largest count seen and whether it came from a nested
            // collection; a new maximum makes the recycler resize its view cache.
            if (this.count > layoutManager.prefetchMaxCountObserved) {
                layoutManager.prefetchMaxCountObserved = this.count;
                layoutManager.prefetchMaxObservedInInitialPrefetch = nested;
                recyclerView.mRecycler.updateViewCacheSize();
            }

        }
    }

    public boolean containsPosition(int position) {
        if (this.prefetchArray != null) {
            int slotCount = this.count * 2;

            // Steps by two over only the first count pairs, so leftover slots are never matched.
            for (int i = 0; i < slotCount; i += 2) {
                if (this.prefetchArray[i] == position) {
                    return true;
                }
            }
        }

        return false;
    }
}
