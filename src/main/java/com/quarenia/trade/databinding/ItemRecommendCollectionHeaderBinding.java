/*
 * Wraps the recommended-collection header layout, whose root is a single TextView. inflate creates
 * R.layout.item_recommend_collection_header and hands the root to bind, which checks for null and
 * casts. No separate field exposes the view, so callers reach it only through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemRecommendCollectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRecommendCollectionHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // addView attaches the root only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_recommend_collection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendCollectionHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root of any other type than TextView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemRecommendCollectionHeaderBinding(textView);
  }
}
