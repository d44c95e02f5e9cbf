/*
 * Wraps the views of the activity_refer_record_list layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads build the tree from that layout and hand
 * its root to bind. bind finds each required child by id, casts it and passes them all to the
 * private constructor. A binding exists only when every listed child was found, so its fields are
 * never null. If a child is missing, bind throws a NullPointerException naming the first missing
 * id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SegmentedTabLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public final class ActivityReferRecordListBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts it to LinearLayout, and callers reach it only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout statusAndActionLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView filterButton;
    @NonNull
    public final SegmentedTabLayout multiTabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SupportRTLViewPager viewPager;

    /**
     * Private, so bind is the only way to build an instance, and bind calls this only after every
     * lookup has returned a view.
     */
    private ActivityReferRecordListBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull SegmentedTabLayout segmentedTabLayout, @NonNull TextView textView, @NonNull SupportRTLViewPager supportRTLViewPager) {
        this.rootLayout = linearLayout;
        this.statusAndActionLayout = constraintLayout;
        this.backButton = imageView;
        this.filterButton = imageView2;
        this.multiTabLayout = segmentedTabLayout;
        this.titleText = textView;
        this.viewPager = supportRTLViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityReferRecordListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to LayoutInflater so a given parent only supplies layout parameters. Attaching
     * is then done by addView, so attachToParent true needs a non-null viewGroup.
     */
    @NonNull
    public static ActivityReferRecordListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_refer_record_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the children in a fixed order: cl_status_and_action, iv_back, iv_filter,
     * multi_tab_layout, tv_title, viewPager. i is set to each id before its lookup, so a null
     * result falls through to the throw with i naming that view. For example, if iv_filter is
     * absent, i stays R.id.iv_filter even though the first two were found.
     */
    @NonNull
    public static ActivityReferRecordListBinding bind(@NonNull View view) {
        int i = R.id.cl_status_and_action;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_status_and_action);
        if (constraintLayout != null) {
            i = R.id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (imageView != null) {
                i = R.id.iv_filter;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_filter);
                if (imageView2 != null) {
                    i = R.id.multi_tab_layout;
                    SegmentedTabLayout segmentedTabLayout = (SegmentedTabLayout) ViewBindings.findChildViewById(view, R.id.multi_tab_layout);
                    if (segmentedTabLayout != null) {
                        i = R.id.tv_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (textView != null) {
                            i = R.id.viewPager;
                            SupportRTLViewPager supportRTLViewPager = (SupportRTLViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                            if (supportRTLViewPager != null) {
                                return new ActivityReferRecordListBinding((LinearLayout) view, constraintLayout, imageView, imageView2, segmentedTabLayout, textView, supportRTLViewPager);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
