package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts carry no data-binding expressions: each view is found once,
 * by its android:tag in the layout, and nothing is rebound later.
 */
public abstract class TaggedViewBinding extends ViewDataBinding {

    protected TaggedViewBinding(View root) {
        super((Object) null, root, 0);
    }

    /** The view of the layout tagged with this name; throws if the layout lacks it. */
    @SuppressWarnings("unchecked")
    protected final <T extends View> T find(String tag) {
        View view = getRoot().findViewWithTag(tag);
        if (view == null) {
            throw new IllegalStateException("Missing view tagged " + tag);
        }
        return (T) view;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
