package com.valnetia.mobilewidget.ui.core;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.valnetia.mobilewidget.databinding.CopiedNotificationBinding;

import kotlin.Pair;

public abstract class TooltipUtils {
    public static final void showTooltip(CopiedNotificationBinding copiedNotificationBinding, View view, String str, LifecycleCoroutineScope lifecycleCoroutineScope) {
        int[] viewLocation = new int[2];
        // Window coordinates put the view and the root in the same frame.
        view.getLocationInWindow(viewLocation);
        Pair pair = new Pair(Float.valueOf(viewLocation[0]), Float.valueOf(viewLocation[1]));
        float viewX = ((Number) pair.a()).floatValue();
        float viewY = ((Number) pair.b()).floatValue();
        copiedNotificationBinding.copiedNotificationText.setText(str);
        View root = copiedNotificationBinding.getRoot();
        // Translation is reset before measuring, so offsets from an earlier call don't accumulate.
        root.setTranslationX(0.0f);
        root.setTranslationY(0.0f);
        int[] rootLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        Pair pair2 = new Pair(Float.valueOf(rootLocation[0]), Float.valueOf(rootLocation[1]));
        float rootX = ((Number) pair2.a()).floatValue();
        float rootY = ((Number) pair2.b()).floatValue();
        // Offsets by the root's height plus a quarter of the view's: viewY 500, rootY 100, heights
        // 40 and 48 give 452.
        float height = ((viewY - rootY) + root.getHeight());
        float height2 = view.getHeight() * 0.25f;
        root.setTranslationY(height + height2);
        // Centres on the view: viewX 200, width 100, rootX 0, root width 80 give 210.
        float width = (viewX - rootX) - (root.getWidth() / 2.0f);
        root.setTranslationX(width + (view.getWidth() / 2.0f));
        kotlinx.coroutines.f.d(lifecycleCoroutineScope, null, null, new FlashViewLambda(root, null), 3, null);
    }
}
