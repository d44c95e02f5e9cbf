/*
 * Provides the shared screen for one deposit or withdraw order. readArguments takes the order id
 * from the intent, and findViews caches the views that setupListeners and bindDetail later
 * dereference, so it must run before them. A subclass loads the order and hands it to bindDetail.
 * bindDetail stores it, fills amount, time, address, chain and fee, and calls the subclass's
 * updateStatusAndType. It then shows a link icon on the status when tapping it would open the
 * block explorer. Clicks copy the address or id, or go to hooks that subclasses override.
 */
package com.quarenia.trade.modules.assets.spot.record.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.model.assets.depositwithdrawdetail.DepositWithdrawDetailBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.StringUtils;

public abstract class BaseDepositWithdrawDetailActivity extends BaseActivity implements View.OnClickListener {

    protected String orderId;
    /**
     * Stays null until bindDetail receives an order, and the click handlers check it before
     * acting.
     */
    protected DepositWithdrawDetailBean detail;

    protected TextView mAmountTitle;
    protected TextView mAmountValue;
    private TextView mAmountUnit;
    protected TextView mTimeTitle;
    protected TextView mTimeValue;
    protected TextView mAddressTitle;
    protected TextView mAddressValue;
    protected RelativeLayout mChainLayout;
    protected RelativeLayout mIdLayout;
    protected TextView mStatusValue;
    protected TextView mCancelButton;
    protected TextView mResendEmailButton;
    protected RelativeLayout mWithdrawFeeLayout;
    protected TextView mWithdrawFeeAmount;
    protected TextView mWithdrawFeeUnit;
    protected TextView mChainValue;
    protected TextView mIdValue;
    protected TextView mTypeTitle;
    protected TextView mTypeValue;
    protected RelativeLayout operationLayout;

    @Override
    protected void setupListeners() {
        super.setupListeners();
        mStatusValue.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mResendEmailButton.setOnClickListener(this);
        mAddressValue.setOnClickListener(this);
        mIdValue.setOnClickListener(this);
    }

    @Override
    protected void readArguments() {
        super.readArguments();

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_withdraw_detail;
    }

    /**
     * Opens the explorer only for processing, confirming or finish with a non-empty URL. This is
     * the same rule bindDetail uses to show the link icon.
     */
    protected void onStatusClick(View v) {
        if (detail != null) {
            String status = detail.getStatus();
            if ("processing".equalsIgnoreCase(status) || "confirming".equalsIgnoreCase(status) || "finish".equalsIgnoreCase(status)) {
                String url = detail.getExplorer();
                if (!StringUtils.isEmpty(url)) {
                    BaseHybridActivity.openUrl(this, url);
                }
            }
        }
    }

    /**
     * Empty by default; a subclass that offers cancelling overrides this.
     */
    protected void onCancelClick(View v) {

    }

    protected void onResendEmailClick(View v) {

    }

    /**
     * Called from bindDetail after the detail field is set, so implementations may read either the
     * argument or the field.
     */
    protected abstract void updateStatusAndType(DepositWithdrawDetailBean detail);

    /**
     * A null order is ignored, and the previously bound order and views stay as they were.
     */
    protected void bindDetail(DepositWithdrawDetailBean detail) {
        if (detail != null) {
            this.detail = detail;

            String amount = detail.getActual_amount_display();
            String coinType = detail.getCoin_type();
            mAmountValue.setText(amount);
            mAmountUnit.setText(coinType);

            long time = detail.getCreate_time();
            String formatTime = DateUtils.format(time, "yyyy-MM-dd HH:mm:ss");
            mTimeValue.setText(formatTime);

            String address = detail.getCoin_address();

            // The chain row appears only for a contract coin that is not a local transfer. The
            // transfer method is read only when a contract name exists, and must then be non-null.
            if (!StringUtils.isEmpty(detail.getSmart_contract_name()) && !detail.getTransfer_method().equals("local")) {// 公链且不是站内转账
                mAddressValue.setText(address);
                mChainLayout.setVisibility(View.VISIBLE);
                mChainValue.setText(this.detail.getSmart_contract_name());
            } else {
                mAddressValue.setText(address);
                mChainLayout.setVisibility(View.GONE);
            }

            updateStatusAndType(detail);


            // The fee row's visibility is left to the subclass; only its values are filled here.
            mWithdrawFeeAmount.setText(detail.getTx_fee());
            mWithdrawFeeUnit.setText(detail.getCoin_type());

            String explorer = this.detail.getExplorer();
            String status = this.detail.getStatus();
            if (!StringUtils.isEmpty(explorer)
                    && ("processing".equalsIgnoreCase(status) || "confirming".equalsIgnoreCase(status) || "finish".equalsIgnoreCase(status))) {
                Drawable rightDrawableHref = getResources().getDrawable(R.drawable.ic_href_icon);
                mStatusValue.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawableHref, null);
            } else {
                // Compound drawables come as left, top, right, bottom. This keeps the other three
                // and drops the right-hand link icon.
                Drawable[] drawables = mStatusValue.getCompoundDrawables();
                mStatusValue.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_address_value:
                // Copies whatever text the view currently shows.
                StringUtils.copyToClipboard(this, mAddressValue.getText().toString());
                break;
            case R.id.tv_status_value:
                onStatusClick(v);
                break;
            case R.id.tv_status_cancel:
                onCancelClick(v);
                break;
            case R.id.tv_status_resend_email:
                onResendEmailClick(v);
                break;
            case R.id.tv_id_value:
                StringUtils.copyToClipboard(this, mIdValue.getText().toString());
                break;
        }
    }

    @Override
    protected void findViews() {
        super.findViews();

        mAmountTitle = findViewById(R.id.tv_amount_title);

        mAmountValue = findViewById(R.id.tv_amount_amount);
        mTimeTitle = findViewById(R.id.tv_time_title);
        mTimeValue = findViewById(R.id.tv_time_value);
        mAddressTitle = findViewById(R.id.tv_address_title);
        mAddressValue = findViewById(R.id.tv_address_value);
        mStatusValue = findViewById(R.id.tv_status_value);
        mCancelButton = findViewById(R.id.tv_status_cancel);
        mResendEmailButton = findViewById(R.id.tv_status_resend_email);
        mAmountUnit = findViewById(R.id.tv_amount_unit);
        mWithdrawFeeLayout = findViewById(R.id.rl_withdraw_fee);
        mWithdrawFeeAmount = findViewById(R.id.tv_withdraw_fee_amount);
        mWithdrawFeeUnit = findViewById(R.id.tv_withdraw_fee_unit);
        mChainLayout = findViewById(R.id.rl_chain);
        mIdLayout = findViewById(R.id.rl_id);
        mTypeTitle = findViewById(R.id.tv_type_title);
        mTypeValue = findViewById(R.id.tv_type_value);
        mIdValue = findViewById(R.id.tv_id_value);
        mChainValue = findViewById(R.id.tv_chain_value);
        operationLayout = findViewById(R.id.rl_operation);
    }
}
