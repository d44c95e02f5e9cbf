/*
 * Holds typed references to the views of the activity_copy_trading_detail layout, whose root is a
 * ConstraintLayout, so callers can reach each widget without their own findViewById calls. inflate
 * builds the view tree from that layout and hands it to bind. bind looks up thirty-eight ids under
 * the root in a fixed order and, only when every one is present, passes the views to the private
 * constructor, which stores them in final fields. The first id that cannot be found ends the
 * search and becomes a NullPointerException naming that id. The object keeps no other state, and
 * its fields never change after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCopyTradingDetailBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout. No lookup produces it, since
     * findChildViewById searches only below the view it is given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * This field and the thirteen declared after it, down to btnEndFollow, are the ones bind
     * resolves last, using break statements. The constructor also assigns them first, which does
     * not change behaviour because each assignment is a plain store.
     */
    @NonNull
    public final TextView tvProfit;

    @NonNull
    public final TextView tvProfitLabel;

    @NonNull
    public final TextView tvShareRate;

    @NonNull
    public final TextView tvShareRateLabel;

    /**
     * ivTabArrow and ivClose must both be ImageViews in the layout. bind assigns each found view
     * to an ImageView variable, so a view of any other class throws ClassCastException.
     */
    @NonNull
    public final ImageView ivTabArrow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvBalanceOrDays;

    @NonNull
    public final TextView tvBalanceOrDaysLabel;

    /**
     * Typed as plain View, so bind accepts a view of any class under layout_stats. Callers must
     * cast it themselves if they need a subtype.
     */
    @NonNull
    public final View layoutStats;

    /**
     * Declared as TextView despite the btn prefix. The view under btn_modify must be a TextView or
     * a subclass of it, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView btnModify;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvAccountName;

    /**
     * Distinct from tvFinishType: this field comes from tv_finished_type and the other from
     * tv_finish_type, and bind requires both ids to exist.
     */
    @NonNull
    public final TextView tvFinishedType;

    /**
     * Backs the first of the break-style lookups in bind. If btn_end_follow is missing, the error
     * names it even when later ids are missing too.
     */
    @NonNull
    public final TextView btnEndFollow;

    /**
     * The only field typed as OutlineButton. bind casts the view under btn_copy_trading_left to
     * that class, so replacing the widget in the layout with another class means changing this
     * type as well.
     */
    @NonNull
    public final OutlineButton btnCopyTradingLeft;

    @NonNull
    public final ConstraintLayout clHeaderLayout;

    /**
     * Filled from the view under cl_top, which the constructor receives as clTopContructLayout.
     */
    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A Guideline is a zero-size view that only anchors constraints, yet bind still requires it
     * and fails if gl_guide_line is absent.
     */
    @NonNull
    public final Guideline glGuideLine;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Refers to the same TextView object as tvAmount, so text, visibility or listeners set through
     * either name affect that one view.
     */
    @NonNull
    public final TextView tvAmountLabel;


    /** tvAmountLabel under the name its callers use. */

    @NonNull

    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountValue;

    @NonNull
    public final TextView tvCopyTradingTimeLabel;

    @NonNull
    public final TextView tvCopyTradingTimeValue;

    @NonNull
    public final TextView tvFinishType;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvProfitLossLabel;

    @NonNull
    public final TextView tvProfitLossValue;

    @NonNull
    public final TextView tvSharingRatioLabel;

    @NonNull
    public final TextView tvSharingRatioValue;

    @NonNull
    public final TextView tvTempLabel;

    @NonNull
    public final TextView tvTempValue;

    /**
     * Plain View like layoutStats, so the divider under view_divider may be any view class.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Found under the id viewPager, the only camelCase id that bind looks up. A rename in the
     * layout must keep that exact spelling or the lookup fails.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters come in two groups: the root and twenty-four views in the order of the nested
     * lookups, then fourteen views in the order of the break-based lookups. Many adjacent
     * parameters share the type TextView, so swapping two arguments in bind still compiles but
     * puts views in the wrong fields. Keep the call in bind and this list in the same order.
     */
    private ActivityCopyTradingDetailBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull OutlineButton btnCopyTradingLeft,
            @NonNull ConstraintLayout clHeaderLayout,
            @NonNull ConstraintLayout clTopContructLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull Guideline glGuideLine,
            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivSetting,
            @NonNull TabLayout tabLayout,
            @NonNull TextView tvAmountLabel,
            @NonNull TextView tvAmountValue,
            @NonNull TextView tvCopyTradingTimeLabel,
            @NonNull TextView tvCopyTradingTimeValue,
            @NonNull TextView tvFinishType,
            @NonNull TextView tvNickName,
            @NonNull TextView tvProfitLossLabel,
            @NonNull TextView tvProfitLossValue,
            @NonNull TextView tvSharingRatioLabel,
            @NonNull TextView tvSharingRatioValue,
            @NonNull TextView tvTempLabel,
            @NonNull TextView tvTempValue,
            @NonNull View viewDivider,
            @NonNull ViewPager2 viewPager2, @NonNull TextView btnEndFollow, @NonNull TextView tvFinishedType, @NonNull TextView tvAccountName, @NonNull TextView tvCreateTime, @NonNull TextView btnModify, @NonNull View layoutStats, @NonNull TextView tvBalanceOrDaysLabel, @NonNull TextView tvBalanceOrDays, @NonNull ImageView ivClose, @NonNull ImageView ivTabArrow, @NonNull TextView tvShareRateLabel, @NonNull TextView tvShareRate, @NonNull TextView tvProfitLabel, @NonNull TextView tvProfit) {
        // Each assignment is a plain store with no checks or side effects, so the order of these
        // lines does not matter.
        this.tvProfit = tvProfit;
        this.tvProfitLabel = tvProfitLabel;
        this.tvShareRate = tvShareRate;
        this.tvShareRateLabel = tvShareRateLabel;
        this.ivTabArrow = ivTabArrow;
        this.ivClose = ivClose;
        this.tvBalanceOrDays = tvBalanceOrDays;
        this.tvBalanceOrDaysLabel = tvBalanceOrDaysLabel;
        this.layoutStats = layoutStats;
        this.btnModify = btnModify;
        this.tvCreateTime = tvCreateTime;
        this.tvAccountName = tvAccountName;
        this.tvFinishedType = tvFinishedType;
        this.btnEndFollow = btnEndFollow;
        this.rootView = constraintLayout;
        this.appBarLayout = appBarLayout;
        this.btnCopyTradingLeft = btnCopyTradingLeft;
        this.clHeaderLayout = clHeaderLayout;
        this.clTop = clTopContructLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.glGuideLine = glGuideLine;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.tabLayout = tabLayout;
        this.tvAmountLabel = tvAmountLabel;
        // No separate lookup backs tvAmount; it reuses the view found under tv_amount_label, so
        // the layout needs no tv_amount id.
        this.tvAmount = tvAmountLabel;
        this.tvAmountValue = tvAmountValue;
        this.tvCopyTradingTimeLabel = tvCopyTradingTimeLabel;
        this.tvCopyTradingTimeValue = tvCopyTradingTimeValue;
        this.tvFinishType = tvFinishType;
        this.tvNickName = tvNickName;
        this.tvProfitLossLabel = tvProfitLossLabel;
        this.tvProfitLossValue = tvProfitLossValue;
        this.tvSharingRatioLabel = tvSharingRatioLabel;
        this.tvSharingRatioValue = tvSharingRatioValue;
        this.tvTempLabel = tvTempLabel;
        this.tvTempValue = tvTempValue;
        this.viewDivider = viewDivider;
        this.viewPager = viewPager2;
    }

    /**
     * Returns the ConstraintLayout itself; the narrower return type spares callers a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. The root's layout_ attributes are then not turned
     * into LayoutParams for any container.
     */
    @NonNull
    public static ActivityCopyTradingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because parent.addView is then
     * called on it.
     */
    @NonNull
    public static ActivityCopyTradingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater would return the
        // parent rather than the new root, and bind would search the wrong view. Passing the
        // parent still lets the root's layout_ attributes become LayoutParams, and the explicit
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_copy_trading_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids strictly in the order written: twenty-four inside nested ifs, then fourteen
     * guarded by break statements. Only the first missing id is reported. For example, if
     * tv_nick_name and tv_profit are both absent, the exception names tv_nick_name, because the
     * walk stops there and never reaches tv_profit.
     */
    @NonNull
    public static ActivityCopyTradingDetailBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it always holds the id of the most recent attempt, and
        // therefore the failing one when the block is left.
        int id;
        // The label lets every failure path, whether an unmet nested if or an explicit break,
        // leave the block and reach the throw below; only the return inside avoids it. The label
        // name does not clash with the String missingId declared after the block, since Java keeps
        // labels and variables in separate namespaces.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.btn_copy_trading_left;
                OutlineButton btnCopyTradingLeft = (OutlineButton) ViewBindings.findChildViewById(rootView, id);
                if (btnCopyTradingLeft != null) {
                    id = R.id.cl_header_layout;
                    ConstraintLayout clHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (clHeaderLayout != null) {
                        id = R.id.cl_top;
                        // Stored in the clTop field; the local variable name differs from both the
                        // field and the id.
                        ConstraintLayout clTopContructLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (clTopContructLayout != null) {
                            id = R.id.coordinator_layout;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                            if (coordinatorLayout != null) {
                                id = R.id.gl_guide_line;
                                Guideline glGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (glGuideLine != null) {
                                    id = R.id.iv_avatar;
                                    ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivAvatar != null) {
                                        id = R.id.iv_back;
                                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivBack != null) {
                                            id = R.id.iv_setting;
                                            ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivSetting != null) {
                                                id = R.id.tab_layout;
                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (tabLayout != null) {
                                                    id = R.id.tv_amount_label;
                                                    // The single view found here fills two fields,
                                                    // tvAmountLabel and tvAmount.
                                                    TextView tvAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvAmountLabel != null) {
                                                        id = R.id.tv_amount_value;
                                                        TextView tvAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvAmountValue != null) {
                                                            id = R.id.tv_copy_trading_time_label;
                                                            TextView tvCopyTradingTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvCopyTradingTimeLabel != null) {
                                                                id = R.id.tv_copy_trading_time_value;
                                                                TextView tvCopyTradingTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCopyTradingTimeValue != null) {
                                                                    id = R.id.tv_finish_type;
                                                                    TextView tvFinishType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvFinishType != null) {
                                                                        id = R.id.tv_nick_name;
                                                                        TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvNickName != null) {
                                                                            id = R.id.tv_profit_loss_label;
                                                                            TextView tvProfitLossLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvProfitLossLabel != null) {
                                                                                id = R.id.tv_profit_loss_value;
                                                                                TextView tvProfitLossValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvProfitLossValue != null) {
                                                                                    id = R.id.tv_sharing_ratio_label;
                                                                                    TextView tvSharingRatioLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvSharingRatioLabel != null) {
                                                                                        id = R.id.tv_sharing_ratio_value;
                                                                                        TextView tvSharingRatioValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvSharingRatioValue != null) {
                                                                                            id = R.id.tv_temp_label;
                                                                                            TextView tvTempLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvTempLabel != null) {
                                                                                                id = R.id.tv_temp_value;
                                                                                                TextView tvTempValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTempValue != null) {
                                                                                                    id = R.id.view_divider;
                                                                                                    // No cast here, so this lookup succeeds for a view
                                                                                                    // of any class.
                                                                                                    View viewDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (viewDivider != null) {
                                                                                                        id = R.id.viewPager;
                                                                                                        // Cast to ViewPager2, so the layout must use that
                                                                                                        // class or a subclass under this id.
                                                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (viewPager2 != null) {
                                                                                                            id = R.id.btn_end_follow;
                                                                                                            // findChildViewById is generic, so TextView is
                                                                                                            // inferred from the variable and checked by an
                                                                                                            // implicit cast at the assignment. A view of another
                                                                                                            // class still throws ClassCastException, just as the
                                                                                                            // explicit casts above do.
                                                                                                            TextView btnEndFollow = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (btnEndFollow == null) {
                                                                                                              // Jumps straight past the labelled block to the
                                                                                                              // throw, with id still naming btn_end_follow. This
                                                                                                              // gives the same result as an unmet nested if.
                                                                                                              break missingId;
                                                                                                            }

                                                                                                            id = R.id.tv_finished_type;

                                                                                                            TextView tvFinishedType = ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (tvFinishedType == null) {

                                                                                                              break missingId;

                                                                                                            }


                                                                                                            id = R.id.tv_account_name;


                                                                                                            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);


                                                                                                            if (tvAccountName == null) {


                                                                                                              break missingId;


                                                                                                            }



                                                                                                            id = R.id.tv_create_time;



                                                                                                            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);



                                                                                                            if (tvCreateTime == null) {



                                                                                                              break missingId;



                                                                                                            }




                                                                                                            id = R.id.btn_modify;




                                                                                                            TextView btnModify = ViewBindings.findChildViewById(rootView, id);




                                                                                                            if (btnModify == null) {




                                                                                                              break missingId;




                                                                                                            }





                                                                                                            id = R.id.layout_stats;





                                                                                                            View layoutStats = ViewBindings.findChildViewById(rootView, id);





                                                                                                            if (layoutStats == null) {





                                                                                                              break missingId;





                                                                                                            }






                                                                                                            // The label id is tried before tv_balance_or_days,
                                                                                                            // so a layout lacking both reports the label.
                                                                                                            id = R.id.tv_balance_or_days_label;






                                                                                                            TextView tvBalanceOrDaysLabel = ViewBindings.findChildViewById(rootView, id);






                                                                                                            if (tvBalanceOrDaysLabel == null) {






                                                                                                              break missingId;






                                                                                                            }







                                                                                                            id = R.id.tv_balance_or_days;







                                                                                                            TextView tvBalanceOrDays = ViewBindings.findChildViewById(rootView, id);







                                                                                                            if (tvBalanceOrDays == null) {







                                                                                                              break missingId;







                                                                                                            }








                                                                                                            id = R.id.iv_close;








                                                                                                            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);








                                                                                                            if (ivClose == null) {








                                                                                                              break missingId;








                                                                                                            }









                                                                                                            // Tried after iv_close. A view hidden with
                                                                                                            // visibility GONE is still found by this lookup;
                                                                                                            // only removing it from the layout makes bind fail.
                                                                                                            id = R.id.iv_tab_arrow;









                                                                                                            ImageView ivTabArrow = ViewBindings.findChildViewById(rootView, id);









                                                                                                            if (ivTabArrow == null) {









                                                                                                              break missingId;









                                                                                                            }










                                                                                                            // The share-rate label is checked before its value,
                                                                                                            // and likewise the profit label before the profit
                                                                                                            // value further down.
                                                                                                            id = R.id.tv_share_rate_label;










                                                                                                            TextView tvShareRateLabel = ViewBindings.findChildViewById(rootView, id);










                                                                                                            if (tvShareRateLabel == null) {










                                                                                                              break missingId;










                                                                                                            }











                                                                                                            id = R.id.tv_share_rate;











                                                                                                            TextView tvShareRate = ViewBindings.findChildViewById(rootView, id);











                                                                                                            if (tvShareRate == null) {











                                                                                                              break missingId;











                                                                                                            }












                                                                                                            id = R.id.tv_profit_label;












                                                                                                            TextView tvProfitLabel = ViewBindings.findChildViewById(rootView, id);












                                                                                                            if (tvProfitLabel == null) {












                                                                                                              break missingId;












                                                                                                            }













                                                                                                            // The last lookup; once it passes, all thirty-eight
                                                                                                            // ids have been found.
                                                                                                            id = R.id.tv_profit;













                                                                                                            TextView tvProfit = ViewBindings.findChildViewById(rootView, id);













                                                                                                            if (tvProfit == null) {













                                                                                                              break missingId;













                                                                                                            }














                                                                                                            // Arguments follow the constructor's parameter list
                                                                                                            // position by position, so the root comes first,
                                                                                                            // then the nested-lookup views, then btnEndFollow
                                                                                                            // through tvProfit. tvAmountLabel is passed once and
                                                                                                            // the constructor copies it into tvAmount.
                                                                                                            return new ActivityCopyTradingDetailBinding((ConstraintLayout) rootView, appBarLayout, btnCopyTradingLeft, clHeaderLayout, clTopContructLayout, coordinatorLayout, glGuideLine, ivAvatar, ivBack, ivSetting, tabLayout, tvAmountLabel, tvAmountValue, tvCopyTradingTimeLabel, tvCopyTradingTimeValue, tvFinishType, tvNickName, tvProfitLossLabel, tvProfitLossValue, tvSharingRatioLabel, tvSharingRatioValue, tvTempLabel, tvTempValue, viewDivider, viewPager2, btnEndFollow, tvFinishedType, tvAccountName, tvCreateTime, btnModify, layoutStats, tvBalanceOrDaysLabel, tvBalanceOrDays, ivClose, ivTabArrow, tvShareRateLabel, tvShareRate, tvProfitLabel, tvProfit);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup. getResourceName gives a package:type/entry name, so a
        // missing tv_share_rate yields a message ending in :id/tv_share_rate. If id were not a
        // valid resource, getResourceName would throw Resources.NotFoundException instead of
        // reaching the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
