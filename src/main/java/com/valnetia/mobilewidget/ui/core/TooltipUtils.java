/*
 * Sets the given text on a notification view and moves it to a target view by translation. Its
 * centre is lined up horizontally with the target's centre, and it sits lower by its own height
 * plus a quarter of the target's height. It then launches a FlashViewLambda on it in the lifecycle
 * scope. Both positions are window coordinates, and the root's translation is reset first so that
 * its measured location is its untranslated one.
 */
package com.valnetia.mobilewidget.ui.core;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.valnetia.mobilewidget.databinding.CopiedNotificationBinding;

import kotlin.Pair;

public abstract class TooltipUtils {
    public static final void showTooltip(CopiedNotificationBinding copiedNotificationBinding, View view, String str, LifecycleCoroutineScope lifecycleCoroutineScope) {
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        Pair pair = new Pair(Float.valueOf(viewLocation[0]), Float.valueOf(viewLocation[1]));
        float viewX = ((Number) pair.getFirst()).floatValue();
        float viewY = ((Number) pair.getSecond()).floatValue();
        copiedNotificationBinding.copiedNotification.setText(str);
        View root = copiedNotificationBinding.getRoot();
        root.setTranslationX(0.0f);
        root.setTranslationY(0.0f);
        int[] rootLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        Pair pair2 = new Pair(Float.valueOf(rootLocation[0]), Float.valueOf(rootLocation[1]));
        float rootX = ((Number) pair2.getFirst()).floatValue();
        float rootY = ((Number) pair2.getSecond()).floatValue();
        float height = ((viewY - rootY) + root.getHeight());
        float height2 = view.getHeight() * 0.25f;
        root.setTranslationY(height + height2);
        // Example: a target at x 50 with width 100 and a root at x 0 with width 60 give 50 − 30 +
        // 50 = 70, which puts both centres at 100.
        float width = (viewX - rootX) - (root.getWidth() / 2.0f);
        root.setTranslationX(width + (view.getWidth() / 2.0f));
        kotlinx.coroutines.BuildersKt.launch(lifecycleCoroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FlashViewLambda(root).run(continuation));
    }
}
