/*
 * Shows a quote's network, service and total fees as text. setFees stores the QuoteFees and marks
 * bit 1. Later executeBindings asks each fee amount for its toDisplayString and writes the three
 * strings into their value views. The titles, description and root layout are only located and
 * passed to BaseFeesBinding.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.model.response.PaymentMethodAmount;
import com.valnetia.mobilewidget.model.response.QuoteFees;

public final class FeesBinding extends BaseFeesBinding {

    /**
     * Ten ID entries fill slots 4 to 13. Slots 0 to 3, the root and three other views, are found
     * by binding tag, and their tags are cleared in the constructor.
     */
    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.dragger, 4);
        viewIds.put(R.id.title, 5);
        viewIds.put(R.id.fees_container, 6);
        viewIds.put(R.id.service_fee_flexbox, 7);
        viewIds.put(R.id.service_fee_title, 8);
        viewIds.put(R.id.network_fee_flexbox, 9);
        viewIds.put(R.id.network_fee_title, 10);
        viewIds.put(R.id.network_fee_description, 11);
        viewIds.put(R.id.divider, 12);
        viewIds.put(R.id.total_fees_title, 13);
    }

    public FeesBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    // Takes the views that mapBindings found once for this layout.
    private FeesBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent, root,
                ((LinearLayoutCompat) bindings[0]),
                ((MaterialTextView) bindings[11]),
                ((MaterialTextView) bindings[10]),
                ((MaterialTextView) bindings[2]),
                ((MaterialTextView) bindings[8]),
                ((MaterialTextView) bindings[1]),
                ((MaterialTextView) bindings[5]),
                ((MaterialTextView) bindings[13]),
                ((MaterialTextView) bindings[3])
        );

        // These four views were located by binding tag; clearing the tags leaves no marker on them
        // after mapping.
        this.rootLayout.setTag(null);

        this.networkFeeValue.setTag(null);

        this.serviceFeeValue.setTag(null);

        this.totalFeeValue.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setFees(@Nullable QuoteFees feesParam) {
        this.fees = feesParam;
        // Bit 1 is set under the lock so it survives an executeBindings that is clearing the flags
        // at the same moment. Id 6 is the one setVariable sends here.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setFees during this pass sets a
            // new bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuoteFees fees = this.fees;

        String javaLangStringFeesNetworkFeeToDisplayString = null;
        PaymentMethodAmount feesNetworkFee = null;
        String javaLangStringFeesTotalFeeToDisplayString = null;
        PaymentMethodAmount feesServiceFee = null;
        String javaLangStringFeesServiceFeeToDisplayString = null;
        PaymentMethodAmount feesTotalFee = null;

        if ((dirtyFlags & 3L) != 0L) {
            // A null QuoteFees leaves all three amounts null, so all three texts are set to null
            // below.
            if (fees != null) {
                feesNetworkFee = fees.getNetworkFee();
                feesServiceFee = fees.getServiceFee();
                feesTotalFee = fees.getTotalFee();
            }

            // Each fee is converted on its own. For example, fees with a network fee but no
            // service fee give a network string and a null service string; the total is handled
            // the same way.
            javaLangStringFeesNetworkFeeToDisplayString = feesNetworkFee != null ? feesNetworkFee.toDisplayString() : null;
            if (feesServiceFee != null) {
                javaLangStringFeesServiceFeeToDisplayString = feesServiceFee.toDisplayString();
            }
            if (feesTotalFee != null) {
                javaLangStringFeesTotalFeeToDisplayString = feesTotalFee.toDisplayString();
            }
        }

        // Mask 3 means setFees (bit 1) or invalidateAll (bit 2) ran since the last pass; otherwise
        // the texts are left as they are.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.networkFeeValue, javaLangStringFeesNetworkFeeToDisplayString);
            TextViewBindingAdapter.setText(this.serviceFeeValue, javaLangStringFeesServiceFeeToDisplayString);
            TextViewBindingAdapter.setText(this.totalFeeValue, javaLangStringFeesTotalFeeToDisplayString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full pass; requestRebind schedules executeBindings rather than
            // running it now.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public final boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        if (6 == variableId) {
            // Any other id returns false; a value that is not a QuoteFees throws
            // ClassCastException.
            setFees((QuoteFees) variable);
        } else {
            return false;
        }
        return true;
    }

}
