/*
 * Shows the user's KYC status and lets the user start verification. The user record is fetched
 * from the API when the screen loads with a stored token, on pull-to-refresh, and whenever a
 * KycStatusChanged event arrives; each successful fetch is stored through LoginUtils and then
 * passed to updateVerificationView, which chooses from the kyc_status string which of the three
 * bound views are shown and what they say. Tapping the verification row opens the first
 * verification step only for a logged-in user whose status is "no" or "fail", and shows a dialog
 * leading to the account safety screen when no user is logged in.
 */
package com.quarenia.trade.modules.account.kyc;

import android.content.Context;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.KycStatusChanged;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.modules.account.kyc.basekyc.KycStep1Activity;
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class KycOptionActivity extends BaseActivity {

    /**
     * Assigned by KycOptionActivity_ViewBinding and set to null by its unbind;
     * updateVerificationView shows either mTvVerification alone or mTvName together with
     * mTvIDCard.
     */
    @BindView(R.id.tv_verification)
    TextWithDrawableView mTvVerification;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id_card)
    TextView mTvIDCard;

    public static void start(Context context) {
        Intent intent = new Intent(context, KycOptionActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of this screen in
     * the task instead of adding another copy on top.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, KycOptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kyc_option;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Unregistering stops KycStatusChanged delivery after release, so kycStatusChanged cannot
        // start a fetch for a screen that is going away.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any status change re-fetches the whole user record and ignores
     * the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kycStatusChanged(KycStatusChanged event) {
        loadUserInfo();
    }

    @Override
    protected int getTitleRes() {
        return R.string.personal_verified;
    }

    @OnClick(R.id.ll_verification)
    public void onVerificationClick() {
        // ignore clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The timestamp is static state in FilterFastClickAspect, shared by every caller of
            // it; e.g. last click at 10,000 ms, a tap at 10,450 gives 450 < 600 and is dropped
            // without updating the time, a tap at 10,700 gives 700 and is taken and recorded.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // Only a logged-in user with status "no" or "fail" moves on; any other status, or
                // a null record, makes the tap do nothing.
                UserInfo info = LoginUtils.getUserInfo();
                if (LoginUtils.isLogin()) {
                    if (info != null && !TextUtils.isEmpty(info.getKyc_status()) && (info.getKyc_status()
                            .equals("no") || info.getKyc_status()
                            .equals("fail"))) {
                        KycStep1Activity.start(this);
                    }
                } else {
                    // Without a login the tap shows the dialog instead of the verification flow.
                    showBind2faDialog();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // Unlike loadData, refresh fetches without checking for a stored token.
        showLoading();

        loadUserInfo();
    }

    private void loadUserInfo() {
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // view updates need; bindUntilEvent(DESTROY) disposes the subscription when the activity
        // is destroyed, so no callback touches released views.
        ApiClient.getInstance().getApi().fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<UserInfo> result) {
                        // getData may be null; it is still passed to both LoginUtils calls, and
                        // updateVerificationView then leaves the views as they are.
                        UserInfo user = result.getData();
                        LoginUtils.setUserInfo(user);
                        LoginUtils.saveUserInfo(user);
                        updateVerificationView(user);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure only a toast appears; the views keep their previous state.
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Ends both the loading indicator from onRefresh and the pull-to-refresh
                        // state.
                        hideLoading();
                        finishRefresh();
                    }
                });
    }

    @Override
    protected void loadData() {
        // Without a token no request is made, so the loading indicator is hidden here directly.
        if (LoginUtils.hasToken(AccountUtils.getToken())) {
            loadUserInfo();
        } else {
            hideLoading();
        }
    }

    private void updateVerificationView(UserInfo user) {
        // A null user or an empty status leaves all three views unchanged.
        if (user != null && !TextUtils.isEmpty(user.getKyc_status())) {
            switch (user.getKyc_status()) {
                // "no", "fail" and "processing" each show only the status label with its own text
                // and hide name and id.
                case "no":
                    mTvVerification.setVisibility(View.VISIBLE);
                    mTvVerification.setText(R.string.unverified);
                    mTvName.setVisibility(View.GONE);
                    mTvIDCard.setVisibility(View.GONE);
                    break;
                case "fail":
                    mTvVerification.setVisibility(View.VISIBLE);
                    mTvVerification.setText(R.string.verified_fail);
                    mTvName.setVisibility(View.GONE);
                    mTvIDCard.setVisibility(View.GONE);
                    break;
                // These three statuses share one display: label hidden, name and id shown.
                case "pass":
                case "advanced_processing":
                case "advanced_pass":
                    mTvVerification.setVisibility(View.GONE);
                    mTvName.setVisibility(View.VISIBLE);
                    mTvIDCard.setVisibility(View.VISIBLE);
                    // Only the last character of kyc_name goes into the personal_kyc string; e.g.
                    // a name "Abc" has length 3, so substring(2) yields "c". kyc_number is shown
                    // whether or not a name is present.
                    if (!StringUtils.isEmpty(user.getKyc_name())) {
                        mTvName.setText(getString(
                                R.string.personal_kyc,
                                user.getKyc_name().substring(user.getKyc_name().length() - 1)));
                        mTvIDCard.setText(user.getKyc_number());
                    } else {
                        mTvIDCard.setText(user.getKyc_number());
                    }
                    break;
                case "processing":
                    mTvVerification.setVisibility(View.VISIBLE);
                    mTvVerification.setText(R.string.verifying);
                    mTvName.setVisibility(View.GONE);
                    mTvIDCard.setVisibility(View.GONE);
                    break;
                case "advanced_fail":
                    mTvVerification.setVisibility(View.GONE);
                    mTvName.setVisibility(View.VISIBLE);
                    mTvIDCard.setVisibility(View.VISIBLE);
                    // Same display as the pass group; substring(length - 1, length) also yields
                    // just the last character, and with an empty name mTvName keeps whatever text
                    // it had.
                    if (!TextUtils.isEmpty(user.getKyc_name())) {
                        mTvName.setText(getString(
                                R.string.personal_kyc,
                                user.getKyc_name().substring(user.getKyc_name().length() - 1, user.getKyc_name().length())));
                    }
                    mTvIDCard.setText(user.getKyc_number());
                    break;
                default:
                    // An unrecognized status clears the label text without changing its
                    // visibility, and hides name and id.
                    mTvVerification.setText("");
                    mTvName.setVisibility(View.GONE);
                    mTvIDCard.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside; its positive button closes it and then
     * opens the account safety screen from this activity.
     */
    private void showBind2faDialog() {
        String message = getString(R.string.please_bind_2fa);
        new CommonCenterDialog.SimpleDialogBuilder(this)
                .setContentText(message)
                .setTouchOutsideCancellable(false)
                .setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    AccountSafetyActivity.jump(KycOptionActivity.this);
                })
                .show();
    }
}
