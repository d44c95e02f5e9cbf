/*
 * General-purpose input built from a ClearEditText, a warning row, an end image and an end text;
 * callers reach the end views through getters. A text watcher switches to a default 14 sp style
 * when the field is empty and a medium 16 sp style once text is entered. Callers can turn this off
 * with setAutoChangeTypefaceWhenInput. On focus changes the layout hides any warning, shows the
 * clear icon only for a focused non-empty field, and then forwards the event. It performs no blur
 * validation, so showing a warning is left to callers through showWarning.
 */
package com.quarenia.trade.widget.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.utils.FontUtils;

public class CommonEditLayout extends ConstraintLayout {

    @BindView(R.id.et_content)
    ClearEditText mEtContent;
    @BindView(R.id.iv_end)
    ImageView mIvEnd;
    @BindView(R.id.wl_layout)
    EmptyWarnLayout mWlLayout;
    @BindView(R.id.tv_end)
    TextView mTvEnd;

    private OnEditFocusChangeListener editFocusChangeListener;
    /**
     * These initializers run after super() returns and before the constructor body calls initView,
     * so the watcher sees them.
     */
    private boolean autoChangeTypeface = true;
    private float filledTextSize = 16f;
    private float emptyTextSize = 14f;

    public CommonEditLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_edit, this, true);
        ButterKnife.bind(this);
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The flag is read on each change, so turning it off later keeps whatever style
                // the last change applied.
                if (!autoChangeTypeface) {
                    return;
                }
                if (StringMaskUtils.isNullOrEmpty(s.toString())) {
                    mEtContent.setTypeface(Typeface.DEFAULT);
                    // The float overload of setTextSize is in sp, so empty text shows at 14 sp and
                    // filled text at 16 sp.
                    mEtContent.setTextSize(emptyTextSize);
                } else {
                    mEtContent.setTypeface(FontUtils.getMediumTypeface(context));
                    mEtContent.setTextSize(filledTextSize);
                }
            }
        });
        mEtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mWlLayout.hideWarning();
                    // Unlike AccountEditLayout, the text is not trimmed here, so a field holding
                    // only spaces counts as filled.
                    if (!StringMaskUtils.isNullOrEmpty(mEtContent.getText().toString())) {
                        mEtContent.setClearDrawableVisibility(View.VISIBLE);
                    } else {
                        mEtContent.setClearDrawableVisibility(View.GONE);
                    }
                } else {
                    mWlLayout.hideWarning();
                    // On blur only the warning and clear icon are reset; no check of the content
                    // happens here.
                    mEtContent.setClearDrawableVisibility(View.GONE);
                }
                // Forwarded after the internal state changes, so the listener sees the updated
                // warning and icon.
                if (editFocusChangeListener != null) {
                    editFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public boolean isEditFocused() {
        return mEtContent.hasFocus();
    }

    public void clearWarning() {
        mWlLayout.hideWarning();
    }

    public ClearEditText getEditText() {
        return mEtContent;
    }

    public ImageView getEndImageView() {
        return mIvEnd;
    }

    public TextView getEndTextView() {
        return mTvEnd;
    }

    /**
     * Reports whether the warning row is currently shown, for example after a caller's
     * showWarning.
     */
    public boolean hasWarning() {
        return mWlLayout.isShowing();
    }

    public void showWarning(String warning) {
        mWlLayout.showWarning(warning);
    }

    public void setAutoChangeTypefaceWhenInput(boolean autoChangeTypeface) {
        this.autoChangeTypeface = autoChangeTypeface;
    }

    public OnEditFocusChangeListener getEditFocusChangeListener() {
        return editFocusChangeListener;
    }

    public void setEditFocusChangeListener(OnEditFocusChangeListener editFocusChangeListener) {
        this.editFocusChangeListener = editFocusChangeListener;
    }
}
