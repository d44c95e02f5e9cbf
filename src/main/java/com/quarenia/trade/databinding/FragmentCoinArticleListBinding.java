/*
 * Binds the coin-article list layout, a FrameLayout root holding one RecyclerView; inflate
 * inflates the layout and passes it to bind, which finds rv_data or throws naming that id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCoinArticleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Private; bind calls it only after rv_data is found, so rvData is never null in an instance.
   */
  private FragmentCoinArticleListBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView rvData) {
    this.rootLayout = rootLayout;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCoinArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and attachment is done below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coin_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinArticleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of another type raises
      // ClassCastException instead of the missing-id error.
      return new FragmentCoinArticleListBinding((FrameLayout) rootView, rvData);
    }
    // Only one lookup exists, so a throw here always names rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
