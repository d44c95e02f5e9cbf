/*
 * A flow collector that refreshes a BaseBottomSheetFragment on each emitted Unit, by passing the
 * sheet's current binding to bindView.
 */
package com.valnetia.mobilewidget.core.base;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BindingUpdateCollector implements FlowCollector {
    public final BaseBottomSheetFragment target;

    public BindingUpdateCollector(BaseBottomSheetFragment baseBottomSheetFragment) {
        this.target = baseBottomSheetFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = (Unit) obj;
        BaseBottomSheetFragment baseBottomSheetFragment = this.target;
        ViewBinding viewBinding = baseBottomSheetFragment.binding;
        // When there is no binding, so the sheet's view is not available, the emission throws
        // IllegalStateException instead of binding.
        if (viewBinding != null) {
            baseBottomSheetFragment.bindView(viewBinding);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("View is not a data binding layout or view has not been initialized yet");
    }
}
