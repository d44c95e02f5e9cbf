/*
 * Gives typed, final references to the eight child views of the activity_guide_page layout,
 * including the project's DotIndicatorLayout and SupportRTLViewPager widgets. inflate builds the
 * tree from the layout resource and hands the root to bind. bind looks each child up by ID in a
 * fixed order and stops at the first absent one. It either returns a fully filled holder or
 * throws, so no field is ever left null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotIndicatorLayout dotIndicator;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final TextView firstPageTag;

  @NonNull
  public final TextView fourthPageTag;

  @NonNull
  public final TextView secondPageTag;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView thirdPageTag;

  @NonNull
  public final SupportRTLViewPager guideViewPager;

  /**
   * Five TextView parameters (fourth to eighth) sit side by side, so swapping two at the call in
   * bind would still compile and silently bind the wrong views; keep the call's argument order in
   * step with this list.
   */
  private ActivityGuidePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotIndicatorLayout dotIndicator, @NonNull FrameLayout nextLayout,
      @NonNull TextView firstPageTag, @NonNull TextView fourthPageTag,
      @NonNull TextView secondPageTag, @NonNull TextView skipText, @NonNull TextView thirdPageTag,
      @NonNull SupportRTLViewPager guideViewPager) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.nextLayout = nextLayout;
    this.firstPageTag = firstPageTag;
    this.fourthPageTag = fourthPageTag;
    this.secondPageTag = secondPageTag;
    this.skipText = skipText;
    this.thirdPageTag = thirdPageTag;
    this.guideViewPager = guideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards only when asked; a true
    // attachToParent with a null parent cannot reach addView.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup records its ID in id before searching. A null result therefore leaves the block
    // with the right ID for the message below.
    missingId: {
      id = R.id.dot_indicator;
      // findChildViewById searches below rootView and returns whatever type the assignment asks
      // for, so a view with this ID that is not a DotIndicatorLayout fails with a
      // ClassCastException here, not with the missing-view error.
      DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.fl_next;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_page_tag;
      TextView firstPageTag = ViewBindings.findChildViewById(rootView, id);
      if (firstPageTag == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the ID names, not the page order: fourth comes
      // before second. A layout missing both tags reports tv_fourth_page_tag.
      id = R.id.tv_fourth_page_tag;
      TextView fourthPageTag = ViewBindings.findChildViewById(rootView, id);
      if (fourthPageTag == null) {
        break missingId;
      }

      id = R.id.tv_second_page_tag;
      TextView secondPageTag = ViewBindings.findChildViewById(rootView, id);
      if (secondPageTag == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_third_page_tag;
      TextView thirdPageTag = ViewBindings.findChildViewById(rootView, id);
      if (thirdPageTag == null) {
        break missingId;
      }

      // The pager is looked up last. If every other view is present but vp_guide is absent, the
      // exception names vp_guide.
      id = R.id.vp_guide;
      SupportRTLViewPager guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityGuidePageBinding((ConstraintLayout) rootView, dotIndicator, nextLayout,
          firstPageTag, fourthPageTag, secondPageTag, skipText, thirdPageTag, guideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
