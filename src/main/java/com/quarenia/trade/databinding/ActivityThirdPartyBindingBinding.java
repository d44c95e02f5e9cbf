/*
 * Gives typed access to the views of the activity_third_party_binding layout. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up six
 * required child views by id and hands them, with the root cast to LinearLayout, to the private
 * constructor. All fields are final and set only there, so a returned binding holds non-null
 * references into a single tree. If any lookup fails, bind throws instead of returning a partial
 * object.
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
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityThirdPartyBindingBinding implements ViewBinding {
  @NonNull
  public final FillButton btnGoogle;

  @NonNull
  public final ConstraintLayout clGoogleBinding;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvGoogleStatus;

  @NonNull
  private final LinearLayout rootView;

  private ActivityThirdPartyBindingBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnGoogle, @NonNull ConstraintLayout clGoogleBinding,
      @NonNull ProgressLayout progressLayout, @NonNull ImageView ivGoogle,
      @NonNull TextView tvGoogle, @NonNull TextView tvGoogleStatus) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.clGoogleBinding = clGoogleBinding;
    this.progressLayout = progressLayout;
    this.ivGoogle = ivGoogle;
    this.tvGoogle = tvGoogle;
    this.tvGoogleStatus = tvGoogleStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching so that inflate returns the layout's own root
    // rather than the parent; the parent only supplies layout params, and the root is added to it
    // below when requested.
    View root = inflater.inflate(R.layout.activity_third_party_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyBindingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found;
    // the return at its end is reached only when all six views exist.
    missingId: {
      id = R.id.btn_google;
      FillButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.cl_google_binding;
      ConstraintLayout clGoogleBinding = ViewBindings.findChildViewById(rootView, id);
      if (clGoogleBinding == null) {
        break missingId;
      }

      id = R.id.id_progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google_status;
      TextView tvGoogleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleStatus == null) {
        break missingId;
      }

      return new ActivityThirdPartyBindingBinding((LinearLayout) rootView, btnGoogle,
          clGoogleBinding, progressLayout, ivGoogle, tvGoogle, tvGoogleStatus);
    }
    // Example: if btn_google and cl_google_binding are found but id_progress_layout is not, id
    // still holds that third id, so the message names it and the last three ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
