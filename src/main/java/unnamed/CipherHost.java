package unnamed;

/**
 * Marks the object that a cipher is prepared for.
 */
public interface CipherHost {
}
