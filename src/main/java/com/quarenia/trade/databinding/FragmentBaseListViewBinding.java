/*
 * Gives typed access to the fragment_base_list_view layout, a FrameLayout root holding three
 * children bound as emptyView, listView and refreshLayout. Both inflate overloads pass the root to
 * bind, which finds the three children by id and returns a binding only when none is missing.
 * Otherwise it throws a NullPointerException with the missing view's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.play.R;

public final class FragmentBaseListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuareNiaEmptyView emptyView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentBaseListViewBinding(@NonNull FrameLayout rootView,
      @NonNull QuareNiaEmptyView emptyView, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; addView attaches only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_base_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go base_emptyview, base_list, base_pull_refresh_layout; the first null ends the
    // search and is the one reported.
    missingId: {
      id = R.id.base_emptyview;
      QuareNiaEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.base_list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.base_pull_refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires a FrameLayout root, else ClassCastException.
      return new FragmentBaseListViewBinding((FrameLayout) rootView, emptyView, listView,
          refreshLayout);
    }
    // Converts the failing id into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
