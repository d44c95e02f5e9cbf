/*
 * Binds the basic-information form layout to typed fields. The layout holds name and
 * identification inputs, a checkbox, gender radio controls, birth-date and country text views and
 * a positioning guideline. inflate builds the tree from fragment_kyc_basic_info and passes it to
 * bind, which tries twenty-one ids in order and throws naming the first one it cannot find. A
 * returned instance therefore has every field set. The caller displays getRoot and reads or writes
 * the widgets through the fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentKycBasicInfoBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as a ScrollView, the type bind casts the root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox cbCpfTip;

  @NonNull
  public final AppCompatEditText etIdentificationNumber;

  @NonNull
  public final AppCompatEditText etName;

  /**
   * A ConstraintLayout Guideline is a positioning aid that is not drawn. It is bound from id
   * guideline8 and still counts as required.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llBirth;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * A RadioGroup keeps at most one of its RadioButton children checked. rbFemale and rbMale are
   * separate fields, so each can be read or set directly.
   */
  @NonNull
  public final RadioGroup rgGender;

  /**
   * tvLabel1 to tvLabel3 are bound from ids textView48, textView49 and textView51. The field names
   * do not follow the ids, so renaming an id in the layout means editing the matching lookup in
   * bind.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthLabel;

  @NonNull
  public final TextView tvBirthMonth;

  @NonNull
  public final TextView tvBirthYear;

  @NonNull
  public final TextView tvCertType;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvNationalityTitle;

  @NonNull
  public final TextView tvResidenceCountry;

  @NonNull
  public final TextView tvResidenceCountryTitle;

  /**
   * Private and called only from bind, with the root followed by twenty-one views in field order.
   * If the call and the parameters disagree on order, views are assigned to the wrong fields.
   */
  private FragmentKycBasicInfoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox cbCpfTip, @NonNull AppCompatEditText etIdentificationNumber,
      @NonNull AppCompatEditText etName, @NonNull Guideline guideline,
      @NonNull LinearLayout llBirth, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RadioGroup rgGender, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvBirthDay, @NonNull TextView tvBirthLabel,
      @NonNull TextView tvBirthMonth, @NonNull TextView tvBirthYear, @NonNull TextView tvCertType,
      @NonNull TextView tvGenderLabel, @NonNull TextView tvNationality,
      @NonNull TextView tvNationalityTitle, @NonNull TextView tvResidenceCountry,
      @NonNull TextView tvResidenceCountryTitle) {
    this.rootView = rootView;
    this.cbCpfTip = cbCpfTip;
    this.etIdentificationNumber = etIdentificationNumber;
    this.etName = etName;
    this.guideline = guideline;
    this.llBirth = llBirth;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvBirthDay = tvBirthDay;
    this.tvBirthLabel = tvBirthLabel;
    this.tvBirthMonth = tvBirthMonth;
    this.tvBirthYear = tvBirthYear;
    this.tvCertType = tvCertType;
    this.tvGenderLabel = tvGenderLabel;
    this.tvNationality = tvNationality;
    this.tvNationalityTitle = tvNationalityTitle;
    this.tvResidenceCountry = tvResidenceCountry;
    this.tvResidenceCountryTitle = tvResidenceCountryTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without adding the
    // view. The next line adds it, and only when asked.
    View root = inflater.inflate(R.layout.fragment_kyc_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every step follows the same pattern: set id, look up, and break on null. Adding a view means
    // adding one such step plus a constructor argument and a field.
    missingId: {
      id = R.id.cb_cpf_tip;
      // The lookup's return type is inferred from the variable. A view of another class at this id
      // therefore throws ClassCastException here instead of reaching the missing-view path.
      AppCompatCheckBox cbCpfTip = ViewBindings.findChildViewById(rootView, id);
      if (cbCpfTip == null) {
        break missingId;
      }

      id = R.id.etIdentificationNumber;
      AppCompatEditText etIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_birth;
      LinearLayout llBirth = ViewBindings.findChildViewById(rootView, id);
      if (llBirth == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_birth_day;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tv_birth_label;
      TextView tvBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthLabel == null) {
        break missingId;
      }

      id = R.id.tv_birth_month;
      TextView tvBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthMonth == null) {
        break missingId;
      }

      id = R.id.tv_birth_year;
      TextView tvBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthYear == null) {
        break missingId;
      }

      id = R.id.tvCertType;
      TextView tvCertType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertType == null) {
        break missingId;
      }

      id = R.id.tv_gender_label;
      TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_nationality_title;
      TextView tvNationalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTitle == null) {
        break missingId;
      }

      id = R.id.tv_residence_country;
      TextView tvResidenceCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceCountry == null) {
        break missingId;
      }

      id = R.id.tv_residence_country_title;
      TextView tvResidenceCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceCountryTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast requires the root to
      // be a ScrollView.
      return new FragmentKycBasicInfoBinding((ScrollView) rootView, cbCpfTip,
          etIdentificationNumber, etName, guideline, llBirth, rbFemale, rbMale, rgGender, tvLabel1,
          tvLabel2, tvLabel3, tvBirthDay, tvBirthLabel, tvBirthMonth, tvBirthYear, tvCertType,
          tvGenderLabel, tvNationality, tvNationalityTitle, tvResidenceCountry,
          tvResidenceCountryTitle);
    }
    // Example: with textView49 missing, the nine earlier lookups succeed and id holds
    // R.id.textView49. getResourceName turns it into the package:type/entry name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
