/*
 * Tests whether an SSLSocket is supported and makes a SocketHandler for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Makes the handler for the TLS sockets it supports.
 */
public interface SocketAdapterFactory {

    boolean supportsSocket(SSLSocket socket);

    SocketHandler createSocketHandler(SSLSocket sslSocket);
}
