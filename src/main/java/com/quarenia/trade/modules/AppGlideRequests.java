package com.quarenia.trade.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Extension of {@link com.bumptech.glide.RequestManager} that returns {@link AppRequestBuilder}
 * and applies {@link AppRequestOptions}.
 */

public class AppGlideRequests extends RequestManager {

    public AppGlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already AppRequestOptions are merged into a new one first, so
     * super.setRequestOptions is only ever given an AppRequestOptions instance.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

    /**
     * @see com.bumptech.glide.RequestManager#as(Class).
     */
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the app subclass directly; the casts in the methods below rely on the builders
        // they get back being AppRequestBuilder.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * @see com.bumptech.glide.RequestManager#asBitmap().
     */
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * @see com.bumptech.glide.RequestManager#asDrawable().
     */
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * @see com.bumptech.glide.RequestManager#load(Bitmap).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // Not an override: this adds a new name around load(Bitmap), so only callers using loadBitmap get the
        // narrowed type. loadFile, loadInteger and loadString follow the same rule.
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    /**
     * @see com.bumptech.glide.RequestManager#load(File).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadFile(File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    /**
     * @see com.bumptech.glide.RequestManager#load(Integer).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadInteger(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestManager#load(Object).
     */
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * @see com.bumptech.glide.RequestManager#load(String).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

}
