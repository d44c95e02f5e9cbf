/*
 * Binds the views of the activity_payment_history layout, which are back and filter image views, a
 * title, a progress layout, a tab layout and a view pager, to final fields. inflate creates the
 * tree and always delegates to bind. bind resolves all eight children by id and constructs the
 * instance only when none is missing, and otherwise it throws with the name of the first missing
 * id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AutoUnEvenlyTabLayout;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public final class ActivityPaymentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ProgressLayout idProgressLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AutoUnEvenlyTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SupportRTLViewPager viewPager;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every view has been
   * resolved.
   */
  private ActivityPaymentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ProgressLayout idProgressLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull LinearLayout llContent,
      @NonNull AutoUnEvenlyTabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.idProgressLayout = idProgressLayout;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller is responsible for placing the
   * returned root.
   */
  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. The root is added to it here
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order, and the first null breaks out with id holding that lookup's id.
    // For example, if tab_layout is missing, the five earlier views have resolved but the
    // exception names tab_layout.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.id_progress_layout;
      ProgressLayout idProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic result is cast to the custom tab layout type, so a view of another class under
      // this id throws ClassCastException.
      AutoUnEvenlyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityPaymentHistoryBinding((LinearLayout) rootView, clStatusAndAction,
          idProgressLayout, ivBack, ivFilter, llContent, tabLayout, tvTitle, viewPager);
    }
    // Turns the id that was left at the break into its resource name, which the message below
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
