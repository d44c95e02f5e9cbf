/*
 * Concrete LiveChatBinding whose only mapped view is a WebView, taken from slot 0 of a one-slot
 * mapping that uses no view index table. It sets no variables. The constructor clears the view's
 * tag and invalidates, and executeBindings just zeroes the dirty mask.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public final class WebViewBinding extends LiveChatBinding {
    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (WebView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * invalidateAll in the constructor replaces the -1 with 0x1, which stays until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled, though nothing is stored.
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
