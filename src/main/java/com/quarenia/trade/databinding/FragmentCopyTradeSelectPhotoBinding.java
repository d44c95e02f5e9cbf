/*
 * Binds the fragment_copy_trade_select_photo layout, whose LinearLayout root contains two
 * LinearLayout children, ll_pick_image and ll_take_image. inflate builds the tree and hands it to
 * bind. bind returns a binding only when both children are present; otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyTradeSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout because bind casts the found view to that type; a different widget under
   * this id would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llPickImage;

  @NonNull
  public final LinearLayout llTakeImage;

  private FragmentCopyTradeSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPickImage, @NonNull LinearLayout llTakeImage) {
    this.rootView = rootView;
    this.llPickImage = llPickImage;
    this.llTakeImage = llTakeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyTradeSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyTradeSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It is only required when attachToParent is true, since it is then
    // used for addView.
    View root = inflater.inflate(R.layout.fragment_copy_trade_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyTradeSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_pick_image;
      LinearLayout llPickImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPickImage == null) {
        break missingId;
      }

      id = R.id.ll_take_image;
      LinearLayout llTakeImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTakeImage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field can be null.
      return new FragmentCopyTradeSelectPhotoBinding((LinearLayout) rootView, llPickImage,
          llTakeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
