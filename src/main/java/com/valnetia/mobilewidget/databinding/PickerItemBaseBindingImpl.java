/*
 * Concrete binding for a fiat picker row. setItem stores the FiatCurrencyItem, marks it dirty and
 * requests a rebind. executeBindings later copies the fiat's currency and name into the two text
 * views and shows the check icon only when the item is selected. A long bit mask, read and written
 * inside synchronized blocks, records what must be rebound: setItem sets bit 0x1 and invalidateAll
 * sets 0x2.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.model.local.Fiat;
import com.valnetia.mobilewidget.ui.quote.picker.FiatCurrencyItem;

@SuppressWarnings("unchecked")
public final class PickerItemBaseBindingImpl extends PickerItemBaseBinding {
    public PickerItemBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array. Slots 0 to 3 hold the views passed to the base, and
        // viewIndexes places the divider at slot 4, which is never kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // Views are mapped before the base constructor receives them
    private PickerItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (AppCompatImageView) bindings[3]);
        // Clears the binding tags on the mapped views now that they have been resolved.
        this.rootLayout.setTag(null);
        this.currencyText.setTag(null);
        this.nameText.setTag(null);
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(FiatCurrencyItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the same id that setVariable accepts for item, so property observers of this
        // binding learn that item changed.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock, so a setItem that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FiatCurrencyItem item = this.item;
        boolean itemSelected = false;
        String itemFiatName = null;
        String itemFiatCurrency = null;
        // 0x3 covers both the item bit and the invalidateAll bit, so a full invalidation also
        // refreshes the row. With a null item or fiat, the texts become null and the icon is
        // hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            Fiat itemFiat = null;
            if (item != null) {
                itemFiat = item.fiat;
                itemSelected = item.selected;
            }
            if (itemFiat != null) {
                itemFiatName = itemFiat.getName();
                itemFiatCurrency = itemFiat.getCurrency();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.currencyText, itemFiatCurrency);
            TextViewBindingAdapter.setText(this.nameText, itemFiatName);
            ViewExtKt.setVisible(this.checkIcon, itemSelected);
        }
    }

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.divider, 4);
    }

    /**
     * The constructor's invalidateAll replaces the -1 with 0x2, so the first executeBindings fills
     * every view.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which signals that this binding did not consume the
        // variable.
        if (14 == variableId) {
            setItem((com.valnetia.mobilewidget.ui.quote.picker.FiatCurrencyItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;

        }
        requestRebind();
    }
}
