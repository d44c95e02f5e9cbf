/*
 * Binds the payout option row by finding its divider, title text and check icon through view tags
 * rather than through mapBindings. Every rebinding hook then does nothing: no pending work, no
 * variable accepted and no field change tracked.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

/**
 * view_valnetia_apm_payout_option: one payout option row (title, check icon, divider). The row has
 * no bound variables, so nothing is ever rebound.
 */
public final class ViewValnetiaApmPayoutOptionBindingImpl extends ApmPayoutOptionBinding {

    public ViewValnetiaApmPayoutOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewWithTag returns null when no view in the tree carries the tag, and casting null
        // succeeds, so a missing tag only shows up when the field is used.
        super(bindingComponent, root, (ConstraintLayout) root,
                root.findViewWithTag("divider"),
                (MaterialTextView) root.findViewWithTag("titleView"),
                (AppCompatImageView) root.findViewWithTag("iconView"));
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is accepted, so a generic setVariable call
        // leaves the row unchanged.
        return false;
    }
}
