/*
 * Binds a layout whose ConstraintLayout root holds an ImageView, a SelectorCommonView and five
 * TextViews. bind checks the seven children in a fixed order and throws a NullPointerException
 * that names the first one it cannot find. Only when all seven are found does it cast the root and
 * build the binding. Both inflate overloads go through bind, so callers get either a fully
 * populated binding or an exception, never a partial one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class DialogFragmentMarginFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectorCommonView scvStatusFilter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMarketFilter;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already resolved; no listeners or state are set on them here.
   */
  private DialogFragmentMarginFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SelectorCommonView scvStatusFilter,
      @NonNull TextView tvConfirm, @NonNull TextView tvMarketFilter, @NonNull TextView tvReset,
      @NonNull TextView tvStatusLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.scvStatusFilter = scvStatusFilter;
    this.tvConfirm = tvConfirm;
    this.tvMarketFilter = tvMarketFilter;
    this.tvReset = tvReset;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarginFilterBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The lookup is generic, so a view of another type under scv_status_filter throws
      // ClassCastException at this assignment rather than the NullPointerException below.
      id = R.id.scv_status_filter;
      SelectorCommonView scvStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (scvStatusFilter == null) {
        break missingId;
      }

      // tv_confirm and tv_reset are plain TextViews in this binding, and the binding attaches no
      // click handling to them.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // If tv_market_filter is the only missing view, the three earlier lookups succeed and id is
      // left as R.id.tv_market_filter. The thrown message then ends with a name of the form
      // package:id/tv_market_filter.
      id = R.id.tv_market_filter;
      TextView tvMarketFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketFilter == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogFragmentMarginFilterBinding((ConstraintLayout) rootView, ivClose,
          scvStatusFilter, tvConfirm, tvMarketFilter, tvReset, tvStatusLabel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentMarginFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarginFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the layout root and not the parent. When
    // attachToParent is true the root is added afterwards, and a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_fragment_margin_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
