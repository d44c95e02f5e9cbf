/*
 * Shows the outcome of claiming a coupon. Each static factory builds a dialog, stores a result
 * code and the coin type, expiry, trade type, message or coupon that the code needs, and then
 * calls show(). updateContent uses that code to pick the title, icon, description, deadline line
 * and confirm text. The confirm listener branches on the same code to open the coupon page, start
 * a trade screen, or just close. Every factory sets its fields before show(), and the window width
 * is fixed to the screen width minus 32dp.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.base.server.ServerUrls;

public class ReceiveCouponResultDialog extends BaseDialog {
    /**
     * Every string lookup and every navigation started from the confirm button uses this context.
     */
    private final Context hostContext;

    // 0, 4, 5, 6: success variants; 1: generic failure; 2, 3: failed because a coupon is already in use
    private int resultType;
    /**
     * Only showTradingGiftSuccess sets this. updateContent reads it and its extra for result type
     * 4, so that type needs a non-null coupon with a non-null extra.
     */
    private ReceivedCoupon coupon;
    /**
     * Read only by the confirm button for result type 2, where it picks the perpetual symbol.
     * Types 0 and 4 store it but never read it.
     */
    private String coinType;
    /**
     * Formatted as yyyy-MM-dd HH:mm:ss for the deadline line of every success type. Failure types
     * leave it at 0 and hide that line.
     */
    private long expireTime;
    /**
     * Read only for result type 3, where "SPOT" or "PERPETUAL" picks the trade screen that confirm
     * opens.
     */
    private String tradeType;
    /**
     * Shown as the description only for result type 1. Types 2 and 3 use fixed strings instead,
     * even though a message is stored.
     */
    private String message;
    private ImageView ivResult;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvUseDeadline;
    private TextView tvCancel;
    private TextView tvConfirm;
    private ImageView ivClose;

    public ReceiveCouponResultDialog(Context context) {
        super(context, R.style.Base_Dialog);
        hostContext = context;
    }

    /**
     * Type 4 copies the coin type and expiry out of the coupon. It also keeps the coupon itself,
     * because the description is built from its value, value type and extra fields.
     */
    public static void showTradingGiftSuccess(Context context, ReceivedCoupon coupon) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(4);
        dialog.setCoupon(coupon);
        dialog.setCoinType(coupon.getValueType());
        dialog.setExpireTime(coupon.getExpiredAt());
        dialog.show();
    }

    /**
     * Type 0 has no coupon object, so the deadline comes straight from the expireTime argument.
     */
    public static void showPerpetualSuccess(Context context, String coinType, long expireTime) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(0);
        dialog.setCoinType(coinType);
        dialog.setExpireTime(expireTime);
        dialog.show();
    }

    /**
     * Type 5 labels the expiry as an activation deadline rather than a use deadline.
     */
    public static void showPerpetualSubsidySuccess(Context context, long expireTime) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(5);
        dialog.setExpireTime(expireTime);
        dialog.show();
    }

    /**
     * Type 6 is the only success type whose confirm button reads the "i know" text and only
     * dismisses.
     */
    public static void showVipUpgradeSuccess(Context context, long expireTime) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(6);
        dialog.setExpireTime(expireTime);
        dialog.show();
    }

    /**
     * Error code 4501 becomes type 3, so confirm can open a trade screen for tradeType. Any other
     * code becomes the generic type 1, which displays the message.
     */
    public static void showFailureWithTradeType(Context context, String tradeType, int errorCode,
                                                String message) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setTradeType(tradeType);
        // 4501: a coupon of this kind is already in use
        if (errorCode == 4501) {
            dialog.setResultType(3);
        } else {
            dialog.setResultType(1);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Same split as showFailureWithTradeType, but 4501 maps to type 2. Confirm then opens a
     * perpetual market built from coinType.
     */
    public static void showCouponResultWithCode(Context context, String coinType, int errorCode,
                                                String message) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setCoinType(coinType);
        // 4501: a coupon of this kind is already in use
        if (errorCode == 4501) {
            dialog.setResultType(2);
        } else {
            dialog.setResultType(1);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Generic failure: type 1 with the given message as its description. showFailure,
     * showFailureTip and showFailureNotice set exactly the same state.
     */
    public static void showFailureWithMessage(Context context, String message) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(1);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void showFailure(Context context, String message) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(1);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void showFailureTip(Context context, String message) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(1);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void showFailureNotice(Context context, String message) {
        ReceiveCouponResultDialog dialog = new ReceiveCouponResultDialog(context);
        dialog.setResultType(1);
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_coupon_result;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // The listeners and updateContent dereference these view fields without null checks, so
        // they must be looked up before either of those runs.
        super.initViews();
        ivResult = findViewById(R.id.iv_receive_result);
        tvTitle = findViewById(R.id.tv_title);
        tvDescription = findViewById(R.id.tv_description);
        tvUseDeadline = findViewById(R.id.tv_use_deadline);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        ivClose = findViewById(R.id.iv_close);

        adjustDialogWidth();
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // Success types 0, 4 and 5 open the coupon web page on its "mine" tab. Type 6 is
                // not listed here and falls through to a plain dismiss.
                if (resultType == 0 || resultType == 4 || resultType == 5) {
                    CommonHybridActivity.jump(hostContext, ServerUrls.COUPON_URL + "?tab=mine");
                    dismiss();
                } else if (resultType == 2) {
                    // An empty coin type leaves no market to open, so the dialog just closes.
                    if (StringUtils.isEmpty(coinType)) {
                        dismiss();
                        return;
                    }
                    // USDT coupons open the BTCUSDT perpetual, and any other coin forms a USD
                    // pair. For example, coinType "ETH" opens "ETHUSD".
                    if ("USDT".equals(coinType)) {
                        MainActivity.startPerpetualTrade(hostContext, "BTCUSDT");
                    } else {
                        MainActivity.startPerpetualTrade(hostContext, coinType + "USD");
                    }
                    dismiss();
                } else if (resultType == 3) {
                    if (StringUtils.isEmpty(tradeType)) {
                        dismiss();
                        return;
                    }
                    // SPOT opens the exchange screen on the BTCUSDT market that MarketUtils finds.
                    // PERPETUAL opens the BTCUSDT perpetual. Any other non-empty value only
                    // dismisses.
                    if ("SPOT".equals(tradeType)) {
                        MainActivity.startExchangeTrade(hostContext, MarketUtils.findMarket("BTCUSDT"));
                    } else if ("PERPETUAL".equals(tradeType)) {
                        MainActivity.startPerpetualTrade(hostContext, "BTCUSDT");
                    }
                    dismiss();
                } else {
                    // Type 1, type 6 and any unknown code only close the dialog.
                    dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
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
        updateContent();
    }

    /**
     * Success types 0, 5, 4 and 6 each set the title, icon, description, deadline line and confirm
     * text. Every other value takes the failure branch.
     */
    private void updateContent() {
        if (resultType == 0) {
            tvTitle.setText(hostContext.getString(R.string.coupon_receive_success));
            ivResult.setImageResource(R.drawable.ic_large_success);
            tvDescription.setText(hostContext.getString(R.string.coupon_receive_perpetual_experience_fee_success_description));
            tvUseDeadline.setVisibility(View.VISIBLE);
            tvUseDeadline.setText(
                    hostContext.getString(R.string.coupon_use_deadline,
                            TimeUtils.format(expireTime, "yyyy-MM-dd HH:mm:ss")));
            tvConfirm.setText(hostContext.getString(R.string.go_detail));
        } else if (resultType == 5) {
            tvTitle.setText(hostContext.getString(R.string.coupon_receive_success));
            ivResult.setImageResource(R.drawable.ic_large_success);
            tvDescription.setText(
                    hostContext.getString(R.string.coupon_perpetual_subsidy_receive_success_description));
            tvUseDeadline.setVisibility(View.VISIBLE);
            tvUseDeadline.setText(
                    hostContext.getString(R.string.coupon_activation_deadline,
                            TimeUtils.format(expireTime, "yyyy-MM-dd HH:mm:ss")));
            tvConfirm.setText(hostContext.getString(R.string.go_detail));
        } else if (resultType == 4) {
            tvTitle.setText(hostContext.getString(R.string.coupon_receive_success));
            ivResult.setImageResource(R.drawable.ic_large_success);
            String tradeAmount;
            // The trade-amount phrase uses the exchange wording only when the extra's trade type
            // is "SPOT". Anything else, including null, gets the perpetual wording.
            if ("SPOT".equals(coupon.getExtra().getTradeType())) {
                tradeAmount = hostContext.getString(R.string.coupon_trading_gift_exchange_trade_amount);
            } else {
                tradeAmount = hostContext.getString(R.string.coupon_trading_gift_perpetual_trade_amount);
            }
            // The format arguments go in this order: coupon value, value type, trade-amount
            // phrase, qualified trade amount, then value type again.
            tvDescription.setText(
                    hostContext.getString(R.string.coupon_trading_gift_receive_success_description,
                            coupon.getValue(), coupon.getValueType(), tradeAmount,
                            coupon.getExtra().getQualifiedTradeAmount(), coupon.getValueType())
            );
            tvUseDeadline.setVisibility(View.VISIBLE);
            tvUseDeadline.setText(
                    hostContext.getString(R.string.coupon_use_deadline,
                            TimeUtils.format(expireTime, "yyyy-MM-dd HH:mm:ss")));
            tvConfirm.setText(hostContext.getString(R.string.go_detail));
        } else if (resultType == 6) {
            tvTitle.setText(hostContext.getString(R.string.coupon_receive_success));
            ivResult.setImageResource(R.drawable.ic_large_success);
            tvDescription.setText(hostContext.getString(R.string.coupon_vip_upgrade_success));
            tvUseDeadline.setVisibility(View.VISIBLE);
            tvUseDeadline.setText(
                    hostContext.getString(R.string.coupon_vip_upgrade_expired_time_with_placeholder,
                            TimeUtils.format(expireTime, "yyyy-MM-dd HH:mm:ss")));
            tvConfirm.setText(hostContext.getString(R.string.i_know));
        } else {
            tvTitle.setText(hostContext.getString(R.string.coupon_receive_failed));
            ivResult.setImageResource(R.drawable.ic_large_failed);
            // Failures show no deadline and no cancel button, which leaves confirm and the close
            // icon as the only controls.
            tvUseDeadline.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            // A failure code other than 1, 2 or 3 gets only the title, icon and hidden views. Its
            // description and confirm text stay as the layout defines them.
            if (resultType == 2) {
                tvConfirm.setText(hostContext.getString(R.string.go_trade));
                tvDescription.setText(
                        hostContext.getString(R.string.coupon_receive_perpetual_experience_fee_failed_in_use_description));
            } else if (resultType == 3) {
                tvConfirm.setText(hostContext.getString(R.string.go_trade));
                tvDescription.setText(
                        hostContext.getString(R.string.coupon_receive_trading_gift_failed_in_use_description));
            } else if (resultType == 1) {
                tvConfirm.setText(hostContext.getString(R.string.i_know));
                tvDescription.setText(message);
            }
        }
    }

    private void adjustDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080px-wide screen at density 3 turns 32dp into 96px, so the dialog is
        // 1080 - 96 = 984px wide.
        int dialogWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils
                .dp2px(getContext(), 32.0F);
        lp.width = dialogWidth;
        window.setAttributes(lp);
    }

    public void setCoupon(ReceivedCoupon coupon) {
        this.coupon = coupon;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This one code drives both the content chosen in updateContent and the confirm action. Each
     * factory sets it before show().
     */
    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
