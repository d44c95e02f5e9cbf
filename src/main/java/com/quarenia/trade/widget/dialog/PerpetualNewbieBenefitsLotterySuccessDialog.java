/*
 * Shows the coupon won in the newbie benefits lottery as a dialog that can only be left through
 * its own buttons. showCoupon stores the coupon and then calls show(). initViews reads the stored
 * coupon to pick the card background, title, amount, unit and deadline. bindListeners wires a
 * close icon and a button that opens the user's coupons in a hybrid page. Back presses, outside
 * taps and cancel are all blocked, so those two buttons are the only ways to dismiss it.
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
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.base.server.ServerUrls;

public class PerpetualNewbieBenefitsLotterySuccessDialog extends BaseDialog {
    private final Context context;
    private ConstraintLayout couponContainer;
    private TextView couponNameView;
    private TextView amountView;
    private TextView unitView;
    private Button goDetailButton;
    private ImageView closeView;
    private TextView deadlineLabelView;
    private TextView deadlineValueView;
    /**
     * Null until setCoupon is called. initViews reads it, so it has to be set before the views are
     * built, or the card keeps the layout's own content.
     */
    private ReceivedCoupon coupon;

    public PerpetualNewbieBenefitsLotterySuccessDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_newbie_benefits_lottery_success;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        couponContainer = findViewById(R.id.cl_coupon);
        couponNameView = findViewById(R.id.tv_coupon_name);
        amountView = findViewById(R.id.tv_amount);
        unitView = findViewById(R.id.tv_unit);
        deadlineLabelView = findViewById(R.id.tv_use_deadline_label);
        deadlineValueView = findViewById(R.id.tv_use_deadline_value);
        goDetailButton = findViewById(R.id.btn_go_detail);
        closeView = findViewById(R.id.iv_close);

        // Without a coupon the views are still looked up, so bindListeners can wire them, but no
        // coupon details are filled in.
        if (coupon == null) {
            return;
        }
        // The type string picks the card background and title. Only the increase-rate type formats
        // the value as a percentage and uses a fixed unit string; the other three show value and
        // valueType as received. An unmatched type leaves the card as the layout has it, but the
        // deadline below is still set.
        String couponType = coupon.getCouponType();
        if ("CASHBACK_FEE".equals(couponType)) {
            couponContainer.setBackgroundResource(R.drawable.bg_coupon_fee_cashback);
            couponNameView.setText(context.getString(R.string.coupon_fee_cashback));
            amountView.setText(coupon.getValue());
            unitView.setText(coupon.getValueType());
        } else if ("INVESTMENT_INCREASE_RATE".equals(couponType)) {
            couponContainer.setBackgroundResource(R.drawable.bg_coupon_invest_increase_rate);
            couponNameView.setText(context.getString(R.string.coupon_invest_increase_rate));
            amountView.setText(context.getString(R.string.percent_with_placeholder, coupon.getValue()));
            unitView.setText(context.getString(R.string.coupon_invest_increase_rate_unit));
        } else if ("TRADING_GIFT".equals(couponType)) {
            couponContainer.setBackgroundResource(R.drawable.bg_coupon_trading_gift);
            couponNameView.setText(context.getString(R.string.coupon_trading_gift));
            amountView.setText(coupon.getValue());
            unitView.setText(coupon.getValueType());
        } else if ("EXPERIENCE_FEE".equals(couponType)) {
            couponContainer.setBackgroundResource(R.drawable.bg_coupon_experience_fee);
            couponNameView.setText(context.getString(R.string.coupon_perpetual_experience_fee));
            amountView.setText(coupon.getValue());
            unitView.setText(coupon.getValueType());
        }

        // A non-zero activation expiry takes precedence. With activationExpiredAt 0, the dialog
        // shows the use-deadline label with expiredAt; with any other value, it shows the
        // activation label and ignores expiredAt. Both are formatted as year-month-day with
        // 24-hour time.
        if (coupon.getActivationExpiredAt() != 0) {
            deadlineLabelView.setText(context.getString(R.string.popup_coupon_activation_deadline));
            deadlineValueView.setText(TimeUtils.format(coupon.getActivationExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            deadlineLabelView.setText(context.getString(R.string.popup_coupon_use_deadline));
            deadlineValueView.setText(TimeUtils.format(coupon.getExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    /**
     * Together with the outside-tap setting above and onKeyDown below, this leaves only the close
     * icon and the details button to dismiss the dialog.
     */
    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        goDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // Appends a query that selects the "mine" tab to the server coupon URL, opens that
                // page, then closes this dialog.
                CommonHybridActivity.jump(context, ServerUrls.COUPON_URL + "?tab=mine");
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    /**
     * The coupon is set before show() so that initViews can read it. A null coupon gives a card
     * without coupon details.
     */
    public static void showCoupon(Context context, ReceivedCoupon coupon) {
        PerpetualNewbieBenefitsLotterySuccessDialog dialog = new PerpetualNewbieBenefitsLotterySuccessDialog(context);
        dialog.setCoupon(coupon);
        dialog.show();
    }

    public void setCoupon(ReceivedCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
