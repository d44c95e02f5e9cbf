/*
 * Builds one shared kotlinx Json instance from Json.Default with options that apply across the
 * SDK. lazyJson creates it on first access, synchronized by default.
 */
package com.valnetia.mobilewidget.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

public abstract class JsonConfig {
    public static final Lazy<Json> lazyJson = LazyKt.lazy(new Function0<Json>() {
        @Override
        public final Json invoke() {
            return JsonConfig.createJson();
        }
    });

    public static final Json createJson() {
        return JsonKt.Json(Json.Default, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return JsonConfig.configureJson((JsonBuilder) obj);
            }
        });
    }

    public static final Unit configureJson(JsonBuilder builder) {
        // Null properties are left out when encoding.
        builder.setExplicitNulls(false);
        // Unknown keys in the input are skipped instead of failing decoding.
        builder.setIgnoreUnknownKeys(true);
        builder.setEncodeDefaults(true);
        // A null for a non-null property that has a default, or an unknown enum value, decodes to
        // the default.
        builder.setCoerceInputValues(true);
        return Unit.INSTANCE;
    }
}
