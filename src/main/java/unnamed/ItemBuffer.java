/*
 * Holds elements in a 16-slot array with a first index and size.
 */
package unnamed;

public class ItemBuffer {
	public Object[] elements = new Object[16];

	public int firstIndex;

	public int size;
}
