/*
 * Binds the four required child views of the activity_p2p_cert layout to typed fields, with a
 * LinearLayout as the root. Either inflate overload inflates the layout unattached, optionally
 * adds it to a parent, and then calls bind. bind looks up each ID in order and throws
 * NullPointerException naming the first missing one; otherwise it builds the holder through the
 * private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityP2pCertBinding implements ViewBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout certImagesLayout;

  @NonNull
  public final ConstraintLayout statusAndActionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Arguments are matched by position, not by name, and their order differs from the field order,
   * so bind must keep this exact sequence.
   */
  private ActivityP2pCertBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backIcon,
      @NonNull LinearLayout certImagesLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.certImagesLayout = certImagesLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityP2pCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pCertBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root that bind casts; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_p2p_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pCertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On failure, id keeps the value of the lookup that failed, so the error names the first
      // missing view in this order: status layout, back icon, images layout, title.
      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_cert_images;
      LinearLayout certImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (certImagesLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four views are found, and it throws
      // ClassCastException for any other root type.
      return new ActivityP2pCertBinding((LinearLayout) rootView, statusAndActionLayout, backIcon,
          certImagesLayout, titleText);
    }
    // The message carries the resource name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
