/*
 * Shows the warning banner on the add-card screen when a true value is emitted. The banner's info
 * button opens a bottom sheet. The lookup by fragment tag stops a second sheet from being added
 * while one is already attached.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding;
import com.valnetia.mobilewidget.ui.dialog.GbWarningBottomSheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GbWarningCollector implements FlowCollector {

    public final ActivityAddCardBinding binding;
    public final AddCardActivity activity;

    public GbWarningCollector(ActivityAddCardBinding binding, AddCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public static void showGbWarningDialog(AddCardActivity activity, View view) {
        // The sheet is created before the tag check and is shown only when no fragment with that
        // tag exists.
        GbWarningBottomSheet dialog = new GbWarningBottomSheet();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("tag.gb_warning_dialog_fragment");

        // Show the dialog only once at a time
        if (fragment == null) {
            dialog.show(manager, "tag.gb_warning_dialog_fragment");
        }
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return bindGbWarning(((Boolean) value).booleanValue());
    }

    public final Unit bindGbWarning(boolean isGb) {
        // A false value leaves the banner's visibility as it is, so it never hides a banner
        // already shown.
        if (isGb) {
            this.binding.gbWarning.getRoot().setVisibility(View.VISIBLE);
            View rootView = this.binding.gbWarning.infoButton;
            // Each true emission sets a new click listener, which replaces the previous one on the
            // same button.
            rootView.setOnClickListener((View v) -> {
                showGbWarningDialog(activity, v);
            });
        }

        return Unit.INSTANCE;
    }
}
