/*
 * A bottom-anchored dialog lets the user choose among last, sign and index price for a perpetual
 * trigger and reports the choice as an integer code. The constructor stores the current code and a
 * listener. initViews looks up the rows and highlights the one matching the stored code, while
 * onClick sends the tapped row's code to the listener and closes the dialog. Tapping the title
 * opens an introduction screen instead of choosing a price.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.modules.perpetual.introduction.PerpetualTriggerPriceTypeIntroductionActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class PerpetualTriggerPriceTypeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Fixed at construction and read only for the initial highlight; a value other than 1, 2 or 3
     * leaves every row unhighlighted.
     */
    private final int type;
    /**
     * May be null; onClick checks before each call, so a null listener still lets the dialog
     * close.
     */
    private final OnTypeSelectedListener listener;
    private TextView tvTitle;
    private LinearLayout llLastPrice;
    private LinearLayout llSignPrice;
    private LinearLayout llIndexPrice;
    private CheckedTextView ctvLastPrice;
    private CheckedTextView ctvSignPrice;
    private CheckedTextView ctvIndexPrice;
    private TextView tvLastPrice;
    private TextView tvSignPrice;
    private TextView tvIndexPrice;
    private TextView tvCancel;

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

    public PerpetualTriggerPriceTypeDialog(Context context, int type, OnTypeSelectedListener listener) {
        super(context, R.style.Base_Dialog);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_trigger_price_type;
    }

    @Override
    protected int getWindowAnimationRes() {
        return R.style.Dialog_bottom_in_top_out_animation;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvTitle = findViewById(R.id.tv_title);
        ctvLastPrice = findViewById(R.id.ctv_last_price);
        ctvSignPrice = findViewById(R.id.ctv_sign_price);
        ctvIndexPrice = findViewById(R.id.ctv_index_price);
        tvLastPrice = findViewById(R.id.tv_last_price);
        tvSignPrice = findViewById(R.id.tv_sign_price);
        tvIndexPrice = findViewById(R.id.tv_index_price);
        llLastPrice = findViewById(R.id.ll_last_price);
        llSignPrice = findViewById(R.id.ll_sign_price);
        llIndexPrice = findViewById(R.id.ll_index_price);
        tvCancel = findViewById(R.id.tv_cancel);

        // Must come after the lookups above, because updateTypeSelection writes to the checked and
        // text views found here.
        updateTypeSelection();
    }

    // type: 1 = last price, 2 = index price, 3 = sign price
    private void updateTypeSelection() {
        // Only the matching row is checked, bolded, recoloured and given its primary-colour icon;
        // the other rows keep their layout styling, e.g. type 3 styles only the sign price row.
        if (type == 1) {
            ctvLastPrice.setChecked(true);
            tvLastPrice.setTypeface(Typeface.DEFAULT_BOLD);
            tvLastPrice.setTextColor(getContext().getResources().getColor(R.color.color_text_primary));

            // The relative variant places the icon on the start side, so it follows the text
            // direction; zeros clear the other three sides.
            tvLastPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_perpetual_last_price_color_text_primary, 0, 0, 0);
        } else if (type == 3) {
            ctvSignPrice.setChecked(true);
            tvSignPrice.setTypeface(Typeface.DEFAULT_BOLD);
            tvSignPrice.setTextColor(getContext().getResources().getColor(R.color.color_text_primary));

            tvSignPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_perpetual_sign_price_color_text_primary, 0, 0, 0);
        } else if (type == 2) {
            ctvIndexPrice.setChecked(true);
            tvIndexPrice.setTypeface(Typeface.DEFAULT_BOLD);
            tvIndexPrice.setTextColor(getContext().getResources().getColor(R.color.color_text_primary));

            tvIndexPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_perpetual_index_price_color_text_primary, 0, 0, 0);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The title is clickable because onClick opens the price type introduction from it.
        tvTitle.setOnClickListener(this);
        llLastPrice.setOnClickListener(this);
        llSignPrice.setOnClickListener(this);
        llIndexPrice.setOnClickListener(this);
        // Cancel has no case in onClick's switch, so tapping it only reaches the dismiss at the
        // end.
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void initWindow() {
        this.applyCancelableOnTouchOutside();
        this.applyWindowAnimation(getWindowAnimationRes());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width becomes the full screen width while the height keeps its existing value; with
        // bottom gravity this makes the dialog a full-width sheet along the screen's bottom edge.
        params.width = DensityUtils.getScreenWidth(this.getContext());
        window.setGravity(Gravity.BOTTOM);
        // The edited params only take effect once they are written back to the window here.
        window.setAttributes(params);
    }

    @FilterFastClick
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_title:
                PerpetualTriggerPriceTypeIntroductionActivity.Companion.start(this.getContext());
                break;
            case R.id.ll_last_price:
                // The codes sent below match the ones updateTypeSelection reads, so sign price
                // reports 3 and index price reports 2, not in row order.
                ctvLastPrice.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(1);
                }
                break;
            case R.id.ll_sign_price:
                ctvSignPrice.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(3);
                }
                break;
            case R.id.ll_index_price:
                ctvIndexPrice.setChecked(true);
                if (listener != null) {
                    listener.onTypeSelected(2);
                }
                break;
        }
        // Runs after every branch, including the title and cancel, so opening the introduction
        // also closes this dialog.
        dismiss();

    }
}
