/*
 * Binds the dialog_p2p_payment_channel_select layout, whose root is a RoundConstraintLayout, to
 * nine typed child views. inflate builds the view tree from that layout and passes the root to
 * bind. bind looks up each view by id, in alphabetical id order, and creates the binding only if
 * all were found. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.roundlayout.RoundConstraintLayout;

public final class DialogP2pPaymentChannelSelectBinding implements ViewBinding {
  /**
   * Root held with its concrete RoundConstraintLayout type, so getRoot can return it without a
   * cast by callers.
   */
  @NonNull private final RoundConstraintLayout rootView;

  @NonNull public final OutlineButton btnClose;

  @NonNull public final FillButton btnDetermine;

  /**
   * bind casts the view under et_search to ClearEditText, so the layout element must be that type
   * or a subclass.
   */
  @NonNull public final ClearEditText etSearch;

  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivSearch;

  @NonNull public final LinearLayout llSearch;

  @NonNull public final RecyclerView rvMethods;

  @NonNull public final TextView tvFeedback;

  @NonNull public final TextView tvTitle;

  /**
   * Private; only bind constructs a binding, after checking every view exists.
   */
  private DialogP2pPaymentChannelSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull OutlineButton btnClose, @NonNull FillButton btnDetermine,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvMethods, @NonNull TextView tvFeedback,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDetermine = btnDetermine;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvMethods = rvMethods;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RoundConstraintLayout return type.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching; the root then gets no
   * layout params until it is added to a container.
   */
  @NonNull
  public static DialogP2pPaymentChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pPaymentChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_p2p_payment_channel_select, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pPaymentChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw, with id naming the failed view. btnClose and ivClose
    // use separate ids, btn_close and iv_close, and bind requires both.
    missingId: {
      id = R.id.btn_close;
      OutlineButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_determine;
      FillButton btnDetermine = ViewBindings.findChildViewById(rootView, id);
      if (btnDetermine == null) {
        break missingId;
      }

      id = R.id.et_search;
      // Like every lookup here, a view of the wrong type under this id throws ClassCastException
      // rather than returning null.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_methods;
      RecyclerView rvMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvMethods == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout for this cast; a different root type throws
      // ClassCastException after all lookups passed.
      return new DialogP2pPaymentChannelSelectBinding((RoundConstraintLayout) rootView, btnClose,
          btnDetermine, etSearch, ivClose, ivSearch, llSearch, rvMethods, tvFeedback, tvTitle);
    }
    // Produces the package:type/entry name of the missing id, so the exception message names the
    // view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
