/*
 * Maps the verification result layout onto typed fields: a button, a divider, a constraint Group,
 * two images and eleven text views. inflate creates the tree from fragment_kyc_advanced_result and
 * always hands it to bind. bind checks sixteen ids in a fixed order and stops at the first miss,
 * throwing with that id's resource name. Only a complete set yields an instance. Its getRoot is
 * the ConstraintLayout to display, while the caller reads or updates the fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentKycAdvancedResultBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it with its concrete ConstraintLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnVerify;

  /**
   * Declared as plain View, so any view class carrying id divider2 satisfies the lookup; the field
   * name differs from that id.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one field shows or hides all of them together.
   */
  @NonNull
  public final Group groupRights;

  @NonNull
  public final ImageView ivCopyEmail;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvObtainMoreTitle;

  @NonNull
  public final TextView tvRight1Content;

  @NonNull
  public final TextView tvRight1Title;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvRight2Title;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes the root and sixteen views in the order bind passes them. Since many are TextViews,
   * swapping two arguments would still compile but bind the wrong widget to a field.
   */
  private FragmentKycAdvancedResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnVerify, @NonNull View divider, @NonNull Group groupRights,
      @NonNull ImageView ivCopyEmail, @NonNull ImageView ivImage, @NonNull TextView tvEmail,
      @NonNull TextView tvFailReason, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvObtainMoreTitle, @NonNull TextView tvRight1Content,
      @NonNull TextView tvRight1Title, @NonNull TextView tvRight2, @NonNull TextView tvRight2Title,
      @NonNull TextView tvRightTitle, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.divider = divider;
    this.groupRights = groupRights;
    this.ivCopyEmail = ivCopyEmail;
    this.ivImage = ivImage;
    this.tvEmail = tvEmail;
    this.tvFailReason = tvFailReason;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvObtainMoreTitle = tvObtainMoreTitle;
    this.tvRight1Content = tvRight1Content;
    this.tvRight1Title = tvRight1Title;
    this.tvRight2 = tvRight2;
    this.tvRight2Title = tvRight2Title;
    this.tvRightTitle = tvRightTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAdvancedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must place the result in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAdvancedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so parent only supplies
    // layout params to the inflater.
    View root = inflater.inflate(R.layout.fragment_kyc_advanced_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAdvancedResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and later ones are skipped after a miss, so only one absent
    // view is reported per call even if several are missing.
    missingId: {
      id = R.id.btn_verify;
      FillButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_rights;
      Group groupRights = ViewBindings.findChildViewById(rootView, id);
      if (groupRights == null) {
        break missingId;
      }

      id = R.id.iv_copy_email;
      ImageView ivCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyEmail == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_obtain_more_title;
      TextView tvObtainMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainMoreTitle == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case forms. Each must match the layout's id exactly, or
      // the lookup returns null and bind throws.
      id = R.id.tvRight1Content;
      TextView tvRight1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1Content == null) {
        break missingId;
      }

      id = R.id.tvRight1Title;
      TextView tvRight1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1Title == null) {
        break missingId;
      }

      id = R.id.tv_right_2;
      TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tvRight2Title;
      TextView tvRight2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2Title == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentKycAdvancedResultBinding((ConstraintLayout) rootView, btnVerify, divider,
          groupRights, ivCopyEmail, ivImage, tvEmail, tvFailReason, tvInfo1, tvInfo2,
          tvObtainMoreTitle, tvRight1Content, tvRight1Title, tvRight2, tvRight2Title, tvRightTitle,
          tvStatus);
    }
    // Example: when iv_image is missing, the four lookups before it succeed and id stays
    // R.id.iv_image. The NullPointerException message then names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
