/*
 * Binds the view_tab_block_main_with_arrow layout: a ConstraintLayout root with an ImageView, a
 * TextView and a plain View. The inflate overloads build the tree and route it through bind. bind
 * checks the children in the order iv_arrow, tv_tab, view_dot before calling the private
 * constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTabBlockMainWithArrowBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind needs the inflated root to be one. A different root type
   * throws ClassCastException at the cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTab;

  /**
   * Typed as a plain View, so any view class with id view_dot satisfies the lookup.
   */
  @NonNull
  public final View viewDot;

  private ViewTabBlockMainWithArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvTab, @NonNull View viewDot) {
    this.root = rootView;
    this.ivArrow = ivArrow;
    this.tvTab = tvTab;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabBlockMainWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabBlockMainWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_tab_block_main_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabBlockMainWithArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ViewTabBlockMainWithArrowBinding((ConstraintLayout) rootView, ivArrow, tvTab,
          viewDot);
    }
    // Turns the int id of the missing child into its resource name for the exception text. For
    // example, the message ends in view_dot when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
