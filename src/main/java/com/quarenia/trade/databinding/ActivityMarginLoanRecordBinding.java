/*
 * Gives typed access to the activity_margin_loan_record layout: a LinearLayout root holding a
 * SegmentedTabLayout and a SupportRTLViewPager. inflate creates the tree and passes its root to
 * bind. bind looks up both children and throws NullPointerException naming the first one that is
 * absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SegmentedTabLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public final class ActivityMarginLoanRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SegmentedTabLayout tabLayout;

  @NonNull
  public final SupportRTLViewPager viewPager;

  private ActivityMarginLoanRecordBinding(@NonNull LinearLayout rootLayout,
      @NonNull SegmentedTabLayout tabLayout, @NonNull SupportRTLViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMarginLoanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginLoanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params; attaching,
    // if asked for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_margin_loan_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginLoanRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      SegmentedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The layout id here is viewPager, not snake_case like tab_layout, so renaming it in the
      // layout has to be matched here.
      id = R.id.viewPager;
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMarginLoanRecordBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // tab_layout is checked first, so when both views are absent the message names tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
