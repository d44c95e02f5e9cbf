/*
 * Shows the success dialog for a claimed random trading-gift coupon. showTradingGift stores the
 * coupon before calling show(), and initViews fills the description, amount, unit and expiry from
 * it. One button opens the coupon page; the close icon only dismisses. The back key, outside
 * touches and cancel are all blocked, so those two controls are the only ways to close it.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.base.server.ServerUrls;

public class ReceiveRandomTradingGiftSuccessDialog extends BaseDialog {
    private final Context hostContext;

    /**
     * initViews reads this and its extra directly with no null check. That is why showTradingGift
     * sets it before show().
     */
    private ReceivedCoupon coupon;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvAmount;
    private TextView tvUnit;
    private TextView tvDeadlineValue;
    private Button btnGoDetail;
    private ImageView ivClose;

    public ReceiveRandomTradingGiftSuccessDialog(Context context) {
        super(context, R.style.Base_Dialog);
        hostContext = context;
    }

    // Swallow the back key so the dialog can only be closed through its own buttons
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the down event of the back key is consumed; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void showTradingGift(Context context, ReceivedCoupon coupon) {
        ReceiveRandomTradingGiftSuccessDialog dialog = new ReceiveRandomTradingGiftSuccessDialog(context);
        dialog.setCoupon(coupon);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_random_trading_gift_success;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle = findViewById(R.id.tv_title);
        tvDescription = findViewById(R.id.tv_description);
        tvAmount = findViewById(R.id.tv_amount);
        tvUnit = findViewById(R.id.tv_unit);
        tvDeadlineValue = findViewById(R.id.tv_use_deadline_value);
        btnGoDetail = findViewById(R.id.btn_go_detail);
        ivClose = findViewById(R.id.iv_close);

        String tradeAmount;
        // A trade type of "SPOT" in the extra selects the exchange wording. Any other value,
        // including null, selects the perpetual wording.
        if ("SPOT".equals(coupon.getExtra().getTradeType())) {
            tradeAmount = hostContext.getString(R.string.coupon_trading_gift_exchange_trade_amount);
        } else {
            tradeAmount = hostContext.getString(R.string.coupon_trading_gift_perpetual_trade_amount);
        }
        // The format string and argument order match result type 4 in ReceiveCouponResultDialog,
        // so both dialogs describe the gift the same way.
        tvDescription.setText(
                hostContext.getString(R.string.coupon_trading_gift_receive_success_description,
                        coupon.getValue(), coupon.getValueType(), tradeAmount,
                        coupon.getExtra().getQualifiedTradeAmount(), coupon.getValueType())
        );
        tvAmount.setText(coupon.getValue());
        tvUnit.setText(coupon.getValueType());
        tvDeadlineValue.setText(TimeUtils.format(coupon.getExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected boolean isCancelable() {
        // Both cancel flags return false. Together with onKeyDown, this keeps the dialog open
        // until one of its controls is pressed.
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        btnGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // Opens the same coupon page and "mine" tab as the success types of
                // ReceiveCouponResultDialog, then closes.
                CommonHybridActivity.jump(hostContext, ServerUrls.COUPON_URL + "?tab=mine");
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    public void setCoupon(ReceivedCoupon coupon) {
        this.coupon = coupon;
    }
}
