package com.vellador.xxm.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A Flip Animation
 */
public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;
    /**
     * Compared with equals, so any value other than AXIS_X or AXIS_Y, including null, rotates
     * about Z.
     */
    private Byte axis;

    public static final Byte AXIS_X = 0x00;
    public static final Byte AXIS_Y = 0x01;
    public static final Byte AXIS_Z = 0x02;

    /**
     * Creates a 3D flip animation between two views.
     *
     * @param fromDegrees First rotation angle
     * @param toDegrees   Second rotation angle
     * @param centerX     The center X of the view.
     * @param centerY     The center Y of the view.
     * @param depth       Z depth to the Views
     * @param axis        Rotation axis
     * @param reverse     Should the flip be reversed?
     */
    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
            float depth, Byte axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.axis = axis;
        this.reverse = reverse;
    }

    /**
     * Set the perspective camera.
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A fresh Camera is created on each initialize, and applyTransformation depends on
        // initialize having run first.
        camera = new Camera();
    }

    /**
     * The angle is interpolated linearly, e.g. 0 to 180 at interpolatedTime 0.5 gives 90.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Angle
        final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        // X-axis
        final float centerX = this.centerX;
        // Y-axis
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's translate and rotate from accumulating on the shared
        // camera.
        camera.save();
        // flip reverse
        if (reverse) {
            // With reverse, the z offset grows from 0 out to depth; without it, the offset shrinks
            // from depth back to 0. E.g. depth 400 at time 0.25 gives 100 reversed and 300 not.
            camera.translate(0, 0, depth * interpolatedTime);
        }
        // flip no reverse
        else {
            camera.translate(0, 0, depth * (1.0f - interpolatedTime));
        }
        // X Axis
        if (AXIS_X.equals(axis)) {
            camera.rotateX(degrees);
        }
        // Y Axis
        else if (AXIS_Y.equals(axis)) {
            camera.rotateY(degrees);
        }
        // Z Axis
        else {
            camera.rotateZ(degrees);
        }
        // The camera matrix rotates about the top-left corner. The pre and post translates below
        // move the pivot to (centerX, centerY).
        camera.getMatrix(matrix);
        camera.restore();
        // Anchor point
        matrix.preTranslate(-centerX, -centerY);
        // Invert
        matrix.postTranslate(centerX, centerY);
    }
}
