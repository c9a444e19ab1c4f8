package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mitedor.wallpapers.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a view's context so a materialThemeOverlay style can restyle that view without changing
 * the theme of its parent.
 */
public final class ThemeOverlayUtils {
  public static final int[] themeAttributes = {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttributes = {R.attr.materialThemeOverlay};

  public static Context createThemeOverlayContext(
      Context baseContext, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    // First get the theme overlay if there is one otherwise return the base context.
    TypedArray a =
        baseContext.obtainStyledAttributes(
            attributeSet, overlayAttributes, defStyleAttr, defStyleRes);
    // A resource id of 0 means no overlay was set, so the base context is returned unchanged.
    int themeResId = a.getResourceId(0, 0);
    a.recycle();
    // Skips wrapping when the base is already wrapped with this same overlay, so identical
    // wrappers do not stack.
    boolean isSameTheme =
        baseContext instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) baseContext).getThemeResId() == themeResId;
    if (themeResId == 0 || isSameTheme) {
      return baseContext;
    }
    Context themedContext = new ContextThemeWrapper(baseContext, themeResId);

    // Obtain the current theme and if there is one move the attributes from it onto the overlay
    // context.
    a = baseContext.obtainStyledAttributes(attributeSet, themeAttributes);
    themeResId = a.getResourceId(0, 0);
    int appThemeResId = a.getResourceId(1, 0);
    a.recycle();
    // Fall back to the app theme attribute when android:theme is not set.
    themeResId = themeResId != 0 ? themeResId : appThemeResId;
    if (themeResId != 0) {
      // Applied with force true after the overlay, so the view's own android:theme or app theme
      // values win over the overlay.
      themedContext.getTheme().applyStyle(themeResId, true);
    }
    return themedContext;
  }
}
