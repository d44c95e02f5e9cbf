/*
 * Binds the convert screen: a LinearLayout root with a title, back and support icons, a
 * status-and-action area, a pull-to-refresh view, a nested scroll view and an included content
 * block. bind finds seven child ids in a fixed order, turns the include_convert_content view into
 * its own IncludeConvertContentBinding, and hands the results to the constructor, which stores the
 * nested binding under two field names. A missing id aborts with a NullPointerException that names
 * it.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityConvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * Typed access to the included layout's views, made by a second bind call on the view found for
   * include_convert_content.
   */
  @NonNull
  public final IncludeConvertContentBinding includeConvertContent;

  /** includeConvertContent under the name its callers use. */
  @NonNull
  public final IncludeConvertContentBinding convertContentBinding;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestionSupport;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityConvertBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction,
      @NonNull IncludeConvertContentBinding includeConvertContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestionSupport, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.includeConvertContent = includeConvertContent;
    // Same object as includeConvertContent, so either name reaches the same views and state.
    this.convertContentBinding = includeConvertContent;
    this.ivBack = ivBack;
    this.ivQuestionSupport = ivQuestionSupport;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of the parent because attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a throw here leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConvertBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.include_convert_content;
      // Found as a plain View, then wrapped by IncludeConvertContentBinding.bind before iv_back is
      // checked, so anything that call throws comes before the later lookups.
      View includeConvertContent = ViewBindings.findChildViewById(rootView, id);
      if (includeConvertContent == null) {
        break missingId;
      }
      IncludeConvertContentBinding binding_includeConvertContent = IncludeConvertContentBinding.bind(includeConvertContent);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_question_support;
      ImageView ivQuestionSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionSupport == null) {
        break missingId;
      }

      // scrollView and swipeRefreshLayout are each looked up from the root; since the search
      // covers all descendants, the layout may nest one inside the other.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast of the root to LinearLayout is the
      // last check.
      return new ActivityConvertBinding((LinearLayout) rootView, clStatusAndAction,
          binding_includeConvertContent, ivBack, ivQuestionSupport, scrollView, swipeRefreshLayout,
          tvTitle);
    }
    // The name of the id that ended the block, in package:type/entry form, identifies the missing
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
