/*
 * Shows one withdraw order and lets the user cancel it or resend its confirmation email. start
 * launches the screen with the order id. readArguments sets the withdraw titles, shows the fee row
 * and fetches the order. On success the address title is chosen by transfer method and the base
 * class binds the order. updateStatusAndType maps the status to a coloured label and to which
 * action buttons show. Every request runs on the IO scheduler, delivers on the main thread and is
 * dropped once the activity is destroyed.
 */
package com.quarenia.trade.modules.assets.spot.record.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.model.assets.depositwithdrawdetail.DepositWithdrawDetailBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawDetailActivity extends BaseDepositWithdrawDetailActivity {

    /**
     * The order id goes under the same extra key that the base class reads in readArguments.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);

        intent.putExtra("orderId", orderId);

        context.startActivity(intent);
    }

    /**
     * On success the status is changed locally to cancel instead of refetching the order. A
     * RefreshDepositWithdrawRecordEvent is posted so any subscriber can reload its records.
     */
    private void cancelWithdraw() {
        ApiClient.getInstance().getApi().cancelWithdrawOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult info) {
                        detail.setStatus("cancel");
                        // Passes the shared detail field, so the status change above is what gets
                        // redrawn.
                        updateStatusAndType(detail);
                        ToastUtils.show(getString(R.string.success));
                        RefreshDepositWithdrawRecordEvent event = new RefreshDepositWithdrawRecordEvent();
                        EventBus.getDefault().post(event);
                    }
                });
    }

    private void resendEmail() {
        ApiClient.getInstance().getApi().resendWithdrawEmail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult info) {
                        ToastUtils.show(getString(R.string.resend_email_success));
                    }
                });
    }

    private void loadDetail() {
        ApiClient.getInstance().getApi().getWithdrawOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<DepositWithdrawDetailBean>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<DepositWithdrawDetailBean> info) {
                        // Assumes the response carries data with a non-null transfer method. A
                        // local transfer gets the internal address title, and anything else keeps
                        // the withdraw address title.
                        DepositWithdrawDetailBean data = info.getData();
                        String string = data.getTransfer_method().equals("local") ? getString(R.string.inter_address_title) : getString(R.string.withdraw_address_title);
                        mAddressTitle.setText(string);
                        bindDetail(data);
                    }
                });
    }

    @Override
    protected int getTitleRes() {
        return R.string.withdraw_detail_page_title;
    }

    /**
     * Dereferences view fields, so the views must already be found when this runs. The request
     * starts only after the titles are set.
     */
    @Override
    protected void readArguments() {
        super.readArguments();

        mAmountTitle.setText(getString(R.string.withdraw_amount_title));
        mTimeTitle.setText(getString(R.string.withdraw_time_title));
        mAddressTitle.setText(getString(R.string.withdraw_address_title));
        mWithdrawFeeLayout.setVisibility(View.VISIBLE);

        loadDetail();
    }

    /**
     * Audit shows only Cancel, and to_confirm shows Cancel and Resend. Pass, the completed
     * statuses and cancel hide the operation row. An empty or unknown status leaves the status
     * views unchanged. The type row is filled in every case.
     */
    @Override
    protected void updateStatusAndType(DepositWithdrawDetailBean detail) {
        String status = detail.getStatus();
        if (!StringUtils.isEmpty(status)) {
            if ("audit".equalsIgnoreCase(status)) {
                mStatusValue.setTextColor(getResources().getColor(R.color.design_color_3));
                mStatusValue.setText(getString(R.string.withdraw_audit));
                mCancelButton.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.VISIBLE);
                mResendEmailButton.setVisibility(View.GONE);
            } else if ("pass".equalsIgnoreCase(status)) {
                mStatusValue.setTextColor(getResources().getColor(R.color.design_color_4));
                mStatusValue.setText(getString(R.string.withdraw_pass));
                mCancelButton.setVisibility(View.GONE);
                operationLayout.setVisibility(View.GONE);
                mResendEmailButton.setVisibility(View.GONE);
            } else if ("processing".equalsIgnoreCase(status) || "confirming".equalsIgnoreCase(status) || "finish".equalsIgnoreCase(status)) {
                mStatusValue.setTextColor(getResources().getColor(R.color.design_color_1));
                mStatusValue.setText(getString(R.string.asset_withdraw_complete));
                mCancelButton.setVisibility(View.GONE);
                operationLayout.setVisibility(View.GONE);
                mResendEmailButton.setVisibility(View.GONE);
            } else if ("cancel".equalsIgnoreCase(status)) {
                mStatusValue.setTextColor(getResources().getColor(R.color.text_color_4));
                mStatusValue.setText(getString(R.string.withdraw_cancled));
                mCancelButton.setVisibility(View.GONE);
                operationLayout.setVisibility(View.GONE);
                mResendEmailButton.setVisibility(View.GONE);
            } else if ("to_confirm".equalsIgnoreCase(status)) {
                mStatusValue.setTextColor(getResources().getColor(R.color.design_color_3));
                mStatusValue.setText(getString(R.string.withdraw_to_confirm));
                mCancelButton.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.VISIBLE);
                mResendEmailButton.setVisibility(View.VISIBLE);
            }
        }

        String type = getString(R.string.withdraw_type);
        mTypeTitle.setText(type);
        // Local transfers hide the transaction id row. Chain withdrawals show the id, or -- when
        // it is empty.
        if (detail.getTransfer_method().equals("local")) {
            mTypeValue.setText(getString(R.string.withdraw_record_type_local));
            mIdLayout.setVisibility(View.GONE);
        } else {
            mTypeValue.setText(getString(R.string.withdraw_record_type_chain));
            mIdLayout.setVisibility(View.VISIBLE);
            // Reads the detail field rather than the argument. Both callers pass that same object,
            // since bindDetail sets the field first.
            String id = StringUtils.isEmpty(this.detail.getTx_id()) ? "--" : this.detail.getTx_id();
            mIdValue.setText(id);
        }
    }

    @Override
    protected void onCancelClick(View v) {
        if (detail != null) {
            cancelWithdraw();
        }
    }

    @Override
    protected void onResendEmailClick(View v) {
        if (detail != null) {
            resendEmail();
        }
    }

}
