package unnamed;

/**
 * The argument and state checks under another name (every member is Checks's).
 */
public class Preconditions extends Checks {
}
