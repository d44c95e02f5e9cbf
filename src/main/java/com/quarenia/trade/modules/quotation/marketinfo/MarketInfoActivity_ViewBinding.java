/*
 * Binds the portrait market-info screen's views to its activity and routes their taps. The
 * constructor looks up each required view in source by id, stores a typed reference in the
 * activity's field and, for tappable views, attaches a debounced listener that calls the matching
 * activity method. Views carrying listeners are also kept in this object's fields, so unbind can
 * detach them after clearing the activity's references. The constructor must run once per binding
 * and unbind at most once; a second unbind throws.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null as the sign that bindings were
     * already cleared.
     */
    private MarketInfoActivity target;

    /**
     * These keep the listener-bearing views reachable by this binding alone, since unbind nulls
     * the activity's own fields before removing listeners.
     */
    private View viewCollect;
    private View viewShare;
    private View viewBack;
    private View viewTrading;
    private View viewActivity;
    private View viewSwitchMarket;
    private View viewMore;
    private View viewComment;
    private View viewChangeMarket;

    /**
     * super runs first so the base class binds its own views before this one fills the
     * screen-specific fields.
     */
    public MarketInfoActivity_ViewBinding(MarketInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent
        // or the view has another type; the quoted text names the field in that message.
        target.mClActionBar = Utils.findRequiredViewAsType(source, R.id.market_info_action_bar,
                "field 'mClActionBar'", ConstraintLayout.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        // Tappable views take three steps: find once, cast into the field, then keep the raw view
        // for unbind. The description names both the field and the handler for the failure
        // message.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onCollectionClick'");
        target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        viewCollect = view;
        // Butter Knife's debouncing listener drops further clicks until the main thread re-enables
        // them, so a quick double tap calls onCollectionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCollectionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onShareClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // The trading button's tap goes to onBtnBuyClick, whose name differs from the field's.
        view = Utils.findRequiredView(source, R.id.btn_trading, "field 'mBtnTrading' and method 'onBtnBuyClick'");
        target.mBtnTrading = Utils.castView(view, R.id.btn_trading, "field 'mBtnTrading'", FillButton.class);
        viewTrading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBuyClick();
            }
        });
        // Margin text is bound as a field only, with no listener, so unbind just nulls it.
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mIvActivity' and method 'onActivityClick'");
        target.mIvActivity = Utils.castView(view, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
        viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActivityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch_market, "field 'mIvSwitchMarket' and method 'onSwitchMarketClick'");
        target.mIvSwitchMarket = Utils.castView(view, R.id.iv_switch_market, "field 'mIvSwitchMarket'", ImageView.class);
        viewSwitchMarket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchMarketClick();
            }
        });
        target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'mLlBottomButton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMoreOperateClick'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreOperateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_comment, "field 'mFlComment' and method 'onCommentClick'");
        target.mFlComment = Utils.castView(view, R.id.fl_comment, "field 'mFlComment'", FrameLayout.class);
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick();
            }
        });
        // The comment red dot and the list are bound as plain fields; neither receives a listener
        // here.
        target.mFlCommentRedDot = Utils.findRequiredViewAsType(source, R.id.fl_comment_red_dot, "field 'mFlCommentRedDot'",
                FrameLayout.class);
        target.mRcvMarketInfo = Utils.findRequiredViewAsType(source, R.id.rcv_market_info,
                "field 'mRcvMarketInfo'", RecyclerView.class);

        // view_market gets only a click handler and no activity field, so viewChangeMarket is its
        // only reference here.
        view = Utils.findRequiredView(source, R.id.view_market, "method 'onChangeMarketClick'");
        viewChangeMarket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeMarketClick();
            }
        });
    }

    /**
     * Order matters: target is captured and nulled first, then the activity's fields, then
     * listeners, then the base bindings.
     */
    @Override
    public void unbind() {
        MarketInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields of an activity that
        // may already be rebound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the activity outlive its view hierarchy without holding
        // it.
        target.mClActionBar = null;
        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mIvCollect = null;
        target.mIvShare = null;
        target.mIvBack = null;
        target.mBtnTrading = null;
        target.mTvMargin = null;
        target.mIvActivity = null;
        target.mIvSwitchMarket = null;
        target.mLlBottomButton = null;
        target.mTvMore = null;
        target.mFlComment = null;
        target.mFlCommentRedDot = null;
        target.mRcvMarketInfo = null;

        // Each stored view gets its listener removed so the view stops holding a listener that
        // references the activity.
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTrading.setOnClickListener(null);
        viewTrading = null;
        viewActivity.setOnClickListener(null);
        viewActivity = null;
        viewSwitchMarket.setOnClickListener(null);
        viewSwitchMarket = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewChangeMarket.setOnClickListener(null);
        viewChangeMarket = null;

        // Base bindings are cleared last, after this class has released its own views.
        super.unbind();
    }
}
