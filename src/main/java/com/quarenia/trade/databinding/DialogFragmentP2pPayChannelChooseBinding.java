/*
 * Gives typed access to the views of the dialog_fragment_p2p_pay_channel_choose layout. The root
 * is a LinearLayout holding a ClearEditText search field, close and search icons, the search row,
 * a RecyclerView and a title. Both inflate overloads end in bind, which finds every child by ID
 * before the private constructor runs, so a finished binding has no null view fields. If the
 * layout lacks any of the six IDs, bind throws a NullPointerException that names the first absent
 * ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentP2pPayChannelChooseBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvPayChannel;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentP2pPayChannelChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvPayChannel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvPayChannel = rvPayChannel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pPayChannelChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pPayChannelChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout params. The
    // attach flag is applied on the next line, which adds the root once.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_pay_channel_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pPayChannelChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Example: if et_search is found but iv_close is not, id still holds R.id.iv_close when the
    // break fires. That name is reported, and iv_search and the later IDs are never looked up.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_pay_channel;
      RecyclerView rvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new DialogFragmentP2pPayChannelChooseBinding((LinearLayout) rootView, etSearch,
          ivClose, ivSearch, llSearch, rvPayChannel, tvTitle);
    }
    // Only the break statements lead here, so id is the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
