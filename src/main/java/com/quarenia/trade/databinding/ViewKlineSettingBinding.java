/*
 * Keeps typed references to the containers, seek bars, selectors and labels of the
 * view_kline_setting layout. An inflate overload creates the layout and hands its root to bind, or
 * callers pass an existing root to bind. bind looks up fourteen children in a fixed order, casting
 * each to the exact class its field declares. That includes the app's own SelectorCommonView and
 * TextWithDrawableView widgets. A missing id stops the pass with a NullPointerException naming
 * that id, and a view of the wrong class stops it with ClassCastException. So a returned binding
 * has all fourteen references set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewKlineSettingBinding implements ViewBinding {
    /**
     * The layout root. bind casts it to ConstraintLayout, so the layout's top element must be that
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Four LinearLayout fields; they are told apart only by the id each was found under.
     */
    @NonNull
    public final LinearLayout llChartHeight;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llCrossAbstract;

    @NonNull
    public final LinearLayout llWindowTransparent;

    /**
     * Views inside this scroll view are still found by bind, because the search covers every
     * descendant of the root, not only its direct children.
     */
    @NonNull
    public final NestedScrollView nsvContent;

    /**
     * Both seek bars are cast to AppCompatSeekBar, so the inflated objects must be instances of
     * that class or a subclass.
     */
    @NonNull
    public final AppCompatSeekBar sbChartHeight;

    @NonNull
    public final AppCompatSeekBar sbWindowTransparent;

    /**
     * Four fields share the SelectorCommonView type, so their lookups differ only in id.
     */
    @NonNull
    public final SelectorCommonView scvCandleType;

    @NonNull
    public final SelectorCommonView scvCoordinateType;

    @NonNull
    public final SelectorCommonView scvCrossAbstract;

    @NonNull
    public final SelectorCommonView scvOrderDisplay;

    /**
     * Typed as TextWithDrawableView, not TextView. The layout must place that widget under the
     * tv_order_display id, or the cast in bind fails.
     */
    @NonNull
    public final TextWithDrawableView tvOrderDisplay;

    @NonNull
    public final TextView tvTransparentMax;

    @NonNull
    public final TextView tvTransparentMin;

    /**
     * Called only from bind after all lookups succeed. The LinearLayout, AppCompatSeekBar,
     * SelectorCommonView and TextView parameters come in same-typed runs. Swapping two within a
     * run would compile yet wire the wrong views.
     */
    private ViewKlineSettingBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull LinearLayout llChartHeight,
                                    @NonNull LinearLayout llContent,
                                    @NonNull LinearLayout llCrossAbstract,
                                    @NonNull LinearLayout llWindowTransparent,
                                    @NonNull NestedScrollView nsvContent,
                                    @NonNull AppCompatSeekBar sbChartHeight,
                                    @NonNull AppCompatSeekBar sbWindowTransparent,
                                    @NonNull SelectorCommonView scvCandleType,
                                    @NonNull SelectorCommonView scvCoordinateType,
                                    @NonNull SelectorCommonView scvCrossAbstract,
                                    @NonNull SelectorCommonView scvOrderDisplay,
                                    @NonNull TextWithDrawableView tvOrderDisplay,
                                    @NonNull TextView tvTransparentMax,
                                    @NonNull TextView tvTransparentMin) {
        this.rootView = rootView;
        this.llChartHeight = llChartHeight;
        this.llContent = llContent;
        this.llCrossAbstract = llCrossAbstract;
        this.llWindowTransparent = llWindowTransparent;
        this.nsvContent = nsvContent;
        this.sbChartHeight = sbChartHeight;
        this.sbWindowTransparent = sbWindowTransparent;
        this.scvCandleType = scvCandleType;
        this.scvCoordinateType = scvCoordinateType;
        this.scvCrossAbstract = scvCrossAbstract;
        this.scvOrderDisplay = scvOrderDisplay;
        this.tvOrderDisplay = tvOrderDisplay;
        this.tvTransparentMax = tvTransparentMax;
        this.tvTransparentMin = tvTransparentMin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewKlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root carries no container layout params until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewKlineSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the call returns the layout root, not the parent.
        // When attachToParent is true, addView attaches it before bind.
        View root = inflater.inflate(R.layout.view_kline_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewKlineSettingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after an early exit it still names the id that failed.
        int id;
        // Each null lookup breaks out of this block. The order below decides which id is reported
        // when several are missing, from ll_chart_height first to tv_transparent_min last.
        missingId:
        {
            id = R.id.ll_chart_height;
            // The lookup searches the root's descendants and returns null when no view has the id.
            // The cast then throws ClassCastException if the view found is not a LinearLayout.
            LinearLayout llChartHeight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChartHeight == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.ll_cross_abstract;
            LinearLayout llCrossAbstract = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCrossAbstract == null) {
                break missingId;
            }
            id = R.id.ll_window_transparent;
            LinearLayout llWindowTransparent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWindowTransparent == null) {
                break missingId;
            }
            id = R.id.nsv_content;
            NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }
            id = R.id.sb_chart_height;
            // A view with this id that is not an AppCompatSeekBar fails here with
            // ClassCastException, not with the missing-id message.
            AppCompatSeekBar sbChartHeight = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbChartHeight == null) {
                break missingId;
            }
            id = R.id.sb_window_transparent;
            AppCompatSeekBar sbWindowTransparent = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbWindowTransparent == null) {
                break missingId;
            }
            id = R.id.scv_candle_type;
            // The same lookup pattern repeats for the four selector views. Each one must be a
            // SelectorCommonView for its cast to pass.
            SelectorCommonView scvCandleType = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
            if (scvCandleType == null) {
                break missingId;
            }
            id = R.id.scv_coordinate_type;
            SelectorCommonView scvCoordinateType = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
            if (scvCoordinateType == null) {
                break missingId;
            }
            id = R.id.scv_cross_abstract;
            SelectorCommonView scvCrossAbstract = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
            if (scvCrossAbstract == null) {
                break missingId;
            }
            id = R.id.scv_order_display;
            SelectorCommonView scvOrderDisplay = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
            if (scvOrderDisplay == null) {
                break missingId;
            }
            id = R.id.tv_order_display;
            // The cast targets the custom TextWithDrawableView class, so a plain TextView under
            // this id would fail here.
            TextWithDrawableView tvOrderDisplay = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDisplay == null) {
                break missingId;
            }
            id = R.id.tv_transparent_max;
            TextView tvTransparentMax = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransparentMax == null) {
                break missingId;
            }
            id = R.id.tv_transparent_min;
            TextView tvTransparentMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransparentMin == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups returned views. The root is cast to the
            // ConstraintLayout type that getRoot returns.
            return new ViewKlineSettingBinding((ConstraintLayout) rootView, llChartHeight, llContent,
                    llCrossAbstract, llWindowTransparent, nsvContent, sbChartHeight, sbWindowTransparent,
                    scvCandleType, scvCoordinateType, scvCrossAbstract, scvOrderDisplay, tvOrderDisplay,
                    tvTransparentMax, tvTransparentMin);
        }
        // For example, if sb_window_transparent is the first id without a view, the message is the
        // fixed prefix followed by its package:id/sb_window_transparent resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
