package com.quarenia.trade.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * A text view whose start and end icons are set one side at a time (the other sides are kept),
 * and whose end icon can take its own taps.
 */
public class TextWithDrawableView extends AppCompatTextView {

    /** Called when a tap ends on the end icon. */
    public interface DrawableEndClickListener {
        void onDrawableEndClick();
    }

    private static final int START = 0;
    private static final int END = 2;

    @Nullable
    private DrawableEndClickListener drawableEndClickListener;
    private int drawableStartTint;

    public TextWithDrawableView(Context context) {
        super(context);
    }

    public TextWithDrawableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithDrawableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDrawableEndClickListener(@Nullable DrawableEndClickListener listener) {
        this.drawableEndClickListener = listener;
    }

    @Nullable
    public Drawable getDrawableStart() {
        return getCompoundDrawablesRelative()[START];
    }

    /** Sets the start icon at its intrinsic size; null removes it. */
    public void setDrawableStart(@Nullable Drawable drawable) {
        setSide(START, withIntrinsicBounds(drawable));
        if (drawable != null && drawableStartTint != 0) {
            applyStartTint();
        }
    }

    @Nullable
    public Drawable getDrawableEnd() {
        return getCompoundDrawablesRelative()[END];
    }

    /** Sets the end icon at its intrinsic size; null removes it. */
    public void setDrawableEnd(@Nullable Drawable drawable) {
        setSide(END, withIntrinsicBounds(drawable));
    }

    /** Sets the end icon drawn at the given size in pixels. */
    public void setDrawableWithSize(@Nullable Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        setSide(END, drawable);
    }

    public int getDrawableStartTint() {
        return drawableStartTint;
    }

    /** Tints the start icon, now and whenever a new one is set. */
    public void setDrawableStartTint(int color) {
        this.drawableStartTint = color;
        applyStartTint();
    }

    private void applyStartTint() {
        Drawable start = getDrawableStart();
        if (start == null) return;
        Drawable wrapped = DrawableCompat.wrap(start.mutate());
        DrawableCompat.setTint(wrapped, drawableStartTint);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        if (wrapped != start) {
            wrapped.setBounds(start.getBounds());
            setSide(START, wrapped);
        }
    }

    @Nullable
    private static Drawable withIntrinsicBounds(@Nullable Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    private void setSide(int side, @Nullable Drawable drawable) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        drawables[side] = drawable;
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getDrawableEnd();
        if (drawableEndClickListener != null && end != null && isOnEndDrawable(event.getX(), end)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                drawableEndClickListener.onDrawableEndClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnEndDrawable(float x, Drawable end) {
        int iconWidth = end.getBounds().width() + getCompoundDrawablePadding();
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return x <= getPaddingLeft() + iconWidth;
        }
        return x >= getWidth() - getPaddingRight() - iconWidth;
    }
}
