/*
 * Binds the perpetual function-area dialog layout to five typed child views under a
 * ConstraintLayout root. Both inflate methods end in bind, which finds each id in turn and hands
 * all of them to the private constructor, or throws a NullPointerException naming the first id it
 * cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentPerpetualFunctionAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tutorialNewBadge;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogFragmentPerpetualFunctionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ImageView closeIcon, @NonNull TabLayout tabLayout,
      @NonNull TextView tutorialNewBadge, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.closeIcon = closeIcon;
    this.tabLayout = tabLayout;
    this.tutorialNewBadge = tutorialNewBadge;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualFunctionAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualFunctionAreaBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so the inflated root, not the parent, comes back.
    // Attaching is done below only on request.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_function_area, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The root is added before bind, so a
      // missing view throws after it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualFunctionAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in the listed order, and the first missing id ends the block and is the one
    // reported.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // iv_close is also used by other dialog layouts. bind searches only below this root, so the
      // ids do not clash.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_new_badge;
      TextView tutorialNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNewBadge == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all children were found.
      return new DialogFragmentPerpetualFunctionAreaBinding((ConstraintLayout) rootView, dividerLine,
          closeIcon, tabLayout, tutorialNewBadge, viewPager);
    }
    // This is reached only by a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
