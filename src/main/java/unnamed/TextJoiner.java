package unnamed;

/**
 * String concatenation helper; concat is MathUtils.concat.
 */
public final class TextJoiner extends MathUtils {
}
