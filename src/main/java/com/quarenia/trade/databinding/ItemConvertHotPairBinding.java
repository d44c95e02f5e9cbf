/*
 * Binds the hot convert pair layout, which shows a source asset and a target asset, each as an
 * icon and a name, inside a LinearLayout root. inflate builds the view tree and passes it to bind.
 * bind resolves the four children by id in a fixed order and either returns a binding holding all
 * of them or throws, naming the first one it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemConvertHotPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSourceAssetIcon;

  @NonNull
  public final ImageView ivTargetAssetIcon;

  @NonNull
  public final TextView tvSourceAsset;

  @NonNull
  public final TextView tvTargetAsset;

  private ItemConvertHotPairBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSourceAssetIcon, @NonNull ImageView ivTargetAssetIcon,
      @NonNull TextView tvSourceAsset, @NonNull TextView tvTargetAsset) {
    this.rootView = rootView;
    this.ivSourceAssetIcon = ivSourceAssetIcon;
    this.ivTargetAssetIcon = ivTargetAssetIcon;
    this.tvSourceAsset = tvSourceAsset;
    this.tvTargetAsset = tvTargetAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvertHotPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvertHotPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_convert_hot_pair, parent, false);
    // parent is only dereferenced here, so a null parent is fine unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertHotPairBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw, and id always holds the
    // last id tried, which is the missing one.
    missingId: {
      id = R.id.iv_source_asset_icon;
      ImageView ivSourceAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceAssetIcon == null) {
        break missingId;
      }

      id = R.id.iv_target_asset_icon;
      ImageView ivTargetAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAssetIcon == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      return new ItemConvertHotPairBinding((LinearLayout) rootView, ivSourceAssetIcon,
          ivTargetAssetIcon, tvSourceAsset, tvTargetAsset);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
