package unnamed;

/**
 * Argument and state checks.
 */
public class Logger2 {
}
