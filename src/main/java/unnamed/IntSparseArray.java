/*
 * Plain holder of a sparse array's fields; it starts with room for ten entries and a size of 0.
 */
package unnamed;

/**
 * Maps int ids to objects in two parallel arrays sorted by id. Removed slots hold DELETED and set
 * garbage.
 */
public class IntSparseArray {
    public static final Object DELETED = new Object();

    public boolean garbage;
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;
}
