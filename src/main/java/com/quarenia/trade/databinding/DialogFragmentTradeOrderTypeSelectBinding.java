/*
 * Gives typed access to the views of R.layout.dialog_fragment_trade_order_type_select, whose root
 * is a LinearLayout. inflate builds the tree and hands it to bind. bind checks nine ids in order
 * and throws on the first missing one; otherwise it builds the binding from every view it found.
 * Fields are final, so a binding always points at the tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Constructed only by bind, so all nine public view fields are non-null on any instance.
 */
public final class DialogFragmentTradeOrderTypeSelectBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * dividerMarket and dividerStopLimit are plain Views: bind does no cast for them, so any
     * element type under those ids is accepted.
     */
    @NonNull
    public final View dividerMarket;

    @NonNull
    public final View dividerStopLimit;

    /**
     * The four radio buttons are found independently of rgTradeOrderType. bind checks only that
     * each id exists under the root, not that the buttons sit inside the group.
     */
    @NonNull
    public final AppCompatRadioButton rbLimit;

    @NonNull
    public final AppCompatRadioButton rbMarket;

    @NonNull
    public final AppCompatRadioButton rbStopLimit;

    @NonNull
    public final AppCompatRadioButton rbStopMarket;

    @NonNull
    public final RadioGroup rgTradeOrderType;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after every argument has been null-checked and cast.
     */
    private DialogFragmentTradeOrderTypeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull View dividerMarket, @NonNull View dividerStopLimit,
            @NonNull AppCompatRadioButton rbLimit, @NonNull AppCompatRadioButton rbMarket,
            @NonNull AppCompatRadioButton rbStopLimit, @NonNull AppCompatRadioButton rbStopMarket,
            @NonNull RadioGroup rgTradeOrderType, @NonNull TextView tvCancel,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dividerMarket = dividerMarket;
        this.dividerStopLimit = dividerStopLimit;
        this.rbLimit = rbLimit;
        this.rbMarket = rbMarket;
        this.rbStopLimit = rbStopLimit;
        this.rbStopMarket = rbStopMarket;
        this.rgTradeOrderType = rgTradeOrderType;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater generates no layout params for the root, and its
     * layout_ attributes from the XML are not applied.
     */
    @NonNull
    public static DialogFragmentTradeOrderTypeSelectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTradeOrderTypeSelectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the root itself. A non-null parent still
        // supplies layout params for its container type.
        View root = inflater.inflate(R.layout.dialog_fragment_trade_order_type_select, parent,
                false);
        // A true flag with a null parent throws NullPointerException at addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTradeOrderTypeSelectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break leaves this block with id set to the lookup that failed, skipping the return.
        missingId:
        {
            // First in the lookup order, so its absence is reported ahead of any other missing id.
            id = R.id.divider_market;
            View dividerMarket = ViewBindings.findChildViewById(rootView, id);
            if (dividerMarket == null) {
                break missingId;
            }

            id = R.id.divider_stop_limit;
            View dividerStopLimit = ViewBindings.findChildViewById(rootView, id);
            if (dividerStopLimit == null) {
                break missingId;
            }

            id = R.id.rb_limit;
            AppCompatRadioButton rbLimit = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbLimit == null) {
                break missingId;
            }

            id = R.id.rb_market;
            AppCompatRadioButton rbMarket = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbMarket == null) {
                break missingId;
            }

            id = R.id.rb_stop_limit;
            AppCompatRadioButton rbStopLimit = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbStopLimit == null) {
                break missingId;
            }

            id = R.id.rb_stop_market;
            AppCompatRadioButton rbStopMarket = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbStopMarket == null) {
                break missingId;
            }

            // The group is found by its own id under the root, like the buttons, not through them.
            id = R.id.rg_trade_order_type;
            RadioGroup rgTradeOrderType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgTradeOrderType == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // LinearLayout.
            return new DialogFragmentTradeOrderTypeSelectBinding((LinearLayout) rootView,
                    dividerMarket,
                    dividerStopLimit, rbLimit, rbMarket, rbStopLimit, rbStopMarket,
                    rgTradeOrderType, tvCancel, tvTitle);
        }
        // Example: with rb_stop_market absent and everything before it present, id is
        // R.id.rb_stop_market here, and its full "<package>:id/rb_stop_market" name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned; the caller gets this exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
