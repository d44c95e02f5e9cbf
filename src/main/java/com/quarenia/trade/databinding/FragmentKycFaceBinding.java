/*
 * Provides typed access to the face-capture layout's two guidelines, four images and four text
 * views. inflate builds the tree from fragment_kyc_face and passes it to bind. bind looks each id
 * up in turn and throws on the first one absent, naming it. The returned object is the only way
 * these fields are set, so a caller holding one can use all of them without null checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentKycFaceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Left and right guidelines come from ids guideline6 and guideline7. The names describe position
   * rather than the ids, so a layout that swaps those ids swaps these fields.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Image and text field numbers repeat the id numbers, for example ivImage12 from imageView12 and
   * tvText55 from textView55.
   */
  @NonNull
  public final ImageView ivImage12;

  @NonNull
  public final ImageView ivImage13;

  @NonNull
  public final ImageView ivImage6;

  @NonNull
  public final ImageView ivImage7;

  @NonNull
  public final TextView tvText17;

  @NonNull
  public final TextView tvText55;

  @NonNull
  public final TextView tvText57;

  @NonNull
  public final TextView tvText71;

  /**
   * Private constructor fed by bind with the root and ten views in the order the lookups ran.
   */
  private FragmentKycFaceBinding(@NonNull ScrollView rootView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivImage12,
      @NonNull ImageView ivImage13, @NonNull ImageView ivImage6, @NonNull ImageView ivImage7,
      @NonNull TextView tvText17, @NonNull TextView tvText55, @NonNull TextView tvText57,
      @NonNull TextView tvText71) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivImage12 = ivImage12;
    this.ivImage13 = ivImage13;
    this.ivImage6 = ivImage6;
    this.ivImage7 = ivImage7;
    this.tvText17 = tvText17;
    this.tvText55 = tvText55;
    this.tvText57 = tvText57;
    this.tvText71 = tvText71;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only informs layout params here. The addView below attaches the view
    // once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out to the lines after this block, and views checked after it are
    // never looked up.
    missingId: {
      id = R.id.guideline6;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView ivImage12 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView ivImage13 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage13 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView ivImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView ivImage7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage7 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView tvText17 = ViewBindings.findChildViewById(rootView, id);
      if (tvText17 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView tvText55 = ViewBindings.findChildViewById(rootView, id);
      if (tvText55 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView tvText57 = ViewBindings.findChildViewById(rootView, id);
      if (tvText57 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView tvText71 = ViewBindings.findChildViewById(rootView, id);
      if (tvText71 == null) {
        break missingId;
      }

      // Built only after all ten views are found; the ScrollView cast fails with
      // ClassCastException for any other root type.
      return new FragmentKycFaceBinding((ScrollView) rootView, guidelineLeft, guidelineRight,
          ivImage12, ivImage13, ivImage6, ivImage7, tvText17, tvText55, tvText57, tvText71);
    }
    // Example: if imageView6 is missing, the four lookups before it succeed and id is
    // R.id.imageView6. The thrown message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
