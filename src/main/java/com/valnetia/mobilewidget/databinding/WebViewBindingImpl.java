/*
 * Binds a loading flag to a web page screen. setLoading sets bit 0x1 and requests a rebind,
 * invalidateAll sets 0x2, and executeBindings then updates the progress bar and the web view
 * together. Both views receive the same unboxed flag, passed to setVisible for the progress bar
 * and to setInvisible for the web view.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

public final class WebViewBindingImpl extends BridgerPayPaymentBinding  {

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so all three slots come from binding tags: the root at 0, the web
        // view at 1 and the progress bar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, progress bar before web view, which is the
        // reverse of their slot order.
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits. It still passes the 0x3 mask, so the
                // next pass redraws both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the loading id is handled. Any other id returns false.
        if (16 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setLoading call during the pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null flag unboxes to false, so both calls below receive false.
                androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valnetia.mobilewidget.core.ui.ViewExtKt.setVisible(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxLoading);
            // Example: setLoading(TRUE) sets 0x1, and 0x1 & 0x3 is non-zero, so
            // setVisible(progressBar, true) and setInvisible(webView, true) both run.
            com.valnetia.mobilewidget.core.ui.ViewExtKt.setInvisible(this.webView, androidxDatabindingViewDataBindingSafeUnboxLoading);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
