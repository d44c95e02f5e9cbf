/*
 * Collects Boolean values and applies each one to a footer binding. The value drives the divider
 * and the host theme's valnetiaShowFooter attribute drives the title. The whole footer is hidden
 * only when neither is shown.
 */
package com.valnetia.mobilewidget.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.base.BaseActivity;
import com.valnetia.mobilewidget.databinding.FooterBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FooterVisibilityCollector implements FlowCollector {
    public final FooterBinding binding;
    public final BaseActivity host;

    public FooterVisibilityCollector(FooterBinding footerBinding, BaseActivity baseActivity2) {
        this.binding = footerBinding;
        this.host = baseActivity2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a Boolean fails this cast with ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FooterBinding footerBinding = this.binding;
        Context context = this.host;
        footerBinding.setDividerVisible(booleanValue);
        TypedValue typedValue = new TypedValue();
        // References are not resolved. A missing valnetiaShowFooter attribute leaves data at 0,
        // which counts as not shown.
        context.getTheme().resolveAttribute(R.attr.valnetiaShowFooter, typedValue, false);
        boolean z = typedValue.data != 0;
        footerBinding.setTitleVisible(z);
        View root = footerBinding.getRoot();
        int visibility = View.VISIBLE;
        // Example: false with the attribute set keeps the footer visible with only the title
        // shown. False with the attribute unset gives GONE.
        if (!z && !booleanValue) {
            visibility = View.GONE;
        }
        root.setVisibility(visibility);
        // Returns without suspending.
        return Unit.INSTANCE;
    }
}
