/*
 * Inflates data-binding layouts and shows a widget's loading indicator according to its style.
 * applyLoaderStyle picks one of three views in fixed priority: a Lottie animation when the style
 * has one, else a static loader image, else the placeholder. Only the chosen view is faded in.
 */
package com.valnetia.mobilewidget.core.ui;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valnetia.mobilewidget.databinding.LoadingBaseBinding;
import com.valnetia.mobilewidget.ui.style.WidgetStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class WidgetLoaderUtils {
    // Styles whose Lottie loader repeats indefinitely
    public static final List<WidgetStyle> STYLES = CollectionsKt.listOf(
            WidgetStyle.Style30.INSTANCE,
            WidgetStyle.Style33.INSTANCE,
            WidgetStyle.Style34.INSTANCE,
            WidgetStyle.Style35.INSTANCE
    );

    public static ViewDataBinding inflate(
            ViewGroup parent,
            int layoutId
    ) {
        // Binds with a no-op callback, so the result is the plain inflated binding.
        return inflateWith(parent, layoutId, WidgetLoaderUtils::ignoreBinding);
    }

    /**
     * No-op callback that returns Unit to satisfy Kotlin's Function1.
     */
    public static final Unit ignoreBinding(ViewDataBinding binding) {
        return Unit.INSTANCE;
    }

    public static final ViewDataBinding inflateWith(
            ViewGroup parent,
            int layout,
            Function1<? super ViewDataBinding, Unit> onBound
    ) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // root view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
        Function1<? super ViewDataBinding, Unit> function1 = onBound;
        // The callback sees the binding before it is returned, so any setup done there is already
        // in place for the caller.
        function1.invoke(binding);
        return binding;
    }

    public static final void applyLoaderStyle(
            final LoadingBaseBinding binding,
            WidgetStyle style
    ) {
        // A Lottie resource wins even when the style also defines a loader image.
        if (style.getLottieLoaderRes() != null) {
            final LottieAnimationView lottieAnimationView = binding.lottieLoader;

            if (STYLES.contains(style)) {
                // Other styles keep the view's own repeat count.
                lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            }

            lottieAnimationView.setAnimation(style.getLottieLoaderRes().intValue());

            // Playback is handed to fadeInThen as its follow-up action rather than started here.
            ViewExtKt.fadeInThen(
                    () -> startAnimation(lottieAnimationView),
                    lottieAnimationView
            );
        } else if (style.getLoaderImageRes() != null) {
            AppCompatImageView loaderImage = binding.loaderImage;
            loaderImage.setImageResource(style.getLoaderImageRes());

            // No follow-up action, because a static image needs nothing after it appears.
            ViewExtKt.fadeInThen(
                    null,
                    loaderImage
            );
        } else {
            ViewExtKt.fadeInThen(
                    null,
                    binding.placeholder
            );
        }
    }

    /**
     * Returns Unit so it fits the Kotlin function type that fadeInThen takes.
     */
    public static final Unit startAnimation(LottieAnimationView animationView) {
        animationView.playAnimation();
        return Unit.INSTANCE;
    }
}
