/*
 * Binds the activity_c_box layout: an action bar, a scrolling content area, two Lottie animations,
 * normal and password send layouts, a code input and a receive button, plus seven further views
 * kept only as plain View. inflate always ends in bind, which checks each required id in turn and
 * throws naming the first absent one. A returned instance therefore has every field non-null. In
 * this file the bare R is com.appsflyer.R, so eight ids are resolved through it, while the other
 * twelve ids and the layout are written out against com.quarenia.trade.play.R.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

/**
 * Exposes twenty fields over nineteen distinct views, because the receive button is reachable
 * under two names.
 */
public final class ActivityCBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * The seven View-typed fields from here down to lottieReveal are found by id without a narrower
   * type, so callers must cast them before using type-specific methods.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final View btnSendSecondary;

  @NonNull
  public final View btnSendPrimary;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View etCode;

  @NonNull
  public final View lottieOpen;

  @NonNull
  public final View lottieReveal;

  @NonNull
  public final TextView actionbarTitleLeft;

  @NonNull
  public final ImageView actionbarBack;

  @NonNull
  public final ImageView actionbarRightOne;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final LottieAnimationView openAnimation;

  @NonNull
  public final LinearLayout normalSendLayout;

  @NonNull
  public final LinearLayout passwordSendLayout;

  @NonNull
  public final TextView enterPasswordTitle;

  @NonNull
  public final ClearEditText iconInput;

  @NonNull
  public final Button receiveButton;


  /** receiveButton under the name its callers use. */

  @NonNull

  public final Button btnReceive;

  @NonNull
  public final LottieAnimationView codeReceiveAnimation;

  /**
   * The last seven parameters run in the reverse of the field order above. The call in bind passes
   * them in this parameter order. Because they all share the View type, a reordering would still
   * compile but swap views between fields.
   */
  private ActivityCBoxBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull TextView actionbarTitleLeft, @NonNull ImageView actionbarBack,
      @NonNull ImageView actionbarRightOne, @NonNull NestedScrollView contentScrollView,
      @NonNull LottieAnimationView openAnimation, @NonNull LinearLayout normalSendLayout,
      @NonNull LinearLayout passwordSendLayout, @NonNull TextView enterPasswordTitle,
      @NonNull ClearEditText iconInput, @NonNull Button receiveButton,
      @NonNull LottieAnimationView codeReceiveAnimation, @NonNull View lottieReveal, @NonNull View lottieOpen, @NonNull View etCode, @NonNull View contentLayout, @NonNull View btnSendPrimary, @NonNull View btnSendSecondary, @NonNull View titleBar) {
    this.titleBar = titleBar;
    this.btnSendSecondary = btnSendSecondary;
    this.btnSendPrimary = btnSendPrimary;
    this.contentLayout = contentLayout;
    this.etCode = etCode;
    this.lottieOpen = lottieOpen;
    this.lottieReveal = lottieReveal;
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionbarTitleLeft = actionbarTitleLeft;
    this.actionbarBack = actionbarBack;
    this.actionbarRightOne = actionbarRightOne;
    this.contentScrollView = contentScrollView;
    this.openAnimation = openAnimation;
    this.normalSendLayout = normalSendLayout;
    this.passwordSendLayout = passwordSendLayout;
    this.enterPasswordTitle = enterPasswordTitle;
    this.iconInput = iconInput;
    this.receiveButton = receiveButton;
    // Both fields point to the one Button, so a listener or text set through either is seen
    // through the other.
    this.btnReceive = receiveButton;
    this.codeReceiveAnimation = codeReceiveAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the app's R because the bare R in this file refers to
    // com.appsflyer.R.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_c_box, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCBoxBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception after the block names the
    // first view that was absent.
    int id;
    missingId: {
      // The bare R.id values here and from lottie_reveal onward resolve against com.appsflyer.R;
      // the layout must define views under those ids for the lookups to find them.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.btn_receive;
      Button receiveButton = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.btn_receive);
      if (receiveButton == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.et_icon_input;
      ClearEditText iconInput = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.et_icon_input);
      if (iconInput == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.iv_actionbar_back);
      if (actionbarBack == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_actionbar_right_one;
      ImageView actionbarRightOne = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.iv_actionbar_right_one);
      if (actionbarRightOne == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.lav_code_receive;
      LottieAnimationView codeReceiveAnimation = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.lav_code_receive);
      if (codeReceiveAnimation == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.lav_open;
      LottieAnimationView openAnimation = ViewBindings.findChildViewById(rootView, com.quarenia.trade.play.R.id.lav_open);
      if (openAnimation == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.nsv_content;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.nsv_content);
      if (contentScrollView == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.rl_send_normal;
      LinearLayout normalSendLayout = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.rl_send_normal);
      if (normalSendLayout == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.rl_send_password;
      LinearLayout passwordSendLayout = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.rl_send_password);
      if (passwordSendLayout == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_actionbar_title_left;
      TextView actionbarTitleLeft = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.tv_actionbar_title_left);
      if (actionbarTitleLeft == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_enter_password_title;
      TextView enterPasswordTitle = ViewBindings.findChildViewById(rootView,
          com.quarenia.trade.play.R.id.tv_enter_password_title);
      if (enterPasswordTitle == null) {
        break missingId;
      }

      // From here the lookup passes the id variable itself, so the id that was searched and the id
      // that would be reported can never differ.
      id = R.id.lottie_reveal;
      View lottieReveal = ViewBindings.findChildViewById(rootView, id);
      if (lottieReveal == null) {
        break missingId;
      }

      id = R.id.lottie_open;

      View lottieOpen = ViewBindings.findChildViewById(rootView, id);

      if (lottieOpen == null) {

        break missingId;

      }


      id = R.id.et_code;


      View etCode = ViewBindings.findChildViewById(rootView, id);


      if (etCode == null) {


        break missingId;


      }



      id = R.id.content_layout;



      View contentLayout = ViewBindings.findChildViewById(rootView, id);



      if (contentLayout == null) {



        break missingId;



      }




      id = R.id.btn_send_primary;




      View btnSendPrimary = ViewBindings.findChildViewById(rootView, id);




      if (btnSendPrimary == null) {




        break missingId;




      }





      id = R.id.btn_send_secondary;





      View btnSendSecondary = ViewBindings.findChildViewById(rootView, id);





      if (btnSendSecondary == null) {





        break missingId;





      }






      id = R.id.title_bar;






      View titleBar = ViewBindings.findChildViewById(rootView, id);






      if (titleBar == null) {






        break missingId;






      }







      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with ClassCastException. The arguments follow the constructor's parameter list, not
      // the field order.
      return new ActivityCBoxBinding((ConstraintLayout) rootView, actionBar, actionbarTitleLeft,
          actionbarBack, actionbarRightOne, contentScrollView, openAnimation, normalSendLayout,
          passwordSendLayout, enterPasswordTitle, iconInput, receiveButton, codeReceiveAnimation, lottieReveal, lottieOpen, etCode, contentLayout, btnSendPrimary, btnSendSecondary, titleBar);
    }
    // Resolves the id recorded at the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
