/*
 * Binds the views of a CurrentOrderFragment's layout to its fields and later releases them. The
 * constructor finds each view by id inside the given root view, casts it to the field's type and
 * assigns it directly to the fragment's package-visible fields. unbind clears the stored target
 * and then those same fields. The constructor must run before unbind, and a second unbind throws.
 */
package com.quarenia.trade.modules.order.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.quarenia.trade.modules.order.AccountFilterWidget;
import com.quarenia.trade.modules.order.MarketFilterWidget;
import com.quarenia.trade.modules.order.OrderFilterWidget;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.Utils;

public class CurrentOrderFragment_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the fragment. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private CurrentOrderFragment target;

    public CurrentOrderFragment_ViewBinding(CurrentOrderFragment target, View source) {
        this.target = target;

        // Each lookup is a ButterKnife required lookup, so a missing id or a view of another class
        // fails here when the binding is created, with the quoted field name in the error.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextWithDrawableView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextWithDrawableView.class);
        target.mTvOrderFilter = Utils.findRequiredViewAsType(source, R.id.tv_order_filter, "field 'mTvOrderFilter'", TextWithDrawableView.class);
        target.mLlMenuMarket = Utils.findRequiredViewAsType(source, R.id.ll_menu_market, "field 'mLlMenuMarket'", LinearLayout.class);
        target.mLlMenuAccount = Utils.findRequiredViewAsType(source, R.id.ll_menu_account, "field 'mLlMenuAccount'", LinearLayout.class);
        // The layout id is ll_menu_order while the field is mLlMenuOrderFilter, so a rename of
        // either must be matched here.
        target.mLlMenuOrderFilter = Utils.findRequiredViewAsType(source, R.id.ll_menu_order, "field 'mLlMenuOrderFilter'", LinearLayout.class);
        target.mFlMenu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'mFlMenu'", FrameLayout.class);
        target.mOrderFilterWidget = Utils.findRequiredViewAsType(source, R.id.order_filter_widget, "field 'mOrderFilterWidget'", OrderFilterWidget.class);
        target.mAccountFilterWidget = Utils.findRequiredViewAsType(source, R.id.account_filter_widget, "field 'mAccountFilterWidget'", AccountFilterWidget.class);
        target.mMarketFilterWidget = Utils.findRequiredViewAsType(source, R.id.market_filter_widget, "field 'mMarketFilterWidget'", MarketFilterWidget.class);
    }

    @Override
    public void unbind() {
        CurrentOrderFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the view tree, so any of these
        // fields read after unbind yields null.
        target.mTvMarket = null;
        target.mTvAccount = null;
        target.mTvOrderFilter = null;
        target.mLlMenuMarket = null;
        target.mLlMenuAccount = null;
        target.mLlMenuOrderFilter = null;
        target.mFlMenu = null;
        target.mOrderFilterWidget = null;
        target.mAccountFilterWidget = null;
        target.mMarketFilterWidget = null;
    }
}
