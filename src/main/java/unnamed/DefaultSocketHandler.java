package unnamed;

/**
 * The socket handler for sockets that need no special set-up.
 */
public class DefaultSocketHandler implements SocketHandler {
}
