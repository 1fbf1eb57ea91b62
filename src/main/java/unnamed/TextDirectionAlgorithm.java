/*
 * Single-method contract: checkRtl judges count characters of text, beginning at start.
 */
package unnamed;

/**
 * Decides the direction of a run of text: 0 right-to-left, 1 left-to-right, 2 not decided.
 */
public interface TextDirectionAlgorithm {
    int checkRtl(CharSequence text, int start, int count);
}
