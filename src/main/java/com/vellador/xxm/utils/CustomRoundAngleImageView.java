/*
 * Image view that clips its drawing to a rounded rectangle with a separate radius for each corner.
 * The radii are read once from the Custom_Round_Image_View styleable, and each corner left at 0
 * takes the common radius. onLayout stores the view size, and onDraw builds the clip path from
 * that size and the radii before the image is drawn. If the radii do not fit the size, the image
 * is drawn unclipped.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelridor.erban.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Common radius, used for every corner whose own attribute is missing or 0.
     */
    private int cornerRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int defaultDimension = 0;
    /**
     * Set in onLayout and read in onDraw; both stay 0 until the first layout.
     */
    float viewWidth;
    float viewHeight;


    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Clipping to a path is not hardware accelerated below API 18, so software rendering is
        // forced there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Custom_Round_Image_View);
        // Attribute indices within the Custom_Round_Image_View styleable
        cornerRadius = typedArray.getDimensionPixelOffset(0,
                defaultDimension);
        topLeftRadius = typedArray.getDimensionPixelOffset(2,
                defaultDimension);
        topRightRadius = typedArray.getDimensionPixelOffset(4,
                defaultDimension);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3,
                defaultDimension);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(1,
                defaultDimension);

        // Corners without their own radius fall back to the common one
        if (defaultDimension == topLeftRadius)
            topLeftRadius = cornerRadius;
        if (defaultDimension == topRightRadius)
            topRightRadius = cornerRadius;
        if (defaultDimension == bottomRightRadius)
            bottomRightRadius = cornerRadius;
        if (defaultDimension == bottomLeftRadius)
            bottomLeftRadius = cornerRadius;

        typedArray.recycle();
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Largest radius on each side of each axis, e.g. top-left 10, bottom-left 4, top-right 20,
        // bottom-right 0 gives 10 + 20 = 30; a width of 25 counts as overlapped and the clip is
        // skipped.
        int horizontalRadiusSum = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int verticalRadiusSum = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        boolean isOverLappedHorizontally = viewWidth < horizontalRadiusSum;
        // Vertical overlap uses < like horizontal, so a height exactly equal to the sum is still
        // clipped.
        boolean isOverLappedVertically = viewHeight < verticalRadiusSum;
        if (!isOverLappedHorizontally && !isOverLappedVertically) {
            Path path = new Path();
            // Traces the outline clockwise from the end of the top-left curve, with each corner a
            // quadratic curve whose control point is the view's corner.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }

        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw uses these sizes rather than reading them itself.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
