package unnamed;

/**
 * The argument and state checks under another name (every member is Logger2's).
 */
public class Preconditions extends Logger2 {
}
