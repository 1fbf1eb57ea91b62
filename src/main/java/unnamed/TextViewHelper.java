/*
 * Two Object fields, view and textClassifier, hold different types depending on the constructor,
 * and each method casts them to the types it needs, so it may only be called on an instance built
 * that way. The no-argument constructor prepares a SparseObjectArray and a MessageWithCommandMap
 * for removeEntry; the TextView constructor serves getTextClassifier and, unless type is 1,
 * readAttributes through a TextViewDelegate; detachTarget and matchesLayoutDirection expect a
 * TargetHolder in view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.util.Collection;
import java.util.HashMap;

public class TextViewHelper {
    public TextViewHelper(Object state, Object observerManager) {
        this.view = state;
        this.textClassifier = observerManager;
    }

    public void detachTarget() {
        TargetHolder viewState = (TargetHolder) this.view;
        CompletionSignal observerManager = (CompletionSignal) this.textClassifier;
        // clearIfEmpty runs only when this listener was present and its removal emptied the
        // collection, so a repeat call does nothing.
        if (viewState.listeners.remove(observerManager) && viewState.listeners.isEmpty()) {
            viewState.clearIfEmpty();
        }
    }

    public TextClassifier getTextClassifier(){
        TextClassifier classifier = (TextClassifier) this.textClassifier;
        // Without a stored classifier, the system's is fetched on each call, with NO_OP when
        // TextClassificationManager is unavailable.
        if (classifier == null){
            TextClassificationManager manager =  ((TextView) this.view).getContext().getSystemService(TextClassificationManager.class);
            if (manager != null){
                return manager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return classifier;
    }

    public boolean matchesLayoutDirection() {
        final int viewLayoutDir = LayoutDirectionUtils.resolve(((TargetHolder) view).config.layoutDirection);
        final int layoutDirToMatch = ((TargetHolder) view).requestedDirection;
        // Any two values other than 2 also count as matching
        return viewLayoutDir == layoutDirToMatch
                || viewLayoutDir != 2
                && layoutDirToMatch != 2;
    }

    public void readAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = ((TextView) view).getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, defStyleAttr, 0);
        boolean allEnabled = true;
        try {
            // If the attribute is absent, allEnabled keeps its default of true; the finally block
            // recycles the TypedArray even if reading throws.
            if (a.hasValue(14)) {
                allEnabled = a.getBoolean(14, true);
            }

        } finally {
            a.recycle();
        }
        ((TextViewState) ((TextViewDelegate) textClassifier).state).setAllowed(allEnabled);
    }

    public synchronized SendMessage removeEntry(int id){
        Collection entry = null;

        SparseObjectArray array = (SparseObjectArray) this.view;
        // Searches the first size keys; an absent id or a DELETED slot yields null and changes
        // nothing.
        int index = Checks.binarySearch(array.keys, array.size, id);
        SendMessage message = index >= 0 && array.values[index] != SparseObjectArray.DELETED ? (SendMessage) array.values[index] : null;

        if(message != null) {
            // The slot is marked DELETED and flagged as garbage instead of being compacted here.
            array.values[index] = SparseObjectArray.DELETED;
            array.garbage = true;

            MessageWithCommandMap map = (MessageWithCommandMap) this.textClassifier;
            String key = message.key;
            synchronized (map) {
                entry = (Collection) map.map.get(key);
                if(entry != null) {
                    entry.remove(message);
                    // A key whose collection becomes empty is removed, so the map holds no empty
                    // collections.
                    if(entry.isEmpty()) map.map.remove(key);
                }
            }
        }

        return message;
    }

    public TextViewHelper(){
        this.view = new SparseObjectArray();
        this.textClassifier = new MessageWithCommandMap(new HashMap<>(), false);
    }

    public TextViewHelper(TextView view, int type){
        if (type != 1) {
            this.view = view;
            this.textClassifier =  new TextViewDelegate(view, false);
            return;
        }
        this.view = view;
    }

    public Object view;
    public Object textClassifier;
}
