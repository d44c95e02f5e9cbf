package com.quarenia.trade.modules.account.refer;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.model.account.refer.ReferSharePoster;
import com.quarenia.trade.modules.account.refer.controller.ReferRecommendCodesController;
import com.quarenia.trade.modules.account.refer.dialog.ShareImageDialog;
import com.quarenia.trade.modules.account.refer.event.ReferEvents;
import com.quarenia.trade.modules.account.refer.viewmodel.ReferViewModel;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * All of the user's referral links: each code with its share rate and remark, editing, choosing
 * the default, sharing a poster, and creating a new code (ReferRecommendCodesController). The
 * list loads again whenever a code changes (ReferEvents).
 */
public class AllRecommendLinkActivity extends BaseActivity {

    private ReferViewModel viewModel;
    private ReferRecommendCodesController controller;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllRecommendLinkActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refer_all_recommend_link;
    }

    @Override
    protected int getTitleRes() {
        return R.string.refer_all_recommend_links;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewModel = new ViewModelProvider(this).get(ReferViewModel.class);
        controller = new ReferRecommendCodesController(this, viewModel);
        // The refer info carries the referral rate that editing and creating a code need.
        viewModel.loadReferInfo(this, true, (info, ambassador) -> kotlin.Unit.INSTANCE,
                (info, ambassador, rateConfig) -> kotlin.Unit.INSTANCE);
        controller.loadReferCodes();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReferEvents(ReferEvents event) {
        controller.loadReferCodes();
    }

    /**
     * Shares the code with the regular posters, once they have loaded.
     */
    public void shareLink(ReferCodes.ReferCode code) {
        ReferSharePoster posters = viewModel.getSharePosterData().getValue();
        ArrayList<String> urls = new ArrayList<>();
        if (posters != null && posters.getRegularPictures() != null) {
            urls.addAll(posters.getRegularPictures());
        }
        ShareImageDialog.Companion.show(getSupportFragmentManager(), code.getCode(), urls, "refer");
    }
}
