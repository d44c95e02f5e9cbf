/*
 * Inflates the RWA search-list fragment layout and exposes its RecyclerView and RwaListTitleView
 * under a LinearLayout root. The inflate overloads build the tree and pass it to bind. bind
 * resolves the children by id and either builds the binding or throws, naming the first id it
 * could not find.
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

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.rwa.RwaListTitleView;

public final class FragmentOnChainSearchRwaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Uses the same title_view id as the plain search list binding but is cast to RwaListTitleView.
   * This binding therefore works only on layouts whose title_view element is that class.
   */
  @NonNull
  public final RwaListTitleView titleView;

  private FragmentOnChainSearchRwaListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RwaListTitleView titleView) {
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
  public static FragmentOnChainSearchRwaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainSearchRwaListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand sends both attached and detached roots
    // through the same bind call.
    View root = inflater.inflate(R.layout.fragment_on_chain_search_rwa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainSearchRwaListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      RwaListTitleView titleView = (RwaListTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentOnChainSearchRwaListBinding((LinearLayout) rootView, recyclerView,
          titleView);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, it holds R.id.title_view when the recycler was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
