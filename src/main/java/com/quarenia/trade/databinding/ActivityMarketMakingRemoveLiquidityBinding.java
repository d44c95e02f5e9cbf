/*
 * Holds non-null references to fifteen child views of one layout, a Button, four ImageViews and
 * ten TextViews, under a LinearLayout root. Both inflate overloads build the view tree from
 * R.layout.activity_market_making_remove_liquidity and pass it to bind. bind finds every child by
 * id before it calls the private constructor, and it may also be called directly on a tree
 * inflated elsewhere. A missing child stops construction with a NullPointerException naming the
 * first id not found, so a returned binding never contains a null view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so a binding never changes which views it
 * points to.
 */
public final class ActivityMarketMakingRemoveLiquidityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button btnRemove;

    @NonNull
    public final ImageView ivMoney;

    @NonNull
    public final ImageView ivMyMoney;

    @NonNull
    public final ImageView ivMyStock;

    @NonNull
    public final ImageView ivStock;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvMyLiquidityTitle;

    @NonNull
    public final TextView tvMyLiquidityValue;

    @NonNull
    public final TextView tvMyMoney;

    @NonNull
    public final TextView tvMyMoneyExchangeToCurrency;

    @NonNull
    public final TextView tvMyMoneyValue;

    @NonNull
    public final TextView tvMyStock;

    @NonNull
    public final TextView tvMyStockExchangeToCurrency;

    @NonNull
    public final TextView tvMyStockValue;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked for null; the constructor only stores the references.
     */
    private ActivityMarketMakingRemoveLiquidityBinding(@NonNull LinearLayout root, @NonNull Button btnRemove, @NonNull ImageView ivMoney, @NonNull ImageView ivMyMoney, @NonNull ImageView ivMyStock, @NonNull ImageView ivStock, @NonNull TextView tvMarket, @NonNull TextView tvMyLiquidityTitle, @NonNull TextView tvMyLiquidityValue, @NonNull TextView tvMyMoney, @NonNull TextView tvMyMoneyExchangeToCurrency, @NonNull TextView tvMyMoneyValue, @NonNull TextView tvMyStock, @NonNull TextView tvMyStockExchangeToCurrency, @NonNull TextView tvMyStockValue, @NonNull TextView tvTips) {
        this.root = root;
        this.btnRemove = btnRemove;
        this.ivMoney = ivMoney;
        this.ivMyMoney = ivMyMoney;
        this.ivMyStock = ivMyStock;
        this.ivStock = ivStock;
        this.tvMarket = tvMarket;
        this.tvMyLiquidityTitle = tvMyLiquidityTitle;
        this.tvMyLiquidityValue = tvMyLiquidityValue;
        this.tvMyMoney = tvMyMoney;
        this.tvMyMoneyExchangeToCurrency = tvMyMoneyExchangeToCurrency;
        this.tvMyMoneyValue = tvMyMoneyValue;
        this.tvMyStock = tvMyStock;
        this.tvMyStockExchangeToCurrency = tvMyStockExchangeToCurrency;
        this.tvMyStockValue = tvMyStockValue;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching; without a parent, the layout params declared on
     * the XML root are not resolved against any container.
     */
    @NonNull
    public static ActivityMarketMakingRemoveLiquidityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarketMakingRemoveLiquidityBinding inflate(@NonNull LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attachToRoot true it would return
        // the parent instead of the layout's own root, and bind would then search the wrong tree;
        // passing parent still lets layout params be built for it.
        View root = inflater.inflate(R.layout.activity_market_making_remove_liquidity, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null or this throws
            // NullPointerException; attaching happens before bind, so a failed bind leaves the
            // view already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMarketMakingRemoveLiquidityBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after any break it still holds the id just searched for,
        // which the error path reports.
        int id;
        // Every failed lookup breaks out of this labeled block and success returns from inside it,
        // so the code after the block runs only when a view is missing. The label and the later
        // String of the same name do not clash, since Java keeps labels in a separate namespace.
        missingId: {
            id = R.id.btn_remove;
            // findChildViewById searches the views below rootView, not rootView itself; the cast
            // throws ClassCastException if the view with this id is not a Button.
            Button btnRemove = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            // Example: if btn_remove is found but iv_money is not, the break here leaves id equal
            // to R.id.iv_money, the exception names that resource, and no later view is looked up.
            id = R.id.iv_money;
            ImageView ivMoney = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoney == null) {
                break missingId;
            }

            id = R.id.iv_my_money;
            ImageView ivMyMoney = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMyMoney == null) {
                break missingId;
            }

            id = R.id.iv_my_stock;
            ImageView ivMyStock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMyStock == null) {
                break missingId;
            }

            id = R.id.iv_stock;
            ImageView ivStock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStock == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_my_liquidity_title;
            TextView tvMyLiquidityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyLiquidityTitle == null) {
                break missingId;
            }

            id = R.id.tv_my_liquidity_value;
            TextView tvMyLiquidityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyLiquidityValue == null) {
                break missingId;
            }

            id = R.id.tv_my_money;
            TextView tvMyMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyMoney == null) {
                break missingId;
            }

            id = R.id.tv_my_money_exchange_to_currency;
            TextView tvMyMoneyExchangeToCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyMoneyExchangeToCurrency == null) {
                break missingId;
            }

            id = R.id.tv_my_money_value;
            TextView tvMyMoneyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyMoneyValue == null) {
                break missingId;
            }

            id = R.id.tv_my_stock;
            TextView tvMyStock = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyStock == null) {
                break missingId;
            }

            id = R.id.tv_my_stock_exchange_to_currency;
            TextView tvMyStockExchangeToCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyStockExchangeToCurrency == null) {
                break missingId;
            }

            id = R.id.tv_my_stock_value;
            TextView tvMyStockValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyStockValue == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ActivityMarketMakingRemoveLiquidityBinding((LinearLayout) rootView, btnRemove,
                    ivMoney, ivMyMoney, ivMyStock, ivStock, tvMarket, tvMyLiquidityTitle,
                    tvMyLiquidityValue, tvMyMoney, tvMyMoneyExchangeToCurrency, tvMyMoneyValue,
                    tvMyStock, tvMyStockExchangeToCurrency, tvMyStockValue, tvTips);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
