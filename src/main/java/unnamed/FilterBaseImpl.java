/*
 * Concrete final subclass of FilterBase that adds no members of its own.
 */
package unnamed;

public final class FilterBaseImpl extends FilterBase {
}
