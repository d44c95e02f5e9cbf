// Stand-in for jenly1314's ViewfinderView (com.king.view.viewfinderview), which the registry does not
// serve and zxing-lite's scan screen expects: a view that dims the area outside a centred square
// frame and draws the frame corners and a laser line, in the colours the app sets.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int maskColor = 0x60000000;
    private int frameColor = Color.WHITE;
    private int frameCornerColor = Color.WHITE;
    private int laserColor = Color.GREEN;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to View here, and none of the library's own XML attributes (colours, frame
     * size, laser style) are read, so values set for them in a layout have no effect.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setFrameCornerColor(int color) {
        frameCornerColor = color;
        invalidate();
    }

    public void setLaserColor(int color) {
        laserColor = color;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2, top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        int corner = size / 8;
        paint.setStrokeWidth(8f);
        paint.setColor(frameCornerColor);
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, paint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, paint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, paint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, paint);
        paint.setStrokeWidth(4f);
        paint.setColor(laserColor);
        // The laser is a still line across the middle of the frame. The library's view moves it
        // over the frame, which this stub never does.
        canvas.drawLine(frame.left, frame.centerY(), frame.right, frame.centerY(), paint);
    }
}
