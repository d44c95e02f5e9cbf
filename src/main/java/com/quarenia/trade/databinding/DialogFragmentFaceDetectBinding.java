/*
 * Binds the face-detect dialog layout, rooted at a ConstraintLayout, to typed fields for its ten
 * required children, among them a FaceDetectView from the app's kyc widget package. inflate loads
 * the layout and calls bind, and bind looks each child up by id in a fixed order. It either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * Callers then reach the views through the public final fields and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.kyc.FaceDetectView;

public final class DialogFragmentFaceDetectBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * Declared as the app's FaceDetectView, so the view bind finds under this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FaceDetectView faceDetectView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShutter;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llConfirmButtons;

  @NonNull
  public final TextView tvFaceAreaHint;

  @NonNull
  public final TextView tvRecapture;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentFaceDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FaceDetectView faceDetectView,
      @NonNull ImageView ivBack, @NonNull ImageView ivShutter, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llConfirmButtons, @NonNull TextView tvFaceAreaHint,
      @NonNull TextView tvRecapture, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.faceDetectView = faceDetectView;
    this.ivBack = ivBack;
    this.ivShutter = ivShutter;
    this.ivSwitch = ivSwitch;
    this.llConfirmButtons = llConfirmButtons;
    this.tvFaceAreaHint = tvFaceAreaHint;
    this.tvRecapture = tvRecapture;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFaceDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFaceDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent yet
    // returns the root itself, which bind needs; attaching is done afterwards by addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_face_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFaceDetectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss: if clStatusAndAction and
    // faceDetectView are found but iv_back is not, id is R.id.iv_back on leaving the block and the
    // seven later lookups never run.
    missingId: {
      id = R.id.clStatusAndAction;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.faceDetectView;
      FaceDetectView faceDetectView = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShutter;
      ImageView ivShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivShutter == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.llConfirmButtons;
      LinearLayout llConfirmButtons = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmButtons == null) {
        break missingId;
      }

      id = R.id.tvFaceAreaHint;
      TextView tvFaceAreaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceAreaHint == null) {
        break missingId;
      }

      id = R.id.tvRecapture;
      TextView tvRecapture = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapture == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentFaceDetectBinding((ConstraintLayout) rootView, clStatusAndAction,
          faceDetectView, ivBack, ivShutter, ivSwitch, llConfirmButtons, tvFaceAreaHint,
          tvRecapture, tvSubmit, tvTitle);
    }
    // Reached only after a break, since the success path returns inside the block; getResourceName
    // turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
