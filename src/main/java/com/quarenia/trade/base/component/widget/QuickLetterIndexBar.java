/*
 * Draws a vertical column of letters, optionally led by "#", with the view height split into equal
 * rows. Touch down and move highlight the row under the finger and report its letter to the
 * listener when the row changes. Up or cancel reports the end of the touch. setCurrentText moves
 * the highlight without notifying the listener. Row height is set only in onSizeChanged.
 */
package com.quarenia.trade.base.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quarenia.trade.play.R;

import androidx.core.content.ContextCompat;

/**
 * 快速索引字母的控件
 */
public class QuickLetterIndexBar extends View {
    private static final String[] LETTERS_WITH_HASH = {"#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint;
    private int viewWidth;
    /**
     * Index of the highlighted row, where -1 means none; a touch outside the rows can leave an
     * out-of-range value, which highlights nothing.
     */
    private int currentIndex = -1;
    private final int textSize;
    private float itemHeight;
    private String[] letters;
    private OnTouchIndexListener touchListener;

    public interface OnTouchIndexListener {
        void onTouchEnd();

        void onIndexSelected(String index);
    }

    public QuickLetterIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickLetterIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.quarenia.trade.R.styleable.QuickLetterIndexBar);
        // Attributes are read by position: 0 chooses whether "#" is shown (default true), and 1 is
        // the text size in pixels (default 40).
        boolean showHashTag = typedArray.getBoolean(0, true);
        textSize = typedArray.getDimensionPixelSize(1, 40);
        typedArray.recycle();
        letters = showHashTag ? LETTERS_WITH_HASH : LETTERS;

        initPaint(context);
    }

    private int measureTextHeight(String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ContextCompat.getColor(context, R.color.color_text_quaternary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.length; i++) {
            float x = viewWidth / 2f;
            // Centers each glyph in its row: with itemHeight 20 and a glyph 14 high, row 2 gets
            // its baseline at 10 + 7 + 40 = 57.
            float y = itemHeight / 2 + measureTextHeight(letters[i]) / 2f + i * itemHeight;
            paint.setColor(ContextCompat.getColor(getContext(),
                    currentIndex == i ? R.color.color_text_primary
                            : R.color.color_text_quaternary));
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // A 540-pixel-tall bar with 27 letters gives rows 20 pixels high.
        itemHeight = getMeasuredHeight() * 1f / letters.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncates to the row under the finger: with itemHeight 20, y 45 gives row 2,
                // which is "B" when "#" is shown.
                int index = (int) (event.getY() / itemHeight);
                if (currentIndex != index && index >= 0 && index < letters.length) {
                    if (touchListener != null) {
                        touchListener.onIndexSelected(letters[index]);
                    }
                }
                // Stored even when out of range, so moving back into a row counts as a change and
                // fires the listener again.
                currentIndex = index;
                break;
            case MotionEvent.ACTION_CANCEL:
            // Ends the touch without clearing currentIndex, so the last letter stays highlighted.
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchEnd();
                }
            default:
                break;
        }
        invalidate();
        // Consumes every event, so the bar keeps receiving the later events of the gesture.
        return true;
    }

    public void setCurrentText(String currentText) {
        // Returns without redrawing when the letter is already highlighted; an unknown letter
        // leaves the highlight unchanged.
        if (currentIndex >= 0 && currentIndex < letters.length
                && currentText.equals(letters[currentIndex])) {
            return;
        }
        for (int i = 0; i < letters.length; i++) {
            if (currentText.equals(letters[i])) {
                currentIndex = i;
                break;
            }
        }
        invalidate();
    }

    public void setOnTouchIndexListener(OnTouchIndexListener touchListener) {
        this.touchListener = touchListener;
    }
}
