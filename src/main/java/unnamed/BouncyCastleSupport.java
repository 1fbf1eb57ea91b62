/*
 * Checks once, when the class is first used, whether the BouncyCastle JSSE provider class can be
 * found, and keeps the answer in available.
 */
package unnamed;

/**
 * Whether the BouncyCastle TLS provider can be loaded.
 */
public class BouncyCastleSupport {

    public static final boolean available;

    static {
        boolean found;
        try {
            // Passing false loads the class without running its static initialisers, and only
            // ClassNotFoundException is caught.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false,
                    BouncyCastleSupport.class.getClassLoader());
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        available = found;
    }
}
