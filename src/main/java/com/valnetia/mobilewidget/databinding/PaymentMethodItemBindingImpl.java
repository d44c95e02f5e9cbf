/*
 * Builds the payment method item binding from an inflated tree. mapBindings collects the root and
 * nineteen id-mapped views into twenty slots, and sixteen of them are passed to the parent
 * constructor in its parameter order. No variable is bound, so setVariable accepts any id and
 * executeBindings only clears the dirty flags.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnetia.mobilewidget.R;

public final class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are slot numbers in the array built by mapBindings. Slot 0 is left for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.method_icon, 2);
        sViewsWithIds.put(R.id.method_name, 3);
        sViewsWithIds.put(R.id.payment_networks_container, 4);
        sViewsWithIds.put(R.id.card_method_mc, 5);
        sViewsWithIds.put(R.id.card_method_visa, 6);
        sViewsWithIds.put(R.id.card_method_gpay, 7);
        sViewsWithIds.put(R.id.trustly_icon, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.label_flexbox, 10);
        sViewsWithIds.put(R.id.info_container, 11);
        sViewsWithIds.put(R.id.receive_info, 12);
        sViewsWithIds.put(R.id.to_value, 13);
        sViewsWithIds.put(R.id.to_currency, 14);
        sViewsWithIds.put(R.id.for_text, 15);
        sViewsWithIds.put(R.id.from_value, 16);
        sViewsWithIds.put(R.id.from_currency, 17);
        sViewsWithIds.put(R.id.fees_info, 18);
        sViewsWithIds.put(R.id.amount_limits_title, 19);
    }
    public long mDirtyFlags = -1L;

    public PaymentMethodItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private PaymentMethodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 6, 9 and 11 (divider, visa icon, arrow and info container) are collected but
        // not handed to the parent, so the binding has no field for them.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Clears the tag on container once mapBindings has read the tree. setRootTag then sets the
        // root's tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full refresh. With nothing bound, it only
                // keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id, so a caller cannot tell from the result whether the
            // layout uses a variable.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and it makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
