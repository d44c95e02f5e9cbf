/*
 * Binds the order-store layout, whose root is a ConstraintLayout, by holding a typed reference to
 * each of its twenty-two named children. These include the ConstraintLayout helpers Barrier, Flow
 * and two Guidelines as well as ordinary views. The inflate overloads inflate the layout and pass
 * it to bind. bind checks every ID in turn, in alphabetical order from barrier_title to
 * view_title, and builds the object only when all are present. The first missing ID, in that
 * order, is the one named in the thrown NullPointerException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutP2pBuySellOrderStoreBinding implements ViewBinding {
    /**
     * Returned by getRoot; every public field refers to a descendant of this ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper that draws nothing, yet bind still requires it to be
     * present under barrier_title.
     */
    @NonNull
    public final Barrier titleBarrier;

    /**
     * Typed as plain View, so any view class at the divider ID satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    /**
     * A ConstraintLayout Flow helper found at flow_payment; the views it arranges are set in the
     * layout, not here.
     */
    @NonNull
    public final Flow paymentFlow;

    /**
     * Bound from the ID guideline; secondGuideline below comes from guideline2, so the field
     * names, not the IDs, carry the first and second ordering.
     */
    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView paymentMoreImage;

    /**
     * Several field names differ from their IDs, for example avgPaymentTimeText from
     * tv_avg_payment_time_value and priceText from tv_price_value, so search by ID when editing
     * the layout.
     */
    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView averageReleaseTimeLabel;

    @NonNull
    public final TextView avgPaymentTimeText;

    @NonNull
    public final TextView avgReleaseTimeText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView paymentMethodLabel;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView remainingQuantityLabel;

    @NonNull
    public final TextView remainingQuantityText;

    @NonNull
    public final TextView timeOfPaymentLabel;

    @NonNull
    public final TextView transactionNotesLabel;

    @NonNull
    public final TextView transactionNotesText;

    /**
     * Typed as plain View and found at view_title; it is the last ID checked in bind.
     */
    @NonNull
    public final View titleView;

    /**
     * Private; bind calls it only once every lookup has succeeded, so no field is ever null.
     */
    private LayoutP2pBuySellOrderStoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier titleBarrier, @NonNull View dividerView, @NonNull Flow paymentFlow,
            @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
            @NonNull ImageView avatarImage, @NonNull ImageView paymentMoreImage,
            @NonNull TextView accountText, @NonNull TextView averageReleaseTimeLabel,
            @NonNull TextView avgPaymentTimeText, @NonNull TextView avgReleaseTimeText,
            @NonNull TextView descText, @NonNull TextView nameText,
            @NonNull TextView paymentMethodLabel, @NonNull TextView priceLabel,
            @NonNull TextView priceText, @NonNull TextView remainingQuantityLabel,
            @NonNull TextView remainingQuantityText, @NonNull TextView timeOfPaymentLabel,
            @NonNull TextView transactionNotesLabel, @NonNull TextView transactionNotesText,
            @NonNull View titleView) {
        this.rootView = rootView;
        this.titleBarrier = titleBarrier;
        this.dividerView = dividerView;
        this.paymentFlow = paymentFlow;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.avatarImage = avatarImage;
        this.paymentMoreImage = paymentMoreImage;
        this.accountText = accountText;
        this.averageReleaseTimeLabel = averageReleaseTimeLabel;
        this.avgPaymentTimeText = avgPaymentTimeText;
        this.avgReleaseTimeText = avgReleaseTimeText;
        this.descText = descText;
        this.nameText = nameText;
        this.paymentMethodLabel = paymentMethodLabel;
        this.priceLabel = priceLabel;
        this.priceText = priceText;
        this.remainingQuantityLabel = remainingQuantityLabel;
        this.remainingQuantityText = remainingQuantityText;
        this.timeOfPaymentLabel = timeOfPaymentLabel;
        this.transactionNotesLabel = transactionNotesLabel;
        this.transactionNotesText = transactionNotesText;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutP2pBuySellOrderStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, so the root's layout_ attributes are not applied
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pBuySellOrderStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here because attach is false; attaching happens in
        // the next step.
        View root = inflater.inflate(R.layout.layout_p2p_buy_sell_order_store, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutP2pBuySellOrderStoreBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps to the throw after this block; the return inside is reached only if all
        // twenty-two lookups succeed.
        missingId: {
            // Each step writes id before searching, so after a break id names the view that was
            // not found; for example, a layout lacking only guideline2 reports that ID even though
            // barrier_title through guideline were found.
            id = R.id.barrier_title;
            // findChildViewById searches the children of rootView, not rootView itself, so the
            // root cannot stand in for any of these IDs.
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.flow_payment;
            Flow paymentFlow = ViewBindings.findChildViewById(rootView, id);
            if (paymentFlow == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_payment_more;
            ImageView paymentMoreImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentMoreImage == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.tv_average_release_time_label;
            TextView averageReleaseTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (averageReleaseTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_avg_payment_time_value;
            TextView avgPaymentTimeText = ViewBindings.findChildViewById(rootView, id);
            if (avgPaymentTimeText == null) {
                break missingId;
            }

            id = R.id.tv_avg_release_time_value;
            TextView avgReleaseTimeText = ViewBindings.findChildViewById(rootView, id);
            if (avgReleaseTimeText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_payment_method_label;
            TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLabel == null) {
                break missingId;
            }

            id = R.id.tv_price_label;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.tv_price_value;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_remaining_quantity_label;
            TextView remainingQuantityLabel = ViewBindings.findChildViewById(rootView, id);
            if (remainingQuantityLabel == null) {
                break missingId;
            }

            id = R.id.tv_remaining_quantity_value;
            TextView remainingQuantityText = ViewBindings.findChildViewById(rootView, id);
            if (remainingQuantityText == null) {
                break missingId;
            }

            id = R.id.tv_time_of_payment_label;
            TextView timeOfPaymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeOfPaymentLabel == null) {
                break missingId;
            }

            id = R.id.tv_transaction_notes_label;
            TextView transactionNotesLabel = ViewBindings.findChildViewById(rootView, id);
            if (transactionNotesLabel == null) {
                break missingId;
            }

            id = R.id.tv_transaction_notes_value;
            TextView transactionNotesText = ViewBindings.findChildViewById(rootView, id);
            if (transactionNotesText == null) {
                break missingId;
            }

            id = R.id.view_title;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs last; a root of another type throws
            // ClassCastException even though every child was found.
            return new LayoutP2pBuySellOrderStoreBinding((ConstraintLayout) rootView, titleBarrier,
                    dividerView, paymentFlow, firstGuideline, secondGuideline, avatarImage,
                    paymentMoreImage, accountText, averageReleaseTimeLabel, avgPaymentTimeText,
                    avgReleaseTimeText, descText, nameText, paymentMethodLabel, priceLabel,
                    priceText, remainingQuantityLabel, remainingQuantityText, timeOfPaymentLabel,
                    transactionNotesLabel, transactionNotesText, titleView);
        }
        // getResourceName turns the int ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
