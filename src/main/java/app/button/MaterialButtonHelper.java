/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable whose content is an
 * InsetDrawable wrapping a two-layer LayerDrawable (surface shape at index 0, tinted background
 * shape at index 1), with a white shape as the ripple mask. The public fields hold the style state
 * that buildBackground reads. getShape and getContentShape walk back through that drawable tree,
 * so updateShapeAppearance and updateColors only reach the layers after buildBackground has
 * assigned rippleDrawable. Before that, those two methods only store state or do nothing.
 * adjustPadding keeps the button's content placed relative to the background by shifting vertical
 * padding as much as the top and bottom insets change.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.mitedor.wallpapers.R;


import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public final class MaterialButtonHelper {
    public int elevation;
    /**
     * Insets are in pixels and are handed to the InsetDrawable in buildBackground; adjustPadding
     * rewrites only the top and bottom values.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean isBackgroundBuilt = false;
    public final MaterialButton button;
    public boolean checkable;
    /**
     * Applied through setCornerSize after the shape model, so every corner of both layers takes
     * this one size, both when building and in updateColors.
     */
    public int cornerRadius;
    public boolean hasPendingUpdate = false;
    public boolean shouldDraw = true;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public int strokeWidth;
    /**
     * When true, the surface layer's stroke uses the theme's colorSurface; when false its stroke
     * color is 0, which is fully transparent.
     */
    public boolean useSurfaceColor = false;
    public MaterialShapeDrawable maskDrawable;
    /**
     * Root of the drawable tree that getShape and getContentShape read; null until buildBackground
     * runs, which makes both getters return null.
     */
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeAppearanceModel;

    /**
     * The model is stored first, so a later buildBackground uses it, and is then pushed into
     * whichever existing layers the getters find; before a build every getter returns null and
     * only the field changes.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // getShape(false) is the tinted background layer; getShape(true) is the transparent
        // surface layer below it.
        if (getShape(false) != null) {
            getShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getShape(true) != null) {
            getShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getContentShape() != null) {
            getContentShape().setShapeAppearanceModel(shapeAppearanceModel);
        }

    }

    /**
     * The old insets are read before the fields are overwritten, and padding moves by the
     * difference. Example: padding top 10, old insetTop 6, new top 4 gives 10 + 4 - 6 = 8, so the
     * content moves up by the same 2 px that the inset shrank.
     */
    public final void adjustPadding(int top, int bottom) {
        int paddingStart = ViewCompat.getPaddingStart(this.button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        // The fields are set before buildBackground so that a background built here uses the new
        // insets.
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.isBackgroundBuilt) {
            this.buildBackground();
        }

        ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop + top - oldInsetTop,
                paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    public final void buildBackground() {
        // The background layer carries the tint, tint mode, stroke color and an elevation overlay
        // taken from the button's context, so elevation shading follows the theme.
        MaterialShapeDrawable backgroundShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
        backgroundShape.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(backgroundShape, this.backgroundTint);
        // A null tint mode is skipped, which leaves the drawable's default tint mode in place.
        if (this.backgroundTintMode != null) {
            DrawableCompat.setTintMode(backgroundShape, this.backgroundTintMode);
        }

        backgroundShape.setCornerSize(this.cornerRadius);
        backgroundShape.setStrokeColor(this.strokeColor);

        MaterialShapeDrawable surfaceShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // The surface layer's fill is transparent. Its stroke carries the surface color, or 0 when
        // useSurfaceColor is off.
        surfaceShape.setTint(Color.TRANSPARENT);
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
        surfaceShape.setCornerSize(this.cornerRadius);
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        surfaceShape.setStrokeColor(surfaceStroke);

        // An opaque white tint makes the mask limit the ripple to the same
        // outline as the background.
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        DrawableCompat.setTint(this.maskDrawable, Color.WHITE);
        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // Index 0 is drawn first and sits underneath, so the background covers the surface layer;
        // getShape depends on exactly this order.
        Drawable[] layers = {surfaceShape, backgroundShape};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The insets shrink the drawn layers inside the button's bounds, while the view's own
        // padding is adjusted separately in adjustPadding.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop,
                this.insetRight, this.insetBottom);
        this.button.setBackground(
                this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, this.maskDrawable));
        // Elevation and state are applied only after setBackground, because getShape reads
        // through rippleDrawable, which is assigned in that call.
        MaterialShapeDrawable shape = this.getShape(false);
        if (shape != null) {
            shape.setElevation(this.elevation);
            shape.setState(this.button.getDrawableState());
        }

    }

    /**
     * Picks layer 2 when the ripple has more than two layers, otherwise layer 1, and returns null
     * for zero or one. For the ripple built in buildBackground (content at 0, mask at 1), this
     * returns the mask, so shape updates keep the ripple bound in step with the outline.
     */
    public final Shapeable getContentShape() {
        LayerDrawable ripple = this.rippleDrawable;
        if (ripple != null && ripple.getNumberOfLayers() > 1) {
            return (Shapeable) (this.rippleDrawable.getNumberOfLayers() > 2
                    ? this.rippleDrawable.getDrawable(2)
                    : this.rippleDrawable.getDrawable(1));
        }

        return null;
    }

    /**
     * Only stores the button and the initial model; no drawable exists until buildBackground runs,
     * directly or through adjustPadding.
     */
    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {

        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Walks ripple layer 0, then the InsetDrawable's child, then layer 1 (background) or layer 0
     * (surface) of the LayerDrawable. The casts assume the exact tree buildBackground makes, and
     * null is returned while the ripple is missing or empty.
     */
    public final MaterialShapeDrawable getShape(boolean forceTransparent) {
        MaterialShapeDrawable shape = null;
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable ripple = this.rippleDrawable;
            Drawable temp = ripple.getDrawable(0);
            InsetDrawable inset = (InsetDrawable) temp;
            temp = inset.getDrawable();
            LayerDrawable layers = (LayerDrawable) temp;
            temp = layers.getDrawable(!forceTransparent ? 1 : 0);
            shape = (MaterialShapeDrawable) temp;
        }

        return shape;
    }

    /**
     * Re-applies the corner radius and stroke colors to layers that already exist after the fields
     * have changed. Tint, tint mode and ripple color are not touched here, and nothing happens
     * before a build.
     */
    public final void updateColors() {
        MaterialShapeDrawable backgroundShape = this.getShape(false);
        MaterialShapeDrawable surfaceShape = this.getShape(true);
        if (backgroundShape != null) {
            backgroundShape.setCornerSize(this.cornerRadius);
            backgroundShape.setStrokeColor(this.strokeColor);

            // The surface layer is only refreshed inside the background branch, because both come
            // from the same layer stack.
            if (surfaceShape != null) {
                int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                surfaceShape.setCornerSize(this.cornerRadius);
                ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                surfaceShape.setStrokeColor(surfaceStroke);
            }
        }

    }
}
