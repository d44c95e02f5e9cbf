/*
 * Attaches the add-liquidity screen's views to fields of the target activity, routes three clicks
 * to its handlers, and undoes all of it on unbind. The constructor runs the base binding first,
 * then finds each view by resource id inside the source view and casts it to the field's type;
 * ButterKnife's required lookups throw if a view is absent or of another type. The views behind
 * the three clickable controls are also stored here so unbind can detach their listeners.
 * Construction and a single unbind form the expected order, and a second unbind fails.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketMakingAddLiquidityActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value is how unbind detects that bindings were
     * already cleared.
     */
    private MarketMakingAddLiquidityActivity target;

    /**
     * These keep the clickable views apart from the activity's fields, because unbind nulls those
     * fields before it removes the listeners.
     */
    private View stockAllView;
    private View moneyAllView;
    private View addView;

    public MarketMakingAddLiquidityActivity_ViewBinding(MarketMakingAddLiquidityActivity target,
            View source) {
        super(target, source);

        this.target = target;

        target.mIvStock = Utils.findRequiredViewAsType(source, R.id.iv_stock, "field 'mIvStock'",
                ImageView.class);
        target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'",
                TextView.class);
        target.mEtStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'mEtStock'",
                EditText.class);
        // The lookup and the cast are separate steps so this one view object can be stored, cast
        // into the field and given a listener. The description names both the field and the method
        // so a failure message points at both.
        View view = Utils.findRequiredView(source, R.id.tv_stock_all, "field 'mTvStockAll' and method 'onStockAllClick'");
        target.mTvStockAll = Utils.castView(view, R.id.tv_stock_all, "field 'mTvStockAll'", TextView.class);
        stockAllView = view;
        // The debouncing listener drops a rapid repeat click, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures the constructor's target parameter, so the view
                // keeps a reference to the activity until unbind clears the listener.
                target.onStockAllClick();
            }
        });
        target.mTvStockErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_stock_error_tips,
                "field 'mTvStockErrorTips'", TextView.class);
        target.mTvStockBalance = Utils.findRequiredViewAsType(source, R.id.tv_stock_balance,
                "field 'mTvStockBalance'", TextView.class);
        target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'",
                ImageView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'",
                TextView.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'",
                EditText.class);
        // The same local variable is reused for each clickable view, so each view is copied into
        // its own field before the local is reassigned.
        view = Utils.findRequiredView(source, R.id.tv_money_all, "field 'mTvMoneyAll' and method 'onMoneyAllClick'");
        target.mTvMoneyAll = Utils.castView(view, R.id.tv_money_all, "field 'mTvMoneyAll'", TextView.class);
        moneyAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMoneyAllClick();
            }
        });
        target.mTvMoneyErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_money_error_tips,
                "field 'mTvMoneyErrorTips'", TextView.class);
        target.mTvMoneyBalance = Utils.findRequiredViewAsType(source, R.id.tv_money_balance,
                "field 'mTvMoneyBalance'", TextView.class);
        target.mTvFiniteTips = Utils.findRequiredViewAsType(source, R.id.tv_finite_tips,
                "field 'mTvFiniteTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onAddClick'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClick();
            }
        });
        target.mLlStockEditor = Utils.findRequiredViewAsType(source, R.id.ll_stock_editor,
                "field 'mLlStockEditor'", LinearLayout.class);
        target.mLlMoneyEditor = Utils.findRequiredViewAsType(source, R.id.ll_money_editor,
                "field 'mLlMoneyEditor'", LinearLayout.class);
        target.mTvOneStockExchangeToMoneyTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_one_stock_exchange_to_money_title, "field 'mTvOneStockExchangeToMoneyTitle'",
                TextView.class);
        target.mTvOneStockExchangeToMoneyValue = Utils.findRequiredViewAsType(source,
                R.id.tv_one_stock_exchange_to_money_value, "field 'mTvOneStockExchangeToMoneyValue'",
                TextView.class);
        target.mTvOneMoneyExchangeToStockTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_one_money_exchange_to_stock_title, "field 'mTvOneMoneyExchangeToStockTitle'",
                TextView.class);
        target.mTvOneMoneyExchangeToStockValue = Utils.findRequiredViewAsType(source,
                R.id.tv_one_money_exchange_to_stock_value, "field 'mTvOneMoneyExchangeToStockValue'",
                TextView.class);
        // The field name and the resource id differ here, so searching the layout for the field's
        // name will not find this view.
        target.mTvRatioOfPool = Utils.findRequiredViewAsType(source, R.id.tv_ratio_value,
                "field 'mTvRatioOfPool'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after the member reference has been set to null.
        MarketMakingAddLiquidityActivity target = this.target;
        // Calling unbind twice lands here, because the first call left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first means a failure later in this method still leaves later
        // calls rejected.
        this.target = null;

        target.mIvStock = null;
        target.mTvStock = null;
        target.mEtStock = null;
        target.mTvStockAll = null;
        target.mTvStockErrorTips = null;
        target.mTvStockBalance = null;
        target.mIvMoney = null;
        target.mTvMoney = null;
        target.mEtMoney = null;
        target.mTvMoneyAll = null;
        target.mTvMoneyErrorTips = null;
        target.mTvMoneyBalance = null;
        target.mTvFiniteTips = null;
        target.mBtnAdd = null;
        target.mLlStockEditor = null;
        target.mLlMoneyEditor = null;
        target.mTvOneStockExchangeToMoneyTitle = null;
        target.mTvOneStockExchangeToMoneyValue = null;
        target.mTvOneMoneyExchangeToStockTitle = null;
        target.mTvOneMoneyExchangeToStockValue = null;
        target.mTvRatioOfPool = null;

        // Removing the listeners breaks the path from each view through its anonymous listener
        // back to the activity. Without this step the activity could outlive the binding.
        stockAllView.setOnClickListener(null);
        stockAllView = null;
        moneyAllView.setOnClickListener(null);
        moneyAllView = null;
        addView.setOnClickListener(null);
        addView = null;

        // The base class clears its own bindings only after this class has released every field
        // and listener.
        super.unbind();
    }
}
