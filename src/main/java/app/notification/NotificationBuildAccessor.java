/*
 * The constructor does all the work. It reads the plain fields of the NotificationBuilder and the
 * time and flags of its notification. It leaves platformBuilder unbuilt and public, so a style can
 * set itself on it before the notification is built.
 */
package app.notification;

import android.app.Notification;
import android.os.Build;

/** Fills a platform Notification.Builder from every field of a NotificationBuilder. */
@SuppressWarnings("deprecation")
public final class NotificationBuildAccessor {
  public final NotificationBuilder builder;
  public final Notification.Builder platformBuilder;

  public NotificationBuildAccessor(NotificationBuilder builder) {
    this.builder = builder;
    Notification notification = builder.notification;
    // Channels exist from API 26, so older levels use the constructor without a channel id.
    platformBuilder = Build.VERSION.SDK_INT >= 26
        ? new Notification.Builder(builder.context, builder.channelId)
        : new Notification.Builder(builder.context);
    // Each flag bit becomes its own setter, e.g. flags = FLAG_AUTO_CANCEL | FLAG_ONGOING_EVENT
    // gives autoCancel and ongoing true and onlyAlertOnce false.
    platformBuilder
        .setWhen(notification.when)
        .setShowWhen(builder.showWhen)
        .setContentTitle(builder.contentTitle)
        .setContentText(builder.contentText)
        .setContentIntent(builder.contentIntent)
        .setLargeIcon(builder.largeIcon)
        .setNumber(builder.number)
        .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
        .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
        .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
        .setPriority(builder.priority)
        .setColor(builder.color)
        .setVisibility(builder.visibility)
        .setLocalOnly(builder.localOnly);
    if (builder.extras != null) {
      platformBuilder.addExtras(builder.extras);
    }
    for (String person : builder.people) {
      platformBuilder.addPerson(person);
    }
    for (NotificationAction action : builder.actions) {
      Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
          action.icon == null ? null : action.icon.toIcon(builder.context), action.title, action.actionIntent)
          .addExtras(action.extras)
          .setAllowGeneratedReplies(action.allowGeneratedReplies);
      // setSemanticAction exists only from API 28 and setContextual only from API 29, so below
      // those levels each call is skipped.
      if (Build.VERSION.SDK_INT >= 28) {
        actionBuilder.setSemanticAction(action.semanticAction);
      }
      if (Build.VERSION.SDK_INT >= 29) {
        actionBuilder.setContextual(action.isContextual);
      }
      platformBuilder.addAction(actionBuilder.build());
    }
  }
}
