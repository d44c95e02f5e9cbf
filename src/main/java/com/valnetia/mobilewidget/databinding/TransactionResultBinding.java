/*
 * Shows the outcome of a transaction by choosing the status icon from a Boolean success value.
 * setSuccess stores the value, marks a dirty bit and requests a rebind. executeBindings then
 * clears the flags, turns the Boolean into a done or failed drawable and sets it on the icon. The
 * title, description, notice box and close button are only located here and are not bound to any
 * value.
 */
package com.valnetia.mobilewidget.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

public final class TransactionResultBinding extends PaymentResultBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 of the seven-slot bindings array. Slot 0 is the tagged container and slot 1
        // is the status icon.
        sViewsWithIds.put(R.id.result_title, 2);
        sViewsWithIds.put(R.id.result_description, 3);
        sViewsWithIds.put(R.id.email_notice_box, 4);
        sViewsWithIds.put(R.id.email_notice_text, 5);
        sViewsWithIds.put(R.id.close, 6);
    }

    /**
     * Bit 1 means the success value was replaced, and bit 2 means a full refresh from
     * invalidateAll. The 3 mask in executeBindings covers both.
     */
    public long mDirtyFlags = -1L;

    public TransactionResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TransactionResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[6], (ConstraintLayout) bindings[0], (LinearLayoutCompat) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[3], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[2]);
        container.setTag(null);
        statusIcon.setTag(null);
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
        // No observable values are registered, so a new success value reaches the view only
        // through setSuccess.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean _v = false;
        switch (variableId) {
            // Only variable id 25 is accepted, as a Boolean; any other id returns false.
            case 25: {
                setSuccess((java.lang.Boolean) variable);
                _v = true;
                break;
            }
        }
        return _v;
    }

    @Override
    public final void setSuccess(Boolean Success) {
        this.mSuccess = Success;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean Success = this.mSuccess;
        Drawable statusIconDrawable = null;

        if ((dirtyFlags & 3L) != 0) {
            // safeUnbox turns null into false, so an unset success shows the failed icon.
            boolean successValue = ViewDataBinding.safeUnbox(Success);
            if ((dirtyFlags & 3) != 0) {
                if (successValue) {
                    dirtyFlags |= 8;
                }
                else {
                    dirtyFlags |= 4;
                }
            }
            int statusIconRes;
            if (successValue) {
                statusIconRes = R.drawable.ic_valnetia_transaction_done;
            }
            else {
                statusIconRes = R.drawable.ic_valnetia_transaction_failed;
            }
            // Loading through the icon's own context with AppCompatResources resolves the drawable
            // against that view's theme, and it also handles vector drawables on older platforms.
            Context statusIconContext = statusIcon.getContext();
            statusIconDrawable = AppCompatResources.getDrawable(statusIconContext, statusIconRes);
        }
        if ((dirtyFlags & 3L) != 0) {
            // Example: setSuccess(true) sets bit 1, 1 & 3 is nonzero, and the done icon is set.
            // setSuccess(false) or setSuccess(null) gives the failed icon.
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
        }
    }
}
