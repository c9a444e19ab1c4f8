/*
 * apply takes the text from accessor.builder rather than from the builder field, so it depends
 * only on the accessor passed in. addExtras stores the full class name, e.g.
 * app.notification.NotificationStyle.
 */
package app.notification;

import android.app.Notification;
import android.os.Bundle;

/**
 * Expands the builder's content text into a big-text notification, and records this style's
 * class in the built notification's extras.
 */
public final class NotificationStyle {
  public static final String EXTRA_COMPAT_TEMPLATE = "androidx.core.app.extra.COMPAT_TEMPLATE";
  public NotificationBuilder builder;

  public final void apply(NotificationBuildAccessor accessor) {
    accessor.platformBuilder.setStyle(new Notification.BigTextStyle().bigText(accessor.builder.contentText));
  }

  public final void addExtras(Bundle extras) {
    extras.putString(EXTRA_COMPAT_TEMPLATE, getClass().getName());
  }
}
