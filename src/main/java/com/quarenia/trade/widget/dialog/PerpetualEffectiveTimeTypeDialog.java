/*
 * Shows a bottom-sheet list of four effective-time types for a perpetual order and reports the one
 * tapped. The constructor takes the current type code, and applySelection checks and bolds the
 * matching option when the views are built. Each option tap checks it, sends the listener its code
 * (1 to 4) with a short label, and dismisses the dialog. Cancel only dismisses. The title opens an
 * introduction screen and also dismisses.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.modules.perpetual.introduction.PerpetualEffectiveTimeTypeIntroductionActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class PerpetualEffectiveTimeTypeDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private CheckedTextView alView;
    private CheckedTextView iocView;
    private CheckedTextView fokView;
    private CheckedTextView mkView;
    private TextView cancelView;

    /**
     * Code of the type selected on entry: 1 is AL, 2 IOC, 3 FOK and 4 MK, the same codes onClick
     * reports. It is final, so it cannot change while the dialog is open.
     */
    private final int effectiveType;
    private final OnTypeSelectedListener listener;

    public PerpetualEffectiveTimeTypeDialog(Context context, int effectiveType, OnTypeSelectedListener listener) {
        super(context, R.style.Base_Dialog);
        this.effectiveType = effectiveType;
        this.listener = listener;
    }

    /**
     * Any value outside 1 to 4 leaves every option unchecked and in the normal typeface.
     */
    private void applySelection() {
        if (effectiveType == 1) {
            alView.setChecked(true);
            alView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (effectiveType == 2) {
            iocView.setChecked(true);
            iocView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (effectiveType == 3) {
            fokView.setChecked(true);
            fokView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (effectiveType == 4) {
            mkView.setChecked(true);
            mkView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_effective_time_type;
    }

    @Override
    protected int getWindowAnimationRes() {
        return R.style.Dialog_bottom_in_top_out_animation;
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView = findViewById(R.id.tv_title);
        alView = findViewById(R.id.ctv_al);
        iocView = findViewById(R.id.ctv_ioc);
        fokView = findViewById(R.id.ctv_fok);
        mkView = findViewById(R.id.ctv_mk);
        cancelView = findViewById(R.id.tv_cancel);
        // The selection is drawn only here, after all four option views are found.
        applySelection();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        titleView.setOnClickListener(this);
        alView.setOnClickListener(this);
        iocView.setOnClickListener(this);
        fokView.setOnClickListener(this);
        mkView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Nothing to redraw, because the selection is fixed at construction and drawn in initViews.
     */
    @Override
    protected void updateViews() {
    }

    // Full-width dialog anchored to the bottom of the screen
    @Override
    protected void initWindow() {
        // Applies the touch-outside setting and the slide animation from getWindowAnimationRes,
        // then stretches the window to the full screen width.
        applyCancelableOnTouchOutside();
        applyWindowAnimation(getWindowAnimationRes());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DensityUtils.getScreenWidth(getContext());
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(params);
    }

    @FilterFastClick
    @Override
    public void onClick(View v) {
        // Every branch falls through to the dismiss below. The cancel view has no case of its own,
        // so tapping it only closes the dialog.
        switch (v.getId()) {
            // Opens the introduction screen, and the dismiss after the switch then closes this
            // dialog as well.
            case R.id.tv_title:
                PerpetualEffectiveTimeTypeIntroductionActivity.Companion.start(getContext());
                break;
            case R.id.ctv_al:
                // Checks the tapped view just before the dialog closes. The code and label sent
                // must match the values applySelection expects, for example AL with 1.
                alView.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(1, "AL");
                }
                break;
            case R.id.ctv_ioc:
                iocView.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(2, "IOC");
                }
                break;
            case R.id.ctv_fok:
                fokView.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(3, "FOK");
                }
                break;
            case R.id.ctv_mk:
                mkView.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(4, "MK");
                }
                break;
        }
        dismiss();
    }

    /**
     * The listener gets both the numeric code and its short label, and it may be null in the
     * constructor.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int effectiveType, String effectiveTypeDesc);
    }
}
