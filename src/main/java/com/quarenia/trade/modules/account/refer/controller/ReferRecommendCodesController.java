/*
 * Manages the referral-code list in AllRecommendLinkActivity. The constructor binds the views and
 * builds a ReferCodesAdapter whose listener turns three actions into work: edit opens an update
 * dialog, set-default asks for confirmation and then calls updateReferCode, and poster hands the
 * code to the activity. The RecyclerView gets a vertical LinearLayoutManager with transparent 16dp
 * dividers. The viewModel's referral rate LiveData feeds each non-empty value into the adapter and
 * also gates the edit and create dialogs, which return silently while it is null or empty.
 * loadReferCodes fetches the codes and fills the adapter. Both requests run on the io scheduler,
 * deliver on the main thread, and are disposed when the activity is destroyed.
 */
package com.quarenia.trade.modules.account.refer.controller;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.model.account.refer.ReferUpdateCodeBean;
import com.quarenia.trade.modules.account.refer.AllRecommendLinkActivity;
import com.quarenia.trade.modules.account.refer.dialog.ReferEditCodeDialog;
import com.quarenia.trade.modules.account.refer.event.ReferEvents;
import com.quarenia.trade.modules.account.refer.viewmodel.ReferViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ReferRecommendCodesController {
    @BindView(R.id.iv_add_recommend_link)
    AppCompatImageView mIvAddRecommendLink;
    @BindView(R.id.rv_recommend_codes)
    RecyclerView mRvRecommendCodes;

    private final AllRecommendLinkActivity activity;
    private ReferViewModel viewModel;
    /**
     * Created once in the constructor; loadReferCodes and onDefaultCodeChanged only push data into
     * it.
     */
    private final ReferCodesAdapter adapter;

    public ReferRecommendCodesController(AllRecommendLinkActivity activity, ReferViewModel viewModel) {
        ButterKnife.bind(this, activity);
        this.activity = activity;
        this.viewModel = viewModel;

        adapter = new ReferCodesAdapter(activity, new ReferCodesAdapter.OnReferCodeActionListener() {
            @Override
            public void onEdit(ReferCodes.ReferCode code) {
                String communityRate = viewModel.getReferralRateData().getValue();
                // Editing is refused until a referral rate has been loaded.
                if (StringMaskUtils.isNullOrEmpty(communityRate)) {
                    return;
                }
                // The dialog is prefilled with the code's current share rate, remark and default
                // flag.
                ReferEditCodeDialog.showUpdate(activity.getSupportFragmentManager(), new ReferEditCodeDialog.UpdateModel(code.getCode(), code.getShareRate(), code.getRemark(), code.isDefault()));
            }

            @Override
            public void onSetDefault(ReferCodes.ReferCode code) {
                BaseAlertDialog alertDialog2 = new BaseAlertDialog(ReferRecommendCodesController.this.activity);
                alertDialog2.setContentText(activity.getString(R.string.refer_whether_set_default_code));
                alertDialog2.setCancelText(ReferRecommendCodesController.this.activity.getString(R.string.cancel));
                alertDialog2.setConfirmText(ReferRecommendCodesController.this.activity.getString(R.string.confirm));
                alertDialog2.setListener(new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        // Resends the code's existing share rate and remark unchanged; only the
                        // flag argument differs.
                        updateReferCode(code.getCode(), code.getShareRate(), code.getRemark());
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                });
                alertDialog2.show();
            }

            @Override
            public void onPoster(ReferCodes.ReferCode code) {
                // Sharing is delegated entirely to the activity.
                ReferRecommendCodesController.this.activity.shareLink(code);
            }
        });
        mRvRecommendCodes.setAdapter(adapter);
        mRvRecommendCodes.setLayoutManager(new LinearLayoutManager(activity));
        // The divider is transparent, so it only adds 16dp of space between items.
        mRvRecommendCodes.addItemDecoration(new ListDividerDecoration.Builder().setDividerColor(ContextCompat.getColor(activity, android.R.color.transparent)).setDividerSize(DensityUtils.dp2px(16.0F)).build());
        // Observing with the activity as lifecycle owner means updates arrive only while it is
        // active and stop when it is destroyed.
        viewModel.getReferralRateData().observe(activity, this::onDefaultCodeChanged);
    }

    private void onDefaultCodeChanged(String maxRate) {
        // A null or empty value is ignored, so the adapter keeps the last rate it was given.
        if (StringMaskUtils.isNullOrEmpty(maxRate)) {
            return;
        }
        adapter.setRate(maxRate);
    }

    private void updateReferCode(String code, String shareRate, String remark) {
        // The progress shown here is hidden in onFinish below.
        activity.showProgress();
        // The third constructor argument is always true here; bindUntilEvent disposes the request
        // if the activity is destroyed first, so no callback reaches a dead activity.
        ApiClient.getInstance().getApi().updateReferCode(new ReferUpdateCodeBean(code, shareRate, true, remark)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new CommonObserver<HttpResult<Void>>() {
            @Override
            public void onSuccess(HttpResult<Void> result) {
                ToastUtils2.showDefault(activity.getString(R.string.set_success_1));
                // After the toast, the view model's count is incremented and a ReferEvents is
                // posted on the default EventBus for any subscriber.
                viewModel.incrementClickCount();
                EventBus.getDefault().post(new ReferEvents());
            }

            @Override
            public void onFailure(ResponseError responseError) {
                // The server's error message is shown as the toast text.
                ToastUtils2.showDefault(responseError.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activity.dismissProgress();
            }
        });
    }

    public void loadReferCodes() {

        ApiClient.getInstance().getApi().fetchReferCodes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new CommonObserver<HttpResult<ReferCodes>>() {
            @Override
            public void onSuccess(HttpResult<ReferCodes> result) {
                ReferCodes data = result.getData();
                // A response without data leaves both the adapter and the add button untouched.
                if (data == null) {
                    return;
                }
                // With 20 of 20 codes used, the add button is disabled; no code in this class
                // enables it again.
                if (data.getTotalCount() >= data.getMaxCount()) {
                    mIvAddRecommendLink.setEnabled(false);
                }
                adapter.setReferCodes(data);
            }

            @Override
            public void onFailure(ResponseError responseError) {
                ToastUtils2.showDefault(responseError.getMessage());
            }
        });
    }

    @OnClick(R.id.iv_add_recommend_link)
    public void showGenerateCodeDialog() {
        // Uses the same rate gate as onEdit, so creating a code is also refused until the rate is
        // loaded.
        String communityRate = ReferRecommendCodesController.this.viewModel.getReferralRateData().getValue();
        if (StringMaskUtils.isNullOrEmpty(communityRate)) {
            return;
        }
        ReferEditCodeDialog.showCreate(activity.getSupportFragmentManager());
    }

}
