package com.valnetia.mobilewidget.core.base;

import com.valnetia.mobilewidget.model.local.ValnetiaTheme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThemeChangeCollector implements FlowCollector {
    public final BaseActivity activity;

    public ThemeChangeCollector(BaseActivity baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ValnetiaTheme valnetiaTheme = (ValnetiaTheme) obj;
        // Every theme emission rebuilds the activity, so onCreate reapplies the theme and night
        // mode. A non-ValnetiaTheme value fails the cast above.
        this.activity.recreate();
        return Unit.INSTANCE;
    }
}
