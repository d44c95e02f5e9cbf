/*
 * Fills the ranking screen's view fields from a root view and routes taps on the rule text to
 * onActivityRuleClick through a debounced listener. The superclass constructor runs first, so this
 * class's lookups happen after it. unbind reverses the binding in this order: it clears the
 * target, nulls every bound field, removes the listener, and finally calls the superclass unbind.
 * A second unbind throws, because the target is already cleared.
 */
package com.quarenia.trade.modules.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityRankingActivity target;

    /**
     * Retained so unbind can remove the click listener after the activity's fields have been
     * nulled.
     */
    private View tvActivityRuleView;

    public ActivityRankingActivity_ViewBinding(ActivityRankingActivity target, View source) {
        super(target, source);

        this.target = target;

        // This class writes the fields directly, so they must stay visible within this package.
        // Each lookup fails with the quoted field name in its message if the id is absent or the
        // view has a different type.
        target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mVpRanking = Utils.findRequiredViewAsType(source, R.id.vp_ranking, "field 'mVpRanking'", ViewPager.class);
        target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mTvMyRank'", TextView.class);
        target.mTvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'mTvMyAccount'", TextView.class);
        target.mTvMyAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_amount, "field 'mTvMyAmount'", TextView.class);
        target.mTvMyAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_my_amount_unit, "field 'mTvMyAmountUnit'", TextView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // One lookup serves both the text field and the click listener, and the failure message
        // names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_activity_rule, "field 'mTvActivityRule' and method 'onActivityRuleClick'");
        target.mTvActivityRule = Utils.castView(view, R.id.tv_activity_rule, "field 'mTvActivityRule'", TextView.class);
        tvActivityRuleView = view;
        // The debouncing listener drops repeated rapid taps, so a quick double tap does not open
        // the rule page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onActivityRuleClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityRankingActivity target = this.target;
        // Reading and clearing target first makes a double unbind fail immediately instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlActionBar = null;
        target.mTvTitle = null;
        target.mSmartTabLayout = null;
        target.mVpRanking = null;
        target.mTvMyRank = null;
        target.mTvMyAccount = null;
        target.mTvMyAmount = null;
        target.mTvMyAmountUnit = null;
        target.mTvUpdateTime = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mTvActivityRule = null;

        // Removing the listener drops the anonymous listener, which keeps the activity through the
        // captured constructor parameter.
        tvActivityRuleView.setOnClickListener(null);
        tvActivityRuleView = null;
        // The superclass unbinds last, after this class has cleared its own fields and listener.
        super.unbind();
    }
}
