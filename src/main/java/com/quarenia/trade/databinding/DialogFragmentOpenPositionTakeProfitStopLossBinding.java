/*
 * Gives typed access to the views of the dialog_fragment_open_position_take_profit_stop_loss
 * layout, which pairs stop-loss (sl) and take-profit (tp) controls. The views are a title and
 * close icon, two trigger-price edit fields with clear icons, price-type and label texts for each
 * side, two Barrier helpers, a divider, and confirm and delete buttons. The inflate overloads
 * create the tree and delegate to bind. bind requires all twenty-one children to exist and hands
 * them to the private constructor in one call. The binding adds no behaviour of its own; listeners
 * and text are set by whatever code holds it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * Built only through bind; all fields are final, so a binding always refers to the same views it
 * was created with.
 */
public final class DialogFragmentOpenPositionTakeProfitStopLossBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Barrier barrierSlLabels;

    @NonNull
    public final Barrier barrierTpLabels;

    @NonNull
    public final FillButton btnConfirm;

    @NonNull
    public final OutlineButton btnDelete;

    @NonNull
    public final View divider2;

    /**
     * The stop-loss and take-profit price inputs are separate views; code reading one side must
     * not assume the other side's field holds the same text.
     */
    @NonNull
    public final DigitalFontEditText etSlTriggerPrice;

    @NonNull
    public final DigitalFontEditText etTpTriggerPrice;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSlPriceClear;

    @NonNull
    public final ImageView ivTpPriceClear;

    @NonNull
    public final LinearLayout llSlPrice;

    @NonNull
    public final LinearLayout llTpPrice;

    @NonNull
    public final TextView tvSlPriceType;

    @NonNull
    public final TextView tvSlPriceTypeLabel;

    @NonNull
    public final TextView tvSlTriggerPriceLabel;

    @NonNull
    public final TextView tvStopLoss;

    @NonNull
    public final TextView tvTakeProfit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTpPriceType;

    @NonNull
    public final TextView tvTpPriceTypeLabel;

    @NonNull
    public final TextView tvTpTriggerPriceLabel;

    /**
     * Only copies references; the order of the parameters must stay in step with the argument
     * order in bind, because many of them share the type TextView and the compiler would not catch
     * a swap.
     */
    private DialogFragmentOpenPositionTakeProfitStopLossBinding(@NonNull LinearLayout rootView,
            @NonNull Barrier barrierSlLabels, @NonNull Barrier barrierTpLabels, @NonNull FillButton btnConfirm,
            @NonNull OutlineButton btnDelete, @NonNull View divider2, @NonNull DigitalFontEditText etSlTriggerPrice,
            @NonNull DigitalFontEditText etTpTriggerPrice, @NonNull ImageView ivClose,
            @NonNull ImageView ivSlPriceClear, @NonNull ImageView ivTpPriceClear, @NonNull LinearLayout llSlPrice,
            @NonNull LinearLayout llTpPrice, @NonNull TextView tvSlPriceType, @NonNull TextView tvSlPriceTypeLabel,
            @NonNull TextView tvSlTriggerPriceLabel, @NonNull TextView tvStopLoss, @NonNull TextView tvTakeProfit,
            @NonNull TextView tvTitle, @NonNull TextView tvTpPriceType, @NonNull TextView tvTpPriceTypeLabel,
            @NonNull TextView tvTpTriggerPriceLabel) {
        this.rootView = rootView;
        this.barrierSlLabels = barrierSlLabels;
        this.barrierTpLabels = barrierTpLabels;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.divider2 = divider2;
        this.etSlTriggerPrice = etSlTriggerPrice;
        this.etTpTriggerPrice = etTpTriggerPrice;
        this.ivClose = ivClose;
        this.ivSlPriceClear = ivSlPriceClear;
        this.ivTpPriceClear = ivTpPriceClear;
        this.llSlPrice = llSlPrice;
        this.llTpPrice = llTpPrice;
        this.tvSlPriceType = tvSlPriceType;
        this.tvSlPriceTypeLabel = tvSlPriceTypeLabel;
        this.tvSlTriggerPriceLabel = tvSlTriggerPriceLabel;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTitle = tvTitle;
        this.tvTpPriceType = tvTpPriceType;
        this.tvTpPriceTypeLabel = tvTpPriceTypeLabel;
        this.tvTpTriggerPriceLabel = tvTpTriggerPriceLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment, so the root's layout_
     * attributes stay unresolved until it is added somewhere.
     */
    @NonNull
    public static DialogFragmentOpenPositionTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentOpenPositionTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true, the view is added by the
        // addView call below instead, so it is never added twice.
        View root = inflater.inflate(R.layout.dialog_fragment_open_position_take_profit_stop_loss, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentOpenPositionTakeProfitStopLossBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // If barrier_sl_labels is the only missing id, the break happens on this first step,
            // and the message names it even if later views exist.
            id = R.id.barrier_sl_labels;
            Barrier barrierSlLabels = ViewBindings.findChildViewById(rootView, id);
            if (barrierSlLabels == null) {
                break missingId;
            }

            id = R.id.barrier_tp_labels;
            Barrier barrierTpLabels = ViewBindings.findChildViewById(rootView, id);
            if (barrierTpLabels == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            OutlineButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // Both trigger-price inputs are required. A layout variant that drops either side
            // cannot be bound by this method and throws instead.
            id = R.id.et_sl_trigger_price;
            DigitalFontEditText etSlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (etSlTriggerPrice == null) {
                break missingId;
            }

            id = R.id.et_tp_trigger_price;
            DigitalFontEditText etTpTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (etTpTriggerPrice == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_sl_price_clear;
            ImageView ivSlPriceClear = ViewBindings.findChildViewById(rootView, id);
            if (ivSlPriceClear == null) {
                break missingId;
            }

            id = R.id.iv_tp_price_clear;
            ImageView ivTpPriceClear = ViewBindings.findChildViewById(rootView, id);
            if (ivTpPriceClear == null) {
                break missingId;
            }

            // The price rows are looked up separately from the edit fields they may contain, so
            // each row and each field needs its own id in the XML.
            id = R.id.ll_sl_price;
            LinearLayout llSlPrice = ViewBindings.findChildViewById(rootView, id);
            if (llSlPrice == null) {
                break missingId;
            }

            id = R.id.ll_tp_price;
            LinearLayout llTpPrice = ViewBindings.findChildViewById(rootView, id);
            if (llTpPrice == null) {
                break missingId;
            }

            id = R.id.tv_sl_price_type;
            TextView tvSlPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvSlPriceType == null) {
                break missingId;
            }

            id = R.id.tv_sl_price_type_label;
            TextView tvSlPriceTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSlPriceTypeLabel == null) {
                break missingId;
            }

            id = R.id.tv_sl_trigger_price_label;
            TextView tvSlTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSlTriggerPriceLabel == null) {
                break missingId;
            }

            // The section headings for the two sides are checked here, after all the price-type
            // and label texts for the stop-loss side.
            id = R.id.tv_stop_loss;
            TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }

            id = R.id.tv_take_profit;
            TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tp_price_type;
            TextView tvTpPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvTpPriceType == null) {
                break missingId;
            }

            id = R.id.tv_tp_price_type_label;
            TextView tvTpPriceTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTpPriceTypeLabel == null) {
                break missingId;
            }

            id = R.id.tv_tp_trigger_price_label;
            TextView tvTpTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTpTriggerPriceLabel == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null. The root cast here is
            // the only check on its type.
            return new DialogFragmentOpenPositionTakeProfitStopLossBinding((LinearLayout) rootView, barrierSlLabels,
                    barrierTpLabels, btnConfirm, btnDelete, divider2, etSlTriggerPrice, etTpTriggerPrice, ivClose,
                    ivSlPriceClear, ivTpPriceClear, llSlPrice, llTpPrice, tvSlPriceType, tvSlPriceTypeLabel,
                    tvSlTriggerPriceLabel, tvStopLoss, tvTakeProfit, tvTitle, tvTpPriceType, tvTpPriceTypeLabel,
                    tvTpTriggerPriceLabel);
        }
        // Resolves the int id to its full resource name, for example one ending in id/tv_title
        // when that view is the first missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
