/*
 * A FrameLayout that watches a TextView and, when validation fails, strokes a rounded border
 * around an anchor child and shows a message TextView below it. On attach, and again when layout
 * or drawing finds the anchor bounds missing or resized, locateTarget finds the anchor. It then
 * posts positionWarning to record the anchor's bounds and create or move the message view. Unless
 * manual mode is on, it also hooks a text watcher and a focus listener onto the target. Each text
 * change, and each focus loss after a focus gain, runs validateText, which calls showWarning or
 * hideWarning. onDrawForeground strokes the border from the stored bounds while showing is true.
 */
package com.quarenia.trade.widget.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.DensityUtils;

/**
 * 监听被检验TextView的文本, 校验不通过时在锚点View周围绘制边框, 并在其下方显示错误提示.
 *
 * <ul>
 *   <li><strong>warnColor</strong> 错误信息的文本及边框颜色
 *   <li><strong>targetId</strong> 被检验的TextView的id
 *   <li><strong>anchorId</strong> 用作定位的View的id
 *   <li><strong>warnText</strong> 错误提示信息
 *   <li><strong>manualMode</strong> 手动模式开关, 开启后不自动监听TextView
 * </ul>
 */
public class EmptyWarnLayout extends FrameLayout {
    /**
     * A color resource id, not a color value; it is resolved with getColor when used.
     */
    private int warnColor;
    private int targetId;
    private String warnText;
    private int anchorId;
    /**
     * The anchor's frame as read from getLeft/getTop/getRight/getBottom; null until the first
     * posted positionWarning runs.
     */
    private Rect targetBounds;
    private TextView warnView;
    private Paint borderPaint;
    private boolean showing;
    private WarnValidator validator;
    private int cornerRadius;
    private Context context;
    /**
     * Set on the first focus gain and never cleared, so every later focus loss validates.
     */
    private boolean pendingValidation = false;
    private boolean manualMode = false;
    /**
     * This default is always replaced in readAttributes, which falls back to 8dp.
     */
    private int marginTop = DensityUtils.dp(4.0F);
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateText(s);
        }
    };

    public EmptyWarnLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyWarnLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + DensityUtils.dp(1.0F));
    }

    private void attachFocusListener(View anchor) {
        // In manual mode nothing is attached, and the owner must call showWarning and hideWarning
        // itself.
        if (manualMode) return;
        // An explicit target id wins. Otherwise the anchor itself or its first direct TextView
        // child is used, and with no match nothing is attached.
        View target = targetId != -1
                ? findViewById(targetId)
                : findViewTarget(anchor);
        if (target instanceof TextView) {
            // This replaces any focus listener the target already had.
            target.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        pendingValidation = true;
                    } else if (pendingValidation) {
                        validateText(((TextView) v).getEditableText());
                    }
                }
            });
            TextView view = (TextView) target;
            // Removing first stops repeated locateTarget calls from stacking duplicate watchers.
            view.removeTextChangedListener(textWatcher);
            view.addTextChangedListener(textWatcher);
        }
    }

    private View findViewTarget(View anchor) {
        if (anchor instanceof TextView) {
            return anchor;
        } else if (anchor instanceof ViewGroup && ((ViewGroup) anchor).getChildCount() > 0) {
            int childCount = ((ViewGroup) anchor).getChildCount();
            // Only direct children are checked, not deeper descendants.
            for (int i = 0; i < childCount; i++) {
                View child = ((ViewGroup) anchor).getChildAt(i);
                if (child instanceof TextView) {
                    return child;
                }
            }
        }
        return null;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        this.context = context;

        // Attributes are read by index 0 to 6, so these numbers must match the order of the
        // EmptyWarnLayout styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.EmptyWarnLayout);
        this.warnColor = typedArray.getResourceId(2, R.color.color_volcano_500);
        this.targetId = typedArray.getResourceId(4, -1);
        this.anchorId = typedArray.getResourceId(1, -1);
        this.warnText = typedArray.getString(3);
        this.manualMode = typedArray.getBoolean(0, false);
        this.marginTop = (int) typedArray.getDimension(6, DensityUtils.dp(8.0F));

        // The radius is read as a plain dp count, default 8, and turned into pixels below.
        int radius = typedArray.getInt(5, 8);
        typedArray.recycle();

        cornerRadius = DensityUtils.dp(radius);

        this.borderPaint = new Paint();
        this.borderPaint.setColor(getResources().getColor(warnColor));
        this.borderPaint.setStrokeWidth(DensityUtils.dp(1.0F));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
    }

    private void locateTarget() {
        // The anchor is anchorId if set, else the first child; with neither, nothing is located or
        // attached.
        View anchor = anchorId != -1 ? findViewById(anchorId) : (getChildCount() > 0 ? getChildAt(0) : null);
        if (anchor != null) {
            // Posting runs positionWarning on a later UI-thread turn, after the anchor has its
            // frame from the current layout.
            anchor.post(() -> positionWarning(anchor));
            attachFocusListener(anchor);
        }
    }

    private void positionWarning(View anchor) {
        targetBounds = new Rect(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        int left;
        // For example, in RTL with content width 300 and anchor right edge 280, left becomes 20,
        // the gap from the right side.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            int spaceWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            left = spaceWidth - targetBounds.right;
        } else {
            left = targetBounds.left;
        }
        // Both side margins get the same value, so whichever side START resolves to uses it; top
        // is anchor bottom plus marginTop.
        params.setMargins(left, targetBounds.bottom + marginTop, left, 0);
        // The first call adds the message view hidden; later calls only move it.
        if (warnView == null) {
            warnView = new TextView(context);
            warnView.setTextSize(12);
            warnView.setTextColor(getResources().getColor(warnColor));
            addView(warnView, params);
            warnView.setVisibility(View.GONE);
        } else {
            warnView.setLayoutParams(params);
        }
    }

    private void validateText(Editable s) {
        boolean isEmpty;
        String customMsg = null;
        // A validator returns a pair: first true means failing, and second is an optional message.
        // A null pair counts as passing.
        if (validator != null) {
            Pair<Boolean, String> pair = validator.validate(s);
            if (pair != null) {
                isEmpty = pair.first;
                customMsg = pair.second;
            } else {
                isEmpty = false;
            }
        } else {
            // With no validator, only StringMaskUtils.isNullText decides.
            isEmpty = StringMaskUtils.isNullText(s);
        }

        if (isEmpty) {
            showWarning(customMsg);
        } else {
            hideWarning();
        }
    }

    public void hideWarning() {
        // Does nothing unless a warning is showing.
        if (!showing) return;
        showing = false;
        if (warnView != null && warnView.getVisibility() == VISIBLE) {
            warnView.setVisibility(GONE);
        }
        invalidate();
    }

    public boolean isShowing(){
        return showing;
    }

    public void showWarning(String customMsg) {
        this.showing = true;
        if (warnView != null) {
            // With neither a custom message nor warnText, only the border shows. Before
            // positionWarning has run, showing is set but no message can appear.
            if (StringMaskUtils.isNullOrEmpty(customMsg) && StringMaskUtils.isNullOrEmpty(warnText)) {
                warnView.setVisibility(GONE);
            } else {
                warnView.setTextColor(getResources().getColor(warnColor));
                // A custom message takes priority over the warnText attribute.
                warnView.setText(StringMaskUtils.isNullOrEmpty(customMsg) ? warnText : customMsg);
                warnView.setVisibility(VISIBLE);
            }
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        locateTarget();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // Missing or empty bounds trigger a new lookup from draw, which also re-attaches the
        // listeners.
        if (targetBounds == null || targetBounds.isEmpty()) {
            locateTarget();
        }
        if (showing && targetBounds != null) {
            // Padding is added to the anchor frame and each side is pulled in 1dp, the stroke
            // width. For example, with zero padding an anchor spanning 0 to 100 px is stroked from
            // 1dp to 100px minus 1dp.
            float left = getPaddingLeft() + targetBounds.left + DensityUtils.dp(1.0F);
            float top = getPaddingTop() + targetBounds.top + DensityUtils.dp(1.0F);
            float right = getPaddingLeft() + targetBounds.right - DensityUtils.dp(1.0F);
            float bottom = getPaddingTop() + targetBounds.bottom - DensityUtils.dp(1.0F);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child != null) {
                // The size compared is always the first child's, even when anchorId names another
                // view.
                if (targetBounds == null
                        || targetBounds.isEmpty()
                        || targetBounds.height() != child.getHeight()
                        || targetBounds.width() != child.getWidth()) {
                    locateTarget();
                }
                // 锚点尚未布局时, 按第一个子View的高度放置错误提示
                if (warnView != null && targetBounds.bottom <= 0 && child.getHeight() > 0) {
                    LayoutParams lp = (LayoutParams) warnView.getLayoutParams();
                    lp.topMargin = child.getHeight() + marginTop;
                    warnView.setLayoutParams(lp);
                }
            }
        }
    }


    /**
     * Sets the validator for later checks; null brings back the empty-text check.
     */
    public void setTextChangedListener(WarnValidator validator) {
        this.validator = validator;
    }

    public interface WarnValidator {
        /**
         * Called with the target's Editable on every check; it may return null to pass.
         */
        Pair<Boolean, String> validate(Editable s);
    }
}
