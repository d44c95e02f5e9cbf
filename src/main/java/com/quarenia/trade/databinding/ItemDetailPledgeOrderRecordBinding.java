/*
 * Binds the item_detail_pledge_order_record layout to typed fields, so callers reach its 26 child
 * views without looking each one up by id. Both inflate methods build the view tree and pass it to
 * bind. bind finds every required child under the root in a fixed order, then either constructs
 * the binding or throws if a child is absent. A caller may also call bind directly on a view it
 * inflated itself. Once built, the object keeps no other state: every field is final and points
 * into the one view tree whose top getRoot() returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ItemDetailPledgeOrderRecordBinding implements ViewBinding {
    /**
     * Top of the inflated row. It is private and reached only through getRoot(), while each child
     * below is a public final field assigned once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout autoRenewLayout;

    @NonNull
    public final ImageView assetImage;

    @NonNull
    public final ImageView detailImage;

    @NonNull
    public final LinearLayout createTimeLayout;

    @NonNull
    public final LinearLayout dayRateLayout;

    @NonNull
    public final LinearLayout expireTimeLayout;

    @NonNull
    public final LinearLayout idLayout;

    @NonNull
    public final LinearLayout loanAmountLayout;

    @NonNull
    public final LinearLayout pendingRepayAmountLayout;

    /**
     * The declared type must match the view class in the layout. findChildViewById returns an
     * unchecked generic result, so a mismatch surfaces as a ClassCastException in bind rather than
     * as a null.
     */
    @NonNull
    public final SwitchButton autoRenewSwitch;

    @NonNull
    public final TextView assetText;

    @NonNull
    public final UnderLineTextView autoRenewTimeLabel;

    @NonNull
    public final TextView createTimeText;

    @NonNull
    public final TextView createTimeLabel;

    @NonNull
    public final TextView dayRateText;

    @NonNull
    public final TextView dayRateLabel;

    @NonNull
    public final TextView expireTimeText;

    @NonNull
    public final TextView expireTimeLabel;

    @NonNull
    public final TextWithDrawableView idText;

    @NonNull
    public final TextView idLabel;

    @NonNull
    public final TextView loanAmountText;

    @NonNull
    public final TextView loanAmountLabel;

    @NonNull
    public final TextView notAutoRenewText;

    @NonNull
    public final TextView pendingRepayAmountText;

    @NonNull
    public final TextView pendingRepayAmountLabel;

    @NonNull
    public final TextView statusText;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after all 26
     * lookups have returned non-null views.
     */
    private ItemDetailPledgeOrderRecordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout autoRenewLayout,
            @NonNull ImageView assetImage,
            @NonNull ImageView detailImage,
            @NonNull LinearLayout createTimeLayout,
            @NonNull LinearLayout dayRateLayout,
            @NonNull LinearLayout expireTimeLayout,
            @NonNull LinearLayout idLayout,
            @NonNull LinearLayout loanAmountLayout,
            @NonNull LinearLayout pendingRepayAmountLayout,
            @NonNull SwitchButton autoRenewSwitch,
            @NonNull TextView assetText,
            @NonNull UnderLineTextView autoRenewTimeLabel,
            @NonNull TextView createTimeText,
            @NonNull TextView createTimeLabel,
            @NonNull TextView dayRateText,
            @NonNull TextView dayRateLabel,
            @NonNull TextView expireTimeText,
            @NonNull TextView expireTimeLabel,
            @NonNull TextWithDrawableView idText,
            @NonNull TextView idLabel,
            @NonNull TextView loanAmountText,
            @NonNull TextView loanAmountLabel,
            @NonNull TextView notAutoRenewText,
            @NonNull TextView pendingRepayAmountText,
            @NonNull TextView pendingRepayAmountLabel,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.autoRenewLayout = autoRenewLayout;
        this.assetImage = assetImage;
        this.detailImage = detailImage;
        this.createTimeLayout = createTimeLayout;
        this.dayRateLayout = dayRateLayout;
        this.expireTimeLayout = expireTimeLayout;
        this.idLayout = idLayout;
        this.loanAmountLayout = loanAmountLayout;
        this.pendingRepayAmountLayout = pendingRepayAmountLayout;
        this.autoRenewSwitch = autoRenewSwitch;
        this.assetText = assetText;
        this.autoRenewTimeLabel = autoRenewTimeLabel;
        this.createTimeText = createTimeText;
        this.createTimeLabel = createTimeLabel;
        this.dayRateText = dayRateText;
        this.dayRateLabel = dayRateLabel;
        this.expireTimeText = expireTimeText;
        this.expireTimeLabel = expireTimeLabel;
        this.idText = idText;
        this.idLabel = idLabel;
        this.loanAmountText = loanAmountText;
        this.loanAmountLabel = loanAmountLabel;
        this.notAutoRenewText = notAutoRenewText;
        this.pendingRepayAmountText = pendingRepayAmountText;
        this.pendingRepayAmountLabel = pendingRepayAmountLabel;
        this.statusText = statusText;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot() to ConstraintLayout. This is safe to
     * rely on because bind casts the root to that type before constructing.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to generate layout params from, so the root's
     * layout_ attributes in the XML are not resolved against a container.
     */
    @NonNull
    public static ItemDetailPledgeOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ItemDetailPledgeOrderRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater only uses parent to build layout params. Attaching,
        // when requested, is done explicitly below, and inflate() then returns the inflated row
        // itself rather than the parent.
        View root = inflater.inflate(R.layout.item_detail_pledge_order_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws even though the row may already
        // sit inside parent.
        return bind(root);
    }

    /**
     * Checks the children in declaration order and reports only the first one that is absent. For
     * example, if both ll_day_rate and tv_status are missing, the message names ll_day_rate.
     */
    @NonNull
    public static ItemDetailPledgeOrderRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup so that, after a break, id still holds the one
            // that failed.
            id = R.id.fl_auto_renew;
            // Searches the descendants of rootView for the id and yields null when no view carries
            // it.
            FrameLayout autoRenewLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoRenewLayout == null) {
                break missingId;
            }

            id = R.id.iv_asset;
            ImageView assetImage = ViewBindings.findChildViewById(rootView, id);
            if (assetImage == null) {
                break missingId;
            }

            id = R.id.iv_detail;
            ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
            if (detailImage == null) {
                break missingId;
            }

            id = R.id.ll_create_time;
            LinearLayout createTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (createTimeLayout == null) {
                break missingId;
            }

            id = R.id.ll_day_rate;
            LinearLayout dayRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dayRateLayout == null) {
                break missingId;
            }

            id = R.id.ll_expire_time;
            LinearLayout expireTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (expireTimeLayout == null) {
                break missingId;
            }

            id = R.id.ll_id;
            LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
            if (idLayout == null) {
                break missingId;
            }

            id = R.id.ll_loan_amount;
            LinearLayout loanAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (loanAmountLayout == null) {
                break missingId;
            }

            id = R.id.ll_pending_repay_amount;
            LinearLayout pendingRepayAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (pendingRepayAmountLayout == null) {
                break missingId;
            }

            id = R.id.sw_auto_renew;
            SwitchButton autoRenewSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoRenewSwitch == null) {
                break missingId;
            }

            id = R.id.tv_asset;
            TextView assetText = ViewBindings.findChildViewById(rootView, id);
            if (assetText == null) {
                break missingId;
            }

            // Same type rule as the switch: the view with this id must be an UnderLineTextView, or
            // the assignment fails with a ClassCastException.
            id = R.id.tv_auto_renew_time_label;
            UnderLineTextView autoRenewTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (autoRenewTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
            if (createTimeText == null) {
                break missingId;
            }

            id = R.id.tv_create_time_label;
            TextView createTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (createTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_day_rate;
            TextView dayRateText = ViewBindings.findChildViewById(rootView, id);
            if (dayRateText == null) {
                break missingId;
            }

            id = R.id.tv_day_rate_label;
            TextView dayRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayRateLabel == null) {
                break missingId;
            }

            id = R.id.tv_expire_time;
            TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
            if (expireTimeText == null) {
                break missingId;
            }

            id = R.id.tv_expire_time_label;
            TextView expireTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (expireTimeLabel == null) {
                break missingId;
            }

            // The view with tv_id must be a TextWithDrawableView for this assignment to succeed.
            id = R.id.tv_id;
            TextWithDrawableView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.tv_id_label;
            TextView idLabel = ViewBindings.findChildViewById(rootView, id);
            if (idLabel == null) {
                break missingId;
            }

            id = R.id.tv_loan_amount;
            TextView loanAmountText = ViewBindings.findChildViewById(rootView, id);
            if (loanAmountText == null) {
                break missingId;
            }

            id = R.id.tv_loan_amount_label;
            TextView loanAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (loanAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_not_auto_renew;
            TextView notAutoRenewText = ViewBindings.findChildViewById(rootView, id);
            if (notAutoRenewText == null) {
                break missingId;
            }

            id = R.id.tv_pending_repay_amount;
            TextView pendingRepayAmountText = ViewBindings.findChildViewById(rootView, id);
            if (pendingRepayAmountText == null) {
                break missingId;
            }

            id = R.id.tv_pending_repay_amount_label;
            TextView pendingRepayAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (pendingRepayAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a root of the wrong type
            // throws ClassCastException, not the missing-view NullPointerException.
            return new ItemDetailPledgeOrderRecordBinding((ConstraintLayout) rootView, autoRenewLayout,
                    assetImage, detailImage, createTimeLayout, dayRateLayout, expireTimeLayout,
                    idLayout, loanAmountLayout, pendingRepayAmountLayout, autoRenewSwitch,
                    assetText, autoRenewTimeLabel, createTimeText, createTimeLabel, dayRateText,
                    dayRateLabel, expireTimeText, expireTimeLabel, idText, idLabel, loanAmountText,
                    loanAmountLabel, notAutoRenewText, pendingRepayAmountText,
                    pendingRepayAmountLabel, statusText);
        }
        // Turns the numeric id into its full name, in the form package:id/entry. For example, a
        // missing tv_status yields a name ending in id/tv_status.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, which keeps the @NonNull promise on every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
