/*
 * Binds a profit-and-loss share card, whose root is a ConstraintLayout, to fourteen child views.
 * These are a coin avatar and name, a content value, a title and subtitle, and three rows, each
 * with its own label and value. inflate creates the root and passes it to bind, which looks up
 * every child by id in a fixed order. bind builds the binding only when all lookups succeed, so
 * every field of a returned instance is non-null. The first absent id ends the process with a
 * NullPointerException carrying that id's resource name.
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

public final class LayoutReferShareAssetProfitAndLossContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinAvatar;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView contentValue;

  /**
   * Each row container is bound alongside its label and value, so callers can hide a whole row
   * through it rather than hiding the two text views separately.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field order: the three row layouts come right after
   * coinAvatar and before coinName. Any change to the fields must keep the call in bind matching
   * this parameter list.
   */
  private LayoutReferShareAssetProfitAndLossContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinAvatar, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull TextView coinName,
      @NonNull TextView contentValue, @NonNull TextView firstLabel, @NonNull TextView firstValue,
      @NonNull TextView secondLabel, @NonNull TextView secondValue, @NonNull TextView subTitle,
      @NonNull TextView thirdLabel, @NonNull TextView thirdValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.coinAvatar = coinAvatar;
    this.coinName = coinName;
    this.contentValue = contentValue;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.subTitle = subTitle;
    this.thirdRow = thirdRow;
    this.thirdLabel = thirdLabel;
    this.thirdValue = thirdValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferShareAssetProfitAndLossContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferShareAssetProfitAndLossContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added only when requested, so bind always receives the
    // layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_refer_share_asset_profit_and_loss_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferShareAssetProfitAndLossContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookup order runs avatar, the three row layouts, then the text views in id order. For
    // example, if ll_second and tv_title were both missing, ll_second is the one reported because
    // it is searched first.
    missingId: {
      id = R.id.iv_coin_avatar;
      ImageView coinAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coinAvatar == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.tv_content_value;
      TextView contentValue = ViewBindings.findChildViewById(rootView, id);
      if (contentValue == null) {
        break missingId;
      }

      id = R.id.tv_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.tv_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.tv_third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all fourteen lookups succeed.
      // The arguments follow the constructor's order, not the lookup order.
      return new LayoutReferShareAssetProfitAndLossContentBinding((ConstraintLayout) rootView,
          coinAvatar, firstRow, secondRow, thirdRow, coinName, contentValue, firstLabel, firstValue,
          secondLabel, secondValue, subTitle, thirdLabel, thirdValue, title);
    }
    // id still holds the lookup that broke the block. Its resource name, such as one ending in
    // id/ll_third, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
