/*
 * Gives typed access to a LinearLayout root and ten child views of the activity_address_manage
 * layout. The two inflate overloads create the view hierarchy and pass its root to bind. bind
 * searches for the ten required children in a fixed order and stops at the first absent one,
 * reporting its resource name in a NullPointerException; otherwise it wraps the root and children
 * in a new instance. Callers reach the root through getRoot and the children through the public
 * final fields.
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

public final class ActivityAddressManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RadioButton rbChain;

  @NonNull
  public final RadioButton rbLocal;

  @NonNull
  public final RadioGroup rgAddressType;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddressManageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFilter, @NonNull RadioButton rbChain,
      @NonNull RadioButton rbLocal, @NonNull RadioGroup rgAddressType,
      @NonNull TextView tvEditCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.fragmentContainerView = fragmentContainerView;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivFilter = ivFilter;
    this.rbChain = rbChain;
    this.rbLocal = rbLocal;
    this.rgAddressType = rgAddressType;
    this.tvEditCancel = tvEditCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view is built without a parent's
    // layout parameters and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is left to the explicit addView call, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressManageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; because id is
    // updated just before each search, it names the view whose lookup failed at the moment of the
    // break.
    missingId: {
      id = R.id.cl_status_and_action;
      // findChildViewById searches below the root; the cast throws ClassCastException if the view
      // with this id is not a ConstraintLayout, a different failure from the missing-view case.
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

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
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

      id = R.id.tv_edit_cancel;
      TextView tvEditCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; arguments must follow the constructor's
      // parameter order, since the three ImageViews, the two RadioButtons and the two TextViews
      // share types and a swap would still compile.
      return new ActivityAddressManageBinding((LinearLayout) rootView, clStatusAndAction,
          fragmentContainerView, ivBack, ivEdit, ivFilter, rbChain, rbLocal, rgAddressType,
          tvEditCancel, tvTitle);
    }
    // For example, a layout lacking tv_edit_cancel passes the first eight lookups, breaks with id
    // set to R.id.tv_edit_cancel, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
