/*
 * Builds an alert dialog from parts set through chained setters and keeps it so it can be closed
 * later. The setters fill Params, and create() passes each non-null part to a new DialogHolder,
 * registers this builder as its dismiss listener and stores it in the inherited dialog field.
 * show() is create() followed by show(). When the dialog closes, onDismiss posts a runnable to the
 * main looper, but only if a dismissListener is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The app's dialog builder: collects the parts in params, creates a DialogHolder from them and
 * tells dismissListener (after the dismissal) when that dialog closes.
 */
public class DialogBuilder extends DialogHost implements DialogHandle, DialogInterface.OnDismissListener {

    /** The parts of the dialog to create. */
    public static class Params {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;

        public Params(Context context) {
            this.context = context;
        }
    }

    public final Params params;

    public DialogBuilder(Context context) {
        params = new Params(context);
    }

    public DialogBuilder setTitle(int titleId) {
        // getText resolves the resource id through the builder's context; an unknown id makes it
        // throw Resources.NotFoundException.
        params.title = params.context.getText(titleId);
        return this;
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public DialogHolder create() {
        DialogHolder holder = new DialogHolder(params.context);
        if (params.title != null) {
            holder.setTitle(params.title);
        }
        if (params.message != null) {
            holder.setMessage(params.message);
        }
        if (params.view != null) {
            holder.setView(params.view);
        }
        if (params.positiveText != null) {
            holder.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText,
                    params.positiveListener);
        }
        // The builder listens for itself, so onDismiss below runs however the dialog is closed.
        holder.setOnDismissListener(this);
        // Kept in DialogHost.dialog. A second create() replaces it, and dismiss() then reaches
        // only the newer dialog.
        dialog = holder;
        return holder;
    }

    public DialogHolder show() {
        DialogHolder holder = create();
        holder.show();
        return holder;
    }

    @Override
    public void dismiss() {
        // Does nothing before create() has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (dismissListener != null) {
            // Posting defers the runnable until the current dismiss callback has returned, even
            // when this already runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new OnDismissRunnable(this));
        }
    }
}
