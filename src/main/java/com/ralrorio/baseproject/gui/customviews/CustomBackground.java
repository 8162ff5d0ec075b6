package com.ralrorio.baseproject.gui.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Fills the whole canvas with one colour as a rectangle whose four corners have their own radii
 * (in pixels).
 */
public class CustomBackground {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float[] radii;

    public CustomBackground(int color, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        radii = new float[]{ topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius };
    }

    public void draw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
