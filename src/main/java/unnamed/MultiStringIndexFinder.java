/*
 * Finds the earliest position in a text, from a start index onward, where any candidate string
 * begins. combine takes the text and the start index as its two arguments and returns a ValuePair
 * of that position and the matched candidate's length. A single case-sensitive candidate goes
 * through StringUtils.indexOf. Otherwise every position is tried in turn against each candidate in
 * list order: String texts use regionMatches and other CharSequences use regionMatchesChars.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class MultiStringIndexFinder extends FunctionBase implements Combiner {
    /**
     * Candidates are tried in list order at each position, so the first listed one wins. For
     * example, ["ab", "abc"] on "abcd" matches "ab" with length 2.
     */
    public final List candidates;
    public final boolean ignoreCase;

    // Finds the first candidate occurring at or after the start index and
    // returns (index, match length), or null when none occurs.
    @Override
    public Object combine(Object input, Object from) {
        CharSequence text = (CharSequence) input;
        int index = ((Number) from).intValue();
        ValuePair match = null;

        // The single-candidate path applies only to case-sensitive search with exactly one
        // candidate.
        if (!ignoreCase && candidates.size() == 1) {

            int size = candidates.size();
            if (size == 0)
                throw new NoSuchElementException("List is empty.");

            if (size != 1)
                throw new IllegalArgumentException("List has more than one element.");

            String candidate = (String) candidates.get(0);
            int foundIndex = StringUtils.indexOf(text, candidate, index, false, 4);
            if (foundIndex >= 0) {
                match = new ValuePair(foundIndex, candidate);
            }
        } else {
            // A negative start is clamped to 0. A start past text.length() gives an empty range,
            // so no position is tried and the result is null.
            int startIndex = index < 0 ? 0 : index;
            // Inclusive range up to text.length(), e.g. "abc" from 1 scans positions 1, 2 and 3.
            IntProgression indices = new IntRange(startIndex, text.length());

            if (text instanceof String) {
                int last = indices.last;
                int step = indices.step;
                // The loop is entered only when the range is non-empty. Each pass tries every
                // candidate at startIndex before moving on by step.
                if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                    while (true) {
                        Iterator candidateIterator = candidates.iterator();
                        Object candidate;
                        while (true) {
                            if (!candidateIterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = candidateIterator.next();
                            String prefix = (String) candidate;
                            if (StringUtils.regionMatches(prefix, 0, (String) text, startIndex, prefix.length(), ignoreCase)) {
                                break;
                            }
                        }
                        String found = (String) candidate;
                        if (found != null) {
                            match = new ValuePair(startIndex, found);
                            break;
                        }
                        // Stopping at last before stepping keeps last itself in the scan.
                        if (startIndex == last) {
                            break;
                        }
                        startIndex += step;
                    }
                }
            } else {
                // Same scan as above for CharSequences that are not Strings, such as a
                // StringBuilder.
                int last = indices.last;
                int step = indices.step;
                if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                    while (true) {
                        Iterator candidateIterator = candidates.iterator();
                        Object candidate;
                        while (true) {
                            if (!candidateIterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = candidateIterator.next();
                            String prefix = (String) candidate;
                            if (StringUtils.regionMatchesChars(prefix, 0, text, startIndex, prefix.length(), ignoreCase)) {
                                break;
                            }
                        }
                        String found = (String) candidate;
                        if (found != null) {
                            match = new ValuePair(startIndex, found);
                            break;
                        }
                        if (startIndex == last) {
                            break;
                        }
                        startIndex += step;
                    }
                }
            }
        }

        if (match != null) {
            // The pair is rebuilt to carry the candidate's length instead of the candidate. For
            // example, "cd" found in "abcd" from 0 yields (2, 2).
            return new ValuePair(match.first, ((String) match.second).length());
        } else {
            return null;
        }
    }

    public MultiStringIndexFinder(List candidates, boolean ignoreCase) {

        super(2);
        this.candidates = candidates;
        this.ignoreCase = ignoreCase;
    }
}
