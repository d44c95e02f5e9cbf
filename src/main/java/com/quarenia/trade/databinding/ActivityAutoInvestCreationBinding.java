/*
 * Holds typed references to the views of one Android layout so screen code can reach each view
 * through a field instead of looking it up by id. The static inflate methods build the view tree
 * from R.layout.activity_auto_invest_creation and pass its root to bind. bind looks up every
 * required id under that root in a fixed order and stops at the first id it cannot find, throwing
 * an exception that names it. When every id resolves, it hands all the views to the private
 * constructor, which stores them in final fields. Four fields are second names for another field
 * and point at the same view object, so the two names can be used interchangeably.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

/**
 * Every public field is final and is set exactly once in the private constructor, so after bind
 * returns a binding always points at the same view objects. The only ways to get an instance are
 * inflate and bind.
 */
public final class ActivityAutoInvestCreationBinding implements ViewBinding {

  /**
   * Only readable through getRoot. bind fills it by casting the passed view to FrameLayout, so the
   * layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivTotalVolumeTips;

  @NonNull
  public final TextView tvAdvancedOptions;

  @NonNull
  public final ImageView ivMarketInfo;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivPeriodArrow;

  @NonNull
  public final TextView tvLastPrice;

  /**
   * Declared as plain View, so bind accepts any view class at iv_coin_icon. A caller needing
   * image-specific methods must cast it, and that cast can fail if the layout uses another class.
   */
  @NonNull
  public final View ivCoinIcon;

  @NonNull
  public final ImageView ivUserGuide;

  @NonNull
  public final ImageView ivProfitUnitArrow;

  @NonNull
  public final LinearLayout investAmountInputContainer;

  @NonNull
  public final ImageView ivAdvancedArrow;

  @NonNull
  public final ImageView ivStartTimeArrow;

  @NonNull
  public final TextView tvInvestAmountError;

  @NonNull
  public final LinearLayout advancedContainer;

  /**
   * A plain EditText, unlike the three ClearEditText inputs below. Code that relies on
   * ClearEditText behaviour cannot treat this field the same way.
   */
  @NonNull
  public final EditText etInvestAmount;

  @NonNull
  public final EditText etNoticeValue;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBlock;

  /**
   * ClearEditText is an app widget type. The layout element at et_profit must be that class or a
   * subclass, otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ClearEditText etProfit;

  @NonNull
  public final ClearEditText etTotalVolume;

  @NonNull
  public final ClearEditText etVolume;

  @NonNull
  public final FrameLayout flPeriod;


  /** flPeriod under the name its callers use. */

  @NonNull

  public final FrameLayout periodContainer;

  @NonNull
  public final FrameLayout flStartTime;


  /** flStartTime under the name its callers use. */

  @NonNull

  public final FrameLayout startTimeContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing this
   * field's visibility therefore shows or hides those views together rather than one container.
   */
  @NonNull
  public final Group groupAdvance;

  @NonNull
  public final Group groupKline;

  @NonNull
  public final ImageView ivAdvanceSettingArrow;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelper;

  @NonNull
  public final ImageView ivKline;

  @NonNull
  public final ImageView ivMarketArrow;

  @NonNull
  public final ImageView ivPeriod;

  @NonNull
  public final ImageView ivProfitArrow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStartTime;

  @NonNull
  public final TextView ivTotalVolumeUnit;

  @NonNull
  public final TextView ivVolumeUnit;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final LinearLayout llTotalVolume;


  /** llTotalVolume under the name its callers use. */

  @NonNull

  public final LinearLayout totalVolumeInputContainer;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * The NestedScrollView wrapping the scrollable content. Scroll position is read or set through
   * this reference.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAdvanceSettingTitle;

  @NonNull
  public final TextView tvAlreadyInvest;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvNotifyTitle;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProfitTitle;

  @NonNull
  public final TextView tvProfitUnit;


  /** tvProfitUnit under the name its callers use. */

  @NonNull

  public final TextView tvProfitUnitLabel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalVolumeError;

  @NonNull
  public final TextView tvTotalVolumeTitle;

  @NonNull
  public final TextView tvVolumeError;

  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * Arguments arrive in the same positional order bind passes them, which differs from the field
   * declaration order. Many parameters share a type (TextView, ImageView), so two swapped
   * arguments would still compile and quietly bind the wrong views. Any added view needs matching
   * edits here, in the field list and in the call in bind.
   */
  private ActivityAutoInvestCreationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull View divider, @NonNull View dividerBlock, @NonNull ClearEditText etProfit,
      @NonNull ClearEditText etTotalVolume, @NonNull ClearEditText etVolume,
      @NonNull FrameLayout flPeriod, @NonNull FrameLayout flStartTime, @NonNull Group groupAdvance,
      @NonNull Group groupKline, @NonNull ImageView ivAdvanceSettingArrow,
      @NonNull ImageView ivAsset, @NonNull ImageView ivBack, @NonNull ImageView ivHelper,
      @NonNull ImageView ivKline, @NonNull ImageView ivMarketArrow, @NonNull ImageView ivPeriod,
      @NonNull ImageView ivProfitArrow, @NonNull ImageView ivShare, @NonNull ImageView ivStartTime,
      @NonNull TextView ivTotalVolumeUnit, @NonNull TextView ivVolumeUnit,
      @NonNull LinearLayout llNotify, @NonNull LinearLayout llTotalVolume,
      @NonNull LinearLayout llVolume, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAdvanceSettingTitle, @NonNull TextView tvAlreadyInvest,
      @NonNull TextView tvAvailable, @NonNull TextView tvCreate, @NonNull TextView tvMarket,
      @NonNull TextView tvNotifyTitle, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvProfitTitle, @NonNull TextView tvProfitUnit,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalVolumeError, @NonNull TextView tvTotalVolumeTitle,
      @NonNull TextView tvVolumeError, @NonNull TextView tvVolumeTitle, @NonNull EditText etNoticeValue, @NonNull EditText etInvestAmount, @NonNull LinearLayout advancedContainer, @NonNull TextView tvInvestAmountError, @NonNull ImageView ivStartTimeArrow, @NonNull ImageView ivAdvancedArrow, @NonNull LinearLayout investAmountInputContainer, @NonNull ImageView ivProfitUnitArrow, @NonNull ImageView ivUserGuide, @NonNull View ivCoinIcon, @NonNull TextView tvLastPrice, @NonNull ImageView ivPeriodArrow, @NonNull TextView btnConfirm, @NonNull ImageView ivMarketInfo, @NonNull TextView tvAdvancedOptions, @NonNull ImageView ivTotalVolumeTips) {
    // The stores are independent, so their order has no effect. The later-added views are simply
    // assigned first.
    this.ivTotalVolumeTips = ivTotalVolumeTips;
    this.tvAdvancedOptions = tvAdvancedOptions;
    this.ivMarketInfo = ivMarketInfo;
    this.btnConfirm = btnConfirm;
    this.ivPeriodArrow = ivPeriodArrow;
    this.tvLastPrice = tvLastPrice;
    this.ivCoinIcon = ivCoinIcon;
    this.ivUserGuide = ivUserGuide;
    this.ivProfitUnitArrow = ivProfitUnitArrow;
    this.investAmountInputContainer = investAmountInputContainer;
    this.ivAdvancedArrow = ivAdvancedArrow;
    this.ivStartTimeArrow = ivStartTimeArrow;
    this.tvInvestAmountError = tvInvestAmountError;
    this.advancedContainer = advancedContainer;
    this.etInvestAmount = etInvestAmount;
    this.etNoticeValue = etNoticeValue;
    this.rootView = rootView;
    this.clContent = clContent;
    this.clStatusAndAction = clStatusAndAction;
    this.divider = divider;
    this.dividerBlock = dividerBlock;
    this.etProfit = etProfit;
    this.etTotalVolume = etTotalVolume;
    this.etVolume = etVolume;
    this.flPeriod = flPeriod;
    // Alias of flPeriod. Both fields hold one object, so a listener or visibility set through
    // either name replaces what was set through the other.
    this.periodContainer = flPeriod;
    this.flStartTime = flStartTime;
    // Alias of flStartTime, sharing the same FrameLayout instance.
    this.startTimeContainer = flStartTime;
    this.groupAdvance = groupAdvance;
    this.groupKline = groupKline;
    this.ivAdvanceSettingArrow = ivAdvanceSettingArrow;
    this.ivAsset = ivAsset;
    this.ivBack = ivBack;
    this.ivHelper = ivHelper;
    this.ivKline = ivKline;
    this.ivMarketArrow = ivMarketArrow;
    this.ivPeriod = ivPeriod;
    this.ivProfitArrow = ivProfitArrow;
    this.ivShare = ivShare;
    this.ivStartTime = ivStartTime;
    this.ivTotalVolumeUnit = ivTotalVolumeUnit;
    this.ivVolumeUnit = ivVolumeUnit;
    this.llNotify = llNotify;
    this.llTotalVolume = llTotalVolume;
    // Alias of llTotalVolume. The two names refer to one LinearLayout, so state changes through
    // one are visible through the other.
    this.totalVolumeInputContainer = llTotalVolume;
    this.llVolume = llVolume;
    this.scrollView = scrollView;
    this.tvAdvanceSettingTitle = tvAdvanceSettingTitle;
    this.tvAlreadyInvest = tvAlreadyInvest;
    this.tvAvailable = tvAvailable;
    this.tvCreate = tvCreate;
    this.tvMarket = tvMarket;
    this.tvNotifyTitle = tvNotifyTitle;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTitle = tvPeriodTitle;
    this.tvPrice = tvPrice;
    this.tvProfitTitle = tvProfitTitle;
    this.tvProfitUnit = tvProfitUnit;
    // Alias of tvProfitUnit. Text set through tvProfitUnitLabel appears on the same TextView.
    this.tvProfitUnitLabel = tvProfitUnit;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvTitle = tvTitle;
    this.tvTotalVolumeError = tvTotalVolumeError;
    this.tvTotalVolumeTitle = tvTotalVolumeTitle;
    this.tvVolumeError = tvVolumeError;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers get the root's concrete
   * type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoInvestCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root view is created without a parent to build
    // LayoutParams from. The root element's layout_ attributes are then not turned into
    // LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoInvestCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the inflated root rather than
    // the parent, which is what bind needs. When a parent is given, it is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_auto_invest_creation, parent, false);
    // Attaching is done here instead, only when asked. With attachToParent true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every construction path ends in bind, so the id checks below run for inflate too.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one a fragment or adapter
   * inflated itself. Each id is searched below rootView with ViewBindings.findChildViewById. The
   * result is assigned to a variable of the expected type, so a view of the wrong class raises
   * ClassCastException at that line instead of the missing-view exception.
   */
  @NonNull
  public static ActivityAutoInvestCreationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return at the end of this block straight to the throw. id still holds
    // the last id assigned, which is the one not found. For example, if cl_content and
    // cl_status_and_action resolve but divider does not, id equals R.id.divider when the break
    // happens, and the message names the divider resource.
    missingId: {
      id = R.id.cl_content;
      // The first lookup. If this fails, no other id is checked, because the block is left at
      // once.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_block;
      View dividerBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerBlock == null) {
        break missingId;
      }

      id = R.id.et_profit;
      ClearEditText etProfit = ViewBindings.findChildViewById(rootView, id);
      if (etProfit == null) {
        break missingId;
      }

      id = R.id.et_total_volume;
      ClearEditText etTotalVolume = ViewBindings.findChildViewById(rootView, id);
      if (etTotalVolume == null) {
        break missingId;
      }

      id = R.id.et_volume;
      ClearEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.fl_period;
      FrameLayout flPeriod = ViewBindings.findChildViewById(rootView, id);
      if (flPeriod == null) {
        break missingId;
      }

      id = R.id.fl_start_time;
      FrameLayout flStartTime = ViewBindings.findChildViewById(rootView, id);
      if (flStartTime == null) {
        break missingId;
      }

      // A Group is a view in the hierarchy, so it is found by id like any widget, even though it
      // draws nothing itself.
      id = R.id.group_advance;
      Group groupAdvance = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvance == null) {
        break missingId;
      }

      id = R.id.group_kline;
      Group groupKline = ViewBindings.findChildViewById(rootView, id);
      if (groupKline == null) {
        break missingId;
      }

      id = R.id.iv_advance_setting_arrow;
      ImageView ivAdvanceSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanceSettingArrow == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_helper;
      ImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      id = R.id.iv_kline;
      ImageView ivKline = ViewBindings.findChildViewById(rootView, id);
      if (ivKline == null) {
        break missingId;
      }

      id = R.id.iv_market_arrow;
      ImageView ivMarketArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketArrow == null) {
        break missingId;
      }

      id = R.id.iv_period;
      ImageView ivPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod == null) {
        break missingId;
      }

      id = R.id.iv_profit_arrow;
      ImageView ivProfitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitArrow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_start_time;
      ImageView ivStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTime == null) {
        break missingId;
      }

      // Despite the iv prefix this is looked up as a TextView. The element at iv_total_volume_unit
      // must be a TextView or a subclass, or this assignment throws ClassCastException.
      id = R.id.iv_total_volume_unit;
      TextView ivTotalVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalVolumeUnit == null) {
        break missingId;
      }

      id = R.id.iv_volume_unit;
      TextView ivVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUnit == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.ll_total_volume;
      LinearLayout llTotalVolume = ViewBindings.findChildViewById(rootView, id);
      if (llTotalVolume == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_advance_setting_title;
      TextView tvAdvanceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_already_invest;
      TextView tvAlreadyInvest = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyInvest == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_title;
      TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_profit_title;
      TextView tvProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_profit_unit;
      TextView tvProfitUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitUnit == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_title;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_volume_error;
      TextView tvTotalVolumeError = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolumeError == null) {
        break missingId;
      }

      id = R.id.tv_total_volume_title;
      TextView tvTotalVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_error;
      TextView tvVolumeError = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeError == null) {
        break missingId;
      }

      id = R.id.tv_volume_title;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // From here the same check-and-break pattern continues for the later views. The order of
      // lookups decides which id is reported when several are missing: only the earliest missing
      // one in this sequence appears in the message.
      id = R.id.et_notice_value;
      EditText etNoticeValue = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeValue == null) {
        break missingId;
      }

      // et_invest_amount is required like every other id. A layout variant without it makes bind
      // throw rather than leave the field null.
      id = R.id.et_invest_amount;

      EditText etInvestAmount = ViewBindings.findChildViewById(rootView, id);

      if (etInvestAmount == null) {

        break missingId;

      }


      id = R.id.advanced_container;


      LinearLayout advancedContainer = ViewBindings.findChildViewById(rootView, id);


      if (advancedContainer == null) {


        break missingId;


      }



      id = R.id.tv_invest_amount_error;



      TextView tvInvestAmountError = ViewBindings.findChildViewById(rootView, id);



      if (tvInvestAmountError == null) {



        break missingId;



      }




      // Each arrow ImageView is a separate required lookup. Removing one from the layout fails the
      // whole bind, not just that field.
      id = R.id.iv_start_time_arrow;




      ImageView ivStartTimeArrow = ViewBindings.findChildViewById(rootView, id);




      if (ivStartTimeArrow == null) {




        break missingId;




      }





      id = R.id.iv_advanced_arrow;





      ImageView ivAdvancedArrow = ViewBindings.findChildViewById(rootView, id);





      if (ivAdvancedArrow == null) {





        break missingId;





      }






      id = R.id.invest_amount_input_container;






      LinearLayout investAmountInputContainer = ViewBindings.findChildViewById(rootView, id);






      if (investAmountInputContainer == null) {






        break missingId;






      }







      id = R.id.iv_profit_unit_arrow;







      ImageView ivProfitUnitArrow = ViewBindings.findChildViewById(rootView, id);







      if (ivProfitUnitArrow == null) {







        break missingId;







      }








      id = R.id.iv_user_guide;








      ImageView ivUserGuide = ViewBindings.findChildViewById(rootView, id);








      if (ivUserGuide == null) {








        break missingId;








      }









      // Typed as View, so any element class at iv_coin_icon passes here. Only the null check can
      // fail.
      id = R.id.iv_coin_icon;









      View ivCoinIcon = ViewBindings.findChildViewById(rootView, id);









      if (ivCoinIcon == null) {









        break missingId;









      }










      id = R.id.tv_last_price;










      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);










      if (tvLastPrice == null) {










        break missingId;










      }











      id = R.id.iv_period_arrow;











      ImageView ivPeriodArrow = ViewBindings.findChildViewById(rootView, id);











      if (ivPeriodArrow == null) {











        break missingId;











      }












      // Looked up as a TextView, so a Button element also satisfies it, since Button extends
      // TextView.
      id = R.id.btn_confirm;












      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);












      if (btnConfirm == null) {












        break missingId;












      }













      id = R.id.iv_market_info;













      ImageView ivMarketInfo = ViewBindings.findChildViewById(rootView, id);













      if (ivMarketInfo == null) {













        break missingId;













      }














      id = R.id.tv_advanced_options;














      TextView tvAdvancedOptions = ViewBindings.findChildViewById(rootView, id);














      if (tvAdvancedOptions == null) {














        break missingId;














      }















      // The last required lookup. Control reaches the return below only when all of the lookups
      // above have found a view.
      id = R.id.iv_total_volume_tips;















      ImageView ivTotalVolumeTips = ViewBindings.findChildViewById(rootView, id);















      if (ivTotalVolumeTips == null) {















        break missingId;















      }
















      // The cast of rootView to FrameLayout happens only here, after every lookup succeeds. A
      // layout with a different root type therefore fails with ClassCastException, not with the
      // missing-view exception. Arguments are positional and must stay in step with the
      // constructor's parameter list.
      return new ActivityAutoInvestCreationBinding((FrameLayout) rootView, clContent,
          clStatusAndAction, divider, dividerBlock, etProfit, etTotalVolume, etVolume, flPeriod,
          flStartTime, groupAdvance, groupKline, ivAdvanceSettingArrow, ivAsset, ivBack, ivHelper,
          ivKline, ivMarketArrow, ivPeriod, ivProfitArrow, ivShare, ivStartTime, ivTotalVolumeUnit,
          ivVolumeUnit, llNotify, llTotalVolume, llVolume, scrollView, tvAdvanceSettingTitle,
          tvAlreadyInvest, tvAvailable, tvCreate, tvMarket, tvNotifyTitle, tvPeriod, tvPeriodTitle,
          tvPrice, tvProfitTitle, tvProfitUnit, tvStartTime, tvStartTimeTitle, tvTitle,
          tvTotalVolumeError, tvTotalVolumeTitle, tvVolumeError, tvVolumeTitle, etNoticeValue, etInvestAmount, advancedContainer, tvInvestAmountError, ivStartTimeArrow, ivAdvancedArrow, investAmountInputContainer, ivProfitUnitArrow, ivUserGuide, ivCoinIcon, tvLastPrice, ivPeriodArrow, btnConfirm, ivMarketInfo, tvAdvancedOptions, ivTotalVolumeTips);
    }
    // Reached only through a break, with id set to the missing view's id. getResourceName turns it
    // into a readable name of the form package:type/entry for the message. It throws
    // Resources.NotFoundException if the id is not a resource of this app.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. A layout that lacks any
    // required id fails here, naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
