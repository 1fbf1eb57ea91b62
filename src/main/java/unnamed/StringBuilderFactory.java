package unnamed;

/**
 * The StringBuilder helpers under another name: its calls resolve in StringBuilderUtils.
 */
public class StringBuilderFactory extends StringBuilderUtils {
}
