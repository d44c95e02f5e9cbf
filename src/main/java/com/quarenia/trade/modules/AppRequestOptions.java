package com.quarenia.trade.modules;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.n;
import com.bumptech.glide.load.resource.bitmap.o;
import com.bumptech.glide.request.a;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.i implements Cloneable {

    /**
     * Every override only narrows the return type so chained calls keep AppRequestOptions. The
     * cast throws ClassCastException if the inherited call ever returns an object of another type.
     */
    @NonNull
    @Override
    public AppRequestOptions e(@NonNull Class<?> arg0) {
        return (AppRequestOptions) super.e(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions f(@NonNull com.bumptech.glide.load.engine.j arg0) {
        return (AppRequestOptions) super.f(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions g(@NonNull o arg0) {
        return (AppRequestOptions) super.g(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions h(int arg0) {
        return (AppRequestOptions) super.h(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions i(Drawable arg0) {
        return (AppRequestOptions) super.i(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @NonNull
    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @NonNull
    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @NonNull
    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @NonNull
    @Override
    public AppRequestOptions X(int arg0, int arg1) {
        return (AppRequestOptions) super.X(arg0, arg1);
    }

    @NonNull
    @Override
    public AppRequestOptions Y(int arg0) {
        return (AppRequestOptions) super.Y(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions Z(Drawable arg0) {
        return (AppRequestOptions) super.Z(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions a0(@NonNull com.bumptech.glide.l arg0) {
        return (AppRequestOptions) super.a0(arg0);
    }

    /**
     * Y ties the option key to its value type, so a value of the wrong type fails to compile.
     */
    @NonNull
    @Override
    public <Y> AppRequestOptions g0(
            @NonNull com.bumptech.glide.load.i<Y> arg0, @NonNull Y arg1) {
        return (AppRequestOptions) super.g0(arg0, arg1);
    }

    @NonNull
    @Override
    public AppRequestOptions h0(@NonNull com.bumptech.glide.load.g arg0) {
        return (AppRequestOptions) super.h0(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions i0(float arg0) {
        return (AppRequestOptions) super.i0(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions j0(boolean arg0) {
        return (AppRequestOptions) super.j0(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions k0(Resources.Theme arg0) {
        return (AppRequestOptions) super.k0(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions m0(@NonNull n<Bitmap> arg0) {
        return (AppRequestOptions) super.m0(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions r0(boolean arg0) {
        return (AppRequestOptions) super.r0(arg0);
    }

    /**
     * Only the result is cast; the options passed in may be any subtype.
     */
    @NonNull
    @Override
    public AppRequestOptions a(@NonNull a<?> arg0) {
        return (AppRequestOptions) super.a(arg0);
    }

    @NonNull
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * Public and narrowed so a copy can be chained without a cast at the call site.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
}
