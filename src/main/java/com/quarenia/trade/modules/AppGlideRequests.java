package com.quarenia.trade.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.c;
import com.bumptech.glide.manager.p;
import com.bumptech.glide.q;

import java.io.File;

/**
 * Extension of {@link com.bumptech.glide.q} that returns {@link AppRequestBuilder}
 * and applies {@link AppRequestOptions}.
 */

public class AppGlideRequests extends q {

    public AppGlideRequests(@NonNull c glide, @NonNull com.bumptech.glide.manager.j lifecycle, @NonNull p treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already AppRequestOptions are merged into a new one first, so super.z
     * is only ever given an AppRequestOptions instance.
     */
    @Override
    protected void z(@NonNull com.bumptech.glide.request.i options) {
        if (options instanceof AppRequestOptions) {
            super.z(options);
        } else {
            super.z(new AppRequestOptions().a(options));
        }
    }

    /**
     * @see com.bumptech.glide.q#g(Class).
     */
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> g(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the app subclass directly; the casts in the methods below rely on the builders
        // they get back being AppRequestBuilder.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * @see com.bumptech.glide.q#i().
     */
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> i() {
        return (AppRequestBuilder<Bitmap>) super.i();
    }

    /**
     * @see com.bumptech.glide.q#k().
     */
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> k() {
        return (AppRequestBuilder<Drawable>) super.k();
    }

    /**
     * @see com.bumptech.glide.q#q(Bitmap).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // Not an override: this adds a new name around q, so only callers using loadBitmap get the
        // narrowed type. loadFile, loadInteger and loadString follow the same rule.
        return (AppRequestBuilder<Drawable>) super.q(bitmap);
    }

    /**
     * @see com.bumptech.glide.q#r(File).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadFile(File file) {
        return (AppRequestBuilder<Drawable>) super.r(file);
    }

    /**
     * @see com.bumptech.glide.q#s(Integer).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadInteger(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.s(resourceId);
    }

    /**
     * @see com.bumptech.glide.q#t(Object).
     */
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> t(Object model) {
        return (AppRequestBuilder<Drawable>) super.t(model);
    }

    /**
     * @see com.bumptech.glide.q#u(String).
     */
    @NonNull
    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) super.u(string);
    }

}
