/*
 * Shows a warning state for one text field inside this frame: a rounded 1dp border around the
 * first child and an optional message placed below it. When the layout is first attached with a
 * child, initRect posts work that records the child's bounds and adds a hidden message TextView,
 * and addListeners hooks a focus listener and a text watcher to the watched TextView. Both
 * listeners call updateWarn, which asks the optional WarnValidator or, without one, checks for
 * empty text, then calls showWarnView or hideWarnView. Those set warnVisible and invalidate, and
 * onDraw draws the border only while warnVisible is true and the bounds have been recorded.
 */
package com.quarenia.trade.widget.liearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.quarenia.trade.play.R;

import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.StringUtils;

/**
 * Draws a warning border around the first child and a warning text below it.
 * <p>
 * The watched view is the one with the configured id; otherwise the first child if it is a
 * TextView, or the first TextView directly inside the first child if that is a ViewGroup.
 * </p>
 */
public class EmptyWarnLayout extends FrameLayout {
    private static final String TAG = EmptyWarnLayout.class.getSimpleName();

    private Context context;
    /**
     * One color resource is used for both the border paint and the message text color.
     */
    private int colorResId;

    private Paint paint;
    private Rect targetRect;
    private TextView warnView;
    /**
     * Configured message, used whenever the validator gives no text or there is no validator.
     */
    private String warnText;
    /**
     * A value of -1 means no id was configured, so the watched view is found from the first child
     * instead.
     */
    private int emptyWarnViewId;
    /**
     * Drives the border in onDraw; it stays true even when the message view is hidden because
     * there is no text.
     */
    private boolean warnVisible;
    /**
     * Set on the first focus gain and never cleared, so a focus loss is ignored until the field
     * has been focused once.
     */
    private boolean focused = false;
    /**
     * Guards against re-attaching adding a second message view and a second set of listeners.
     */
    private boolean childInitialized = false;
    /**
     * Corner radius in pixels, converted from the dp value read in initAttributes.
     */
    private int cornerRadius;

    /**
     * Optional; null means the default empty-text check in updateWarn.
     */
    private WarnValidator validator;

    public EmptyWarnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyWarnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        // extra bottom padding for the border
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + DensityUtils.dp2px(1.0F));
    }

    private void addListeners(View view) {
        LogUtils.debug(TAG, "addListener mEmptyWarnViewId " + emptyWarnViewId);
        // find view to add listener
        if (emptyWarnViewId != -1) {
            // findViewById searches this layout's whole subtree, so the configured view may be
            // nested at any depth; if it is not found, view becomes null and no listeners are
            // added.
            view = findViewById(emptyWarnViewId);
        } else {
            LogUtils.debug(TAG, "addListener  " + (view instanceof GridView));
            // Only the direct children of the first child are searched, and the first TextView
            // found wins; if there is none, view is set to null.
            if (!(view instanceof TextView)) {
                View textView = null;
                if (view instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) view;
                    if (vg.getChildCount() > 0) {
                        for (int i = 0; i < vg.getChildCount(); i++) {
                            if (vg.getChildAt(i) instanceof TextView) {
                                textView = vg.getChildAt(i);
                                break;
                            }
                        }
                    }
                }
                view = textView;
            }
        }
        LogUtils.debug(TAG, "addListener view " + view);
        // Also false for null, which covers both failed lookups above.
        if (view instanceof TextView) {
            // On an Android View this replaces any focus listener already set on the watched view.
            view.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        focused = true;
                    } else {
                        if (!focused) {
                            return;
                        }
                        // Validating on focus loss makes a field that was entered and left empty
                        // show the warning even though its text never changed.
                        updateWarn(((TextView) view).getEditableText());
                    }
                }
            });

            ((TextView) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit re-validates, so the warning clears as soon as the text becomes
                    // valid.
                    updateWarn(editable);
                }
            });
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // FrameLayout skips onDraw by default; without this the border would never be drawn.
        setWillNotDraw(false);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.EmptyWarnLayout);
        // Defaults: volcano color, no watched-view id, no message text, and a radius of 8dp.
        colorResId = typedArray.getResourceId(0, R.color.color_volcano);
        emptyWarnViewId = typedArray.getResourceId(2, -1);
        warnText = typedArray.getString(1);

        int radiusDp = typedArray.getInt(3, 8);
        typedArray.recycle();

        cornerRadius = DensityUtils.dp2px(radiusDp);

        paint = new Paint();
        paint.setColor(getResources().getColor(colorResId));
        paint.setStrokeWidth(DensityUtils.dp2px(1.0F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    private void initRect(final View focusView) {
        LogUtils.debug(TAG, "initRect focusView " + focusView);
        // Posted so the bounds are read from the message queue rather than during attach, when
        // layout has usually not run yet.
        focusView.post(new Runnable() {
            @Override
            public void run() {
                // The child is a direct child of this layout, so these coordinates are in this
                // layout's space; the rect is taken once and reused by every onDraw.
                targetRect = new Rect(focusView.getLeft(), focusView.getTop(), focusView.getRight(), focusView.getBottom());

                warnView = new TextView(context);
                warnView.setTextSize(12);
                warnView.setTextColor(getResources().getColor(colorResId));
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The message starts 8dp below the child and is aligned with its left edge. For
                // example, with the child's left at 16px and its bottom at 120px, where 8dp is
                // 24px, the margins are left 16, top 144 and right 16.
                layoutParams.setMargins(targetRect.left, targetRect.bottom + DensityUtils.dp2px(8.0F), targetRect.left, 0);
                addView(warnView, layoutParams);
                warnView.setVisibility(GONE);
            }
        });
    }

    /**
     * check valid
     *
     * @param editable edit value to valid
     */
    private void updateWarn(Editable editable) {
        boolean invalid;
        // Shadows the field; leaving it null makes showWarnView fall back to the configured
        // message.
        String warnText = null;
        if (validator != null) {
            Pair<Boolean, String> pair = validator.validate(editable);
            if (pair != null) {
                invalid = pair.first;
                warnText = pair.second;
            } else {
                // A null pair from the validator means the text is valid.
                invalid = false;
            }
        } else {
            // Without a validator, only empty text counts as invalid.
            invalid = StringUtils.isEmptyText(editable);
        }
        if (invalid) {
            showWarnView(warnText);
        } else {
            hideWarnView();
        }
    }

    /** Whether the warning (border, and text if any) is shown now. */
    public boolean isWarningShowing() {
        return warnVisible;
    }

    /**
     * hide warn view
     */
    public void hideWarnView() {
        // Skips the redraw when nothing is shown.
        if (!warnVisible) {
            return;
        }
        LogUtils.debug(TAG, "hideWarnView");
        warnVisible = false;
        if (warnView != null && warnView.getVisibility() == VISIBLE) {
            warnView.setVisibility(GONE);
        }
        invalidate();
    }

    /**
     * show warn view
     *
     * @param warnText str
     */
    public void showWarnView(String warnText) {
        LogUtils.debug(TAG, "showWarnView");
        // The border can show before the posted runnable creates warnView; the message appears
        // only on a later call, once warnView exists.
        warnVisible = true;
        if (warnView != null) {
            // Text from the validator takes priority over the configured text; if both are empty,
            // only the border is shown.
            if (StringUtils.isEmpty(warnText) && StringUtils.isEmpty(this.warnText)) {
                warnView.setVisibility(GONE);
            } else {
                warnView.setText(StringUtils.isEmpty(warnText) ? this.warnText : warnText);
                warnView.setVisibility(VISIBLE);
            }
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() <= 0) {
            return;
        }
        View childView = getChildAt(0);
        // Only the child that is first at attach time is used; children added later are not
        // watched.
        if (childView != null && !childInitialized) {
            childInitialized = true;
            initRect(childView);
            addListeners(childView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the posted runnable has recorded the bounds.
        if (!warnVisible || targetRect == null) {
            return;
        }
        LogUtils.debug(TAG, "onDraw : rect = " + targetRect);
        // The 1dp stroke is centered on its path, so moving each edge out by 0.5dp puts the
        // stroke's inner edge exactly on the child's bounds. At a density where 1dp is 3px, a
        // child at left 16px gives a path at 14.5px and a stroke covering 13 to 16.
        float left = targetRect.left - DensityUtils.dp2px(0.5f);
        float top = targetRect.top - DensityUtils.dp2px(0.5f);
        float right = targetRect.right + DensityUtils.dp2px(0.5f);
        float bottom = targetRect.bottom + DensityUtils.dp2px(0.5f);

        // onDraw runs before the children draw, so the child paints over anything inside its own
        // bounds.
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
    }


    /**
     * set a validator used instead of the default empty check
     *
     * @param validator custom validator
     */
    public void setTextChangedListener(WarnValidator validator) {
        // Consulted by updateWarn on each check; passing null restores the empty-text check.
        this.validator = validator;
    }

    /**
     * try return {@code new Pair<Boolean, String>(needWarn, warnText)}, the first is whether need
     * warn, the second is warn text;
     *
     * return null means not need warn
     */
    public interface WarnValidator {
        /**
         * A null result or a false first value hides the warning. A true first value shows the
         * border and the second value as the message, or the configured message when the second
         * value is empty.
         */
        Pair<Boolean, String> validate(Editable editable);
    }

}
