/*
 * When an emitted flag is true, reveals the source amount block, swaps which divider is shown and
 * makes the block's clickable part open a warning bottom sheet. A false flag changes nothing, so
 * views already revealed stay as they are.
 */
package com.valnetia.mobilewidget.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.valnetia.mobilewidget.databinding.ActivityMainBinding;
import com.valnetia.mobilewidget.ui.dialog.GbWarningBottomSheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WarningDialogCollector implements FlowCollector {
    public final WidgetHostActivity activity;
    public final ActivityMainBinding binding;

    public WarningDialogCollector(ActivityMainBinding binding, WidgetHostActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        return applyWarningState(((Boolean) value).booleanValue());
    }

    /**
     * Each true emission sets a fresh click listener, replacing the previous one.
     */
    public final Unit applyWarningState(boolean shouldShowGbDialog) {
        if (shouldShowGbDialog) {
            binding.includedAmountFrom.getRoot().setVisibility(View.VISIBLE);
            binding.divider1.setVisibility(View.GONE);
            binding.divider2.setVisibility(View.VISIBLE);
            binding.includedAmountFrom.clickablePart.setOnClickListener(v -> showGbWarningDialog(activity, v));
        }
        return Unit.INSTANCE;
    }

    /**
     * A sheet is built on every tap but shown only if no fragment tagged
     * tag.gb_warning_dialog_fragment is in the manager, which keeps repeated taps from stacking
     * copies.
     */
    public static final void showGbWarningDialog(WidgetHostActivity activity, View view) {
        GbWarningBottomSheet twoBtnsDialogFragment = new GbWarningBottomSheet();
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("tag.gb_warning_dialog_fragment") == null) {
            twoBtnsDialogFragment.show(fm, "tag.gb_warning_dialog_fragment");
        }
    }
}
