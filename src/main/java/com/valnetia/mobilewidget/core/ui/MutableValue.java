/*
 * Exposes LiveData's current value through a plain getter and setter; setCurrentValue goes through
 * setValue, so it must run on the main thread.
 */
package com.valnetia.mobilewidget.core.ui;

import androidx.lifecycle.MutableLiveData;

public class MutableValue extends MutableLiveData<Object> {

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
