/*
 * Holds direct references to the views of the recommend-code item layout, so callers reach each
 * one without searching the tree again. Both inflate methods build the layout and pass its root to
 * bind. bind looks up every required child by id and throws if any is absent, so a returned
 * instance has every field set. The root must be a LinearLayout. getRoot and the container field
 * return that same root object, and the class keeps no state beyond these final references.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class ItemReferRecommendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnPoster;

  @NonNull
  public final AppCompatCheckBox cbSetDefault;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonReferItemDataView itemDataFriendReferProportion;

  @NonNull
  public final CommonReferItemDataView itemDataRecommendCode;

  @NonNull
  public final CommonReferItemDataView itemDataReferFriendCount;

  @NonNull
  public final CommonReferItemDataView itemDataReferTradeFriendCount;

  @NonNull
  public final CommonReferItemDataView itemDataRemark;

  @NonNull
  public final CommonReferItemDataView itemDataYourReferProportion;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final RelativeLayout llTitleRow;

  @NonNull
  public final TextView tvIsDefault;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found before calling here.
   */
  private ItemReferRecommendCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnPoster, @NonNull AppCompatCheckBox cbSetDefault,
      @NonNull LinearLayout container, @NonNull CommonReferItemDataView itemDataFriendReferProportion,
      @NonNull CommonReferItemDataView itemDataRecommendCode,
      @NonNull CommonReferItemDataView itemDataReferFriendCount,
      @NonNull CommonReferItemDataView itemDataReferTradeFriendCount,
      @NonNull CommonReferItemDataView itemDataRemark,
      @NonNull CommonReferItemDataView itemDataYourReferProportion,
      @NonNull AppCompatImageView ivEdit, @NonNull RelativeLayout llTitleRow,
      @NonNull TextView tvIsDefault, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPoster = btnPoster;
    this.cbSetDefault = cbSetDefault;
    this.container = container;
    this.itemDataFriendReferProportion = itemDataFriendReferProportion;
    this.itemDataRecommendCode = itemDataRecommendCode;
    this.itemDataReferFriendCount = itemDataReferFriendCount;
    this.itemDataReferTradeFriendCount = itemDataReferTradeFriendCount;
    this.itemDataRemark = itemDataRemark;
    this.itemDataYourReferProportion = itemDataYourReferProportion;
    this.ivEdit = ivEdit;
    this.llTitleRow = llTitleRow;
    this.tvIsDefault = tvIsDefault;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferRecommendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferRecommendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so layout params still come from parent while
    // attaching happens below; with attachToParent true, parent must not be null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.item_refer_recommend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferRecommendCodeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception.
    // Lookups run in a fixed order, so only the first missing view is reported, even if later ones
    // are also absent.
    missingId: {
      id = R.id.btn_poster;
      // findChildViewById searches below the root rather than the root itself, and gives null when
      // nothing has the id.
      FillButton btnPoster = ViewBindings.findChildViewById(rootView, id);
      if (btnPoster == null) {
        break missingId;
      }

      id = R.id.cb_set_default;
      AppCompatCheckBox cbSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbSetDefault == null) {
        break missingId;
      }

      // The root is cast here, after two lookups have passed, so a root that is not a LinearLayout
      // fails with a ClassCastException rather than the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.item_data_friend_refer_proportion;
      CommonReferItemDataView itemDataFriendReferProportion = ViewBindings.findChildViewById(rootView, id);
      if (itemDataFriendReferProportion == null) {
        break missingId;
      }

      id = R.id.item_data_recommend_code;
      CommonReferItemDataView itemDataRecommendCode = ViewBindings.findChildViewById(rootView, id);
      if (itemDataRecommendCode == null) {
        break missingId;
      }

      id = R.id.item_data_refer_friend_count;
      CommonReferItemDataView itemDataReferFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDataReferFriendCount == null) {
        break missingId;
      }

      id = R.id.item_data_refer_trade_friend_count;
      CommonReferItemDataView itemDataReferTradeFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDataReferTradeFriendCount == null) {
        break missingId;
      }

      id = R.id.item_data_remark;
      CommonReferItemDataView itemDataRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemDataRemark == null) {
        break missingId;
      }

      id = R.id.item_data_your_refer_proportion;
      CommonReferItemDataView itemDataYourReferProportion = ViewBindings.findChildViewById(rootView, id);
      if (itemDataYourReferProportion == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_title_row;
      RelativeLayout llTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRow == null) {
        break missingId;
      }

      id = R.id.tv_is_default;
      TextView tvIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDefault == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ItemReferRecommendCodeBinding((LinearLayout) rootView, btnPoster, cbSetDefault,
          container, itemDataFriendReferProportion, itemDataRecommendCode,
          itemDataReferFriendCount, itemDataReferTradeFriendCount, itemDataRemark,
          itemDataYourReferProportion, ivEdit, llTitleRow, tvIsDefault, tvTitle);
    }
    // Turns the numeric id into its resource name so the message says which view was absent, for
    // example a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
