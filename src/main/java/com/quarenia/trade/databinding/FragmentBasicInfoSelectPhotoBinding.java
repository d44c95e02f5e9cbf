/*
 * Binds the fragment_basic_info_select_photo layout, exposing two LinearLayout children,
 * ll_pick_image and ll_take_image, under a LinearLayout root. inflate passes parent only for
 * layout parameters and attaches the view manually when asked. It then hands the view to bind,
 * which either returns a binding with both children set or throws a NullPointerException naming
 * the missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentBasicInfoSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickImageLayout;

  @NonNull
  public final LinearLayout takeImageLayout;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private FragmentBasicInfoSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickImageLayout, @NonNull LinearLayout takeImageLayout) {
    this.rootView = rootView;
    this.pickImageLayout = pickImageLayout;
    this.takeImageLayout = takeImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicInfoSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInfoSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_basic_info_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInfoSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_pick_image;
      LinearLayout pickImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickImageLayout == null) {
        break missingId;
      }

      id = R.id.ll_take_image;
      LinearLayout takeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeImageLayout == null) {
        break missingId;
      }

      return new FragmentBasicInfoSelectPhotoBinding((LinearLayout) rootView, pickImageLayout,
          takeImageLayout);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
