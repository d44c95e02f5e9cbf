/*
 * Holds typed references to the views of the quick-entrance screen: an action bar sub-layout, an
 * empty-state view, an edit icon, a customize section with a RecyclerView and a drag hint, and a
 * ListView of functions, all under a LinearLayout root. inflate creates the
 * activity_quick_entraces layout, optionally adds it to a parent, and passes it to bind. bind
 * resolves the seven children in order and builds the instance only when every one is present;
 * otherwise it throws, naming the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;

public final class ActivityQuickEntracesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object for the action bar's sub-layout. It is created by bind from the found
   * view, not inflated separately.
   */
  @NonNull
  public final ViewActionbarQuickEntranceBinding actionBar;

  /**
   * The empty-state view is a separate child, not part of the lists. Showing it or hiding it is
   * left to the caller.
   */
  @NonNull
  public final QuareNiaEmptyView baseEmptyView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llCustomizeLayout;

  /**
   * lvFunctions is a plain ListView, while rvCustomize below is a RecyclerView, so the two lists
   * take different adapter types.
   */
  @NonNull
  public final ListView lvFunctions;

  @NonNull
  public final RecyclerView rvCustomize;

  @NonNull
  public final TextView tvDrag;

  /**
   * The constructor is private, so every instance has passed the presence checks in bind.
   */
  private ActivityQuickEntracesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbarQuickEntranceBinding actionBar,
      @NonNull QuareNiaEmptyView baseEmptyView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llCustomizeLayout, @NonNull ListView lvFunctions,
      @NonNull RecyclerView rvCustomize, @NonNull TextView tvDrag) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.baseEmptyView = baseEmptyView;
    this.ivEdit = ivEdit;
    this.llCustomizeLayout = llCustomizeLayout;
    this.lvFunctions = lvFunctions;
    this.rvCustomize = rvCustomize;
    this.tvDrag = tvDrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickEntracesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickEntracesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is done only by the addView call
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_quick_entraces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickEntracesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the exception below.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, not
    // rootView itself, so an id placed on the root would not be found.
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is built only once the action bar view is known to exist. A null
      // action_bar breaks out before this call.
      ViewActionbarQuickEntranceBinding binding_actionBar = ViewActionbarQuickEntranceBinding.bind(actionBar);

      id = com.quarenia.trade.play.R.id.base_empty_view;
      QuareNiaEmptyView baseEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (baseEmptyView == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.ll_customize_layout;
      LinearLayout llCustomizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCustomizeLayout == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.lv_functions;
      ListView lvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (lvFunctions == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.rv_customize;
      RecyclerView rvCustomize = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomize == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_drag;
      TextView tvDrag = ViewBindings.findChildViewById(rootView, id);
      if (tvDrag == null) {
        break missingId;
      }

      // The casts and field order here must match the constructor's parameter list exactly, since
      // several parameters share types like LinearLayout.
      return new ActivityQuickEntracesBinding((LinearLayout) rootView, binding_actionBar,
          baseEmptyView, ivEdit, llCustomizeLayout, lvFunctions, rvCustomize, tvDrag);
    }
    // If action_bar is the one missing, id still holds action_bar's id, because each step assigns
    // it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
