/*
 * Finds the views of R.layout.dialog_fragment_perpetual_filter by id and keeps them in final
 * fields for callers to read. inflate builds the tree and passes its root to bind. bind can also
 * be called on a tree built elsewhere; it returns an instance only after every lookup succeeds and
 * otherwise throws on the first missing id. Many views are stored twice, under an rb, rg, tv or ll
 * prefixed field and under a second field, and the constructor assigns both from one argument, so
 * both names always refer to the same view object. The radio buttons are looked up from the root
 * on their own, not through the radio groups.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentPerpetualFilterBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivClose, llDatePicker, tvConfirm, tvDate, tvReset and tvTitle each have a single field.
     * Every other view here also has a second field that holds the same object.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llDatePicker;

    /**
     * Declared as GridLayout, so the view with id ll_direction_demo_filter must be a GridLayout or
     * a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GridLayout llDirectionDemoFilter;

    /** llDirectionDemoFilter under the name its callers use. */
    @NonNull
    public final GridLayout directionDemoFilterLayout;

    /**
     * Every radio button is found by its own id from the root. bind does not check which radio
     * group, if any, contains it.
     */
    @NonNull
    public final RadioButton rbDateAllDays;


    /** rbDateAllDays under the name its callers use. */

    @NonNull

    public final RadioButton dateAllDaysRadio;

    @NonNull
    public final RadioButton rbDateLast30Days;


    /** rbDateLast30Days under the name its callers use. */

    @NonNull

    public final RadioButton dateLast30DaysRadio;

    @NonNull
    public final RadioButton rbDateLast7Days;


    /** rbDateLast7Days under the name its callers use. */

    @NonNull

    public final RadioButton dateLast7DaysRadio;

    @NonNull
    public final RadioButton rbDateNone;


    /** rbDateNone under the name its callers use. */

    @NonNull

    public final RadioButton dateNoneRadio;

    @NonNull
    public final RadioButton rbDirectionAll;


    /** rbDirectionAll under the name its callers use. */

    @NonNull

    public final RadioButton directionAllRadio;

    /**
     * This button and the other rbDirectionDemo buttons are looked up like every other view,
     * regardless of visibility, so bind needs them in the layout whether or not
     * llDirectionDemoFilter is shown.
     */
    @NonNull
    public final RadioButton rbDirectionDemoAll;


    /** rbDirectionDemoAll under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoAllRadio;

    @NonNull
    public final RadioButton rbDirectionDemoBuy;


    /** rbDirectionDemoBuy under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoBuyRadio;

    @NonNull
    public final RadioButton rbDirectionDemoBuyCloseShort;


    /** rbDirectionDemoBuyCloseShort under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoBuyCloseShortRadio;

    @NonNull
    public final RadioButton rbDirectionDemoBuyOpenLong;


    /** rbDirectionDemoBuyOpenLong under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoBuyOpenLongRadio;

    @NonNull
    public final RadioButton rbDirectionDemoSell;


    /** rbDirectionDemoSell under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoSellRadio;

    @NonNull
    public final RadioButton rbDirectionDemoSellCloseLong;


    /** rbDirectionDemoSellCloseLong under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoSellCloseLongRadio;

    @NonNull
    public final RadioButton rbDirectionDemoSellOpenShort;


    /** rbDirectionDemoSellOpenShort under the name its callers use. */

    @NonNull

    public final RadioButton directionDemoSellOpenShortRadio;

    @NonNull
    public final RadioButton rbDirectionLess;


    /** rbDirectionLess under the name its callers use. */

    @NonNull

    public final RadioButton directionLessRadio;

    @NonNull
    public final RadioButton rbDirectionMore;


    /** rbDirectionMore under the name its callers use. */

    @NonNull

    public final RadioButton directionMoreRadio;

    @NonNull
    public final RadioButton rbTypeAll;


    /** rbTypeAll under the name its callers use. */

    @NonNull

    public final RadioButton typeAllRadio;

    @NonNull
    public final RadioButton rbTypeForward;


    /** rbTypeForward under the name its callers use. */

    @NonNull

    public final RadioButton typeForwardRadio;

    @NonNull
    public final RadioButton rbTypeInverse;


    /** rbTypeInverse under the name its callers use. */

    @NonNull

    public final RadioButton typeInverseRadio;

    /**
     * Held as a RadioGroup, so callers can use the group calls such as check and
     * getCheckedRadioButtonId instead of inspecting each button.
     */
    @NonNull
    public final RadioGroup rgDateFilter;


    /** rgDateFilter under the name its callers use. */

    @NonNull

    public final RadioGroup dateFilterGroup;

    @NonNull
    public final RadioGroup rgDirectionFilter;


    /** rgDirectionFilter under the name its callers use. */

    @NonNull

    public final RadioGroup directionFilterGroup;

    @NonNull
    public final RadioGroup rgTypeFilter;


    /** rgTypeFilter under the name its callers use. */

    @NonNull

    public final RadioGroup typeFilterGroup;

    /**
     * Typed FillButton, so the view with id tv_confirm must be a FillButton or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FillButton tvConfirm;

    @NonNull
    public final TextView tvDate;

    /**
     * This field and filterEndDateText are the same TextView, so text set through one name is seen
     * through the other.
     */
    @NonNull
    public final TextView tvFilterEndDate;


    /** tvFilterEndDate under the name its callers use. */

    @NonNull

    public final TextView filterEndDateText;

    @NonNull
    public final TextView tvFilterStartDate;


    /** tvFilterStartDate under the name its callers use. */

    @NonNull

    public final TextView filterStartDateText;

    @NonNull
    public final TextView tvMarketFilter;


    /** tvMarketFilter under the name its callers use. */

    @NonNull

    public final TextView marketFilterText;

    /**
     * Typed OutlineButton, so the view with id tv_reset must be an OutlineButton or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final OutlineButton tvReset;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeLabel;


    /** tvTypeLabel under the name its callers use. */

    @NonNull

    public final TextView typeLabelText;

    private DialogFragmentPerpetualFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull LinearLayout llDatePicker,
            @NonNull GridLayout llDirectionDemoFilter, @NonNull RadioButton rbDateAllDays,
            @NonNull RadioButton rbDateLast30Days, @NonNull RadioButton rbDateLast7Days,
            @NonNull RadioButton rbDateNone, @NonNull RadioButton rbDirectionAll,
            @NonNull RadioButton rbDirectionDemoAll, @NonNull RadioButton rbDirectionDemoBuy,
            @NonNull RadioButton rbDirectionDemoBuyCloseShort,
            @NonNull RadioButton rbDirectionDemoBuyOpenLong,
            @NonNull RadioButton rbDirectionDemoSell,
            @NonNull RadioButton rbDirectionDemoSellCloseLong,
            @NonNull RadioButton rbDirectionDemoSellOpenShort,
            @NonNull RadioButton rbDirectionLess, @NonNull RadioButton rbDirectionMore,
            @NonNull RadioButton rbTypeAll, @NonNull RadioButton rbTypeForward,
            @NonNull RadioButton rbTypeInverse, @NonNull RadioGroup rgDateFilter,
            @NonNull RadioGroup rgDirectionFilter, @NonNull RadioGroup rgTypeFilter,
            @NonNull FillButton tvConfirm, @NonNull TextView tvDate,
            @NonNull TextView tvFilterEndDate, @NonNull TextView tvFilterStartDate,
            @NonNull TextView tvMarketFilter, @NonNull OutlineButton tvReset,
            @NonNull TextView tvTitle, @NonNull TextView tvTypeLabel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llDatePicker = llDatePicker;
        this.llDirectionDemoFilter = llDirectionDemoFilter;
        // Second name for the same GridLayout. Both fields are final, so they stay identical for
        // the life of the binding.
        this.directionDemoFilterLayout = llDirectionDemoFilter;
        this.rbDateAllDays = rbDateAllDays;
        // From here on, each view with two names gets both assignments from one parameter. A new
        // field pair must be set here as well, or the unassigned final field stops the class from
        // compiling.
        this.dateAllDaysRadio = rbDateAllDays;
        this.rbDateLast30Days = rbDateLast30Days;
        this.dateLast30DaysRadio = rbDateLast30Days;
        this.rbDateLast7Days = rbDateLast7Days;
        this.dateLast7DaysRadio = rbDateLast7Days;
        this.rbDateNone = rbDateNone;
        this.dateNoneRadio = rbDateNone;
        this.rbDirectionAll = rbDirectionAll;
        this.directionAllRadio = rbDirectionAll;
        this.rbDirectionDemoAll = rbDirectionDemoAll;
        this.directionDemoAllRadio = rbDirectionDemoAll;
        this.rbDirectionDemoBuy = rbDirectionDemoBuy;
        this.directionDemoBuyRadio = rbDirectionDemoBuy;
        this.rbDirectionDemoBuyCloseShort = rbDirectionDemoBuyCloseShort;
        this.directionDemoBuyCloseShortRadio = rbDirectionDemoBuyCloseShort;
        this.rbDirectionDemoBuyOpenLong = rbDirectionDemoBuyOpenLong;
        this.directionDemoBuyOpenLongRadio = rbDirectionDemoBuyOpenLong;
        this.rbDirectionDemoSell = rbDirectionDemoSell;
        this.directionDemoSellRadio = rbDirectionDemoSell;
        this.rbDirectionDemoSellCloseLong = rbDirectionDemoSellCloseLong;
        this.directionDemoSellCloseLongRadio = rbDirectionDemoSellCloseLong;
        this.rbDirectionDemoSellOpenShort = rbDirectionDemoSellOpenShort;
        this.directionDemoSellOpenShortRadio = rbDirectionDemoSellOpenShort;
        this.rbDirectionLess = rbDirectionLess;
        this.directionLessRadio = rbDirectionLess;
        this.rbDirectionMore = rbDirectionMore;
        this.directionMoreRadio = rbDirectionMore;
        this.rbTypeAll = rbTypeAll;
        this.typeAllRadio = rbTypeAll;
        this.rbTypeForward = rbTypeForward;
        this.typeForwardRadio = rbTypeForward;
        this.rbTypeInverse = rbTypeInverse;
        this.typeInverseRadio = rbTypeInverse;
        this.rgDateFilter = rgDateFilter;
        this.dateFilterGroup = rgDateFilter;
        this.rgDirectionFilter = rgDirectionFilter;
        this.directionFilterGroup = rgDirectionFilter;
        this.rgTypeFilter = rgTypeFilter;
        this.typeFilterGroup = rgTypeFilter;
        // Single-name fields such as this one get only one assignment.
        this.tvConfirm = tvConfirm;
        this.tvDate = tvDate;
        this.tvFilterEndDate = tvFilterEndDate;
        this.filterEndDateText = tvFilterEndDate;
        this.tvFilterStartDate = tvFilterStartDate;
        this.filterStartDateText = tvFilterStartDate;
        this.tvMarketFilter = tvMarketFilter;
        this.marketFilterText = tvMarketFilter;
        this.tvReset = tvReset;
        this.tvTitle = tvTitle;
        this.tvTypeLabel = tvTypeLabel;
        this.typeLabelText = tvTypeLabel;
    }

    /**
     * Returns the LinearLayout that bind received, typed to match the cast made there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPerpetualFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPerpetualFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout's root rather than the parent, which
        // bind needs. The parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_perpetual_filter, parent, false);
        // parent must be non-null on this path, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so a layout that lacks a required view fails here as
        // well.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPerpetualFilterBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it names the view that was not
        // found.
        int id;
        // Any break leaves this block for the exception below. The only normal exit is the return
        // at its end.
        missingId: {
            id = R.id.iv_close;
            // findChildViewById searches the descendants of rootView by id and returns null on no
            // match. Its generic result is cast to the declared type on assignment.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_date_picker;
            LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (llDatePicker == null) {
                break missingId;
            }

            // A view with this id that is not a GridLayout throws ClassCastException here instead
            // of reaching the missing-id path.
            id = R.id.ll_direction_demo_filter;
            GridLayout llDirectionDemoFilter = ViewBindings.findChildViewById(rootView, id);
            if (llDirectionDemoFilter == null) {
                break missingId;
            }

            // Missing any one of the date buttons fails the whole bind. There is no partial
            // binding.
            id = R.id.rb_date_all_days;
            RadioButton rbDateAllDays = ViewBindings.findChildViewById(rootView, id);
            if (rbDateAllDays == null) {
                break missingId;
            }

            id = R.id.rb_date_last_30_days;
            RadioButton rbDateLast30Days = ViewBindings.findChildViewById(rootView, id);
            if (rbDateLast30Days == null) {
                break missingId;
            }

            id = R.id.rb_date_last_7_days;
            RadioButton rbDateLast7Days = ViewBindings.findChildViewById(rootView, id);
            if (rbDateLast7Days == null) {
                break missingId;
            }

            id = R.id.rb_date_none;
            RadioButton rbDateNone = ViewBindings.findChildViewById(rootView, id);
            if (rbDateNone == null) {
                break missingId;
            }

            id = R.id.rb_direction_all;
            RadioButton rbDirectionAll = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionAll == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_all;
            RadioButton rbDirectionDemoAll = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoAll == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_buy;
            RadioButton rbDirectionDemoBuy = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoBuy == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_buy_close_short;
            RadioButton rbDirectionDemoBuyCloseShort = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoBuyCloseShort == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_buy_open_long;
            RadioButton rbDirectionDemoBuyOpenLong = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoBuyOpenLong == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_sell;
            RadioButton rbDirectionDemoSell = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoSell == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_sell_close_long;
            RadioButton rbDirectionDemoSellCloseLong = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoSellCloseLong == null) {
                break missingId;
            }

            id = R.id.rb_direction_demo_sell_open_short;
            RadioButton rbDirectionDemoSellOpenShort = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionDemoSellOpenShort == null) {
                break missingId;
            }

            id = R.id.rb_direction_less;
            RadioButton rbDirectionLess = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionLess == null) {
                break missingId;
            }

            id = R.id.rb_direction_more;
            RadioButton rbDirectionMore = ViewBindings.findChildViewById(rootView, id);
            if (rbDirectionMore == null) {
                break missingId;
            }

            id = R.id.rb_type_all;
            RadioButton rbTypeAll = ViewBindings.findChildViewById(rootView, id);
            if (rbTypeAll == null) {
                break missingId;
            }

            id = R.id.rb_type_forward;
            RadioButton rbTypeForward = ViewBindings.findChildViewById(rootView, id);
            if (rbTypeForward == null) {
                break missingId;
            }

            id = R.id.rb_type_inverse;
            RadioButton rbTypeInverse = ViewBindings.findChildViewById(rootView, id);
            if (rbTypeInverse == null) {
                break missingId;
            }

            // The groups are looked up after all the buttons. Lookup order only decides which
            // missing id is reported first.
            id = R.id.rg_date_filter;
            RadioGroup rgDateFilter = ViewBindings.findChildViewById(rootView, id);
            if (rgDateFilter == null) {
                break missingId;
            }

            id = R.id.rg_direction_filter;
            RadioGroup rgDirectionFilter = ViewBindings.findChildViewById(rootView, id);
            if (rgDirectionFilter == null) {
                break missingId;
            }

            id = R.id.rg_type_filter;
            RadioGroup rgTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (rgTypeFilter == null) {
                break missingId;
            }

            // The FillButton cast happens on this assignment, so a tv_confirm of another class
            // throws ClassCastException rather than the missing-id exception.
            id = R.id.tv_confirm;
            FillButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_filter_end_date;
            TextView tvFilterEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterEndDate == null) {
                break missingId;
            }

            id = R.id.tv_filter_start_date;
            TextView tvFilterStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterStartDate == null) {
                break missingId;
            }

            id = R.id.tv_market_filter;
            TextView tvMarketFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketFilter == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            // Same as tv_confirm, but with OutlineButton as the required type.
            OutlineButton tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type_label;
            TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeLabel == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root class, even
            // when every child was found. Arguments must follow the constructor's parameter order
            // exactly. Many of them share the type RadioButton, so a swap between two of those
            // would still compile but store a view under the wrong field.
            return new DialogFragmentPerpetualFilterBinding((LinearLayout) rootView, ivClose,
                    llDatePicker, llDirectionDemoFilter, rbDateAllDays, rbDateLast30Days,
                    rbDateLast7Days, rbDateNone, rbDirectionAll, rbDirectionDemoAll,
                    rbDirectionDemoBuy, rbDirectionDemoBuyCloseShort, rbDirectionDemoBuyOpenLong, rbDirectionDemoSell,
                    rbDirectionDemoSellCloseLong, rbDirectionDemoSellOpenShort, rbDirectionLess, rbDirectionMore,
                    rbTypeAll, rbTypeForward, rbTypeInverse, rgDateFilter, rgDirectionFilter, rgTypeFilter, tvConfirm,
                    tvDate, tvFilterEndDate, tvFilterStartDate, tvMarketFilter, tvReset, tvTitle, tvTypeLabel);
        }
        // Resolves the failing id to its resource name for the message. A missing rb_date_none
        // gives a name ending in id/rb_date_none.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing id in lookup order. Once one lookup fails, the ids after
        // it are never examined.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
