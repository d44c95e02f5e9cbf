/*
 * Binds one transaction row: title, currency and amount text, plus an arrow icon and a text colour
 * chosen by whether the status is FAILED. setViewModel marks bit 0x1 and invalidateAll marks bit
 * 0x2. executeBindings snapshots and clears them, derives the status, and adds local bits that
 * pick the colour attribute. When either bit was set, it writes all the views in one block.
 */
package com.valnetia.mobilewidget.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.model.local.TransactionItem;
import com.valnetia.mobilewidget.model.response.TransactionAmount;
import com.valnetia.mobilewidget.ui.core.ThemeUtils;

public final class TransactionItemBinding extends TransactionItemBaseBinding {

    /**
     * Slots 5 to 7 come from these ids and slots 0 to 4 from the layout's binding tags, eight
     * slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flow_icon, 5);
        sViewsWithIds.put(R.id.status_icon, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows this to 0x2.
     */
    public long mDirtyFlags = -1L;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1], (MaterialTextView) bindings[3],
                (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5],
                (MaterialTextView) bindings[4], (AppCompatImageView) bindings[6]);
        // Clears the binding tags used to locate these five views.
        titleText.setTag(null);
        subtitleText.setTag(null);
        container.setTag(null);
        arrowIcon.setTag(null);
        tvmAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(TransactionItem ViewModel) {
        // The row's values are read only in executeBindings, so changes inside the same
        // TransactionItem appear only after another setViewModel or invalidateAll.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionItem ViewModel = viewModel;
        long itemChanged = dirtyFlags & 0x3L;
        int textColorAttr = 0;
        // Stays null when the item is null, so the status check below treats that case as not
        // failed.
        TransactionAmount ViewModelStatus = null;
        String ViewModelCurrency;
        String ViewModelAmount;
        String ViewModelTitle;
        boolean ViewModelStatusFAILED;
        Drawable arrowDrawable;

        if (itemChanged != 0L) {
            if (ViewModel != null) {
                ViewModelTitle = ViewModel.title;
                ViewModelCurrency = ViewModel.currency;
                ViewModelAmount = ViewModel.amount;
                ViewModelStatus = ViewModel.status;
            } else {
                ViewModelTitle = null;
                ViewModelCurrency = null;
                ViewModelAmount = null;
            }
            ViewModelStatusFAILED = ViewModelStatus != null && ViewModelStatus == TransactionAmount.FAILED;
            if (itemChanged != 0L) {
                // 0x28 contains 0x20 and 0x14 contains 0x10. These bits live only in the local
                // copy, since mDirtyFlags was already cleared, and they select the colour
                // attribute below.
                dirtyFlags |= ViewModelStatusFAILED ? 0x28L : 0x14L;
            }
            // A FAILED row gets the secondary arrow; the drawable resolves in the icon's context,
            // so it follows that view's theme.
            Context context = arrowIcon.getContext();
            int arrowRes = ViewModelStatusFAILED
                    ? R.drawable.ic_valnetia_arrow_right_secondary
                    : R.drawable.ic_valnetia_arrow_right;
            arrowDrawable = AppCompatResources.getDrawable(context, arrowRes);
        } else {
            ViewModelTitle = null;
            arrowDrawable = null;
            ViewModelCurrency = null;
            ViewModelAmount = null;
            ViewModelStatusFAILED = false;
        }

        // flag 0x10 selects the primary text colour, flag 0x20 the secondary one
        int primaryColorAttr = (0x10L & dirtyFlags) != 0L ? R.attr.valnetiaColorTextPrimary : 0;
        int secondaryColorAttr = (0x20L & dirtyFlags) != 0L ? R.attr.valnetiaColorTextSecondary : 0;
        // When rebind is nonzero, the branch above has set 0x20 for a FAILED row or 0x10
        // otherwise, so the colour chosen below is that bit's attribute.
        long rebind = dirtyFlags & 0x3L;
        if (rebind != 0L) {
            // Example: a FAILED row gets valnetiaColorTextSecondary and the secondary arrow. Any
            // other status, including null, gets valnetiaColorTextPrimary.
            if (ViewModelStatusFAILED) {
                textColorAttr = secondaryColorAttr;
            } else {
                textColorAttr = primaryColorAttr;
            }
        }

        if (rebind != 0L) {
            TextViewBindingAdapter.setText(titleText, ViewModelTitle);
            // The title and currency share one colour; the amount text's colour is not set here.
            titleText.setTextColor(ThemeUtils.resolveColor(titleText.getContext(), textColorAttr));
            // subtitleText shows the currency and tvmAmount shows the amount.
            TextViewBindingAdapter.setText(subtitleText, ViewModelCurrency);
            subtitleText.setTextColor(ThemeUtils.resolveColor(subtitleText.getContext(), textColorAttr));
            ImageViewBindingAdapter.setImageDrawable(arrowIcon, arrowDrawable);
            TextViewBindingAdapter.setText(tvmAmount, ViewModelAmount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 matches the id that setViewModel notifies; other ids return false.
        if (14 == variableId) {
            setViewModel((TransactionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
