/*
 * Reacts to each collected boolean on the transaction history screen. True shows the warning view
 * and wires its info button to open a GbWarningBottomSheet. The sheet opens under a fixed tag, and
 * only when no fragment with that tag exists.
 */
package com.valnetia.mobilewidget.ui.menu.transactions;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valnetia.mobilewidget.databinding.TransactionHistoryBinding;
import com.valnetia.mobilewidget.ui.dialog.GbWarningBottomSheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WarningDialogCollector implements FlowCollector {
   public final TransactionHistoryBinding binding;
   public final TransactionHistoryActivity activity;

   public WarningDialogCollector(TransactionHistoryBinding binding, TransactionHistoryActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   public final Unit showWarning(boolean visible) {
      // False does nothing, so a warning view that is already shown stays visible.
      if (visible) {
         this.binding.warningView.getRoot().setVisibility(View.VISIBLE);
         View infoButton = this.binding.warningView.infoButton;
         TransactionHistoryActivity host = this.activity;
         // Each true value sets the listener again, replacing the previous one rather than adding
         // another.
         infoButton.setOnClickListener(view -> showWarningDialog(host, view));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Each value must be a Boolean; null or any other type fails here.
      return this.showWarning(((Boolean)value).booleanValue());
   }

   // Shows the warning dialog unless it is already displayed.
   public static final void showWarningDialog(TransactionHistoryActivity activity, View view) {
      // The sheet is built on every tap, even when the check below keeps it from being shown.
      DialogFragment dialog = new GbWarningBottomSheet();
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager.findFragmentByTag("tag.gb_warning_dialog_fragment") == null) {
         dialog.show(fragmentManager, "tag.gb_warning_dialog_fragment");
      }

   }
}
