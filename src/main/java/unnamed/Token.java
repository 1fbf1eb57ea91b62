/*
 * Pairs a fixed label with a mutable timestamp, which stays 0 until a caller sets it.
 */
package unnamed;

public class Token {

    public long timestamp;

    public final String label;
    
    public Token(String label) {
      this.label = label;
    }
}
