/*
 * With no attribute set, no default attribute and style 0, the context comes back unchanged. The
 * Colored bottom app bar style wraps the context once in a ContextThemeWrapper with the Primary
 * overlay theme. Passing that wrapper in again returns it as is, so overlays do not stack.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.mitedor.wallpapers.MainActivity;
import com.mitedor.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {
  @Test
  public void overlayWrapsOnceAndNoOverlayKeepsTheContext() {
    Context base = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertSame(base, ThemeOverlayUtils.createThemeOverlayContext(base, null, 0, 0));

    int style = R.style.Widget_MaterialComponents_BottomAppBar_Colored;
    Context themed = ThemeOverlayUtils.createThemeOverlayContext(base, null, 0, style);
    assertNotSame(base, themed);
    assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) themed).getThemeResId());
    assertSame(base, ((ContextThemeWrapper) themed).getBaseContext());
    assertSame(themed, ThemeOverlayUtils.createThemeOverlayContext(themed, null, 0, style));
  }
}
