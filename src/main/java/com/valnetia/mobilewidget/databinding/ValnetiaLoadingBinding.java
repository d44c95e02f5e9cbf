/*
 * Concrete LoadingBaseBinding for the loading layout, with no bound variables. It maps seven view
 * slots from the root, hands five of them to the base constructor and clears the root frame's tag.
 * executeBindings only resets the dirty mask raised by invalidateAll.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;

@SuppressWarnings("unchecked")
public final class ValnetiaLoadingBinding extends LoadingBaseBinding {
    public ValnetiaLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root frame, and viewIndexes fills slots 1 to 6. Slots 4 (loading_icon) and
        // 6 (loading_progress) are mapped but never passed on, so no field refers to them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }

    // Views are mapped before the base constructor receives them
    private ValnetiaLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes rootFrame, loaderImage, placeholder, titleText and lottieLoader in that
        // order, so the slots are picked out of numeric order as 0, 2, 3, 5, then 1.
        super(bindingComponent, root, (FrameLayout) bindings[0], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[3], (MaterialTextView) bindings[5], (LottieAnimationView) bindings[1]);
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.lottie_loader, 1);
        viewIndexes.put(R.id.loader_image, 2);
        viewIndexes.put(R.id.loading_placeholder, 3);
        viewIndexes.put(R.id.loading_icon, 4);
        viewIndexes.put(R.id.loading_title, 5);
        viewIndexes.put(R.id.loading_progress, 6);
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor. hasPendingBindings reports true
     * until executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, because this binding keeps no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            this.mDirtyFlags = 0x1L;

        }
        requestRebind();
    }
}
