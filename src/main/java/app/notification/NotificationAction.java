/*
 * Holds one notification action button: its icon, title, intent, extras and flags. The single
 * constructor fixes everything except icon, showsUserInterface and iconResId, which stay writable
 * afterwards.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.mitedor.wallpapers.R;

public final class NotificationAction {
  public IconCompat icon;
  public final CharSequence title;
  public final PendingIntent actionIntent;
  public final Bundle extras;
  public boolean showsUserInterface;
  public final boolean allowGeneratedReplies;
  public final int semanticAction;
  public final ReplyInput[] remoteInputs;
  public final boolean isContextual;
  public final boolean isAuthenticationRequired;
  @Deprecated public int iconResId;

  public NotificationAction(String title, PendingIntent intent) {
    IconCompat icon = IconCompat.createWithResource(null, "", R.drawable.common_full_open_on_phone);
    Bundle extras = new Bundle();
    this.showsUserInterface = true;
    this.icon = icon;
    // iconResId is filled only for a resource-type icon; for any other icon type it keeps its
    // default of 0.
    if (icon.getType() == IconCompat.TYPE_RESOURCE) {
      this.iconResId = icon.getResId();
    }
    // Titles longer than 5120 characters are cut to their first 5120 by
    // NotificationBuilder.truncateText, and a null title stays null.
    this.title = NotificationBuilder.truncateText(title);
    this.actionIntent = intent;
    this.extras = extras;
    // With no remote inputs, the action offers no typed reply.
    this.remoteInputs = null;
    this.allowGeneratedReplies = true;
    this.semanticAction = Notification.Action.SEMANTIC_ACTION_NONE;
    this.showsUserInterface = true;
    this.isContextual = false;
    this.isAuthenticationRequired = false;
  }
}
