package unnamed;

/**
 * Handles the TLS set-up of a socket.
 */
public interface SocketHandler {
}
