/*
 * Each test gets a new MaterialButton in a started MainActivity and a MaterialButtonHelper with a
 * default shape model. It sets helper fields directly, then checks the button's drawables. The
 * tests cover how buildBackground nests the drawables, that updates made before it change nothing,
 * and how adjustPadding moves the padding.
 */
package app.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.mitedor.wallpapers.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
  /**
   * JUnit makes a new test instance per method, so every test starts from a fresh activity, button
   * and helper.
   */
  final MaterialButton button = new MaterialButton(Robolectric.buildActivity(MainActivity.class).setup().get());
  final MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().build());

  static float corner(ShapeAppearanceModel model) {
    // Measured against a 100 by 100 rect, an absolute corner size comes back unchanged, e.g. 8
    // gives 8f.
    return model.getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 100, 100));
  }

  @Test
  public void buildBackgroundLayersRippleInsetSurfaceAndBackground() {
    ColorStateList blue = ColorStateList.valueOf(Color.BLUE);
    helper.strokeColor = blue;
    helper.cornerRadius = 8;
    helper.buildBackground();

    RippleDrawable ripple = (RippleDrawable) button.getBackground();
    assertSame(helper.rippleDrawable, ripple);
    // The ripple's first layer is an inset around a two-layer drawable, with getShape(true) below
    // and getShape(false) on top.
    LayerDrawable layers = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
    assertSame(helper.getShape(true), layers.getDrawable(0));
    assertSame(helper.getShape(false), layers.getDrawable(1));
    assertSame(blue, helper.getShape(false).getStrokeColor());
    // Only getShape(false) gets the stroke color; getShape(true) keeps a stroke color of 0.
    assertEquals(0, helper.getShape(true).getStrokeColor().getDefaultColor());
    assertEquals(8f, corner(helper.getShape(false).getShapeAppearanceModel()), 0f);
  }

  @Test
  public void updatesReachTheBuiltShapesAndNothingBefore() {
    helper.strokeColor = ColorStateList.valueOf(Color.RED);
    // Before buildBackground there are no shapes, so updateColors has nothing to change.
    helper.updateColors();
    assertNull(helper.getShape(false));

    helper.buildBackground();
    ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(5).build();
    helper.updateShapeAppearance(model);
    assertSame(model, helper.getShape(true).getShapeAppearanceModel());
    assertSame(model, helper.getShape(false).getShapeAppearanceModel());
    // One updateShapeAppearance call reaches both background shapes and the content shape, and all
    // three share the same model.
    assertSame(model, helper.getContentShape().getShapeAppearanceModel());

    ColorStateList green = ColorStateList.valueOf(Color.GREEN);
    helper.strokeColor = green;
    helper.cornerRadius = 12;
    helper.updateColors();
    assertSame(green, helper.getShape(false).getStrokeColor());
    // updateColors also pushes cornerRadius into the shapes' models.
    assertEquals(12f, corner(helper.getShape(true).getShapeAppearanceModel()), 0f);
  }

  @Test
  public void adjustPaddingMovesPaddingByTheInsetChange() {
    button.setPaddingRelative(1, 20, 3, 30);
    helper.insetTop = 6;
    // Padding moves by the change in inset: top 20 + (10 - 6) = 24, and bottom 30 + (4 - 0) = 34,
    // since the bottom inset is left at 0 here; start padding is untouched.
    helper.adjustPadding(10, 4);
    assertEquals(24, button.getPaddingTop());
    assertEquals(34, button.getPaddingBottom());
    assertEquals(1, button.getPaddingStart());
    Rect insets = new Rect();
    helper.rippleDrawable.getDrawable(0).getPadding(insets);
    // The new insets, 10 and 4, also become the inset drawable's padding.
    assertEquals(new Rect(0, 10, 0, 4), insets);
  }
}
