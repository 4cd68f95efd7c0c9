/*
 * Builds the AnimationDrawables played over a seat, with every frame a NumberDrawable that draws
 * white text centred in its bounds. createFaceDrawable adds six rolling frames and then one frame
 * with the face's results. createNumberDrawable turns a list of numbers into one frame each.
 * Neither method reads its Context, and both size every frame with the width and height they are
 * given.
 */
package com.vellador.xxm.room.face.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.zalbevia.room.face.FaceReceiveInfo;

import java.util.List;

/**
 * Builds the one-shot animations played over a seat: a face sent by its member (rolling, then
 * its results), and the numbers of a match game.
 */
public final class FaceDrawableFactory {

    private static final int ROLL_FRAMES = 6;
    private static final int FRAME_MS = 100;

    private FaceDrawableFactory() {
    }

    /** A few rolling frames, then each result of the face held for the rest of the time. */
    public static AnimationDrawable createFaceDrawable(FaceReceiveInfo info, Context context, int width, int height) {
        AnimationDrawable drawable = new AnimationDrawable();
        for (int i = 0; i < ROLL_FRAMES; i++) {
            // With ROLL_FRAMES at 6, i % 6 + 1 yields 1 through 6 in order, each shown for
            // FRAME_MS (100 ms), so the roll takes 600 ms.
            drawable.addFrame(new NumberDrawable(String.valueOf(i % 6 + 1), width, height), FRAME_MS);
        }
        // With a null info or no result list, the drawable holds only the rolling frames.
        List<Integer> results = info == null ? null : info.resultIndexes;
        if (results != null) {
            // The results are joined with no separator, so indexes [3, 5] become the single frame
            // "35".
            StringBuilder text = new StringBuilder();
            for (Integer index : results) {
                text.append(index);
            }
            drawable.addFrame(new NumberDrawable(text.toString(), width, height), 2000);
        }
        return drawable;
    }

    /** The numbers one after another; when showd the last one stays for duration. */
    public static AnimationDrawable createNumberDrawable(List<Integer> numbers, Context context, int width, int height,
                                                         boolean showd, int duration) {
        AnimationDrawable drawable = new AnimationDrawable();
        if (numbers != null) {
            for (int i = 0; i < numbers.size(); i++) {
                boolean last = i == numbers.size() - 1;
                // Every frame lasts 100 ms except the last one when showd is set. For example, [3,
                // 2, 1] with showd true and duration 1500 gives 100, 100 and 1500 ms. A null or
                // empty list gives a drawable with no frames.
                drawable.addFrame(new NumberDrawable(String.valueOf(numbers.get(i)), width, height),
                        last && showd ? duration : FRAME_MS);
            }
        }
        return drawable;
    }

    /** A frame showing its text in the middle. */
    private static final class NumberDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int width;
        private final int height;

        NumberDrawable(String text, int width, int height) {
            this.text = text;
            this.width = width;
            this.height = height;
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text is half the frame height but never below 12 px. A height of 40 gives 20, and a
            // height of 20 gives 12.
            paint.setTextSize(Math.max(12, height / 2f));
        }

        @Override
        public void draw(Canvas canvas) {
            // drawText places the baseline at y, so a third of the text size is added below the
            // centre to bring the glyphs near the vertical middle.
            canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() + paint.getTextSize() / 3, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // These intrinsic sizes let the AnimationDrawable size itself from its frames.
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the text is painted and the rest stays transparent, so the frame reports itself
            // as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
