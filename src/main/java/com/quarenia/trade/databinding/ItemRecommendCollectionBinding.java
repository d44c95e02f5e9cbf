/*
 * Binds the recommended-collection item: a ConstraintLayout root with a coin image, a collection
 * image and a name text. inflate creates R.layout.item_recommend_collection and passes the root to
 * bind. bind looks up the three children in order and throws with the first one not found. The
 * root is exposed twice, through getRoot() and through contentLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemRecommendCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind stores the cast root here. Changes made
   * through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView collectionImage;

  @NonNull
  public final TextView nameText;

  private ItemRecommendCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coinImage,
      @NonNull ImageView collectionImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coinImage = coinImage;
    this.collectionImage = collectionImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendCollectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView only when attachToParent is true, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_recommend_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Example: if iv_coin is found but iv_collection is not, the break leaves id at
      // R.id.iv_collection, the message names it, and tv_name is not searched.
      id = R.id.iv_coin;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemRecommendCollectionBinding((ConstraintLayout) rootView, contentLayout,
          coinImage, collectionImage, nameText);
    }
    // getResourceName turns the failed ID into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
