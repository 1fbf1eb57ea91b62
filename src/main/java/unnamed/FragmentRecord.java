/*
 * Holds a fragment class, set by the constructor, plus arguments, type, view and presenter, which
 * start unset.
 */
package unnamed;

import android.os.Bundle;

public class FragmentRecord {
    public Bundle arguments;
    public int type;
    public FragmentView view;
    public FragmentPresenter presenter;
    public Class fragmentClass;

    public FragmentRecord(Class clazz) {
        this.fragmentClass = clazz;
    }
}
