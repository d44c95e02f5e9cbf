/*
 * Binds the handheld-ID layout, a ScrollView with an image, an IdCaptureImageView and a text view,
 * to typed fields. inflate builds it from fragment_kyc_handheld_id and calls bind, which needs all
 * three ids present and otherwise throws naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.kyc.IdCaptureImageView;

public final class FragmentKycHandheldIdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivImage14;

  /**
   * Declared with the project's IdCaptureImageView type, so the view at id ivHandheld must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IdCaptureImageView ivHandheld;

  @NonNull
  public final TextView tvText70;

  private FragmentKycHandheldIdBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivImage14, @NonNull IdCaptureImageView ivHandheld,
      @NonNull TextView tvText70) {
    this.rootView = rootView;
    this.ivImage14 = ivImage14;
    this.ivHandheld = ivHandheld;
    this.tvText70 = tvText70;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycHandheldIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycHandheldIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added to parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_kyc_handheld_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycHandheldIdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView14;
      ImageView ivImage14 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage14 == null) {
        break missingId;
      }

      id = R.id.ivHandheld;
      IdCaptureImageView ivHandheld = ViewBindings.findChildViewById(rootView, id);
      if (ivHandheld == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView tvText70 = ViewBindings.findChildViewById(rootView, id);
      if (tvText70 == null) {
        break missingId;
      }

      // The root itself must be a ScrollView for this cast to succeed.
      return new FragmentKycHandheldIdBinding((ScrollView) rootView, ivImage14, ivHandheld,
          tvText70);
    }
    // Example: if only textView70 is missing, imageView14 and ivHandheld are found and id holds
    // R.id.textView70. That resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
