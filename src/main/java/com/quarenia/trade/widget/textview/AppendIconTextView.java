/*
 * Draws an optional drawable after the text's last line and reports taps on it. onMeasure decides
 * whether the icon fits beside the last line; if it does not, it sets iconWrapped and adds a row
 * below the text. layoutIcon turns that flag, the last line's direction and its width into
 * iconBounds and a possibly larger touchBounds, and onSizeChanged and onLayout rerun it. onDraw
 * paints the icon at those bounds, and onTouchEvent tests touchBounds before firing the click
 * listener.
 */
package com.quarenia.trade.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarenia.trade.R;

import kotlin.jvm.functions.Function0;
import com.quarenia.trade.utils.Defaults;
import kotlin.Unit;
import com.quarenia.trade.utils.extensions.ViewUtils;

/**
 * 可在文字末尾附加一个icon的TextView
 * 当最后一行文字后面放得下icon时，icon会紧跟文本后面，并垂直居中；否则会在下方增加icon的高度，icon固定到下方的左下角或右下角
 */
public final class AppendIconTextView extends AppCompatTextView {

    /**
     * Gap between the text end and the icon; the constructor replaces this 4dp start value with
     * the attribute or Defaults.iconPadding().
     */
    private int iconPadding = ViewUtils.dpToPx(4);
    /**
     * Side of a square touch target; it enlarges touchBounds only when it exceeds both intrinsic
     * icon dimensions, and it defaults to the intrinsic width, or 0 with no icon.
     */
    private int iconWidth;
    private boolean iconVisible = true;
    private Drawable icon;
    private Rect iconBounds;
    private Rect touchBounds;

    /**
     * Rewritten by every measure pass: true when the icon sits in an extra row below the text.
     */
    private boolean iconWrapped;

    /**
     * True from a down on the icon until the next up or cancel; pressTime holds that down's
     * wall-clock time.
     */
    private boolean pressed;
    private long pressTime;
    private OnIconClickListener clickListener;

    public AppendIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppendIconTextView);
        icon = a.getDrawable(0);
        iconPadding = a.getDimensionPixelSize(1, Defaults.iconPadding());
        iconWidth = a.getDimensionPixelSize(2, icon == null ? 0 : icon.getIntrinsicWidth());
        iconVisible = a.getBoolean(3, true);
        a.recycle();
    }

    private boolean isTouchOnIcon(MotionEvent event) {
        return touchBounds != null &&
               event.getX() >= touchBounds.left && event.getX() <= touchBounds.right &&
               event.getY() >= touchBounds.top && event.getY() <= touchBounds.bottom;
    }

    /**
     * Depends on the iconWrapped value from the latest measure pass, and leaves all bounds
     * unchanged when there is no text Layout or no icon.
     */
    private void layoutIcon() {
        if (getLayout() == null) {
            return;
        }
        if (icon == null) {
            return;
        }
        // 判断一行文字的方向（若文字有多行，判断最后一行的方向），从而确定icon在左侧还是右侧显示
        boolean isLtr = getLayout().getParagraphDirection(getLayout().getLineCount() - 1) == Layout.DIR_LEFT_TO_RIGHT;

        if (iconWrapped) { // icon显示在左下角或右下角
            // Wrapped icons sit on the bottom padding edge, in the row onMeasure added, at the
            // left padding for LTR or the right padding otherwise.
            int l = isLtr ? getPaddingLeft() : getWidth() - getPaddingRight() - icon.getIntrinsicWidth();
            int t = getHeight() - getPaddingBottom() - icon.getIntrinsicHeight();
            int r = isLtr ? getPaddingLeft() + icon.getIntrinsicWidth() : getWidth() - getPaddingRight();
            int b = getHeight() - getPaddingBottom();
            iconBounds = new Rect(l, t, r, b);
        } else {  // icon显示在文字最后面
            float tw = getLayout().getLineWidth(getLayout().getLineCount() - 1);
            int top = getLayout().getLineTop(getLayout().getLineCount() - 1);
            int bottom = getLayout().getLineBottom(getLayout().getLineCount() - 1);
            float cy = getPaddingTop() + (top + bottom) / 2f;
            int l = isLtr ?
                    (int) (getPaddingLeft() + tw + iconPadding) :
                    (int) (getWidth() - tw - iconPadding - getPaddingRight()) - icon.getIntrinsicWidth();
            int t = (int) (cy - icon.getIntrinsicHeight() / 2f);
            int r = l + icon.getIntrinsicWidth();
            int b = (int) (cy + icon.getIntrinsicHeight() / 2f);
            iconBounds = new Rect(l, t, r, b);
        }

        // touch bounds
        if (iconWidth > icon.getIntrinsicWidth() && iconWidth > icon.getIntrinsicHeight()) {
            float hPadding = (iconWidth - icon.getIntrinsicWidth()) / 2f;
            float vPadding = (iconWidth - icon.getIntrinsicHeight()) / 2f;
            int left = (int) (iconBounds.left - hPadding);
            int top = (int) (iconBounds.top - vPadding);
            int right = (int) (iconBounds.right + hPadding);
            int bottom = (int) (iconBounds.bottom + vPadding);
            touchBounds = new Rect(left, top, right, bottom);
        } else {
            touchBounds = iconBounds;
        }

        icon.setBounds(iconBounds);
    }

    public void hideIcon() {
        // Only a flag: onMeasure then adds no extra row, and onDraw and onTouchEvent ignore the
        // icon.
        iconVisible = false;
        requestLayout();
        invalidate();
    }

    public void showIcon() {
        iconVisible = true;
        layoutIcon();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!iconVisible) {
            return;
        }
        if (icon != null) {
            icon.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset first, so a hidden or missing icon gets no extra row.
        iconWrapped = false;
        if (!iconVisible) {
            return;
        }
        if (icon == null) {
            return;
        }
        // Free width after the last line, paddings included, must hold iconPadding plus the icon.
        // For example, width 300 with a 250 line and 16+16 padding leaves 18, less than 4+24, so
        // the icon wraps and the height grows by 4dp plus the icon height.
        float lastLineWidth = getLayout().getLineWidth(getLayout().getLineCount() - 1) + getPaddingLeft() + getPaddingRight();
        if (getMeasuredWidth() - lastLineWidth < iconPadding + icon.getIntrinsicWidth()) {
            iconWrapped = true;
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + ViewUtils.dpToPx(4) + icon.getIntrinsicHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!iconVisible) {
            return;
        }
        layoutIcon();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (iconVisible) {
            layoutIcon();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!iconVisible) {
            return super.onTouchEvent(event);
        }
        // Only a gesture that began on the icon is handled here; everything else keeps the normal
        // TextView behaviour.
        if (!pressed && event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the icon, and the rest of that gesture, is handled by the default
                // TextView behaviour.
                pressed = isTouchOnIcon(event);
                if (pressed) {
                    pressTime = System.currentTimeMillis();
                } else {
                    return super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_UP:
                // A click needs the up inside touchBounds within 400 ms of the down. It then falls
                // through to CANCEL, which clears the press state.
                if (pressed && isTouchOnIcon(event))
                    if (System.currentTimeMillis() - pressTime <= 400L)
                        if (clickListener != null) {
                            clickListener.onIconClick();
                        }
                // 当前消息完成，释放消息
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                pressTime = 0;
                break;

            default:
                // 其他事件不消费
                return false;
        }
        // True only after a down on the icon, which claims the gesture; UP and CANCEL have just
        // cleared pressed, so they return false.
        return pressed;
    }

    public void setOnIconClickListener(final OnIconClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnIconClickListener(Function0<Unit> listener) {
        this.clickListener = new ClickListenerAdapter(listener);
    }

    public interface OnIconClickListener {

        void onIconClick();

    }

}
