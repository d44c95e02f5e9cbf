/*
 * Request options whose chained setters return AppRequestOptions, so option chains keep this type
 * without casts. Each override calls the superclass and casts the returned object, which works
 * only when that object is an AppRequestOptions. AppGlideRequests.setRequestOptions turns any
 * other RequestOptions into one of these through apply before passing it up. The class is final,
 * so no subclass can narrow the return types further.
 */
package com.quarenia.trade.modules;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public AppRequestOptions decode(@NonNull Class<?> arg0) {
        // Names the resource class to decode to, for example Bitmap.class.
        return (AppRequestOptions) super.decode(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy arg0) {
        return (AppRequestOptions) super.diskCacheStrategy(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions downsample(@NonNull DownsampleStrategy arg0) {
        return (AppRequestOptions) super.downsample(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions error(int arg0) {
        // Takes a drawable resource id shown when the load fails.
        return (AppRequestOptions) super.error(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions error(Drawable arg0) {
        return (AppRequestOptions) super.error(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions optionalCenterCrop() {
        // The optional variants apply their transformation where the resource type supports it,
        // instead of requiring that support as centerCrop does.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public AppRequestOptions override(int arg0, int arg1) {
        // The width and height are in pixels. For example, override(200, 100) asks for a 200 by
        // 100 result.
        return (AppRequestOptions) super.override(arg0, arg1);
    }

    @NonNull
    @Override
    public AppRequestOptions placeholder(int arg0) {
        return (AppRequestOptions) super.placeholder(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions placeholder(Drawable arg0) {
        return (AppRequestOptions) super.placeholder(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions priority(@NonNull com.bumptech.glide.Priority arg0) {
        return (AppRequestOptions) super.priority(arg0);
    }

    @NonNull
    @Override
    public <Y> AppRequestOptions set(
            @NonNull com.bumptech.glide.load.Option<Y> arg0, @NonNull Y arg1) {
        // The compiler checks that the value's type matches the Option's type parameter Y.
        return (AppRequestOptions) super.set(arg0, arg1);
    }

    @NonNull
    @Override
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key arg0) {
        return (AppRequestOptions) super.signature(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions sizeMultiplier(float arg0) {
        return (AppRequestOptions) super.sizeMultiplier(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions skipMemoryCache(boolean arg0) {
        return (AppRequestOptions) super.skipMemoryCache(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions theme(Resources.Theme arg0) {
        return (AppRequestOptions) super.theme(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> arg0) {
        // A single bitmap transformation. Its result stays typed as AppRequestOptions for further
        // chaining.
        return (AppRequestOptions) super.transform(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions useAnimationPool(boolean arg0) {
        return (AppRequestOptions) super.useAnimationPool(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> arg0) {
        // AppGlideRequests.setRequestOptions uses this as new AppRequestOptions().apply(options).
        // The fresh instance takes in every option the plain RequestOptions had set, for example
        // its placeholder and disk cache strategy.
        return (AppRequestOptions) super.apply(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        // After autoClone, a later setter call works on a copy and returns it, leaving this
        // instance unchanged. The cast needs that copy to come from clone.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // The cast relies on the copy keeping this runtime class.
        return (AppRequestOptions) super.clone();
    }
}
