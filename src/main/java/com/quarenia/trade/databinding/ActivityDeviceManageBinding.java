/*
 * Binds the views of the activity_device_manage layout to typed fields. Both inflate overloads
 * create the layout and pass its root to bind, which looks up six children in order and throws at
 * the first one it cannot find. One child, simple_list, is an included layout, so it is exposed as
 * its own nested binding rather than as a plain view.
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

public final class ActivityDeviceManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Holds the nested binding for the included simple_list layout. Its inner views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutSimpleListWithEmptyBinding simpleList;

  @NonNull
  public final TextView tvFinishEdit;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull LayoutSimpleListWithEmptyBinding simpleList,
      @NonNull TextView tvFinishEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.simpleList = simpleList;
    this.tvFinishEdit = tvFinishEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.simple_list;
      // Looked up as a plain View, because only the nested binding below needs its concrete type.
      View simpleList = ViewBindings.findChildViewById(rootView, id);
      if (simpleList == null) {
        break missingId;
      }
      // The nested bind runs before tv_finish_edit and tv_title are checked, so any failure inside
      // it surfaces ahead of those two lookups.
      LayoutSimpleListWithEmptyBinding binding_simpleList = LayoutSimpleListWithEmptyBinding.bind(simpleList);

      id = R.id.tv_finish_edit;
      TextView tvFinishEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast happens only after every lookup and the nested
      // bind have succeeded.
      return new ActivityDeviceManageBinding((LinearLayout) rootView, clStatusAndAction, ivBack,
          ivEdit, binding_simpleList, tvFinishEdit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
