/*
 * Binds the views of the token search item used in the on-chain order list: a FrameLayout root
 * around a ConstraintLayout content area with asset and chain icons and four text views. An
 * inflate overload inflates the layout and passes the root to bind, or a caller passes an existing
 * root to bind. bind requires all seven child ids and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainOrderListTokenSearchBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, not a ConstraintLayout, so getRoot and the cast in bind use
   * that type.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The content container inside the root. The image and text views are found through the root as
   * well, because each child lookup searches that child's descendants.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvContract;

  private ItemOnChainOrderListTokenSearchBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAsset, @NonNull ImageView ivChain,
      @NonNull TextView tvAll, @NonNull TextView tvAsset, @NonNull TextView tvChain,
      @NonNull TextView tvContract) {
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.ivAsset = ivAsset;
    this.ivChain = ivChain;
    this.tvAll = tvAll;
    this.tvAsset = tvAsset;
    this.tvChain = tvChain;
    this.tvContract = tvContract;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Without a parent, the root's layout_* attributes are not applied until the caller attaches the
   * view with its own params.
   */
  @NonNull
  public static ItemOnChainOrderListTokenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainOrderListTokenSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's LayoutParams match that container, and attaching stays a
    // separate step below.
    View root = inflater.inflate(R.layout.item_on_chain_order_list_token_search, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainOrderListTokenSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the throw below with id still set to the id just tried. Lookup
    // order therefore decides which id is reported when several are absent.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_chain;
      TextView tvChain = ViewBindings.findChildViewById(rootView, id);
      if (tvChain == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemOnChainOrderListTokenSearchBinding((FrameLayout) rootView, clContent, ivAsset,
          ivChain, tvAll, tvAsset, tvChain, tvContract);
    }
    // The message carries the full resource name, for example a name of the form
    // package:id/tv_contract when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
