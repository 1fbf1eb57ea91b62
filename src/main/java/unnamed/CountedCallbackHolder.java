/*
 * Declares paired get and set accessors for an integer count and a ValueHolder callback.
 */
package unnamed;

public interface CountedCallbackHolder {
    int getCount();

    ValueHolder getCallback();

    void setCallback(ValueHolder valueHolder);

    void setCount(int count);
}
