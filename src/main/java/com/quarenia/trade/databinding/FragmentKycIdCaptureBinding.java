/*
 * Holds typed references to the views of an ID-capture screen rooted in a ScrollView: a blurred
 * example image, front and back capture images and a passport warning row. Both inflate overloads
 * build the layout and pass its root to bind, which resolves each view by ID and calls the private
 * constructor only when all four were found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import android.widget.ImageView;
import com.quarenia.trade.widget.kyc.IdCaptureImageView;

public final class FragmentKycIdCaptureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView exampleBlurImage;

  @NonNull
  public final IdCaptureImageView idBackImage;

  @NonNull
  public final IdCaptureImageView idFrontImage;

  @NonNull
  public final LinearLayout passportWarningLayout;

  private FragmentKycIdCaptureBinding(@NonNull ScrollView rootView,
      @NonNull ImageView exampleBlurImage, @NonNull IdCaptureImageView idBackImage,
      @NonNull IdCaptureImageView idFrontImage, @NonNull LinearLayout passportWarningLayout) {
    this.rootView = rootView;
    this.exampleBlurImage = exampleBlurImage;
    this.idBackImage = idBackImage;
    this.idFrontImage = idFrontImage;
    this.passportWarningLayout = passportWarningLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycIdCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycIdCaptureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind rather than
    // the parent, and the parent only supplies layout parameters. Attaching by hand needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_id_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycIdCaptureBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivExampleBlur;
      ImageView exampleBlurImage = ViewBindings.findChildViewById(rootView, id);
      if (exampleBlurImage == null) {
        break missingId;
      }

      id = R.id.ivIdBack;
      IdCaptureImageView idBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idBackImage == null) {
        break missingId;
      }

      id = R.id.ivIdFront;
      IdCaptureImageView idFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (idFrontImage == null) {
        break missingId;
      }

      id = R.id.ll_passport_warning;
      LinearLayout passportWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportWarningLayout == null) {
        break missingId;
      }

      return new FragmentKycIdCaptureBinding((ScrollView) rootView, exampleBlurImage, idBackImage,
          idFrontImage, passportWarningLayout);
    }
    // Reached only by a break, with id set to the first ID not found. For example, if
    // ivExampleBlur is found and ivIdBack is not, the message names ivIdBack and the front-image
    // and warning lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
