/*
 * Holds the sixteen text views of a spot-grid history order row, laid out in
 * item_spot_grid_history_order under a ConstraintLayout root. Fourteen of them form seven
 * label/value pairs for deal amount, average deal price, deal value, delegation amount, delegation
 * price, fee and grid profit; time and trade type stand alone. inflate builds the tree and passes
 * it to bind, which looks up every id in field order and either returns a holder with all fields
 * set or throws naming the first missing id. Fields are final, so a recycled view needs a new bind
 * call to get a fresh holder.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * 现货网格历史委托单列表项
 */
public final class ItemSpotGridHistoryOrderBinding implements ViewBinding {

    /**
     * Root returned by getRoot(); cast from rootView in bind, so the layout root must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each pair in this class is declared label first, then value, and bind and the constructor
     * follow that same order.
     */
    @NonNull
    public final TextView tvDealAmountLabel;

    /**
     * The value view matching tvDealAmountLabel.
     */
    @NonNull
    public final TextView tvDealAmountValue;

    /**
     * The average deal price pair comes second in the lookups.
     */
    @NonNull
    public final TextView tvDealAvgPriceLabel;

    @NonNull
    public final TextView tvDealAvgPriceValue;

    /**
     * Third pair; the lookups for tv_deal_value_label and tv_deal_value_value come right after the
     * average price pair.
     */
    @NonNull
    public final TextView tvDealValueLabel;

    @NonNull
    public final TextView tvDealValueValue;

    /**
     * Delegation amount pair; together with the delegation price pair it sits between the deal
     * pairs and the fee pair in lookup order.
     */
    @NonNull
    public final TextView tvDelegationAmountLabel;

    @NonNull
    public final TextView tvDelegationAmountValue;

    @NonNull
    public final TextView tvDelegationPriceLabel;

    @NonNull
    public final TextView tvDelegationPriceValue;

    /**
     * Fee pair, the sixth pair looked up.
     */
    @NonNull
    public final TextView tvFeeLabel;

    @NonNull
    public final TextView tvFeeValue;

    /**
     * Grid profit pair, the last pair looked up.
     */
    @NonNull
    public final TextView tvGridProfitLabel;

    @NonNull
    public final TextView tvGridProfitValue;

    /**
     * tvTime and tvTradeType have no label views and are looked up after all seven pairs.
     */
    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTradeType;

    /**
     * Parameter order matches both the field order and the lookup order in bind; with sixteen
     * TextView parameters of one type, a swapped pair would still compile and show text in the
     * wrong view, so all three must change together.
     */
    private ItemSpotGridHistoryOrderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvDealAmountLabel,
            @NonNull TextView tvDealAmountValue,
            @NonNull TextView tvDealAvgPriceLabel,
            @NonNull TextView tvDealAvgPriceValue,
            @NonNull TextView tvDealValueLabel,
            @NonNull TextView tvDealValueValue,
            @NonNull TextView tvDelegationAmountLabel,
            @NonNull TextView tvDelegationAmountValue,
            @NonNull TextView tvDelegationPriceLabel,
            @NonNull TextView tvDelegationPriceValue,
            @NonNull TextView tvFeeLabel,
            @NonNull TextView tvFeeValue,
            @NonNull TextView tvGridProfitLabel,
            @NonNull TextView tvGridProfitValue,
            @NonNull TextView tvTime,
            @NonNull TextView tvTradeType) {
        this.rootLayout = rootLayout;
        this.tvDealAmountLabel = tvDealAmountLabel;
        this.tvDealAmountValue = tvDealAmountValue;
        this.tvDealAvgPriceLabel = tvDealAvgPriceLabel;
        this.tvDealAvgPriceValue = tvDealAvgPriceValue;
        this.tvDealValueLabel = tvDealValueLabel;
        this.tvDealValueValue = tvDealValueValue;
        this.tvDelegationAmountLabel = tvDelegationAmountLabel;
        this.tvDelegationAmountValue = tvDelegationAmountValue;
        this.tvDelegationPriceLabel = tvDelegationPriceLabel;
        this.tvDelegationPriceValue = tvDelegationPriceValue;
        this.tvFeeLabel = tvFeeLabel;
        this.tvFeeValue = tvFeeValue;
        this.tvGridProfitLabel = tvGridProfitLabel;
        this.tvGridProfitValue = tvGridProfitValue;
        this.tvTime = tvTime;
        this.tvTradeType = tvTradeType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSpotGridHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with no parent to resolve its root layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpotGridHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; parent supplies only LayoutParams, and the root is
        // added by hand below when asked for.
        View root = inflater.inflate(R.layout.item_spot_grid_history_order, parent, false);
        // A true attachToParent with a null parent fails at addView, since parent is used
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate variants end here, so a missing child still throws after the root was added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ItemSpotGridHistoryOrderBinding bind(@NonNull View rootView) {
        // On the first missing child view, breaks out with its id
        int id;
        missingId: {
            // id is assigned before each search so the error path knows which view failed. For
            // example, if only tv_fee_value is absent, the first eleven lookups succeed, id
            // becomes R.id.tv_fee_value, and the break skips tv_grid_profit_label and everything
            // after it.
            id = R.id.tv_deal_amount_label;
            TextView tvDealAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDealAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_deal_amount_value;
            TextView tvDealAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDealAmountValue == null) {
                break missingId;
            }

            id = R.id.tv_deal_avg_price_label;
            TextView tvDealAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDealAvgPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_deal_avg_price_value;
            TextView tvDealAvgPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDealAvgPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_deal_value_label;
            TextView tvDealValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDealValueLabel == null) {
                break missingId;
            }

            id = R.id.tv_deal_value_value;
            TextView tvDealValueValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDealValueValue == null) {
                break missingId;
            }

            // From here the delegation pairs are checked; a failure before this point leaves them
            // unsearched.
            id = R.id.tv_delegation_amount_label;
            TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_delegation_amount_value;
            TextView tvDelegationAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationAmountValue == null) {
                break missingId;
            }

            id = R.id.tv_delegation_price_label;
            TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_delegation_price_value;
            TextView tvDelegationPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_fee_label;
            TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeLabel == null) {
                break missingId;
            }

            id = R.id.tv_fee_value;
            TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeValue == null) {
                break missingId;
            }

            id = R.id.tv_grid_profit_label;
            TextView tvGridProfitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGridProfitLabel == null) {
                break missingId;
            }

            id = R.id.tv_grid_profit_value;
            TextView tvGridProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGridProfitValue == null) {
                break missingId;
            }

            // The two single views come last, so a layout missing one of them has already passed
            // all fourteen pair lookups.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_trade_type;
            TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }

            // All sixteen children were found non-null; the root cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ItemSpotGridHistoryOrderBinding((ConstraintLayout) rootView,
                    tvDealAmountLabel, tvDealAmountValue, tvDealAvgPriceLabel,
                    tvDealAvgPriceValue, tvDealValueLabel, tvDealValueValue, tvDelegationAmountLabel,
                    tvDelegationAmountValue, tvDelegationPriceLabel, tvDelegationPriceValue,
                    tvFeeLabel, tvFeeValue, tvGridProfitLabel, tvGridProfitValue, tvTime,
                    tvTradeType);
        }
        // Reached only by a break, with id holding the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails as a whole instead of returning a holder with some views unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
