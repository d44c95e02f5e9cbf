/*
 * Configures Glide for the app. It registers a loader that turns QrCodeModel requests into
 * Bitmaps, turns off manifest module scanning, and caps the memory cache and the disk cache in
 * internal storage.
 */
package com.quarenia.trade.modules;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.quarenia.trade.modules.glide.model.qrocde.QrCodeModel;
import com.quarenia.trade.modules.glide.model.qrocde.QrCodeModelLoaderFactory;

public class QuareNiaGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(
            @NonNull Context context,
            @NonNull Glide glide,
            @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // append adds this loader after the ones already registered for the QrCodeModel to Bitmap
        // pair.
        registry.append(QrCodeModel.class, Bitmap.class, new QrCodeModelLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning AndroidManifest.xml for GlideModule entries.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        // 设置内存缓存大小：20M
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));
        // 设置磁盘缓存大小：200M
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 200 * 1024 * 1024));
    }
}
