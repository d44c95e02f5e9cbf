package com.quarenia.trade.modules;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.c;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.resource.bitmap.o;
import com.bumptech.glide.p;
import com.bumptech.glide.q;
import com.bumptech.glide.request.a;

import java.io.File;

/**
 * Request builder whose chained calls return this type.
 *
 * @param <TranscodeType> The type of resource the request produces.
 */
public class AppRequestBuilder<TranscodeType> extends p<TranscodeType> implements Cloneable {



    /**
     * Package-private: builders are created by AppGlideRequests.g in this package, which passes
     * its own fields and the requested transcode class.
     */
    AppRequestBuilder(
            @NonNull c glide,
            @NonNull q requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }



    /**
     * Each override calls the superclass and casts. A ClassCastException here means the inherited
     * method returned a builder that is not this subclass.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> k0(Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.k0(theme);


    }



    /**
     * Not an override, unlike its neighbours: it wraps l0 under its own name and keeps the builder
     * type. Calling l0 directly still returns the base type.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> withIntOption(int value) {
        return (AppRequestBuilder<TranscodeType>) super.l0(value);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> m0(@NonNull n<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.m0(transformation);


    }



    /**
     * A varargs parameter of a generic type causes an unchecked warning, hence the suppression. An
     * empty array is passed through as is.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> q0(@NonNull n<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.q0(transformations);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> r0(boolean b) {
        return (AppRequestBuilder<TranscodeType>) super.r0(b);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> s0(com.bumptech.glide.request.h<TranscodeType> val) {
        return (AppRequestBuilder<TranscodeType>) super.s0(val);


    }



    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> a(@NonNull a<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);


    }



    /**
     * A named wrapper, not an override, so calling c() directly still yields the base builder
     * type.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> withPresetOption() {
        return (AppRequestBuilder<TranscodeType>) super.c();


    }


    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * @see AppRequestOptions#e(Class).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> e(@NonNull Class<?> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.e(arg0);
    }

    /**
     * @see AppRequestOptions#f(com.bumptech.glide.load.engine.j).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> f(@NonNull com.bumptech.glide.load.engine.j arg0) {
        return (AppRequestBuilder<TranscodeType>) super.f(arg0);
    }

    /**
     * @see AppRequestOptions#g(o).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> g(@NonNull o arg0) {
        return (AppRequestBuilder<TranscodeType>) super.g(arg0);
    }

    /**
     * @see AppRequestOptions#h(int).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> h(int arg0) {
        return (AppRequestBuilder<TranscodeType>) super.h(arg0);
    }

    /**
     * @see AppRequestOptions#i(Drawable).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> i(Drawable arg0) {
        return (AppRequestBuilder<TranscodeType>) super.i(arg0);
    }

    /**
     * The argument is a plain p, so builders of other subclasses are accepted; only the returned
     * builder is cast.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> A0(
            p<TranscodeType> arg0) {
        return (AppRequestBuilder<TranscodeType>) super.A0(arg0);
    }

    /**
     * Same pattern as withPresetOption: a new name around j(), not an override.
     */
    @NonNull
    public AppRequestBuilder<TranscodeType> withOtherPresetOption() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> L0(com.bumptech.glide.request.h<TranscodeType> val) {
        return (AppRequestBuilder<TranscodeType>) super.L0(val);
    }

    /**
     * These overloads differ only in argument type. Java picks one by the static type, so a File
     * held in an Object variable goes to P0, not N0.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> M0(Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.M0(bitmap);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> N0(File file) {
        return (AppRequestBuilder<TranscodeType>) super.N0(file);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> O0(Integer arg0) {
        return (AppRequestBuilder<TranscodeType>) super.O0(arg0);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> P0(Object arg0) {
        return (AppRequestBuilder<TranscodeType>) super.P0(arg0);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> Q0(String arg0) {
        return (AppRequestBuilder<TranscodeType>) super.Q0(arg0);
    }

    /**
     * @see AppRequestOptions#R().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> R() {
        return (AppRequestBuilder<TranscodeType>) super.R();
    }

    /**
     * @see AppRequestOptions#S().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> S() {
        return (AppRequestBuilder<TranscodeType>) super.S();
    }

    /**
     * @see AppRequestOptions#T().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder<TranscodeType>) super.T();
    }

    /**
     * @see AppRequestOptions#U().
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    /**
     * @see AppRequestOptions#X(int, int).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> X(int arg0, int arg1) {
        return (AppRequestBuilder<TranscodeType>) super.X(arg0, arg1);
    }

    /**
     * @see AppRequestOptions#Y(int).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> Y(int arg0) {
        return (AppRequestBuilder<TranscodeType>) super.Y(arg0);
    }

    /**
     * @see AppRequestOptions#Z(Drawable).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> Z(Drawable arg0) {
        return (AppRequestBuilder<TranscodeType>) super.Z(arg0);
    }

    /**
     * @see AppRequestOptions#a0(com.bumptech.glide.l).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> a0(@NonNull com.bumptech.glide.l arg0) {
        return (AppRequestBuilder<TranscodeType>) super.a0(arg0);
    }

    /**
     * @see AppRequestOptions#g0(com.bumptech.glide.load.i, Object).
     */
    @NonNull
    @Override
    public <Y> AppRequestBuilder<TranscodeType> g0(
            @NonNull com.bumptech.glide.load.i<Y> arg0, @NonNull Y arg1) {
        return (AppRequestBuilder<TranscodeType>) super.g0(arg0, arg1);
    }

    /**
     * @see AppRequestOptions#h0(com.bumptech.glide.load.g).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> h0(@NonNull com.bumptech.glide.load.g arg0) {
        return (AppRequestBuilder<TranscodeType>) super.h0(arg0);
    }

    /**
     * @see AppRequestOptions#i0(float).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> i0(float arg0) {
        return (AppRequestBuilder<TranscodeType>) super.i0(arg0);
    }

    /**
     * @see AppRequestOptions#j0(boolean).
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> j0(boolean arg0) {
        return (AppRequestBuilder<TranscodeType>) super.j0(arg0);
    }
}
