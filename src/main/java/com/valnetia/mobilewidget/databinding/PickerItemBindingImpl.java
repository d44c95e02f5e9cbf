/*
 * Reads the item's crypto and selected values only inside executeBindings, and nothing observes
 * them. A change to an item that is already bound therefore shows only after setViewModel or
 * invalidateAll triggers another pass.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.model.local.Crypto;
import com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyItem;

/**
 * Binds one picker row from a CryptoCurrencyItem: the two texts and the check icon.
 */
public final class PickerItemBindingImpl extends PickerItemBinding  {

    /**
     * Slots 4 to 6 of the seven-slot bindings array. Slots 0 to 3 hold the tagged root, the two
     * text views and the check icon.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconWrapper, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    /**
     * Bit 1 means the item was replaced by setViewModel, and bit 2 means a full refresh from
     * invalidateAll. executeBindings runs its work on either bit through the 3 mask.
     */
    public long mDirtyFlags = -1L;

    public PickerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        this.root.setTag(null);
        name.setTag(null);
        subtitle.setTag(null);
        check.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean _v = false;
        switch (variableId) {
            // Only variable id 14 is accepted; any other id returns false.
            case 14: {
                setViewModel((CryptoCurrencyItem) variable);
                _v = true;
                break;
            }
        }
        return _v;
    }

    @Override
    public final void setViewModel(CryptoCurrencyItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean ViewModelGetSelected = false;
        Crypto ViewModelCrypto = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String subtitleText = null;
        String nameText = null;
        CryptoCurrencyItem ViewModel = this.mViewModel;
        if ((dirtyFlags & 3) != 0) {
            if (ViewModel != null) {
                ViewModelCrypto = ViewModel.crypto;
                // A null item leaves selected false and crypto null, so the check is hidden and
                // both texts are set to null.
                ViewModelGetSelected = ViewModel.selected;
            }

            if (ViewModelCrypto != null) {
                subtitleText = ViewModelCrypto.getAssetCurrencyName();
                // name shows describeAsset and subtitle shows getAssetCurrencyName. A null crypto
                // leaves both texts null, while the check still follows selected.
                nameText = ViewModelCrypto.describeAsset();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.name, nameText);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            // Example: an item with selected true shows the check. Since the item is not observed,
            // the check goes away only after a later pass binds an item whose selected is false.
            ViewExtKt.setVisible(this.check, ViewModelGetSelected);
        }
    }
}
