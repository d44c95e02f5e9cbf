/*
 * Turns the address-entry layout into an object with typed references to its edit field and four
 * text views. inflate builds the tree from fragment_kyc_advanced_fill_address and passes it to
 * bind. bind looks up every required child by id and either returns them together or throws,
 * naming the first one it could not find. Callers show getRoot and work with the public fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentKycAdvancedFillAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final TextView tvAddressPrompt;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryModify;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after all five lookups succeed, which keeps every
   * public field non-null.
   */
  private FragmentKycAdvancedFillAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText etAddress, @NonNull TextView tvAddressPrompt,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryModify, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.tvAddressPrompt = tvAddressPrompt;
    this.tvCountry = tvCountry;
    this.tvCountryModify = tvCountryModify;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAdvancedFillAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAdvancedFillAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params. Attaching is done by the
    // next step, so the view is added once.
    View root = inflater.inflate(R.layout.fragment_kyc_advanced_fill_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAdvancedFillAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and leaving id set
    // to that lookup's id.
    missingId: {
      id = R.id.et_address;
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_prompt;
      TextView tvAddressPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPrompt == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_modify;
      TextView tvCountryModify = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryModify == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentKycAdvancedFillAddressBinding((NestedScrollView) rootView, etAddress,
          tvAddressPrompt, tvCountry, tvCountryModify, tvName);
    }
    // Example: with tv_country absent, et_address and tv_address_prompt succeed and id equals
    // R.id.tv_country. The message then ends with that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
