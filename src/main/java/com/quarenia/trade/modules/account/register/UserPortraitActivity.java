/*
 * Shown after registration to ask whether the user has trading experience. Back simply closes the
 * screen, while skip and "no experience" record counter 245 and close. "Has experience" records
 * counter 246, sends the HAS_TRADE_USER portrait type, and closes once that request ends, whether
 * it succeeds or fails. initViews sizes the portrait image to the screen width.
 */
package com.quarenia.trade.modules.account.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.ActivityUserPortraitBinding;
import com.quarenia.trade.model.account.UserPortraitType;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.uicommon.utils.DensityUtils;

public class UserPortraitActivity extends BaseViewBindingActivity<ActivityUserPortraitBinding> {

    public static void jump(Context context) {
        // The intent is started without extra flags, so the screen opens on top of the caller's
        // task.
        context.startActivity(new Intent(context, UserPortraitActivity.class));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Portrait image spans the screen width less 32dp, at a 343:200 ratio.
        int x = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(32.0F);
        // Multiplying before dividing keeps precision under integer division; for example, on a
        // 1080px screen at density 3, x = 1080 − 96 = 984 and y = 984 × 200 / 343 = 573,
        // truncated.
        int y = x * 200 / 343;
        // The cast requires the image's parent to be a LinearLayout; any other parent raises
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.ivUserPortrait.getLayoutParams();
        params.width = x;
        params.height = y;
        binding.ivUserPortrait.setLayoutParams(params);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricsUtil.recordCounter(245);
                finish();
            }
        });
        binding.clHasExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                MetricsUtil.recordCounter(246);

                submitUserPortrait();
            }
        });
        binding.clNoExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // This option records the same counter as skip, so the two exits are counted
                // together.
                MetricsUtil.recordCounter(245);
                finish();
            }
        });
    }

    private void submitUserPortrait() {
        showProgress();
        // The request is subscribed until the activity is destroyed.
        HttpRequestUtils.subscribeUntilDestroy(this,
                HttpRequestUtils.getApiService().setUserPortrait(new UserPortraitType("HAS_TRADE_USER")),
                new CommonObserver<HttpResult<Void>>() {

                    // Failures are not shown to the user; onFinish still closes the screen.
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                        // Finishing here rather than in onSuccess closes the screen after both
                        // success and failure.
                        finish();
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                    }
                });
    }
}
