/*
 * Gives typed access to activity_margin_loan_record_detail. Its RelativeLayout root holds a
 * ListView, a SwipeRefreshLayout and an included action bar, which is wrapped in its own
 * ViewActionbar3Binding. inflate builds the tree and passes its root to bind. bind resolves the
 * children in order and throws NullPointerException at the first absent id. The root is exposed
 * both through getRoot and as mainLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityMarginLoanRecordDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ListView baseList;

  @NonNull
  public final SwipeRefreshLayout basePullRefreshLayout;

  /**
   * Holds the binding built from the included action bar view, not the view itself.
   */
  @NonNull
  public final ViewActionbar3Binding lyActionbar;

  /**
   * Always the same object as the root, because bind fills it from rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private ActivityMarginLoanRecordDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ListView baseList, @NonNull SwipeRefreshLayout basePullRefreshLayout,
      @NonNull ViewActionbar3Binding lyActionbar, @NonNull RelativeLayout mainLayout) {
    this.rootLayout = rootLayout;
    this.baseList = baseList;
    this.basePullRefreshLayout = basePullRefreshLayout;
    this.lyActionbar = lyActionbar;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMarginLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done separately so that
    // the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_margin_loan_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginLoanRecordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_list;
      ListView baseList = ViewBindings.findChildViewById(rootView, id);
      if (baseList == null) {
        break missingId;
      }

      id = R.id.base_pull_refresh_layout;
      SwipeRefreshLayout basePullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (basePullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ly_actionbar;
      // Found as a plain View, because its contents are wrapped by the nested binding on the next
      // step.
      View lyActionbar = ViewBindings.findChildViewById(rootView, id);
      if (lyActionbar == null) {
        break missingId;
      }
      // Runs inside the labelled block. Anything the nested bind throws passes straight out of
      // this method and skips the missing-id message below.
      ViewActionbar3Binding binding_lyActionbar = ViewActionbar3Binding.bind(lyActionbar);

      // The root itself carries this view. findChildViewById never matches rootView, so it is
      // taken by cast, and getRoot and mainLayout return the same instance.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new ActivityMarginLoanRecordDetailBinding((RelativeLayout) rootView, baseList,
          basePullRefreshLayout, binding_lyActionbar, mainLayout);
    }
    // Example: with base_list present and ly_actionbar absent, id still holds ly_actionbar, and
    // the message ends in id/ly_actionbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
