/*
 * Offers a newbie coupon, identified by couponId, in a modal dialog that back key and outside
 * touch cannot close. Pressing receive sends a claim request through ApiClient while the hosting
 * activity shows a progress dialog. Success opens a success dialog with the returned coupon, and
 * failure opens a failed dialog. onFinish hides the progress dialog, posts a
 * PerpetualRefreshBenefitsStatusEvent on the default EventBus and dismisses this dialog. The
 * context must be a BaseActivity, because it is cast to one for the progress dialog and the
 * request.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.perpetual.PerpetualRefreshBenefitsStatusEvent;
import com.quarenia.trade.model.coupon.ReceiveCouponBody;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.play.R;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.base.server.http.ApiClient;

public class PerpetualNewbieBenefitsDialog extends BaseDialog {
    private final Context context;
    /**
     * Passed unchanged as the first argument of receiveCoupon.
     */
    private final String couponId;

    public PerpetualNewbieBenefitsDialog(Context context, String couponId) {
        super(context, R.style.Base_Dialog);
        this.context = context;
        this.couponId = couponId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_newbie_benefits;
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
    }

    @Override
    protected void initViews() {
        super.initViews();
        Button receiveButton = findViewById(R.id.btn_receive);
        ImageView closeImage = findViewById(R.id.iv_close);
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Each press sends a claim request for this dialog's couponId.
                claimCoupon(couponId);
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

    @Override
    protected boolean isCancelable() {
        return false;
    }

    // Consume the back key so the dialog cannot be closed with it
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If the context is not a BaseActivity, this cast throws ClassCastException before any request
     * is sent.
     */
    private void claimCoupon(String zcpid) {
        ((BaseActivity) context).showProgressDialog();
        // The request body is a fresh, unfilled ReceiveCouponBody, so the coupon is chosen only by
        // the id argument.
        ApiClient.request((BaseActivity) context, ApiClient.getInstance().getApi().receiveCoupon(zcpid, new ReceiveCouponBody()), new HttpCallback<HttpResult<ReceivedCoupon>>() {
            @Override
            public void onSuccess(HttpResult<ReceivedCoupon> body) {
                // Shows the coupon from the response body in a separate dialog; this dialog is
                // closed in onFinish.
                PerpetualNewbieBenefitsLotterySuccessDialog.showCoupon(context, body.getData());
            }

            @Override
            public void onFailure(ResponseError responseError) {
                PerpetualNewbieBenefitsLotteryFailedDialog.showDialog(context);
            }

            @Override
            public void onFinish() {
                // Shared cleanup: hides the progress dialog shown in claimCoupon, tells EventBus
                // subscribers to refresh the benefits status, then closes this dialog.
                super.onFinish();
                ((BaseActivity) context).dismissProgressDialog();
                EventBus.getDefault().post(new PerpetualRefreshBenefitsStatusEvent());
                // The qualified this is needed because a plain this here refers to the anonymous
                // callback, not the dialog.
                PerpetualNewbieBenefitsDialog.this.dismiss();
            }
        });
    }

    /**
     * Creates a new dialog on every call, so each call shows a separate instance.
     */
    public static void showDialog(Context context, String couponId) {
        PerpetualNewbieBenefitsDialog dialog = new PerpetualNewbieBenefitsDialog(context, couponId);
        dialog.show();
    }
}
