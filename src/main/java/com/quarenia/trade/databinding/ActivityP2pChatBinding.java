/*
 * Binds the chat screen layout, whose root is a SwipeRefreshLayout, to typed fields: fifteen child
 * views that are looked up directly and two nested holders for included sub-layouts. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and then call bind. bind
 * looks up the IDs in a fixed order, passes each included view to the nested holder type's own
 * bind, and throws NullPointerException naming the first ID it cannot find. The refresh layout is
 * never looked up, because it is the root itself, so getRoot and refreshLayout return the same
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.roundlayout.RoundConstraintLayout;

/**
 * Instances come only from bind, through the private constructor, and every field is final.
 */
public final class ActivityP2pChatBinding implements ViewBinding {
  @NonNull
  public final ImageView antiFraudIcon;

  @NonNull
  public final ConstraintLayout antiFraudWarningLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final RecyclerView chatContentRecyclerView;

  /**
   * A nested holder rather than a View; the views inside the included layout are reached through
   * its own fields.
   */
  @NonNull
  public final IncludeP2pChartOrderStatusBinding chartOrderStatusBinding;

  @NonNull
  public final IncludeP2pChatOrderWarningBinding chatOrderWarningBinding;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final FrameLayout inputFrameLayout;

  @NonNull
  public final TextView antiFraudText;

  @NonNull
  public final AppCompatEditText messageEditText;

  @NonNull
  public final ImageView mediumAddIcon;

  @NonNull
  public final ImageView receiverAvatarIcon;

  @NonNull
  public final TextView receiverAccountText;

  @NonNull
  public final TextView receiverNameText;

  /**
   * Same instance as rootLayout; bind takes it by casting the root instead of searching for an ID.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RoundConstraintLayout sendLayout;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  private final SwipeRefreshLayout rootLayout;

  /**
   * Arguments are positional, and their order differs from the field order; several share a type,
   * such as the five ImageViews, so a swap in bind would compile yet bind the wrong views.
   */
  private ActivityP2pChatBinding(@NonNull SwipeRefreshLayout rootLayout,
      @NonNull ConstraintLayout actionLayout,
      @NonNull ConstraintLayout antiFraudWarningLayout,
      @NonNull ConstraintLayout inputLayout,
      @NonNull RoundConstraintLayout sendLayout,
      @NonNull AppCompatEditText messageEditText,
      @NonNull FrameLayout inputFrameLayout,
      @NonNull IncludeP2pChartOrderStatusBinding chartOrderStatusBinding,
      @NonNull IncludeP2pChatOrderWarningBinding chatOrderWarningBinding,
      @NonNull ImageView antiFraudIcon, @NonNull ImageView closeIcon,
      @NonNull ImageView mediumAddIcon, @NonNull ImageView receiverAvatarIcon,
      @NonNull ImageView sendIcon, @NonNull RecyclerView chatContentRecyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView antiFraudText,
      @NonNull TextView receiverAccountText, @NonNull TextView receiverNameText) {
    this.rootLayout = rootLayout;
    this.antiFraudIcon = antiFraudIcon;
    this.antiFraudWarningLayout = antiFraudWarningLayout;
    this.actionLayout = actionLayout;
    this.chatContentRecyclerView = chatContentRecyclerView;
    this.chartOrderStatusBinding = chartOrderStatusBinding;
    this.chatOrderWarningBinding = chatOrderWarningBinding;
    this.closeIcon = closeIcon;
    this.inputLayout = inputLayout;
    this.inputFrameLayout = inputFrameLayout;
    this.antiFraudText = antiFraudText;
    this.messageEditText = messageEditText;
    this.mediumAddIcon = mediumAddIcon;
    this.receiverAvatarIcon = receiverAvatarIcon;
    this.receiverAccountText = receiverAccountText;
    this.receiverNameText = receiverNameText;
    this.refreshLayout = refreshLayout;
    this.sendLayout = sendLayout;
    this.sendIcon = sendIcon;
  }

  /**
   * Returns the same SwipeRefreshLayout object that refreshLayout holds.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityP2pChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // SwipeRefreshLayout; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_p2p_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pChatBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path after the block reports the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Order matters for reporting: if several views are missing, only the first in this sequence
      // is named, for example R.id.cl_action ahead of any icon or text.
      id = R.id.cl_action;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cl_anti_fraud_warning;
      ConstraintLayout antiFraudWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (antiFraudWarningLayout == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.cl_send;
      RoundConstraintLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.et_text;
      AppCompatEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout inputFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFrameLayout == null) {
        break missingId;
      }

      // The include is first found as a plain View, so that a missing include reports this ID;
      // only then is it handed to the nested bind, and anything that bind throws passes straight
      // out of this method because nothing here catches it.
      id = R.id.include_p2p_chart_order_status;
      View chartOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (chartOrderStatus == null) {
        break missingId;
      }
      IncludeP2pChartOrderStatusBinding chartOrderStatusBinding = IncludeP2pChartOrderStatusBinding.bind(chartOrderStatus);

      id = R.id.include_p2p_chat_order_warning;
      View chatOrderWarning = ViewBindings.findChildViewById(rootView, id);
      if (chatOrderWarning == null) {
        break missingId;
      }
      // Same two-step pattern for the second include; its nested holder is built before the
      // remaining lookups, so a later failure simply drops it along with the others.
      IncludeP2pChatOrderWarningBinding chatOrderWarningBinding = IncludeP2pChatOrderWarningBinding.bind(chatOrderWarning);

      id = R.id.iv_anti_fraud;
      ImageView antiFraudIcon = ViewBindings.findChildViewById(rootView, id);
      if (antiFraudIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_medium_add;
      ImageView mediumAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediumAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_receiver_avatar;
      ImageView receiverAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiverAvatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.rv_chat_content;
      RecyclerView chatContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatContentRecyclerView == null) {
        break missingId;
      }

      // Taken by casting rootView, in the middle of the sequence, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException here, before the last three text views are
      // checked, and without the missing-ID message.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_anti_fraud;
      TextView antiFraudText = ViewBindings.findChildViewById(rootView, id);
      if (antiFraudText == null) {
        break missingId;
      }

      id = R.id.tv_receiver_account;
      TextView receiverAccountText = ViewBindings.findChildViewById(rootView, id);
      if (receiverAccountText == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView receiverNameText = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; this root cast repeats the one above, so it
      // cannot fail at this point.
      return new ActivityP2pChatBinding((SwipeRefreshLayout) rootView, actionLayout,
          antiFraudWarningLayout, inputLayout, sendLayout, messageEditText, inputFrameLayout,
          chartOrderStatusBinding, chatOrderWarningBinding, antiFraudIcon, closeIcon, mediumAddIcon,
          receiverAvatarIcon, sendIcon, chatContentRecyclerView, refreshLayout, antiFraudText,
          receiverAccountText, receiverNameText);
    }
    // getResourceName turns the int ID into its full resource name for the message, and it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
