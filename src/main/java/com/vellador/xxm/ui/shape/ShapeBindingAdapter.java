/*
 * Builds one GradientDrawable from the first group of parameters and sets it as the view's
 * background. A gradient is used when both the start and end colors are given, otherwise the solid
 * color. A stroke is added when its width is positive, then the per-corner radii if any is set,
 * otherwise the single corner radius. Lengths are taken as dp and turned into pixels by px using
 * the view's display metrics, and orientation turns the angle into a gradient direction.
 */
package com.vellador.xxm.ui.shape;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a view's background as a shape set from bindings: the shape, its fill or gradient, its
 * stroke and its corners. The parameters come in seven groups of the same 29 shape values
 * followed by seven colors; the bindings set only the first group, the view's own background,
 * so that group is drawn.
 */
public class ShapeBindingAdapter {

    /**
     * From the first group this reads shape1, the fill and gradient colors, angle1, gradientType1,
     * the stroke width, color and dashes, and the corner radii. Boxed colors let null mean "not
     * set", because 0 is itself a valid color, transparent.
     */
    public static void setShapeBackground(View view, int shape1, Integer solidColor1, int strokeWidth1,
            float strokeDashWidth1, float strokeDashGap1, float innerRadius1, float cornersRadius1,
            float topLeftRadius1, float topRightRadius1, float bottomLeftRadius1, float bottomRightRadius1,
            Integer startColor1, Integer centerColor1, Integer endColor1, int angle1, int gradientType1,
            Integer strokeColor1, Integer rippleColor1, float centerX1, float centerY1, float gradientRadius1,
            float width1, float height1, float paddingLeft1, float paddingTop1, float paddingRight1,
            float paddingBottom1, float thickness1, float thicknessRatio1, int shape2, Integer solidColor2,
            int strokeWidth2, float strokeDashWidth2, float strokeDashGap2, float innerRadius2, float cornersRadius2,
            float topLeftRadius2, float topRightRadius2, float bottomLeftRadius2, float bottomRightRadius2,
            Integer startColor2, Integer centerColor2, Integer endColor2, int angle2, int gradientType2,
            Integer strokeColor2, Integer rippleColor2, float centerX2, float centerY2, float gradientRadius2,
            float width2, float height2, float paddingLeft2, float paddingTop2, float paddingRight2,
            float paddingBottom2, float thickness2, float thicknessRatio2, int shape3, Integer solidColor3,
            int strokeWidth3, float strokeDashWidth3, float strokeDashGap3, float innerRadius3, float cornersRadius3,
            float topLeftRadius3, float topRightRadius3, float bottomLeftRadius3, float bottomRightRadius3,
            Integer startColor3, Integer centerColor3, Integer endColor3, int angle3, int gradientType3,
            Integer strokeColor3, Integer rippleColor3, float centerX3, float centerY3, float gradientRadius3,
            float width3, float height3, float paddingLeft3, float paddingTop3, float paddingRight3,
            float paddingBottom3, float thickness3, float thicknessRatio3, int shape4, Integer solidColor4,
            int strokeWidth4, float strokeDashWidth4, float strokeDashGap4, float innerRadius4, float cornersRadius4,
            float topLeftRadius4, float topRightRadius4, float bottomLeftRadius4, float bottomRightRadius4,
            Integer startColor4, Integer centerColor4, Integer endColor4, int angle4, int gradientType4,
            Integer strokeColor4, Integer rippleColor4, float centerX4, float centerY4, float gradientRadius4,
            float width4, float height4, float paddingLeft4, float paddingTop4, float paddingRight4,
            float paddingBottom4, float thickness4, float thicknessRatio4, int shape5, Integer solidColor5,
            int strokeWidth5, float strokeDashWidth5, float strokeDashGap5, float innerRadius5, float cornersRadius5,
            float topLeftRadius5, float topRightRadius5, float bottomLeftRadius5, float bottomRightRadius5,
            Integer startColor5, Integer centerColor5, Integer endColor5, int angle5, int gradientType5,
            Integer strokeColor5, Integer rippleColor5, float centerX5, float centerY5, float gradientRadius5,
            float width5, float height5, float paddingLeft5, float paddingTop5, float paddingRight5,
            float paddingBottom5, float thickness5, float thicknessRatio5, int shape6, Integer solidColor6,
            int strokeWidth6, float strokeDashWidth6, float strokeDashGap6, float innerRadius6, float cornersRadius6,
            float topLeftRadius6, float topRightRadius6, float bottomLeftRadius6, float bottomRightRadius6,
            Integer startColor6, Integer centerColor6, Integer endColor6, int angle6, int gradientType6,
            Integer strokeColor6, Integer rippleColor6, float centerX6, float centerY6, float gradientRadius6,
            float width6, float height6, float paddingLeft6, float paddingTop6, float paddingRight6,
            float paddingBottom6, float thickness6, float thicknessRatio6, int shape7, Integer solidColor7,
            int strokeWidth7, float strokeDashWidth7, float strokeDashGap7, float innerRadius7, float cornersRadius7,
            float topLeftRadius7, float topRightRadius7, float bottomLeftRadius7, float bottomRightRadius7,
            Integer startColor7, Integer centerColor7, Integer endColor7, int angle7, int gradientType7,
            Integer strokeColor7, Integer rippleColor7, float centerX7, float centerY7, float gradientRadius7,
            float width7, float height7, float paddingLeft7, float paddingTop7, float paddingRight7,
            float paddingBottom7, float thickness7, float thicknessRatio7, Integer textColor1, Integer textColor2,
            Integer textColor3, Integer textColor4, Integer textColor5, Integer textColor6, Integer textColor7) {
        GradientDrawable drawable = new GradientDrawable();
        // shape1 is passed through as a GradientDrawable shape constant, such as RECTANGLE or
        // OVAL.
        drawable.setShape(shape1);
        // A gradient takes precedence over the solid color; with only one of start and end set,
        // the solid color is used, and with neither color set the drawable gets no fill.
        if (startColor1 != null && endColor1 != null) {
            // The center color is optional: start and end give two stops, and adding a center
            // gives three.
            int[] colors = centerColor1 != null
                    ? new int[]{startColor1, centerColor1, endColor1}
                    : new int[]{startColor1, endColor1};
            drawable.setColors(colors);
            drawable.setGradientType(gradientType1);
            // The angle takes effect through the orientation mapping below.
            drawable.setOrientation(orientation(angle1));
        } else if (solidColor1 != null) {
            drawable.setColor(solidColor1);
        }
        // Only a positive width draws a stroke. The dp width is converted, then cut to an int: 1
        // dp at density 2.75 gives 2.75, which becomes 2 px. A missing stroke color becomes 0,
        // which is transparent, and a dash width of 0 draws a solid line.
        if (strokeWidth1 > 0) {
            drawable.setStroke((int) px(view, strokeWidth1), strokeColor1 != null ? strokeColor1 : 0,
                    px(view, strokeDashWidth1), px(view, strokeDashGap1));
        }
        // Any positive per-corner radius takes precedence over cornersRadius1, and unset corners
        // become 0: top-left 8 with cornersRadius 4 rounds only the top-left corner, by 8 dp.
        if (topLeftRadius1 > 0 || topRightRadius1 > 0 || bottomLeftRadius1 > 0 || bottomRightRadius1 > 0) {
            float tl = px(view, topLeftRadius1);
            float tr = px(view, topRightRadius1);
            float br = px(view, bottomRightRadius1);
            float bl = px(view, bottomLeftRadius1);
            // setCornerRadii takes x/y pairs clockwise from the top-left, so bottom-right comes
            // before bottom-left, which is the reverse of the parameter order.
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        } else if (cornersRadius1 > 0) {
            drawable.setCornerRadius(px(view, cornersRadius1));
        }
        // Each call builds a new drawable and replaces any earlier background.
        view.setBackground(drawable);
    }

    /**
     * Converts dp to pixels by screen density: 4 dp at density 2.0 is 8 px.
     */
    private static float px(View view, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        // Folds any angle into 0 to 359 so that negative values work: -90 gives (-90 + 360) % 360
        // = 270, which is TOP_BOTTOM. Angles run counterclockwise from left-to-right at 0, so 90
        // draws bottom to top. Only exact multiples of 45 have a case; 30, like 0, falls to
        // LEFT_RIGHT.
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
