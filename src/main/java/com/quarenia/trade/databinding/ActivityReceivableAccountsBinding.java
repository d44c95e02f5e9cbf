/*
 * Holds typed references to the views of the receivable-accounts screen: a header row with back
 * icon, title and add text, a ComposeView for a reminder, and a RecyclerView of accounts inside a
 * SwipeRefreshLayout, all under a LinearLayout root. inflate builds the
 * activity_receivable_accounts layout, attaches it only when asked, and hands it to bind. bind
 * finds each child by id in a fixed order and throws on the first missing one, so the private
 * constructor always gets seven non-null views.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityReceivableAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * This is a ComposeView embedded in the view layout. Its content is not set here; the binding
   * only holds the reference.
   */
  @NonNull
  public final ComposeView cvRemind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAccounts;

  /**
   * srl is the pull-to-refresh container. The binding exposes it as found and sets no listener or
   * state on it.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind after all lookups have
   * succeeded.
   */
  private ActivityReceivableAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ComposeView cvRemind,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvAccounts,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.cvRemind = cvRemind;
    this.ivBack = ivBack;
    this.rvAccounts = rvAccounts;
    this.srl = srl;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivableAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivableAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root, with attachToRoot false. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_receivable_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivableAccountsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the exception below.
    int id;
    // The order of lookups decides which id the error reports. If both cv_remind and tv_add are
    // missing, the message names cv_remind, because it is checked first.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.cv_remind;
      ComposeView cvRemind = ViewBindings.findChildViewById(rootView, id);
      if (cvRemind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityReceivableAccountsBinding((LinearLayout) rootView, clStatusAndAction,
          cvRemind, ivBack, rvAccounts, srl, tvAdd, tvTitle);
    }
    // This line is reached only through a break, so id is always the id of a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
