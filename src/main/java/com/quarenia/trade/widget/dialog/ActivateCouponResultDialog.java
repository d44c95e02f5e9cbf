/*
 * Shows a modal dialog with the result of activating a coupon. The static showSuccess and
 * showFailure helpers create the dialog, set resultType (0 for success, 1 for failure), store
 * either a coupon type and deadline or a description, and then call show. updateViews fills the
 * views from these fields through bindResultViews. Back key, outside touch and cancel are all
 * disabled, so only the confirm, cancel and close views dismiss the dialog. On success, the
 * confirm button can open a trading screen for BTCUSDT.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.MarketUtils;

public class ActivateCouponResultDialog extends BaseDialog {
    /**
     * 0 means success and 1 means failure. Any other value leaves the views as the layout defines
     * them, and confirm then only dismisses.
     */
    private int resultType;
    /**
     * Shown in the form yyyy-MM-dd HH:mm:ss through DateUtils.formatTime.
     */
    private long deadlineTime;

    /**
     * Only "SPOT", "PERPETUAL" and "ALL" are recognised. Any other value, null included, sets no
     * success description and makes confirm only dismiss.
     */
    private String couponType;
    private String description;
    private final Context context;

    private ImageView resultImage;
    private TextView titleText;
    private TextView descriptionText;
    private TextView useDeadlineText;
    private TextView cancelText;
    private TextView confirmText;
    private ImageView closeImage;

    public ActivateCouponResultDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_active_coupon_result;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void updateViews() {
        bindResultViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        resultImage = findViewById(R.id.iv_activation_result);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description);
        useDeadlineText = findViewById(R.id.tv_use_deadline);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_confirm);
        closeImage = findViewById(R.id.iv_close);
        // The width is applied once the views are found, so it uses the window as set up by
        // super.initViews.
        applyDialogWidth();
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        confirmText.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // On success, "SPOT" and "ALL" open spot trading for the BTCUSDT market and
                // "PERPETUAL" opens the BTCUSDT perpetual market. The dialog is dismissed in every
                // branch.
                if (resultType == 0) {
                    if ("SPOT".equals(couponType) || "ALL".equals(couponType)) {
                        MainActivity.jumpToSpotTrade(context, MarketUtils.getMarket("BTCUSDT"));
                    } else if ("PERPETUAL".equals(couponType)) {
                        MainActivity.jumpToPerpetualMarket(context, "BTCUSDT");
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setDescription(String des) {
        description = des;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    private void applyDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen width minus a 16dp margin on each side. For example, on a 1080px-wide screen
        // where 32dp is 96px, the dialog is 984px wide.
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32f);
        window.setAttributes(lp);
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    /**
     * The failure dialog shows the given description word for word and needs no coupon type or
     * deadline.
     */
    public static void showFailure(Context context, String description) {
        ActivateCouponResultDialog dialog = new ActivateCouponResultDialog(context);
        dialog.setResultType(1);
        dialog.setDescription(description);
        dialog.show();
    }

    /**
     * The deadline is stored as a long and formatted only when the views are bound.
     */
    public static void showSuccess(Context context, String couponType, long deadline) {
        ActivateCouponResultDialog dialog = new ActivateCouponResultDialog(context);
        dialog.setResultType(0);
        dialog.setCouponType(couponType);
        dialog.setDeadline(deadline);
        dialog.show();
    }

    public void setDeadline(long deadline) {
        deadlineTime = deadline;
    }

    /**
     * The success branch picks its description from couponType and shows the deadline, and the
     * cancel button stays visible. The failure branch hides the deadline and cancel views and
     * relabels confirm as "i_know".
     */
    private void bindResultViews() {
        if (resultType == 0) {
            titleText.setText(context.getString(R.string.activate_success));
            resultImage.setImageResource(R.drawable.ic_large_success);
            if ("SPOT".equals(couponType)) {
                descriptionText.setText(context.getString(R.string.coupon_fee_cashback_exchange_active_success_description));
            } else if ("PERPETUAL".equals(couponType)) {
                descriptionText.setText(context.getString(R.string.coupon_fee_cashback_perpetual_active_success_description));
            } else if ("ALL".equals(couponType)) {
                descriptionText.setText(context.getString(R.string.coupon_fee_cashback_all_active_success_description));
            }
            useDeadlineText.setVisibility(View.VISIBLE);
            useDeadlineText.setText(context.getString(R.string.coupon_use_deadline, DateUtils.formatTime(deadlineTime, "yyyy-MM-dd HH:mm:ss")));
            confirmText.setText(context.getString(R.string.go_trade));
        } else if (resultType == 1) {
            titleText.setText(context.getString(R.string.activate_failed));
            resultImage.setImageResource(R.drawable.ic_large_failed);
            useDeadlineText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            confirmText.setText(context.getString(R.string.i_know));
            descriptionText.setText(description);
        }
    }

    // Consume the back key so the dialog cannot be closed with it
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed; every other key event goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
