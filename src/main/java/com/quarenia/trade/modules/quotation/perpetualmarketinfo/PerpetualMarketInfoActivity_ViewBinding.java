/*
 * Binds the perpetual market-info screen's views to its activity and routes their taps. The
 * constructor finds each required view by id, fills the activity's typed field and, for
 * interactive views, attaches a listener that forwards to an activity method; those views are also
 * kept here so unbind can detach them. Besides the taps, the market title takes a long press, and
 * there are copy-trading and action-bar close handlers. Construction happens once, unbind at most
 * once; a second unbind throws.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo;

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

public class PerpetualMarketInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null until unbind, where null marks the bindings as cleared.
     */
    private PerpetualMarketInfoActivity target;

    /**
     * Views carrying listeners, kept so unbind can remove them after the activity's fields are
     * nulled.
     */
    private View viewTvMarket;
    private View viewActivity;
    private View viewCollect;
    private View viewSwitchMarket;
    private View viewShare;
    private View viewBack;
    private View viewTrading;
    private View viewMore;
    private View viewCopyTrading;
    private View viewComment;
    private View viewChangeMarket;
    private View viewActionbarClose;

    /**
     * Base bindings are made first by super, then this screen's fields and listeners.
     */
    public PerpetualMarketInfoActivity_ViewBinding(PerpetualMarketInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mClActionBar = Utils.findRequiredViewAsType(source, R.id.market_info_action_bar, "field 'mClActionBar'",
                ConstraintLayout.class);
        // The market title is found once, cast into its field and kept for unbind, since it
        // carries the long-press listener.
        view = Utils.findRequiredView(source, R.id.tv_market, "field 'mTvMarket' and method 'onMarketTypeLongClick'");
        target.mTvMarket = Utils.castView(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        viewTvMarket = view;
        // A plain long-click listener, not debounced; the activity's boolean result is returned to
        // Android to say whether the long press was consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onMarketTypeLongClick();
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        // The remaining tappable views use the debouncing listener, which drops extra clicks until
        // the main thread re-enables them.
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mIvActivity' and method 'onActivityClick'");
        target.mIvActivity = Utils.castView(view, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
        viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActivityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onCollectionClick'");
        target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCollectionClick();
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
        // The bottom button row is a plain field with no listener.
        target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'mLlBottomButton'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMoreOperateClick'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreOperateClick();
            }
        });
        // Copy trading appears only in this binding; its view is kept for unbind like the others.
        view = Utils.findRequiredView(source, R.id.tv_copy_trading, "field 'mTvCopyTrading' and method 'onCopyTradingClick'");
        target.mTvCopyTrading = Utils.castView(view, R.id.tv_copy_trading, "field 'mTvCopyTrading'", TextView.class);
        viewCopyTrading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyTradingClick();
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
        // The comment red dot and the list are bound as fields only.
        target.mFlCommentRedDot = Utils.findRequiredViewAsType(source, R.id.fl_comment_red_dot, "field 'mFlCommentRedDot'",
                FrameLayout.class);
        target.mRcvMarketInfo = Utils.findRequiredViewAsType(source, R.id.rcv_market_info, "field 'mRcvMarketInfo'",
                RecyclerView.class);

        // view_market and iv_actionbar_close get handlers but no activity fields, so the stored
        // views are their only references here.
        view = Utils.findRequiredView(source, R.id.view_market, "method 'onChangeMarketClick'");
        viewChangeMarket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeMarketClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_actionbar_close, "method 'onActionCloseClick'");
        viewActionbarClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionCloseClick();
            }
        });
    }

    /**
     * Order: capture and null target, null the activity's fields, detach listeners, then clear the
     * base bindings.
     */
    @Override
    public void unbind() {
        PerpetualMarketInfoActivity target = this.target;
        // A second unbind throws, leaving the fields untouched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the activity's references to this screen's views.
        target.mClActionBar = null;
        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mIvActivity = null;
        target.mIvCollect = null;
        target.mIvSwitchMarket = null;
        target.mIvShare = null;
        target.mIvBack = null;
        target.mBtnTrading = null;
        target.mLlBottomButton = null;
        target.mTvMore = null;
        target.mTvCopyTrading = null;
        target.mFlComment = null;
        target.mFlCommentRedDot = null;
        target.mRcvMarketInfo = null;

        // The market title had a long-click listener, so that is what is removed here.
        viewTvMarket.setOnLongClickListener(null);
        viewTvMarket = null;
        // Every stored view has its click listener removed and its reference dropped, so no view
        // keeps a path back to the activity.
        viewActivity.setOnClickListener(null);
        viewActivity = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewSwitchMarket.setOnClickListener(null);
        viewSwitchMarket = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTrading.setOnClickListener(null);
        viewTrading = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewCopyTrading.setOnClickListener(null);
        viewCopyTrading = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewChangeMarket.setOnClickListener(null);
        viewChangeMarket = null;
        viewActionbarClose.setOnClickListener(null);
        viewActionbarClose = null;

        // Base bindings are cleared last.
        super.unbind();
    }
}
