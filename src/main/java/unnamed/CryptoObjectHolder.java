/*
 * Wraps one of four crypto primitives (a signature, cipher, MAC or identity credential) in a
 * single holder. Each constructor stores its argument in the matching field and sets the other
 * three to null, so callers can tell which kind was given by checking which field is non-null.
 */
package unnamed;

import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * The fields are final, so the chosen kind cannot change after construction; if a null argument is
 * passed, all four fields end up null.
 */
public class CryptoObjectHolder {
    public final Signature signature;
    public final Cipher cipher;
    public final Mac mac;
    public final IdentityCredential identityCredential;

    /**
     * Object associated with a signature.
     */
    public CryptoObjectHolder(Signature signature) {
        this.signature = signature;
        this.cipher = null;
        this.mac = null;
        this.identityCredential = null;
    }

    /**
     * Object associated with a cipher.
     */
    public CryptoObjectHolder(Cipher cipher) {
        this.signature = null;
        this.cipher = cipher;
        this.mac = null;
        this.identityCredential = null;
    }

    /**
     * Object associated with a mac.
     */
    public CryptoObjectHolder(Mac mac) {
        this.signature = null;
        this.cipher = null;
        this.mac = mac;
        this.identityCredential = null;
    }

    /**
     * Object associated with an identity credential.
     */
    public CryptoObjectHolder(IdentityCredential identityCredential) {
        this.signature = null;
        this.cipher = null;
        this.mac = null;
        this.identityCredential = identityCredential;
    }
}
