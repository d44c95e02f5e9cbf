/*
 * Binds the KYC pass layout to typed view references. inflate creates the layout and bind checks
 * that each required child id is present, throwing with the missing id's resource name otherwise.
 * Only the root and four value text views (certificate type, identification number, name,
 * nationality) are kept. The other fourteen children must exist but are not exposed.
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

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Callers reach the four value fields directly and the root through getRoot.
 */
public final class ActivityKycPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCertType;

  @NonNull
  public final TextView tvIdentificationNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNationality;

  /**
   * Takes every required child so bind can pass what it found, but stores only the root and four
   * fields.
   */
  private ActivityKycPassBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView ivBack,
      @NonNull TextView tvActionbarTitle, @NonNull TextView tvCertType,
      @NonNull TextView tvCertTypeLabel, @NonNull TextView tvIdentificationNumber,
      @NonNull TextView tvIdentificationNumberLabel, @NonNull TextView tvName,
      @NonNull TextView tvNameLabel, @NonNull TextView tvNationality,
      @NonNull TextView tvNationalityLabel, @NonNull TextView tvRealNameVerify,
      @NonNull TextView tvRight1Content, @NonNull TextView tvRight1Title,
      @NonNull TextView tvRight2Title, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.tvCertType = tvCertType;
    this.tvIdentificationNumber = tvIdentificationNumber;
    this.tvName = tvName;
    this.tvNationality = tvNationality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated layout itself, not the parent, is returned.
    // When attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_kyc_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with ViewBindings.findChildViewById. A child of a different type than its
   * cast fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityKycPassBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView tvActionbarTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCertType;
      TextView tvCertType = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvCertType == null) {
        break missingId;
      }

      id = R.id.tvCertTypeLabel;
      TextView tvCertTypeLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvCertTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvIdentificationNumber;
      TextView tvIdentificationNumber = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.tvIdentificationNumberLabel;
      TextView tvIdentificationNumberLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNationality;
      TextView tvNationality = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tvNationalityLabel;
      TextView tvNationalityLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityLabel == null) {
        break missingId;
      }

      id = R.id.tv_real_name_verify;
      TextView tvRealNameVerify = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameVerify == null) {
        break missingId;
      }

      id = R.id.tvRight1Content;
      TextView tvRight1Content = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvRight1Content == null) {
        break missingId;
      }

      id = R.id.tvRight1Title;
      TextView tvRight1Title = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvRight1Title == null) {
        break missingId;
      }

      id = R.id.tvRight2Title;
      TextView tvRight2Title = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvRight2Title == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout.
      return new ActivityKycPassBinding((ConstraintLayout) rootView, divider1, divider2, divider3,
          ivBack, tvActionbarTitle, tvCertType, tvCertTypeLabel, tvIdentificationNumber,
          tvIdentificationNumberLabel, tvName, tvNameLabel, tvNationality, tvNationalityLabel,
          tvRealNameVerify, tvRight1Content, tvRight1Title, tvRight2Title, tvRightTitle);
    }
    // Reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
