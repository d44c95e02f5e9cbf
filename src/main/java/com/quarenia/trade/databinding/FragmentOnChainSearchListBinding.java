/*
 * Inflates the search-list fragment layout and keeps typed references to its RecyclerView and
 * OnChainSearchListTitleView under a LinearLayout root. inflate builds the tree and delegates to
 * bind. bind resolves rv_data, then title_view, and throws on the first one it cannot find, so a
 * binding only exists when both views are present.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.onchain.search.OnChainSearchListTitleView;
import com.quarenia.trade.play.R;

public final class FragmentOnChainSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OnChainSearchListTitleView titleView;

  private FragmentOnChainSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull OnChainSearchListTitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainSearchListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Adding the root to parent happens next,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_chain_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainSearchListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_data;
      // Only the descendants of rootView are searched, not rootView itself. If a view has the
      // right id but a different class, the cast throws ClassCastException instead of reaching the
      // missing-view path.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      OnChainSearchListTitleView titleView =
          (OnChainSearchListTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed; the children found above
      // say nothing about the root's class.
      return new FragmentOnChainSearchListBinding((LinearLayout) rootView, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
