package com.quarenia.trade.modules.trade.component.customseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The order-amount slider of the trade forms: a track from 0 to 1 (the share of the available
 * balance), filled up to the thumb, with the value above the thumb as the format listener writes
 * it (e.g. "50%"). The theme colours it for the side: 1 buy (green), 0 sell (red).
 */
public class SignSeekBar extends View {

    /** Writes a progress (0..1) as the label shown above the thumb. */
    public interface ValueFormatListener {
        String format(float progress);
    }

    /** Drag start, each change and the release; fromUser is false for setProgress. */
    public interface OnProgressChangedListener {
        void onStart(SignSeekBar signSeekBar, int progress, float progressFloat);

        void onStop(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void onChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private static final int COLOR_BUY = 0xFF0ECB81;
    private static final int COLOR_SELL = 0xFFF6465D;
    private static final int COLOR_TRACK = 0xFFE6E8EA;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private float progress;
    private ValueFormatListener valueFormatListener;
    private OnProgressChangedListener onProgressChangedListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(COLOR_TRACK);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTheme(1);
    }

    /** 1 colours the bar for buying, anything else for selling. */
    public void setTheme(int theme) {
        progressPaint.setColor(theme == 1 ? COLOR_BUY : COLOR_SELL);
        invalidate();
    }

    public void setValueFormatListener(ValueFormatListener listener) {
        valueFormatListener = listener;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /** Moves the thumb to progress (clamped to 0..1) without it counting as the user's. */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onChanged(this, percent(), this.progress, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float y = getHeight() - 10 * density;
        float thumbX = left + (right - left) * progress;
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, thumbX, y, progressPaint);
        canvas.drawCircle(thumbX, y, 6 * density, progressPaint);
        if (valueFormatListener != null) {
            canvas.drawText(valueFormatListener.format(progress), thumbX, y - 10 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float value = right > left ? clamp((event.getX() - left) / (right - left)) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onStart(this, percent(), progress);
                }
                moveTo(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(value);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onStop(this, percent(), progress, true);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float value) {
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onChanged(this, percent(), progress, true);
        }
    }

    private int percent() {
        return Math.round(progress * 100);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
