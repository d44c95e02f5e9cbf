/*
 * Base activity for screens that carry a view_safe_verify view. initViews looks that view up, and
 * each visibility refresh shows it and calls onSafeUnverified when the user is not logged in. When
 * the user is logged in, the refresh hides it and calls onSafeVerified.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.widget.wallet.SafeVerifyView;

public abstract class BaseTradeActivity extends BaseActivity {

    protected SafeVerifyView safeVerifyView;

    /**
     * 刷新安全认证的显示与隐藏
     */
    @Override
    protected void refreshSafeVerifyVisibility() {
        super.refreshSafeVerifyVisibility();
        // findViewById yields null when the layout has no view_safe_verify, so for such screens
        // neither hook is called.
        if (safeVerifyView != null) {
            if (!LoginUtils.isLogin()) {
                safeVerifyView.setVisibility(View.VISIBLE);
                onSafeUnverified();
            } else {
                safeVerifyView.setVisibility(View.GONE);
                onSafeVerified();
            }
        }
    }

    /**
     * 用户身份已认证
     */
    protected abstract void onSafeVerified();

    /**
     * 用户未完成安全认证
     */
    protected abstract void onSafeUnverified();

    @Override
    protected void initViews() {
        super.initViews();
        safeVerifyView = findViewById(R.id.view_safe_verify);
    }
}
