/*
 * Shows the screen that ends the verification flow, started with no extras through start(). The
 * system back key and the close icon both go through exitKyc. exitKyc returns to KycOptionActivity
 * via startClearTop and then posts a KycStatusChanged event on the default EventBus. initViews
 * makes the status bar transparent and tints it with the KYC header colour.
 */
package com.quarenia.trade.modules.account.kyc.basekyc;

import android.content.Context;
import android.content.Intent;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.account.KycStatusChanged;
import com.quarenia.trade.modules.account.kyc.KycOptionActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class KycFinishedActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KycFinishedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kyc_finished;
    }

    @Override
    protected int getTitleRes() {
        return R.string.real_name_verify;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        exitKyc();
    }

    @Override
    protected void onIvCloseClick() {
        exitKyc();
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.kyc_header_color), 0);
    }

    /**
     * Back and close share this method so both exits leave the same way. The event reaches
     * whatever EventBus subscribers are registered, and this class holds none of them.
     */
    private void exitKyc() {
        KycOptionActivity.startClearTop(this);
        EventBus.getDefault().post(new KycStatusChanged());
    }
}
