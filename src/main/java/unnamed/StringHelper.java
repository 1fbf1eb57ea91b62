package unnamed;

/**
 * String helpers; concat is MathUtils.concat.
 */
public class StringHelper extends MathUtils {
}
