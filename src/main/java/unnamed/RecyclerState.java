package unnamed;

/**
 * The state that a list hands its decorations while it draws.
 */
public class RecyclerState {
}
