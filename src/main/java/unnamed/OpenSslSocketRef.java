/*
 * Holds a Class reference to a socket superclass, fixed at construction.
 */
package unnamed;

/**
 * The platform's OpenSSL socket class, found among a socket's superclasses.
 */
public class OpenSslSocketRef {

    public final Class<?> socketClass;

    public OpenSslSocketRef(Class<?> socketClass) {
        this.socketClass = socketClass;
    }
}
