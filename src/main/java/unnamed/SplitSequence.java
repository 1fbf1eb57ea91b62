/*
 * Describes a split of a CharSequence without performing it. It stores the input, start index,
 * limit and a delimiter Combiner, and each iterator() call builds a new SplitSequenceIterator that
 * reads those fields.
 */
package unnamed;

import java.util.Iterator;

public final class SplitSequence implements ItemSequence {


    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final Combiner delimiterMatcher;

    public SplitSequence(CharSequence input, int startIndex, int limit, Combiner delimiterMatcher) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.delimiterMatcher = delimiterMatcher;
    }

    @Override
    public Iterator iterator() {
        return new SplitSequenceIterator(this);
    }
}
