/*
 * Binds a FrameLayout holding two ImageViews looked up by id, one named for a QR image and one for
 * a logo. inflate takes the layout from the app's resource class, while the first child id comes
 * from the imported library resource class. The two lookups therefore draw on different R classes.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ViewPageReferCodeShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView logoImage;

  private ViewPageReferCodeShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView qrImage,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageReferCodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageReferCodeShareBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id is written fully qualified because the imported R refers to another package's
    // resources.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.view_page_refer_code_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageReferCodeShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is resolved through the imported library R class, not the app's; the lookup still
      // searches rootView for that integer id.
      id = R.id.image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new ViewPageReferCodeShareBinding((FrameLayout) rootView, qrImage, logoImage);
    }
    // The message names whichever of the two ids was being sought, for example iv_logo if only the
    // first image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
