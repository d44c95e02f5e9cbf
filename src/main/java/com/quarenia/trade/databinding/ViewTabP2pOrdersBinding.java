/*
 * Binds the view_tab_p2p_orders layout: a ConstraintLayout root with an AppCompatImageView, a
 * TextView and two plain Views. Both inflate overloads end in bind. bind checks iv_red_dot,
 * tv_tab, view_end_helper and view_top_helper in that order and builds the binding only if all
 * four are present.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTabP2pOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivRedDot;

  @NonNull
  public final TextView tvTab;

  /**
   * viewEndHelper and viewTopHelper are typed as plain View, so the lookup accepts any view class
   * carrying those ids.
   */
  @NonNull
  public final View viewEndHelper;

  @NonNull
  public final View viewTopHelper;

  /**
   * Private; bind is the only caller and passes the four children it has checked for null.
   */
  private ViewTabP2pOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRedDot, @NonNull TextView tvTab, @NonNull View viewEndHelper,
      @NonNull View viewTopHelper) {
    this.root = rootView;
    this.ivRedDot = ivRedDot;
    this.tvTab = tvTab;
    this.viewEndHelper = viewEndHelper;
    this.viewTopHelper = viewTopHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabP2pOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabP2pOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not the parent.
    // The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_p2p_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabP2pOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_red_dot;
      // The generic result is cast to AppCompatImageView on assignment. A view of another class
      // under this id throws ClassCastException here.
      AppCompatImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.view_end_helper;
      View viewEndHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewEndHelper == null) {
        break missingId;
      }

      id = R.id.view_top_helper;
      View viewTopHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewTopHelper == null) {
        break missingId;
      }

      return new ViewTabP2pOrdersBinding((ConstraintLayout) rootView, ivRedDot, tvTab,
          viewEndHelper, viewTopHelper);
    }
    // When only view_top_helper is absent, id still holds its value and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
