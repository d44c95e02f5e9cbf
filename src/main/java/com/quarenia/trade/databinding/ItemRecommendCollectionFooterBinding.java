/*
 * Wraps the recommended-collection footer layout, whose whole layout is a single Button. inflate
 * creates R.layout.item_recommend_collection_footer and passes it to bind, which only checks for
 * null and casts the root. There are no child lookups, so bind fails only for a null root or a
 * root that is not a Button.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemRecommendCollectionFooterBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The same Button object as rootView; both references point to one view.
   */
  @NonNull
  public final Button footerButton;

  private ItemRecommendCollectionFooterBinding(@NonNull Button rootView,
      @NonNull Button footerButton) {
    this.rootView = rootView;
    this.footerButton = footerButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendCollectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendCollectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recommend_collection_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendCollectionFooterBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message "rootView" before the cast is reached. A
    // non-null root that is not a Button fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button footerButton = (Button) rootView;

    return new ItemRecommendCollectionFooterBinding((Button) rootView, footerButton);
  }
}
