/*
 * Binds the views of the activity_address_add layout to typed final fields, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child in a fixed order and stops with the first id it
 * cannot find. bind can also be called directly on a root that was inflated elsewhere, and each
 * call returns a new instance holding only view references.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddressAddBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is set from a cast of the bound root, so a root that is not a
   * LinearLayout fails in bind and never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbChain;

  @NonNull
  public final RadioButton rbLocal;

  @NonNull
  public final RadioGroup rgAddressType;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddressAddBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivBack,
      @NonNull RadioButton rbChain, @NonNull RadioButton rbLocal, @NonNull RadioGroup rgAddressType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.fragmentContainerView = fragmentContainerView;
    this.ivBack = ivBack;
    this.rbChain = rbChain;
    this.rbLocal = rbLocal;
    this.rgAddressType = rgAddressType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching is done by the addView below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id holding the
    // first required view that was not found; for example, if the first four are found but
    // rb_local is absent, id equals R.id.rb_local.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_chain;
      RadioButton rbChain = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbChain == null) {
        break missingId;
      }

      id = R.id.rb_local;
      RadioButton rbLocal = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLocal == null) {
        break missingId;
      }

      id = R.id.rg_address_type;
      RadioGroup rgAddressType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgAddressType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityAddressAddBinding((LinearLayout) rootView, clStatusAndAction,
          fragmentContainerView, ivBack, rbChain, rbLocal, rgAddressType, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message for the
    // case above ends in id/rb_local rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
