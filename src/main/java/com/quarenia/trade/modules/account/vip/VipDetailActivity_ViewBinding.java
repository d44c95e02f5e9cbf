/*
 * Butter Knife binder for VipDetailActivity. The constructor looks up each bound view in the
 * source hierarchy and assigns it to the activity field. It also wires the buy button to
 * onBuyCETClick through a debouncing listener. unbind nulls those fields, detaches the listener
 * and then calls the parent. The required lookups fail with the quoted field description when an
 * id is missing or the view has the wrong type.
 */
package com.quarenia.trade.modules.account.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; set to null in unbind to mark the bindings as cleared.
     */
    private VipDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View buyCETView;

    public VipDetailActivity_ViewBinding(VipDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLlActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mLlActionBar'", LinearLayout.class);
        target.mTvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
        target.mTvCetAmount = Utils.findRequiredViewAsType(source, R.id.tv_cet_amount, "field 'mTvCetAmount'", TextWithDrawableView.class);
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
        target.mTvLeftLevelCet = Utils.findRequiredViewAsType(source, R.id.tv_my_cet, "field 'mTvLeftLevelCet'", TextView.class);
        target.mTvRightLevelCet = Utils.findRequiredViewAsType(source, R.id.tv_level_cet, "field 'mTvRightLevelCet'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvRule4 = Utils.findRequiredViewAsType(source, R.id.tv_rule4, "field 'mTvRule4'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SupportRTLViewPager.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        View view;
        // Looked up untyped first because the same view is needed both as the typed field and as
        // the listener host.
        view = Utils.findRequiredView(source, R.id.tv_buy_cet, "field 'mTvBuyCET' and method 'onBuyCETClick'");
        target.mTvBuyCET = Utils.castView(view, R.id.tv_buy_cet, "field 'mTvBuyCET'", TextView.class);
        buyCETView = view;
        // Butter Knife's debouncing listener sits in front of the activity's own 600 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBuyCETClick();
            }
        });
    }

    @Override
    public void unbind() {
        VipDetailActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlActionBar = null;
        target.mTvVipLevel = null;
        target.mTvCetAmount = null;
        target.mPbProgress = null;
        target.mTvLeftLevelCet = null;
        target.mTvRightLevelCet = null;
        target.mTvTime = null;
        target.mTvRule4 = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mScrollView = null;
        target.mTvBuyCET = null;

        // Removing the listener drops the click callback's hold on the activity.
        buyCETView.setOnClickListener(null);
        buyCETView = null;

        // Parent bindings are cleared last.
        super.unbind();
    }
}
