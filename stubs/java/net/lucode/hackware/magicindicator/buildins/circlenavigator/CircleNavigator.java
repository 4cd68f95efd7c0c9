// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator),
// which is not served here: a row of dots, one per page; the selected page's dot is filled in the selected
// colour, and a tap on a dot reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private int mRadius;
    private int mCircleSpacing;
    private int mNormalCircleColor = 0xFFFFFFFF;
    private int mSelectedCircleColor = 0xFFFFFFFF;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mOffset;
    private boolean mFollowTouch = true;
    private OnCircleClickListener mCircleClickListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float circleX(int index) {
        float total = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        float start = (getWidth() - total) / 2f;
        return start + mRadius + index * (mRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(mNormalCircleColor);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        }
        if (mCircleCount > 0) {
            float x = circleX(mCurrentIndex);
            if (mFollowTouch && mCurrentIndex + 1 < mCircleCount) {
                x += (circleX(mCurrentIndex + 1) - x) * mOffset;
            }
            mPaint.setColor(mSelectedCircleColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP here reports the nearest dot, however far the finger moved. The library's
        // CircleNavigator reports a tap only when the up stays within the touch slop of its down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap goes to the nearest dot.
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mCircleCount; i++) {
                float d = Math.abs(circleX(i) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            if (mCircleCount > 0) {
                mCircleClickListener.onClick(nearest);
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch) {
            mCurrentIndex = position;
            mOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public int getCircleCount() {
        return mCircleCount;
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        notifyDataSetChanged();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        notifyDataSetChanged();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
        setClickable(listener != null);
    }
}
