/*
 * A vertical letter strip, "#" then A–Z, that splits its height into equal rows and draws each
 * letter centred in its row. Touch Y is mapped to a row index. On down and move it highlights the
 * row and tells the listener when a new letter is entered; on up or cancel it clears the highlight
 * and reports the release. Row height is set in onSizeChanged, and both drawing and touch mapping
 * rely on it.
 */
package com.quarenia.trade.base.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarenia.trade.play.R;

public class QuickIndexBar extends View {
    private int viewWidth;
    private float itemHeight;
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means nothing is highlighted. A touch outside the strip can store an index beyond the
     * letters, and then no row matches in onDraw.
     */
    private int selectedIndex = -1;
    private int selectedColor;
    private int normalColor;
    private Paint paint;
    private OnTouchIndexListener listener;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        normalColor = context.getResources().getColor(R.color.background_color_16);
        paint.setColor(normalColor);
        selectedColor = context.getResources().getColor(R.color.background_color_17);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < letters.length; i++) {
            float x = viewWidth / 2;
            // The baseline is the row centre plus half the glyph height, shifted down i rows. With
            // itemHeight 40 and a 28px glyph, row 2 gets 20 + 14 + 80 = 114.
            float y = itemHeight / 2f + getTextHeight(letters[i]) / 2 + itemHeight * i;
            paint.setColor(selectedIndex == i ? selectedColor : normalColor);
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // The measured height is split evenly over the 27 letters and kept as a float so the rows
        // don't drift; 1080px gives 40px per row.
        itemHeight = 1f * getMeasuredHeight() / letters.length;
    }

    private int getTextHeight(String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation maps Y to a row: Y 95 with 40px rows gives row 2, "B". Far above the
                // strip the index goes negative, and past the bottom it exceeds the last index;
                // the check below filters both.
                int currentIndex = (int) (event.getY() / itemHeight);
                // The listener fires only when the row changes, so dragging within one letter
                // reports it once.
                if (selectedIndex != currentIndex && currentIndex >= 0 && currentIndex < letters.length) {
                    if (listener != null) {
                        listener.onLetterSelected(letters[currentIndex]);
                    }
                }
                selectedIndex = currentIndex;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (listener != null) {
                    listener.onTouchReleased();
                }
                break;
        }
        // Every event triggers a redraw so the highlight follows the finger. Returning true keeps
        // the move and up events of the gesture coming here.
        invalidate();
        return true;
    }

    public void setOnTouchIndexListener(OnTouchIndexListener listener) {
        this.listener = listener;
    }

    public interface OnTouchIndexListener {
        void onLetterSelected(String letter);

        void onTouchReleased();
    }
}
