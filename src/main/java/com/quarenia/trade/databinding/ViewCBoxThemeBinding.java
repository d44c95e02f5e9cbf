/*
 * Binds the C-box share card layout: a root LinearLayout holding two ImageViews and three
 * TextViews. inflate produces the tree, and bind resolves the five ids in order and returns a
 * binding only when all of them exist. Callers then fill the images and texts through the public
 * fields; the binding itself loads nothing.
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

/**
 * A C-box share card: the theme picture, greeting, QR code and the box code with its hint.
 */
public final class ViewCBoxThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView codeHintText;

  /**
   * Parameters mix ImageView and TextView, so only a swap within one type (themeImage with
   * qrCodeImage, or among the three texts) would still compile. bind's call must keep this order.
   */
  private ViewCBoxThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView themeImage, @NonNull TextView greetingText, @NonNull ImageView qrCodeImage, @NonNull TextView codeText, @NonNull TextView codeHintText) {
    this.rootView = rootView;
    this.themeImage = themeImage;
    this.greetingText = greetingText;
    this.qrCodeImage = qrCodeImage;
    this.codeText = codeText;
    this.codeHintText = codeHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCBoxThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCBoxThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. With attachToParent true the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_c_box_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCBoxThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup leaves id pointing at the missing view. Example: a missing
      // greeting_text gives a message with that resource name, and the themeImage already found is
      // discarded.
      id = R.id.theme_image;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.greeting_text;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.code_hint_text;
      TextView codeHintText = ViewBindings.findChildViewById(rootView, id);
      if (codeHintText == null) {
        break missingId;
      }

      return new ViewCBoxThemeBinding((LinearLayout) rootView, themeImage, greetingText, qrCodeImage, codeText, codeHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
