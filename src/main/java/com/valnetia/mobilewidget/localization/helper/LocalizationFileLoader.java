/*
 * Reads the asset fileName plus ".json" and decodes it as a flat string-to-string map with the
 * default Json settings.
 */
package com.valnetia.mobilewidget.localization.helper;

import android.content.Context;

import com.valnetia.mobilewidget.core.AssetReader;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public abstract class LocalizationFileLoader {

    public static Map<String, String> loadJsonMap(Context context, String fileName) {
        try {
            Json jsonInstance = Json.Default;
            String asset = AssetReader.readAsset(context, fileName + ".json");
            jsonInstance.getSerializersModule();
            return jsonInstance.decodeFromString(BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), asset);
        } catch (Throwable th) {
            return MapsKt.emptyMap();
        }
    }
}
