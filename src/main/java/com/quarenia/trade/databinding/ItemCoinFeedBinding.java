/*
 * Binds the coin feed row: a ConstraintLayout root, a nested ConstraintLayout (clCoinTwitterInfo),
 * title, content, source and date TextViews, two plain views and an avatar ImageView. bind
 * requires nine children and throws on the first absent one, then the constructor finds the avatar
 * separately with findViewById. The avatar is therefore the only field whose presence bind does
 * not enforce.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item coin feed that the code reads.
 */
public final class ItemCoinFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the row, distinct from rootView, since the lookup in bind searches
   * below the root.
   */
  @NonNull
  public final ConstraintLayout clCoinTwitterInfo;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final View dlg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  /**
   * A separate view from tvDate with its own ID; both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvDateNotToday;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwitterAccount;

  /**
   * Not a constructor parameter and not checked in bind; it is filled in the constructor instead.
   */
  @NonNull
  public final ImageView ivTwitterAvatar;

  private ItemCoinFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCoinTwitterInfo, @NonNull View dateDivider, @NonNull View dlg, @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvDateNotToday, @NonNull TextView tvSource, @NonNull TextView tvTitle, @NonNull TextView tvTwitterAccount) {
    this.rootView = rootView;
    this.clCoinTwitterInfo = clCoinTwitterInfo;
    this.dateDivider = dateDivider;
    this.dlg = dlg;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDateNotToday = tvDateNotToday;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvTwitterAccount = tvTwitterAccount;
    // findViewById is called on rootView directly, so if iv_twitter_avatar is absent no exception
    // is raised here and bind's missing-view error never covers this ID.
    this.ivTwitterAvatar = rootView.findViewById(R.id.iv_twitter_avatar);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so root is the row itself; a parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_coin_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the nine searches, so e.g. a row with tv_date but no
    // tv_date_not_today reports tv_date_not_today.
    missingId: {
      id = R.id.cl_coin_twitter_info;
      ConstraintLayout clCoinTwitterInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCoinTwitterInfo == null) {
        break missingId;
      }

      id = R.id.date_divider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.dlg;
      View dlg = ViewBindings.findChildViewById(rootView, id);
      if (dlg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_not_today;
      TextView tvDateNotToday = ViewBindings.findChildViewById(rootView, id);
      if (tvDateNotToday == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_twitter_account;
      TextView tvTwitterAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterAccount == null) {
        break missingId;
      }

      // By here all nine checked views exist; the avatar is resolved afterwards, inside the
      // constructor.
      return new ItemCoinFeedBinding((ConstraintLayout) rootView, clCoinTwitterInfo, dateDivider, dlg, tvContent, tvDate, tvDateNotToday, tvSource, tvTitle, tvTwitterAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
