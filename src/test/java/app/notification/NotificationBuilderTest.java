/*
 * Builds notifications on a Robolectric application context and checks what reaches the platform
 * Notification: channel, texts, intents, flags, icon, actions and style extras. It also covers the
 * text length cap and clearing the auto-cancel bit.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mitedor.wallpapers.MainActivity;
import com.mitedor.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {
  final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void buildCarriesTheBuilderFieldsActionsAndStyle() {
    PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
    NotificationBuilder builder = new NotificationBuilder(context, "downloads");
    builder.contentTitle = "Saved";
    builder.contentText = "sea.png is in Downloads";
    builder.contentIntent = intent;
    // The action is made from a title and an intent only, yet the built action carries the
    // common_full_open_on_phone drawable as its icon.
    builder.actions.add(new NotificationAction("Open", intent));
    builder.setAutoCancel(true);
    builder.setLargeIcon(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
    NotificationStyle style = new NotificationStyle();
    // setStyle links both ways, style to builder and builder to style.
    builder.setStyle(style);
    assertSame(builder, style.builder);
    assertSame(style, builder.style);

    Notification notification = builder.build();
    assertEquals("downloads", notification.getChannelId());
    assertEquals("Saved", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("sea.png is in Downloads", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertSame(intent, notification.contentIntent);
    // Only the auto-cancel bit is compared, so any other bits in flags do not affect the check.
    assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
    assertNotNull(notification.getLargeIcon());
    assertEquals("Open", notification.actions[0].title.toString());
    assertSame(intent, notification.actions[0].actionIntent);
    assertEquals(R.drawable.common_full_open_on_phone, notification.actions[0].getIcon().getResId());
    // The big-text style shows the same content text, and the style's class name is stored under
    // EXTRA_COMPAT_TEMPLATE.
    assertEquals("sea.png is in Downloads", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    assertEquals(NotificationStyle.class.getName(), notification.extras.getString(NotificationStyle.EXTRA_COMPAT_TEMPLATE));
  }

  @Test
  public void textIsCappedAt5120AndNullStaysNull() {
    // A 6000-character text is cut to 5120, both by truncateText and in an action title.
    assertEquals(5120, NotificationBuilder.truncateText("x".repeat(6000)).length());
    assertEquals(5120, new NotificationAction("y".repeat(6000), null).title.length());
    assertNull(NotificationBuilder.truncateText(null));
  }

  @Test
  public void autoCancelOffClearsOnlyItsFlag() {
    NotificationBuilder builder = new NotificationBuilder(context, "downloads");
    // Flags are set directly so that turning auto-cancel on and then off can be seen to clear only
    // its own bit: FLAG_ONGOING_EVENT stays, both before and after build.
    builder.notification.flags = Notification.FLAG_ONGOING_EVENT;
    builder.setAutoCancel(true);
    builder.setAutoCancel(false);
    assertEquals(Notification.FLAG_ONGOING_EVENT, builder.notification.flags);
    assertEquals(Notification.FLAG_ONGOING_EVENT, builder.build().flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
  }
}
