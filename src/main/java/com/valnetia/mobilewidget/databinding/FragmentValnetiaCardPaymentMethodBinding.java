/*
 * Binds the card payment method screen by keeping dirty bits for its inputs. setLoading and
 * setCardMethod set bits and request a rebind, and a change of the watched LiveData reaches
 * onFieldChange, which sets its own bit. executeBindings then snapshots and clears the bits and
 * updates only the affected parts: the action button's loading state and the loading container's
 * visibility.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.BR;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.card_method.PaymentMethodViewModel;

/**
 * Binding of fragment_valnetia_card_payment_method. The action button shows
 * cardMethod.loadingLiveData (observed in slot 0), and the loading variable shows the loading
 * container. Bits: 0x1 the loading LiveData, 0x2 the loading variable, 0x4 the view model, 0x8 a
 * full rebind.
 */
public final class FragmentValnetiaCardPaymentMethodBinding extends CardPaymentMethodBinding  {

    /**
     * Maps each view id to its slot in the bindings array built by mapBindings; the constructor
     * casts by these slot numbers.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.methods_title, 1);
        sViewsWithIds.put(R.id.empty_description, 2);
        sViewsWithIds.put(R.id.methods_list, 3);
        sViewsWithIds.put(R.id.pay_button, 4);
        sViewsWithIds.put(R.id.footer_container, 5);
        sViewsWithIds.put(R.id.footer_title, 6);
        sViewsWithIds.put(R.id.loading_placeholder, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentValnetiaCardPaymentMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root FrameLayout at 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentValnetiaCardPaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[2]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (ValnetiaLoadingButton) bindings[4]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[1]
            , (FrameLayout) bindings[7]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Forces the first full bind, so the button and container start in a known state even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only the loading variable is handled by id; setCardMethod cannot be reached through
        // setVariable.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setCardMethod(@Nullable PaymentMethodViewModel CardMethod) {
        this.mCardMethod = CardMethod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is cardMethod.loadingLiveData.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change arriving while the views update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean loading = mLoading;
        PaymentMethodViewModel cardMethod = mCardMethod;
        boolean buttonLoading = false;

        // 0xd covers the LiveData, the view model and a full rebind. For example, a new view model
        // sets 0x4; 0x4 & 0xd is nonzero, so the button is re-read from its LiveData.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<?> loadingLiveData = null;
            if (cardMethod != null) {
                loadingLiveData = cardMethod.loadingLiveData;
            }
            // Moves slot 0 to the current view model's LiveData, or stops watching when there is
            // none.
            updateLiveDataRegistration(0, loadingLiveData);
            if (loadingLiveData != null) {
                // A missing LiveData or a null value leaves the button not loading.
                buttonLoading = ViewDataBinding.safeUnbox((Boolean) loadingLiveData.getValue());
            }
            this.actionButton.setLoading(buttonLoading);
        }
        // 0xa covers the loading variable and a full rebind; a LiveData change alone (0x1) skips
        // this block.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null flag counts as not loading.
            this.loading_container.setVisibility(ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
    }
}
