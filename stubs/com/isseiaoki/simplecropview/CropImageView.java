/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview), because that library is
 * not served here: a small crop view written for the members EditorFragment calls. It loads an image
 * from a URI, shows it fitted to the view under a crop frame that the user drags by an edge, a corner
 * or its inside, turns it by quarter turns, and gives the part inside the frame as a Bitmap. The frame
 * takes any shape (FREE mode, the only one here) and covers the whole image after a load or a turn.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum CropMode { FREE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int INSIDE = 16;

    private Bitmap bitmap;
    // The crop frame, in the bitmap's pixels.
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** FREE, the one mode of this view: the frame keeps whatever shape it is dragged to. */
    public void setCropMode(CropMode mode) {
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /** Turns the image a quarter turn (clockwise for ROTATE_90D); the frame covers it all again. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the image inside the frame, or null before an image is loaded. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.max(1, Math.min(Math.round(frame.right), bitmap.getWidth()) - left);
        int height = Math.max(1, Math.min(Math.round(frame.bottom), bitmap.getHeight()) - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Loads an image when executed: decoded from the URI, shown, and reported to the callback. */
    public class LoadRequest {

        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            Bitmap loaded;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) {
                    throw new IOException("Not an image: " + uri);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            setBitmap(loaded);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.save();
        canvas.clipOutRect(shown);
        canvas.drawPaint(paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(shown, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = grabbed(p[0], p[1]);
                lastX = p[0];
                lastY = p[1];
                if (dragging != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                drag(p[0] - lastX, p[1] - lastY);
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        return false;
    }

    // The edges within reach of a finger (24dp) of the point, or INSIDE, or 0.
    private int grabbed(float x, float y) {
        float reach = reach();
        int edges = 0;
        if (y > frame.top - reach && y < frame.bottom + reach) {
            if (Math.abs(x - frame.left) < reach) {
                edges |= LEFT;
            } else if (Math.abs(x - frame.right) < reach) {
                edges |= RIGHT;
            }
        }
        if (x > frame.left - reach && x < frame.right + reach) {
            if (Math.abs(y - frame.top) < reach) {
                edges |= TOP;
            } else if (Math.abs(y - frame.bottom) < reach) {
                edges |= BOTTOM;
            }
        }
        if (edges == 0 && frame.contains(x, y)) {
            edges = INSIDE;
        }
        return edges;
    }

    // Moves the grabbed edges, or the whole frame, keeping it on the image and at least reach() wide.
    private void drag(float dx, float dy) {
        float min = reach();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (dragging == INSIDE) {
            dx = Math.max(-frame.left, Math.min(w - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(h - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if ((dragging & LEFT) != 0) {
            frame.left = Math.max(0, Math.min(frame.right - min, frame.left + dx));
        }
        if ((dragging & RIGHT) != 0) {
            frame.right = Math.min(w, Math.max(frame.left + min, frame.right + dx));
        }
        if ((dragging & TOP) != 0) {
            frame.top = Math.max(0, Math.min(frame.bottom - min, frame.top + dy));
        }
        if ((dragging & BOTTOM) != 0) {
            frame.bottom = Math.min(h, Math.max(frame.top + min, frame.bottom + dy));
        }
    }

    // 24dp in the bitmap's pixels.
    private float reach() {
        float scale = getImageMatrix().mapRadius(1);
        return 24 * getResources().getDisplayMetrics().density / (scale > 0 ? scale : 1);
    }
}
