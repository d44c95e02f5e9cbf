/*
 * Binds the dialog_fragment_invest_apy layout to typed, final fields. inflate loads the layout and
 * passes its root to bind. bind finds nine views by id: a LineChart, a close icon, a progress bar,
 * four radio buttons, their RadioGroup and a title. It then builds the object through the private
 * constructor. Because bind returns only after every lookup succeeds, all public fields of any
 * instance are non-null; otherwise a NullPointerException names the first id that was not found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

/** This class has information about a referenced layout. */
public final class DialogFragmentInvestApyBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    /**
     * The view under R.id.chart must be a LineChart or a subclass of it; any other type fails when
     * bind assigns the lookup result to this type.
     */
    @NonNull public final LineChart chart;

    @NonNull public final ImageView closeIcon;

    @NonNull public final ProgressBar progressBar;

    /**
     * Fields, constructor arguments and lookups follow alphabetical id order, so the periods
     * appear as 1 month, 1 year, 3 months, 6 months rather than by length.
     */
    @NonNull public final RadioButton last1MonthRadio;

    @NonNull public final RadioButton last1YearRadio;

    @NonNull public final RadioButton last3MonthRadio;

    @NonNull public final RadioButton last6MonthRadio;

    @NonNull public final RadioGroup timeModeGroup;

    @NonNull public final TextView titleText;

    private DialogFragmentInvestApyBinding(
        @NonNull LinearLayout rootView,
        @NonNull LineChart chart,
        @NonNull ImageView closeIcon,
        @NonNull ProgressBar progressBar,
        @NonNull RadioButton last1MonthRadio,
        @NonNull RadioButton last1YearRadio,
        @NonNull RadioButton last3MonthRadio,
        @NonNull RadioButton last6MonthRadio,
        @NonNull RadioGroup timeModeGroup,
        @NonNull TextView titleText) {
        // Plain assignments; nothing here checks for null, which is left to bind.
        this.rootView = rootView;
        this.chart = chart;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.last1MonthRadio = last1MonthRadio;
        this.last1YearRadio = last1YearRadio;
        this.last3MonthRadio = last3MonthRadio;
        this.last6MonthRadio = last6MonthRadio;
        this.timeModeGroup = timeModeGroup;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentInvestApyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentInvestApyBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the root manually keeps the return value the layout root, while
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_invest_apy, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentInvestApyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Which id is reported depends on this order: with both progress_bar and tv_title
            // missing, the break occurs at progress_bar, and that name goes into the message.
            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rb_last_1_month;
            RadioButton last1MonthRadio = ViewBindings.findChildViewById(rootView, id);
            if (last1MonthRadio == null) {
                break missingId;
            }

            id = R.id.rb_last_1_year;
            RadioButton last1YearRadio = ViewBindings.findChildViewById(rootView, id);
            if (last1YearRadio == null) {
                break missingId;
            }

            id = R.id.rb_last_3_month;
            RadioButton last3MonthRadio = ViewBindings.findChildViewById(rootView, id);
            if (last3MonthRadio == null) {
                break missingId;
            }

            id = R.id.rb_last_6_month;
            RadioButton last6MonthRadio = ViewBindings.findChildViewById(rootView, id);
            if (last6MonthRadio == null) {
                break missingId;
            }

            id = R.id.rg_time_mode;
            RadioGroup timeModeGroup = ViewBindings.findChildViewById(rootView, id);
            if (timeModeGroup == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only reachable when all nine views were found; a root that is not a LinearLayout
            // makes the cast throw ClassCastException.
            return new DialogFragmentInvestApyBinding((LinearLayout) rootView, chart, closeIcon, progressBar,
                last1MonthRadio, last1YearRadio, last3MonthRadio, last6MonthRadio, timeModeGroup,
                titleText);
        }
        // The int id held at the break is converted to its package:id/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
