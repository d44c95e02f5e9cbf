/*
 * Gives typed access to the fragment_coin_quick_news_list layout: a FrameLayout root holding a
 * FillButton, a RecyclerView and a TextView. inflate creates the view tree and passes it to bind.
 * bind checks the three children in the order btn_new, rv_data, tv_date and stops at the first one
 * that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCoinQuickNewsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnNew;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDate;

  private FragmentCoinQuickNewsListBinding(@NonNull FrameLayout rootView,
      @NonNull FillButton btnNew, @NonNull RecyclerView rvData, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.rvData = rvData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinQuickNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinQuickNewsListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, when requested, goes through addView. This
    // way bind receives the inflated root itself rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.fragment_coin_quick_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinQuickNewsListBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break the error reports the exact
    // missing view. Views after the first missing one are never looked up.
    missingId: {
      id = R.id.btn_new;
      FillButton btnNew = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FragmentCoinQuickNewsListBinding((FrameLayout) rootView, btnNew, rvData, tvDate);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
