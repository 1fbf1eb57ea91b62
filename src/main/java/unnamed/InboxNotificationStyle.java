/*
 * Builds a platform inbox-style notification on the wrapped Notification.Builder: apply sets the
 * big content title, adds the summary only when showSummary is set, then adds each entry of lines
 * in list order. Every entry of lines must be a CharSequence.
 */
package unnamed;

import android.app.Notification;

import java.util.ArrayList;

public class InboxNotificationStyle extends NotificationStyle {
    public ArrayList lines = new ArrayList();
    
    @Override
    public String getClassName() {
        return "androidx.core.app.NotificationCompat$InboxStyle";
    }
    
    @Override
    public void apply(NotificationBuilder notificationBuilder) {
        Notification.InboxStyle inboxStyle = (new Notification.InboxStyle(notificationBuilder.builder)).setBigContentTitle(title);
        if (super.showSummary)
            inboxStyle.setSummaryText(summary); 
        for (CharSequence charSequence : (ArrayList<CharSequence>) lines)
            inboxStyle.addLine(charSequence); 
    }
}
