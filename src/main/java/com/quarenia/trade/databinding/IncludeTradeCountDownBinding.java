/*
 * Binds the include_trade_count_down layout, whose root is a LinearLayout, to typed fields. The
 * root is exposed through getRoot and as rootLayout. bind finds five DigitalFontTextViews by id in
 * a fixed order and throws with the resource name of the first missing one.
 * IncludeTradeContentBinding.bind calls this bind on the view it finds for
 * include_trade_count_down, so these ids must exist in that include too.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only by bind, so every public field refers to a view found in the layout.
 */
public final class IncludeTradeCountDownBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind supplies the same object here and as rootLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view again, taken by cast rather than lookup because findChildViewById searches
     * only below the root.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final DigitalFontTextView tvCountDownDay;

    @NonNull
    public final DigitalFontTextView tvCountDownHour;

    @NonNull
    public final DigitalFontTextView tvCountDownMinute;

    @NonNull
    public final DigitalFontTextView tvCountDownSecond;

    @NonNull
    public final DigitalFontTextView tvOpenTime;

    private IncludeTradeCountDownBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull DigitalFontTextView tvCountDownDay,
            @NonNull DigitalFontTextView tvCountDownHour,
            @NonNull DigitalFontTextView tvCountDownMinute,
            @NonNull DigitalFontTextView tvCountDownSecond,
            @NonNull DigitalFontTextView tvOpenTime) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvCountDownDay = tvCountDownDay;
        this.tvCountDownHour = tvCountDownHour;
        this.tvCountDownMinute = tvCountDownMinute;
        this.tvCountDownSecond = tvCountDownSecond;
        this.tvOpenTime = tvOpenTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTradeCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTradeCountDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below does, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.include_trade_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTradeCountDownBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId: {
            // A root of any type other than LinearLayout throws ClassCastException here, before
            // the first lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // id is set before each lookup so that leaving the block reports the view that was
            // missing; if day and hour are found but minute is not, id holds
            // R.id.tv_count_down_minute.
            id = R.id.tv_count_down_day;
            // Each cast requires the found view to be a DigitalFontTextView; a plain TextView with
            // the same id throws ClassCastException.
            DigitalFontTextView tvCountDownDay = (DigitalFontTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_count_down_day);
            if (tvCountDownDay == null) {
                break missingId;
            }

            id = R.id.tv_count_down_hour;
            DigitalFontTextView tvCountDownHour = (DigitalFontTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_count_down_hour);
            if (tvCountDownHour == null) {
                break missingId;
            }

            id = R.id.tv_count_down_minute;
            DigitalFontTextView tvCountDownMinute = (DigitalFontTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_count_down_minute);
            if (tvCountDownMinute == null) {
                break missingId;
            }

            id = R.id.tv_count_down_second;
            DigitalFontTextView tvCountDownSecond = (DigitalFontTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_count_down_second);
            if (tvCountDownSecond == null) {
                break missingId;
            }

            id = R.id.tv_open_time;
            DigitalFontTextView tvOpenTime = (DigitalFontTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_open_time);
            if (tvOpenTime == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view.
            return new IncludeTradeCountDownBinding((LinearLayout) rootView, rootLayout, tvCountDownDay,
                    tvCountDownHour, tvCountDownMinute, tvCountDownSecond, tvOpenTime);
        }
        // Turns the last tried id into a full resource name, such as package:id/tv_open_time, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
