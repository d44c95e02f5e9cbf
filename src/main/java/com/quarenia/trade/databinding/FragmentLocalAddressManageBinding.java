/*
 * Binds the fragment_local_address_manage layout, whose simple_list entry has its own binding
 * class. bind looks up four direct views and the simple_list view, wraps that view with
 * LayoutSimpleListWithEmptyBinding.bind, and stores the wrapper, not the raw view, in field e. A
 * missing id ends the lookups with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLocalAddressManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout a;

  @NonNull
  public final AppCompatCheckBox b;

  @NonNull
  public final FrameLayout c;

  @NonNull
  public final ImageView d;

  /**
   * Holds the nested binding built from the simple_list view, so callers reach that layout's views
   * through e rather than through this class.
   */
  @NonNull
  public final LayoutSimpleListWithEmptyBinding e;

  @NonNull
  public final TextView f;

  private FragmentLocalAddressManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAll, @NonNull FrameLayout flEditMode,
      @NonNull ImageView ivDelete, @NonNull LayoutSimpleListWithEmptyBinding simpleList,
      @NonNull TextView tvAddAddress) {
    this.a = rootView;
    this.b = cbAll;
    this.c = flEditMode;
    this.d = ivDelete;
    this.e = simpleList;
    this.f = tvAddAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.a;
  }

  @NonNull
  public static FragmentLocalAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the LinearLayout itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_local_address_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAddressManageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_all;
      AppCompatCheckBox cbAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.fl_edit_mode;
      FrameLayout flEditMode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEditMode == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.simple_list;
      // Found as a plain View first so the null check can report simple_list by its id before the
      // view is handed to the nested bind.
      View simpleList = ViewBindings.findChildViewById(rootView, id);
      if (simpleList == null) {
        break missingId;
      }
      // The nested binding is built here, before tv_add_address is looked up, so it exists before
      // that last check runs.
      LayoutSimpleListWithEmptyBinding bindingSimpleList = LayoutSimpleListWithEmptyBinding.bind(simpleList);

      id = R.id.tv_add_address;
      TextView tvAddAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      return new FragmentLocalAddressManageBinding((LinearLayout) rootView, cbAll, flEditMode,
          ivDelete, bindingSimpleList, tvAddAddress);
    }
    // The nested bind does not change id, so id still names the first failed lookup in this
    // method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
