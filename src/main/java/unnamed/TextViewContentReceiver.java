/*
 * Inserts pasted or dropped clip content into a TextView's editable text. Each clip item is
 * coerced to styled or plain text, depending on the payload flags. The first non-null item
 * replaces the current selection, and each later item is added after a newline at the selection
 * end.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

public final class TextViewContentReceiver implements ContentReceiver {


    @Override
    public ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentPayload result;
        // Input method content is returned untouched. Every other source is inserted here, and
        // null is returned.
        if (payload.details.getSource() == ContentInfo.SOURCE_INPUT_METHOD) {
            result = payload;
        } else {
            ClipData contentsClip = payload.details.getClip();
            int flags = payload.details.getFlags();
            // The view must be a TextView whose text is an Editable, as both casts require.
            TextView textView = (TextView) view;
            Editable editable = (Editable) textView.getText();
            Context context = textView.getContext();
            int added = 0;
            for (int i = 0; i < contentsClip.getItemCount(); i++) {
                ClipData.Item item = contentsClip.getItemAt(i);
                CharSequence itemText;
                if ((flags & ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                    // Plain text requested: drop any styling spans
                    itemText = item.coerceToText(context);
                    if (itemText instanceof Spanned) {
                        itemText = itemText.toString();
                    }
                } else {
                    itemText = item.coerceToStyledText(context);
                }
                // Items with no text form are skipped and do not count as the first item.
                if (itemText == null) continue;
                if (added == 0) {
                    int rawStart = Selection.getSelectionStart(editable);
                    int rawEnd = Selection.getSelectionEnd(editable);
                    // The selection ends may be reversed or -1 when there is no selection.
                    // Ordering them and clamping at 0 gives a valid range: start 7 and end 3
                    // become 3 to 7, and -1, -1 becomes 0 to 0.
                    int selStart = Math.max(0, Math.min(rawStart, rawEnd));
                    int selEnd = Math.max(0, Math.max(rawStart, rawEnd));
                    // The cursor is moved to the end of the range first, so later inserts, which
                    // use the selection end, follow the replaced text.
                    Selection.setSelection(editable, selEnd);
                    editable.replace(selStart, selEnd, itemText);
                    added = 1;
                    continue;
                }
                // Each later item goes on its own line: a newline, then the text, both inserted at
                // the selection end.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), itemText);
            }
            // Null tells the caller that all non-input-method content was consumed here.
            result = null;
        }
        return result;
    }
}
