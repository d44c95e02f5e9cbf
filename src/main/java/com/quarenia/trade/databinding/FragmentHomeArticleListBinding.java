/*
 * Wraps the views of the fragment_home_article_list layout so callers reach them as typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind,
 * which resolves each required child in a fixed order before constructing the binding. The
 * layout's root is also the pull-to-refresh container, so root and refreshLayout hold the same
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentHomeArticleListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final FillButton btnNew;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentHomeArticleListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FillButton btnNew, @NonNull RecyclerView rvData,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = rootView;
    this.btnNew = btnNew;
    this.rvData = rvData;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params from parent;
    // attaching happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeArticleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_new;
      // The generic lookup result is cast on assignment, so a view with this id but of another
      // type throws ClassCastException instead of breaking out.
      FillButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Not looked up: the root itself is the refresh layout, and this cast throws
      // ClassCastException if the layout's root is some other type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentHomeArticleListBinding((SwipeRefreshLayout) rootView, btnNew, rvData,
          refreshLayout);
    }
    // Reached only through break, with id holding the first id not found, e.g. rv_data when
    // btn_new exists but rv_data does not; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
