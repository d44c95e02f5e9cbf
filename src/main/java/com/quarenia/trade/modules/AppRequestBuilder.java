/*
 * Wraps Glide's request builder so that each chained option or load call shown here hands back
 * AppRequestBuilder instead of the base type. This keeps the narrowed type across a whole chain.
 * Each method forwards its arguments to the superclass and casts the returned builder. That cast
 * succeeds only when the returned object's runtime class is AppRequestBuilder, for example this
 * builder itself. Instances are made by AppGlideRequests.as, which supplies the transcode class.
 * Besides the overrides, a few methods add new names around base calls, and callers who want the
 * narrowed type must use those names.
 */
package com.quarenia.trade.modules;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * Request builder whose chained calls return this type.
 *
 * @param <TranscodeType> The type of resource the request produces.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {



    /**
     * Package-private: builders are created by AppGlideRequests.as in this package, which passes
     * its own fields and the requested transcode class.
     */
    AppRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        // Everything goes straight to the base constructor. This subclass declares no fields, so
        // all request state lives in the base builder.
        super(glide, requestManager, transcodeClass, context);
    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        // The theme object is handed on unchanged. Only the return type differs from the base
        // call.
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);


    }



    /**
     * Not an override, unlike its neighbours: it wraps timeout under its own name and keeps the builder
     * type. Calling timeout directly still returns the base type.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> withIntOption(int value) {
        // Example: withIntOption(5000) builds the same request as timeout(5000). Its result can be
        // chained into withPresetOption without a cast.
        return (AppRequestBuilder<TranscodeType>) super.timeout(value);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // This is the single-transformation overload. Java picks the varargs overload below only
        // for zero transformations, for two or more, or for an explicit array.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);


    }



    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // The unchecked suppression covers both the generic varargs parameter, which creates a
        // generic array, and the cast of the result.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean b) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(b);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> val) {
        // addListener adds to any listeners already set, while listener further down replaces
        // them. Both return this type.
        return (AppRequestBuilder<TranscodeType>) super.addListener(val);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // The parameter is the common base, so either an AppRequestOptions or a plain
        // RequestOptions can be merged into this builder.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);


    }



    /**
     * A named wrapper, not an override, so calling centerCrop() directly still yields the base builder
     * type.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> withPresetOption() {
        // Example: load(url).withPresetOption().placeholder(id) stays typed as AppRequestBuilder.
        // Calling centerCrop() instead would leave the rest of the chain in the base type.
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();


    }


    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // A shared, partly configured builder can be cloned and extended separately for each use.
        // The cast relies on the copy keeping this runtime class.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * @see AppRequestOptions#decode(Class).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> arg0) {
        // decode names the resource class to decode to, for example Bitmap.class.
        return (AppRequestBuilder<TranscodeType>) super.decode(arg0);
    }

    /**
     * @see AppRequestOptions#diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy arg0) {
        // Pass a DiskCacheStrategy constant, for example DiskCacheStrategy.NONE, to keep this
        // request out of the disk cache.
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(arg0);
    }

    /**
     * @see AppRequestOptions#downsample(o).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy arg0) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(arg0);
    }

    /**
     * @see AppRequestOptions#error(int).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> error(int arg0) {
        // This overload takes a drawable resource id shown on failure. The next overload takes the
        // drawable itself.
        return (AppRequestBuilder<TranscodeType>) super.error(arg0);
    }

    /**
     * @see AppRequestOptions#error(Drawable).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> error(Drawable arg0) {
        return (AppRequestBuilder<TranscodeType>) super.error(arg0);
    }

    /**
     * The argument is a plain RequestBuilder, so builders of other subclasses are accepted; only the returned
     * builder is cast.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> error(
            RequestBuilder<TranscodeType> arg0) {
        // The builder given here runs as a fallback request when this one fails.
        return (AppRequestBuilder<TranscodeType>) super.error(arg0);
    }

    /**
     * Same pattern as withPresetOption: a new name around fitCenter(), not an override.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> withOtherPresetOption() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> val) {
        // This replaces any listeners added earlier, so call order matters. Calling addListener
        // after listener keeps both.
        return (AppRequestBuilder<TranscodeType>) super.listener(val);
    }

    /**
     * These overloads differ only in argument type. Java picks one by the static type, so a File
     * held in an Object variable goes to load(Object), not load(File).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(Integer arg0) {
        // The Integer is taken as a resource id, the same path AppGlideRequests.loadInteger uses.
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(Object arg0) {
        // Every model whose static type is none of Bitmap, File, Integer or String is routed here.
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(String arg0) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg0);
    }

    /**
     * @see AppRequestOptions#optionalCenterCrop().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see AppRequestOptions#optionalCenterInside().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see AppRequestOptions#optionalCircleCrop().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see AppRequestOptions#optionalFitCenter().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see AppRequestOptions#override(int, int).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> override(int arg0, int arg1) {
        // override sets the target width and height in pixels. For example, override(200, 100)
        // asks for a 200 by 100 result.
        return (AppRequestBuilder<TranscodeType>) super.override(arg0, arg1);
    }

    /**
     * @see AppRequestOptions#placeholder(int).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int arg0) {
        // Takes a drawable resource id that is shown while the load is in progress.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(arg0);
    }

    /**
     * @see AppRequestOptions#placeholder(Drawable).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> placeholder(Drawable arg0) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(arg0);
    }

    /**
     * @see AppRequestOptions#priority(com.bumptech.glide.Priority).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority arg0) {
        return (AppRequestBuilder<TranscodeType>) super.priority(arg0);
    }

    /**
     * @see AppRequestOptions#set(com.bumptech.glide.load.Option, Object).
     */
    @NonNull
    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(
            @NonNull com.bumptech.glide.load.Option<Y> arg0, @NonNull Y arg1) {
        // The Option<Y> and its value must share the type Y, which the compiler checks.
        return (AppRequestBuilder<TranscodeType>) super.set(arg0, arg1);
    }

    /**
     * @see AppRequestOptions#signature(com.bumptech.glide.load.Key).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key arg0) {
        // The signature key becomes part of the cache key, so changing it makes a cached result
        // for the same model miss.
        return (AppRequestBuilder<TranscodeType>) super.signature(arg0);
    }

    /**
     * @see AppRequestOptions#sizeMultiplier(float).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float arg0) {
        // Scales the target size. For example, 0.5f on a 400 by 300 target asks for 200 by 150.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(arg0);
    }

    /**
     * @see AppRequestOptions#skipMemoryCache(boolean).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean arg0) {
        // true keeps this request's result out of the memory cache; false leaves the default
        // caching in place.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(arg0);
    }
}
