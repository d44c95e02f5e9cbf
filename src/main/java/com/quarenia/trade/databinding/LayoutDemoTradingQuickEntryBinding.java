/*
 * Gives typed access to the seven child views of the layout_demo_trading_quick_entry layout, all
 * typed as plain View under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds the demo_entry IDs in a fixed order. bind throws a NullPointerException with the resource
 * name of the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout demo trading quick entry that the code reads.
 */
public final class LayoutDemoTradingQuickEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are declared in the reverse of the constructor's parameter order. bind fills c from
   * demo_entry_market, d from demo_entry_contract_info, e from demo_entry_guide, f from
   * demo_entry_help, g from demo_entry_receive, h from demo_entry_settings and u from
   * demo_entry_settings_dot.
   */
  @NonNull
  public final View u;

  @NonNull
  public final View h;

  @NonNull
  public final View g;

  @NonNull
  public final View f;

  @NonNull
  public final View e;

  @NonNull
  public final View d;

  @NonNull
  public final View c;

  /**
   * Every child argument is a View, so the compiler cannot catch a swap. bind passes them by
   * position as c, d, e, f, g, h, u, and each assignment below goes by name, so the order of
   * assignments does not matter.
   */
  private LayoutDemoTradingQuickEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull View u) {
    this.u = u;
    this.h = h;
    this.g = g;
    this.f = f;
    this.e = e;
    this.d = d;
    this.c = c;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoTradingQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoTradingQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_demo_trading_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoTradingQuickEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because each lookup accepts any View, a missing ID is the only failure here; the first
      // null ends the block with id left on that ID.
      id = R.id.demo_entry_market;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.demo_entry_contract_info;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.demo_entry_guide;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.demo_entry_help;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.demo_entry_receive;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.demo_entry_settings;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.demo_entry_settings_dot;
      View u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the one type check in this method; a root of another class
      // throws ClassCastException.
      return new LayoutDemoTradingQuickEntryBinding((ConstraintLayout) rootView, c, d, e, f, g, h, u);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
