package com.valnetia.mobilewidget.core.ui;

import androidx.lifecycle.l0;

/**
 * Exposes the inherited getValue and setValue under public names.
 */
public class MutableValue extends l0 {

    public MutableValue(Object obj) {
        super(obj);
    }

    public final Object getCurrentValue() {
        return super.getValue();
    }

    public final void setCurrentValue(Object obj) {
        super.setValue(obj);
    }
}
