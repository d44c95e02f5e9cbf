/*
 * Binds popup_kline_tpsl_tooltip: a ConstraintLayout root with a title, label and value TextView
 * pairs for trigger, amount and PnL, and one Barrier. The inflate overloads build the view tree
 * and hand its root to bind. bind resolves eight ids in a fixed order and either returns a binding
 * holding all eight plus the root or throws a NullPointerException naming the first missing id.
 * Nothing is cached statically, so each call creates fresh views and a fresh binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupKlineTpslTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierLabelEnd;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabelPnl;

  @NonNull
  public final TextView tvLabelTrigger;

  @NonNull
  public final TextView tvPnlValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTriggerValue;

  /**
   * Arguments arrive in the same alphabetical order as the fields and as bind's lookups. bind must
   * pass them in exactly this order, because seven of them share the type TextView and a swap
   * would still compile.
   */
  private PopupKlineTpslTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLabelEnd, @NonNull TextView tvAmountValue,
      @NonNull TextView tvLabelAmount, @NonNull TextView tvLabelPnl,
      @NonNull TextView tvLabelTrigger, @NonNull TextView tvPnlValue, @NonNull TextView tvTitle,
      @NonNull TextView tvTriggerValue) {
    this.rootView = rootView;
    this.barrierLabelEnd = barrierLabelEnd;
    this.tvAmountValue = tvAmountValue;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelPnl = tvLabelPnl;
    this.tvLabelTrigger = tvLabelTrigger;
    this.tvPnlValue = tvPnlValue;
    this.tvTitle = tvTitle;
    this.tvTriggerValue = tvTriggerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKlineTpslTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKlineTpslTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and when attachToParent is true addView attaches
    // afterwards. Either way the binding is built from the layout's own root.
    View root = inflater.inflate(R.layout.popup_kline_tpsl_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKlineTpslTooltipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here. For example, a layout lacking tv_title fails
    // after six successful lookups and reports tv_title, and tv_trigger_value is never searched.
    missingId: {
      id = R.id.barrier_label_end;
      Barrier barrierLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelEnd == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      TextView tvLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_label_pnl;
      TextView tvLabelPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPnl == null) {
        break missingId;
      }

      id = R.id.tv_label_trigger;
      TextView tvLabelTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTrigger == null) {
        break missingId;
      }

      id = R.id.tv_pnl_value;
      TextView tvPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trigger_value;
      TextView tvTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerValue == null) {
        break missingId;
      }

      return new PopupKlineTpslTooltipBinding((ConstraintLayout) rootView, barrierLabelEnd,
          tvAmountValue, tvLabelAmount, tvLabelPnl, tvLabelTrigger, tvPnlValue, tvTitle,
          tvTriggerValue);
    }
    // The exception reuses the last id assigned above, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
