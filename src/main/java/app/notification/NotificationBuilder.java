/*
 * Collects notification settings in public fields, starting from the defaults set in the
 * constructor. build() turns them into a platform Notification. It wraps this builder in a
 * NotificationBuildAccessor, lets the attached style apply itself to that accessor, and then
 * builds the accessor's platformBuilder. After the build, the style adds its extras to the result.
 * setStyle links the builder and the style to each other.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.mitedor.wallpapers.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class NotificationBuilder {
  public final Notification notification;
  public final Context context;
  public int number;
  public final ArrayList<NotificationAction> actions;
  public final ArrayList<NotificationPerson> personList;
  public boolean showWhen;
  public boolean localOnly;
  public Bundle extras;
  public String channelId;
  public Bitmap largeIcon;
  public NotificationStyle style;
  public CharSequence contentTitle;
  public CharSequence contentText;
  public PendingIntent contentIntent;
  public int color;
  public final ArrayList<NotificationAction> secondaryActions;
  @Deprecated public final ArrayList<String> people;
  public final boolean showBadge;
  public int priority;
  public int visibility;

  /**
   * Defaults: the time is shown, the badge is on, color, priority and audio stream are the
   * platform defaults, and visibility is private.
   */
  public NotificationBuilder(Context context, String channelId) {
    this.actions = new ArrayList<>();
    this.personList = new ArrayList<>();
    this.secondaryActions = new ArrayList<>();
    this.showWhen = true;
    this.localOnly = false;
    this.color = Notification.COLOR_DEFAULT;
    this.visibility = Notification.VISIBILITY_PRIVATE;
    this.showBadge = true;
    this.notification = new Notification();
    this.context = context;
    this.channelId = channelId;
    // The timestamp is taken when the builder is created, not when build() runs.
    notification.when = System.currentTimeMillis();
    notification.audioStreamType = Notification.STREAM_DEFAULT;
    this.priority = Notification.PRIORITY_DEFAULT;
    this.people = new ArrayList<>();
  }

  /**
   * Returns null for null, the text itself up to 5120 characters, and otherwise the first 5120. A
   * 6000-character string becomes its first 5120 characters, while a 5120-character one is kept
   * whole.
   */
  public static CharSequence truncateText(String text) {
    if (text == null) {
      return text;
    }
    if (text.length() > 5120) {
      return text.subSequence(0, 5120);
    }
    return text;
  }

  public final Notification build() {
    NotificationBuildAccessor notificationBuilderWithBuilderAccessor =
        new NotificationBuildAccessor(this);
    // The style must apply before platformBuilder.build(), or its changes would not reach the
    // built notification.
    NotificationStyle notificationStyle = this.style;
    if (notificationStyle != null) {
      notificationStyle.apply(notificationBuilderWithBuilderAccessor);
    }
    Notification notification = notificationBuilderWithBuilderAccessor.platformBuilder.build();
    // Extras are added after building, and only when the built notification has an extras bundle.
    if (notificationStyle != null && (notification.extras != null)) {
      notificationStyle.addExtras(notification.extras);
    }
    return notification;
  }

  public final void setAutoCancel(boolean autoCancel) {
    // Only the auto-cancel bit is set or cleared, and the other flags are kept.
    notification.flags = autoCancel
        ? notification.flags | Notification.FLAG_AUTO_CANCEL
        : notification.flags & ~Notification.FLAG_AUTO_CANCEL;
  }

  /**
   * Below API 27, a bitmap larger than the max dimensions is scaled down with its aspect ratio
   * kept. With a 64x64 max and a 256x128 bitmap, the ratios are 0.25 and 0.5, so the smaller one,
   * 0.25, gives 64x32. Math.max(1, …) avoids division by zero, and Math.ceil rounds sizes up. On
   * API 27 and later, and for null, the bitmap is stored unchanged.
   */
  public final void setLargeIcon(Bitmap bitmap) {
    if (bitmap != null && Build.VERSION.SDK_INT < 27) {
      Resources res = context.getResources();
      int maxWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
      int maxHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
      if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
        double widthRatio = (double) maxWidth / Math.max(1, bitmap.getWidth());
        double heightRatio = (double) maxHeight / Math.max(1, bitmap.getHeight());
        double ratio = Math.min(widthRatio, heightRatio);
        bitmap =
            Bitmap.createScaledBitmap(
                bitmap,
                (int) Math.ceil(bitmap.getWidth() * ratio),
                (int) Math.ceil(bitmap.getHeight() * ratio),
                true);
      }
    }
    largeIcon = bitmap;
  }

  public final void setStyle(NotificationStyle style) {
    if (this.style != style) {
      this.style = style;
      if (style.builder != this) {
        style.builder = this;
        // The recursive call returns at once, because this.style already equals style.
        setStyle(style);
      }
    }
  }
}
