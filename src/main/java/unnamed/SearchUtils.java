/*
 * Provides a binary search on a sorted prefix of an int array.
 */
package unnamed;

/**
 * Search helpers for sorted arrays.
 */
public final class SearchUtils {

    /**
     * Binary search over the first size entries. Returns the index of value, or the bitwise
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum without overflow. Example: [1,3,5] with size 3 and
            // value 4 ends with lo at 2 and returns ~2, which is -3; size 0 returns -1.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
