package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;

import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

/**
 * Callable for one sensor that reads the ue options in the collector's b field. If options.a is
 * true, it calls ec.b with the sensor and the option values c, b and d; otherwise it returns an
 * empty list.
 */
public final class ba implements Callable {
    public final ec a;
    public final Sensor b;

    public ba(ec a, Sensor b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object call() {
        ec collector = this.a;
        ue options = collector.b;
        return options.a ? ec.b(collector, this.b, options.c, options.b, options.d) : CollectionsKt.emptyList();
    }
}
