/*
 * Connects DealRecordFragment's fields to the views in its inflated layout and disconnects them
 * again. The constructor finds each view by id under the source view, checks and casts it to the
 * field's declared type, and writes it straight into the fragment's package-visible fields. unbind
 * clears the stored fragment first and then each bound field. Construction must come before
 * unbind, and only one unbind is allowed.
 */
package com.quarenia.trade.modules.order.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.quarenia.trade.modules.order.AccountFilterWidget;
import com.quarenia.trade.modules.order.MarketFilterWidget;
import com.quarenia.trade.modules.order.TradeTypeFilterWidget;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.Utils;

public class DealRecordFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. A null value marks the binding as already cleared.
     */
    private DealRecordFragment target;

    public DealRecordFragment_ViewBinding(DealRecordFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails at once if the id is absent from this layout or the
        // view is not of the given class, naming the field in the message.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextWithDrawableView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextWithDrawableView.class);
        target.mTvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'mTvTradeType'", TextWithDrawableView.class);
        target.mLlMenuMarket = Utils.findRequiredViewAsType(source, R.id.ll_menu_market, "field 'mLlMenuMarket'", LinearLayout.class);
        target.mLlMenuAccount = Utils.findRequiredViewAsType(source, R.id.ll_menu_account, "field 'mLlMenuAccount'", LinearLayout.class);
        target.mLlMenuTradeType = Utils.findRequiredViewAsType(source, R.id.ll_menu_trade_type, "field 'mLlMenuTradeType'", LinearLayout.class);
        target.mFlMenu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'mFlMenu'", FrameLayout.class);
        // The three filter widgets are custom view classes, so the layout must declare those exact
        // types at these ids.
        target.mTradeTypeFilterWidget = Utils.findRequiredViewAsType(source, R.id.trade_type_filter_widget, "field 'mTradeTypeFilterWidget'", TradeTypeFilterWidget.class);
        target.mAccountFilterWidget = Utils.findRequiredViewAsType(source, R.id.account_filter_widget, "field 'mAccountFilterWidget'", AccountFilterWidget.class);
        target.mMarketFilterWidget = Utils.findRequiredViewAsType(source, R.id.market_filter_widget, "field 'mMarketFilterWidget'", MarketFilterWidget.class);
    }

    @Override
    public void unbind() {
        DealRecordFragment target = this.target;
        // A second unbind throws here rather than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment no longer references any view from the old layout.
        target.mTvMarket = null;
        target.mTvAccount = null;
        target.mTvTradeType = null;
        target.mLlMenuMarket = null;
        target.mLlMenuAccount = null;
        target.mLlMenuTradeType = null;
        target.mFlMenu = null;
        target.mTradeTypeFilterWidget = null;
        target.mAccountFilterWidget = null;
        target.mMarketFilterWidget = null;
    }
}
