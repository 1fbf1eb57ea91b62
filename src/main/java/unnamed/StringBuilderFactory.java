package unnamed;

/**
 * The StringBuilder helpers under another name: its calls resolve in StringUtils2.
 */
public class StringBuilderFactory extends StringUtils2 {
}
