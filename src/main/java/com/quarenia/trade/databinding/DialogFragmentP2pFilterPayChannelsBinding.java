/*
 * Wraps the dialog_fragment_p2p_filter_pay_channels layout: a LinearLayout root with confirm and
 * reset buttons, a select-all CheckBox, a search input with its icon and row, a RecyclerView, a
 * close icon and a title. inflate builds the hierarchy and hands it to bind. bind resolves all
 * eleven children by ID and constructs the object only when every one exists; otherwise it throws,
 * naming the first absent ID. bind can also be called alone on a hierarchy inflated elsewhere, as
 * long as it has this root type and these IDs.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentP2pFilterPayChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final OutlineButton resetButton;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayout operateLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView payChannelList;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after every argument has passed its null check, so each public field is
   * non-null. The fields are final, so callers can change the views' state but cannot swap the
   * references.
   */
  private DialogFragmentP2pFilterPayChannelsBinding(@NonNull LinearLayout root,
      @NonNull FillButton confirmButton, @NonNull OutlineButton resetButton,
      @NonNull CheckBox selectAllCheckBox, @NonNull ConstraintLayout container,
      @NonNull ClearEditText searchInput, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull LinearLayout operateLayout,
      @NonNull LinearLayout searchLayout, @NonNull RecyclerView payChannelList,
      @NonNull TextView title) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.container = container;
    this.searchInput = searchInput;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.operateLayout = operateLayout;
    this.searchLayout = searchLayout;
    this.payChannelList = payChannelList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentP2pFilterPayChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from one and is left detached
    // for the caller to add or show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pFilterPayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that match
    // the parent without adding the root yet. The addView below adds it only on request.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_filter_pay_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pFilterPayChannelsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order listed, so when several IDs are absent the message names the
    // earliest one, for example btn_confirm before tv_title. Views found before the failure are
    // discarded.
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_search;
      // Each assignment casts the found view to the declared type, so a view with this ID but of
      // another class throws ClassCastException instead of the missing-view message.
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // iv_close and tv_title use the same R.id constants as the other dialog bindings. The search
      // stays below this rootView, so matching IDs in other hierarchies do not interfere.
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_pay_channels;
      RecyclerView payChannelList = ViewBindings.findChildViewById(rootView, id);
      if (payChannelList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root is cast to LinearLayout, so another
      // root type throws ClassCastException.
      return new DialogFragmentP2pFilterPayChannelsBinding((LinearLayout) rootView, confirmButton,
          resetButton, selectAllCheckBox, container, searchInput, closeIcon, searchIcon,
          operateLayout, searchLayout, payChannelList, title);
    }
    // getResourceName turns the failing integer ID into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
