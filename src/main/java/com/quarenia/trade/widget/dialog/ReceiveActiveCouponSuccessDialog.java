/*
 * Shows a non-cancelable dialog announcing a received coupon that still needs activating, in one
 * of two layouts picked by mode. The two static helpers build the dialog, store mode, coupon and
 * optionally couponType, then call show(). initViews reads those fields to fill the coupon card,
 * and bindListeners wires the action button by the same mode. In mode 1 the button calls the
 * activation API, and the outcome is handed to ActivateCouponResultDialog before this dialog
 * closes.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.coupon.ActivatedCoupon;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.server.ServerUrls;
import androidx.core.content.ContextCompat;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.utils.TimeFormatUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.base.server.http.ApiClient;

public class ReceiveActiveCouponSuccessDialog extends BaseDialog {

    /**
     * Kept for string and color lookups, and cast to BaseActivity for the progress dialog and API
     * request, so callers must pass an activity of that type.
     */
    private final Context context;

    // 0: invest increase rate coupon, 1: fee cashback coupon
    private int mode;
    /**
     * Read in initViews for the value, expiry and unit, and its id is sent when activating; it
     * must be set before showing.
     */
    private ReceivedCoupon coupon;
    /**
     * Only read in mode 1; expected to be "SPOT", "PERPETUAL" or "ALL", and forwarded unchanged to
     * the result dialog.
     */
    private String couponType;

    private ConstraintLayout couponLayout;
    private TextView titleView;
    private TextView descriptionView;
    private TextView couponNameView;
    private TextView amountView;
    private TextView unitView;
    private TextView deadlineView;
    private TextView tagView;
    private Button activeButton;
    private ImageView closeButton;

    /**
     * Uses the Base_Dialog style; mode starts at 0 until setMode is called.
     */
    public ReceiveActiveCouponSuccessDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    /**
     * Leaves couponType null, which mode 0 never reads.
     */
    public static void showIncreaseRateCoupon(Context context, ReceivedCoupon coupon) {
        ReceiveActiveCouponSuccessDialog dialog = new ReceiveActiveCouponSuccessDialog(context);
        dialog.setMode(0);
        dialog.setCoupon(coupon);
        dialog.show();
    }

    /**
     * Sets couponType before the coupon so both are in place before show() builds the views.
     */
    public static void showFeeCashbackCoupon(Context context, ReceivedCoupon coupon, String couponType) {
        ReceiveActiveCouponSuccessDialog dialog = new ReceiveActiveCouponSuccessDialog(context);
        dialog.setMode(1);
        dialog.setCouponType(couponType);
        dialog.setCoupon(coupon);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_activating_coupon_success;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        couponLayout = findViewById(R.id.cl_coupon);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        couponNameView = findViewById(R.id.tv_coupon_name);
        amountView = findViewById(R.id.tv_amount);
        unitView = findViewById(R.id.tv_unit);
        deadlineView = findViewById(R.id.tv_active_deadline_value);
        activeButton = findViewById(R.id.btn_active);
        closeButton = findViewById(R.id.iv_close);
        tagView = findViewById(R.id.tv_tag);
        // Any mode other than 0 or 1 fills nothing, so the card keeps the layout's defaults.
        if (mode == 0) {
            tagView.setVisibility(View.GONE);
            couponLayout.setBackgroundResource(R.drawable.bg_coupon_invest_increase_rate);
            descriptionView.setText(context.getString(R.string.coupon_invest_increase_rate_active_description));
            couponNameView.setText(context.getString(R.string.coupon_invest_increase_rate));
            // The increase-rate value is put into a percent string resource, while mode 1 shows
            // the raw value with its own unit text.
            amountView.setText(context.getString(R.string.percent_with_placeholder, coupon.getValue()));
            unitView.setText(context.getString(R.string.coupon_invest_increase_rate_unit));
            deadlineView.setText(TimeFormatUtils.format(coupon.getActivationExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
        } else if (mode == 1) {
            couponLayout.setBackgroundResource(R.drawable.bg_coupon_fee_cashback);
            // The type picks the description and the tag's colors and label. "ALL" sets only the
            // description, and an unknown type changes neither, so the tag keeps its layout
            // visibility.
            if ("SPOT".equals(couponType)) {
                descriptionView.setText(context.getString(R.string.coupon_fee_cashback_exchange_active_description));
                tagView.setVisibility(View.VISIBLE);
                tagView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.fee_cashback_coupon_exchange_tag_color));
                tagView.setTextColor(context.getResources().getColor(R.color.fee_cashback_coupon_exchange_tag_text_color));
                tagView.setText(context.getString(R.string.exchange));
            } else if ("PERPETUAL".equals(couponType)) {
                descriptionView.setText(context.getString(R.string.coupon_fee_cashback_perpetual_active_description));
                tagView.setVisibility(View.VISIBLE);
                tagView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.fee_cashback_coupon_perpetual_tag_color));
                tagView.setTextColor(context.getResources().getColor(R.color.fee_cashback_coupon_perpetual_tag_text_color));
                tagView.setText(context.getString(R.string.tab_perpetual));
            } else if ("ALL".equals(couponType)) {
                descriptionView.setText(context.getString(R.string.coupon_fee_cashback_all_active_description));
            }
            // These lines run for every fee-cashback type, including unknown ones.
            couponNameView.setText(context.getString(R.string.coupon_fee_cashback));
            amountView.setText(coupon.getValue());
            // The unit comes from the coupon's value type instead of a fixed resource as in mode
            // 0.
            unitView.setText(coupon.getValueType());
            deadlineView.setText(TimeFormatUtils.format(coupon.getActivationExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Together with the touch-outside flag and onKeyDown, this leaves the close icon and the
     * action button as the only ways out.
     */
    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Mode 0 only navigates to the "mine" tab of the coupon page and closes. Mode 1 stays open
        // until the activation request reports back.
        activeButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    CommonHybridActivity.jump(context, ServerUrls.COUPON_URL + "?tab=mine");
                    dismiss();
                } else if (mode == 1) {
                    activateCoupon();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Empty because all content is set once in initViews.
     */
    @Override
    protected void updateViews() {

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCoupon(ReceivedCoupon coupon) {
        this.coupon = coupon;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Shows the progress dialog first. onFinish is what hides it, so it is hidden whether the
     * request succeeds or fails.
     */
    private void activateCoupon() {
        ((BaseActivity) context).showProgressDialog();
        HttpCallback<HttpResult<ActivatedCoupon>> httpCallback = new HttpCallback<HttpResult<ActivatedCoupon>>() {
            @Override
            public void onSuccess(HttpResult<ActivatedCoupon> result) {
                // The API may return no data; the expiry then falls back to 0, which is passed to
                // the result dialog as is.
                ActivatedCoupon coupon = result.getData();
                long expiredDeadline = coupon == null ? 0 : coupon.getExpiredAt();
                ActivateCouponResultDialog.showSuccess(context, couponType, expiredDeadline);
                dismiss();
            }

            @Override
            public void onFailure(ResponseError error) {
                // This dialog is dismissed in both callbacks, so a failed request cannot be
                // retried from here.
                ActivateCouponResultDialog.showFailure(context, error.getMessage());
                dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) context).dismissProgressDialog();
            }
        };

        // Activation uses the id of the coupon shown in the card, so setCoupon must have run
        // before the button is pressed.
        ApiClient.request((BaseActivity) context, ApiClient.getInstance().getApi().activateCoupon(coupon.getId()), httpCallback);
    }

    // Consume the back key so the dialog can't be dismissed with it
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the key-down event is consumed; the matching key-up and all other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
