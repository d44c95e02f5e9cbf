/*
 * Helpers that read a bundled asset as UTF-8 text and build a Custom Tabs intent whose toolbar
 * takes the theme's main accent colour. readAsset loads the whole asset into one string.
 */
package com.valnetia.mobilewidget.core;

import android.content.Context;
import android.graphics.Color;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.color.MaterialColors;
import com.valnetia.mobilewidget.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public abstract class AssetReader {
    public static final CustomTabsIntent buildCustomTabs(Context context) {
        // Falls back to opaque black when valnetiaColorMainAccent cannot be resolved.
        return new CustomTabsIntent.Builder().setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(MaterialColors.getColor(context, R.attr.valnetiaColorMainAccent, Color.BLACK)).build()).build();
    }

    public static final String readAsset(Context context, String str) {
        try {
            Reader inputStreamReader = new InputStreamReader(context.getAssets().open(str), Charsets.UTF_8);
            BufferedReader reader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the reader. If closing also fails, that failure is added
                    // to e as suppressed before e propagates.
                    CloseableKt.closeFinally(reader, e);
                }
            }
            // On the success path there is no pending throwable, so a failure while closing is
            // thrown on its own.
            CloseableKt.closeFinally(reader, null);
            return text;
        } catch (Throwable undeclared) {
            // Any failure, such as an IOException for an asset name that does not exist, reaches
            // the caller unchecked and undeclared.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so checked throwables pass through. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
