/*
 * Binds the address-management layout, whose root is a LinearLayout, to a select-all checkbox, an
 * edit-mode frame, a delete icon, an add-address text and a nested list binding. inflate produces
 * the view and hands it to bind, which resolves the five children in order, throws for the first
 * missing id and otherwise builds the instance through the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChainAddressManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox cbAll;

  @NonNull
  public final FrameLayout flEditMode;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Not a view but a second binding object wrapping the included list layout; its own fields give
   * access to that layout's children.
   */
  @NonNull
  public final LayoutSimpleListWithEmptyBinding simpleList;

  @NonNull
  public final TextView tvAddAddress;

  private FragmentChainAddressManageBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatCheckBox cbAll, @NonNull FrameLayout flEditMode, @NonNull ImageView ivDelete,
      @NonNull LayoutSimpleListWithEmptyBinding simpleList, @NonNull TextView tvAddAddress) {
    this.rootLayout = rootLayout;
    this.cbAll = cbAll;
    this.flEditMode = flEditMode;
    this.ivDelete = ivDelete;
    this.simpleList = simpleList;
    this.tvAddAddress = tvAddAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentChainAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChainAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding classes, the parent supplies layout params but attaching is done by
    // hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chain_address_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChainAddressManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_all;
      AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.fl_edit_mode;
      FrameLayout flEditMode = ViewBindings.findChildViewById(rootView, id);
      if (flEditMode == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.simple_list;
      // Found as a plain View because only the binding built from it is stored, not the view
      // itself.
      View simpleList = ViewBindings.findChildViewById(rootView, id);
      if (simpleList == null) {
        break missingId;
      }
      // The nested bind runs here, between the simple_list and tv_add_address lookups, so whatever
      // it does with that view happens before the last id is checked.
      LayoutSimpleListWithEmptyBinding binding_simpleList = LayoutSimpleListWithEmptyBinding.bind(simpleList);

      id = R.id.tv_add_address;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      return new FragmentChainAddressManageBinding((LinearLayout) rootView, cbAll, flEditMode,
          ivDelete, binding_simpleList, tvAddAddress);
    }
    // id holds the last id assigned before the break, for example R.id.iv_delete if that lookup
    // returned null; ids inside the nested layout are never assigned to it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
