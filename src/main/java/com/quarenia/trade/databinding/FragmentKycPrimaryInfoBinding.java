/*
 * Connects the fragment_kyc_primary_info layout to typed fields: inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up twenty-nine child views by id and passes
 * them, with the root, to the private constructor. Every field is final and set once there, so a
 * binding either holds all its views or is never created. bind reports the first id it cannot find
 * with a NullPointerException naming that resource, and it does not search for the views after it
 * in lookup order. Callers reach the root through getRoot and the children through the public
 * fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and both inflate overloads end
 * in bind.
 */
public final class FragmentKycPrimaryInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and read only through getRoot, which returns it as
   * a ConstraintLayout instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout a;

  /**
   * Barriers b to g take their position from the views they reference in the layout. The
   * constructor's parameter names show which lookup fills each one; for example b is filled from
   * barrierCertType and g from barrierVerify.
   */
  @NonNull
  public final Barrier b;

  @NonNull
  public final Barrier c;

  @NonNull
  public final Barrier d;

  @NonNull
  public final Barrier e;

  @NonNull
  public final Barrier f;

  @NonNull
  public final Barrier g;

  @NonNull
  public final View h;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so setting
   * visibility on i shows or hides that whole set at once.
   */
  @NonNull
  public final Group i;

  @NonNull
  public final ImageView j;

  /**
   * The twenty TextViews k through D follow the constructor's parameter order, which places each
   * value view next to its label view, for example tvCertType in k and tvCertTypeLabel in l.
   */
  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  /**
   * Takes the views in the order bind found them and stores each in the field at the matching
   * position. If these parameters are reordered without changing the call in bind, views land in
   * the wrong fields, and the compiler would not catch swaps between same-typed neighbours such as
   * the TextViews.
   */
  private FragmentKycPrimaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCertType, @NonNull Barrier barrierCountry,
      @NonNull Barrier barrierIdentificationNumber, @NonNull Barrier barrierName,
      @NonNull Barrier barrierNationality, @NonNull Barrier barrierVerify, @NonNull View divider2,
      @NonNull Group groupRights, @NonNull ImageView ivCopyEmail, @NonNull TextView tvCertType,
      @NonNull TextView tvCertTypeLabel, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryLabel, @NonNull TextView tvEmail,
      @NonNull TextView tvIdentificationNumber, @NonNull TextView tvIdentificationNumberLabel,
      @NonNull TextView tvInfoChanged, @NonNull TextView tvName, @NonNull TextView tvNameLabel,
      @NonNull TextView tvNationality, @NonNull TextView tvNationalityLabel,
      @NonNull TextView tvObtainMoreTitle, @NonNull TextView tvPrimaryVerify,
      @NonNull TextView tvPrimaryVerifyLabel, @NonNull TextView tvRight1Content,
      @NonNull TextView tvRight1Title, @NonNull TextView tvRight2,
      @NonNull TextView tvRight2Title, @NonNull TextView tvRightTitle) {
    this.a = rootView;
    this.b = barrierCertType;
    this.c = barrierCountry;
    this.d = barrierIdentificationNumber;
    this.e = barrierName;
    this.f = barrierNationality;
    this.g = barrierVerify;
    this.h = divider2;
    this.i = groupRights;
    this.j = ivCopyEmail;
    this.k = tvCertType;
    this.l = tvCertTypeLabel;
    this.m = tvCountry;
    this.n = tvCountryLabel;
    this.o = tvEmail;
    this.p = tvIdentificationNumber;
    this.q = tvIdentificationNumberLabel;
    this.r = tvInfoChanged;
    this.s = tvName;
    this.t = tvNameLabel;
    this.u = tvNationality;
    this.v = tvNationalityLabel;
    this.w = tvObtainMoreTitle;
    this.x = tvPrimaryVerify;
    this.y = tvPrimaryVerifyLabel;
    this.z = tvRight1Content;
    this.A = tvRight1Title;
    this.B = tvRight2;
    this.C = tvRight2Title;
    this.D = tvRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.a;
  }

  @NonNull
  public static FragmentKycPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than
    // parent, while parent still supplies the root's layout parameters. When attachToParent is
    // true, parent must be non-null because it is then used to add the view.
    View root = inflater.inflate(R.layout.fragment_kyc_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root after it may already have been added to parent, so a missing child
    // still throws while the root stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentKycPrimaryInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // A successful pass returns from inside this labelled block, so the code after the block runs
    // only after a break caused by a missing view.
    missingId: {
      id = R.id.barrier_cert_type;
      // The cast assumes the view with this id is a Barrier; a view of another type under the same
      // id throws ClassCastException instead of the missing-view exception.
      Barrier barrierCertType = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCertType == null) {
        break missingId;
      }

      id = R.id.barrier_country;
      Barrier barrierCountry = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCountry == null) {
        break missingId;
      }

      id = R.id.barrier_identification_number;
      Barrier barrierIdentificationNumber = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.barrier_name;
      Barrier barrierName = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierName == null) {
        break missingId;
      }

      id = R.id.barrier_nationality;
      Barrier barrierNationality = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierNationality == null) {
        break missingId;
      }

      id = R.id.barrier_verify;
      Barrier barrierVerify = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierVerify == null) {
        break missingId;
      }

      id = R.id.divider2;
      // divider2 is kept as a plain View, so there is no cast and any view type satisfies this
      // lookup.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_rights;
      Group groupRights = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRights == null) {
        break missingId;
      }

      id = R.id.iv_copy_email;
      ImageView ivCopyEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyEmail == null) {
        break missingId;
      }

      id = R.id.tvCertType;
      TextView tvCertType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertType == null) {
        break missingId;
      }

      id = R.id.tvCertTypeLabel;
      TextView tvCertTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryLabel;
      TextView tvCountryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvIdentificationNumber;
      TextView tvIdentificationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.tvIdentificationNumberLabel;
      TextView tvIdentificationNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_info_changed;
      TextView tvInfoChanged = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoChanged == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNationality;
      TextView tvNationality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tvNationalityLabel;
      TextView tvNationalityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityLabel == null) {
        break missingId;
      }

      id = R.id.tv_obtain_more_title;
      TextView tvObtainMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvObtainMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_primary_verify;
      TextView tvPrimaryVerify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryVerify == null) {
        break missingId;
      }

      id = R.id.tv_primary_verify_label;
      TextView tvPrimaryVerifyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryVerifyLabel == null) {
        break missingId;
      }

      id = R.id.tvRight1Content;
      TextView tvRight1Content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight1Content == null) {
        break missingId;
      }

      id = R.id.tvRight1Title;
      TextView tvRight1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight1Title == null) {
        break missingId;
      }

      id = R.id.tv_right_2;
      TextView tvRight2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tvRight2Title;
      TextView tvRight2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight2Title == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so rootView must be that type even when every
      // child was found.
      return new FragmentKycPrimaryInfoBinding((ConstraintLayout) rootView, barrierCertType,
          barrierCountry, barrierIdentificationNumber, barrierName, barrierNationality,
          barrierVerify, divider2, groupRights, ivCopyEmail, tvCertType, tvCertTypeLabel,
          tvCountry, tvCountryLabel, tvEmail, tvIdentificationNumber, tvIdentificationNumberLabel,
          tvInfoChanged, tvName, tvNameLabel, tvNationality, tvNationalityLabel, tvObtainMoreTitle,
          tvPrimaryVerify, tvPrimaryVerifyLabel, tvRight1Content, tvRight1Title, tvRight2,
          tvRight2Title, tvRightTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_email is
    // missing after tvCertType and the earlier views were found, the message carries the full
    // resource name of tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
