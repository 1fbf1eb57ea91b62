/*
 * Function that takes five untyped arguments and returns an untyped result.
 */
package unnamed;

public interface QuintFunction {

    Object apply(Object first, Object second, Object third, Object fourth, Object fifth);
}
