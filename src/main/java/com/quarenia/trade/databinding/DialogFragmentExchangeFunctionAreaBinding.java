/*
 * Binds the five views of the dialog_fragment_exchange_function_area layout, among them a Material
 * TabLayout and a ViewPager2, to final fields. inflate creates the tree and passes it to bind.
 * bind looks up each view by id in a fixed order, then either returns a complete binding or
 * throws, naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentExchangeFunctionAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying the divider_line id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTutorialNewBadge;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogFragmentExchangeFunctionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ImageView ivClose, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTutorialNewBadge, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvTutorialNewBadge = tvTutorialNewBadge;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangeFunctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangeFunctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, and the root is added by hand below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_function_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangeFunctionAreaBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null, and that id is used to build
    // the exception message.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_new_badge;
      TextView tvTutorialNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialNewBadge == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type fails this cast
      // with ClassCastException.
      return new DialogFragmentExchangeFunctionAreaBinding((ConstraintLayout) rootView, dividerLine,
          ivClose, tabLayout, tvTutorialNewBadge, viewPager);
    }
    // If only iv_close is absent, for example, the four lookups before it pass, id is left at
    // R.id.iv_close, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
