/*
 * Binds the activity_join_community layout, exposing seven CommunityItemView entries, the scroll
 * view and the content layout as final fields. inflate loads the layout and hands the root to
 * bind. bind resolves every required child by id in a fixed order and throws a
 * NullPointerException with the resource name of the first one not found. Callers that already
 * hold an inflated tree can call bind directly.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.home.joincommunity.CommunityItemView;
import com.quarenia.trade.play.R;

public final class ActivityJoinCommunityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommunityItemView facebook;

    @NonNull
    public final CommunityItemView qq;

    /**
     * Not a separate child: bind fills it with the root view itself, so this field and getRoot
     * return the same object.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CommunityItemView telegramCn;

    @NonNull
    public final CommunityItemView telegramEn;

    @NonNull
    public final CommunityItemView twitter;

    @NonNull
    public final CommunityItemView weibo;

    @NonNull
    public final CommunityItemView weixin;

    /**
     * Arguments are positional, and most parameters share the CommunityItemView type. Swapping two
     * of them in the bind call still compiles but binds the wrong views.
     */
    private ActivityJoinCommunityBinding(@NonNull LinearLayout rootView,
            @NonNull CommunityItemView facebook, @NonNull CommunityItemView qq,
            @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
            @NonNull CommunityItemView telegramCn, @NonNull CommunityItemView telegramEn,
            @NonNull CommunityItemView twitter, @NonNull CommunityItemView weibo,
            @NonNull CommunityItemView weixin) {
        this.rootView = rootView;
        this.facebook = facebook;
        this.qq = qq;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.telegramCn = telegramCn;
        this.telegramEn = telegramEn;
        this.twitter = twitter;
        this.weibo = weibo;
        this.weixin = weixin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJoinCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, the root is added to parent
        // explicitly, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_join_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJoinCommunityBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still holding the resource being
        // searched. The code after the block turns that id into the error message.
        missingId:
        {
            id = R.id.facebook;
            CommunityItemView facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.qq;
            CommunityItemView qq = ViewBindings.findChildViewById(rootView, id);
            if (qq == null) {
                break missingId;
            }

            // The root is cast and reused instead of looked up, so no id is checked for this
            // field. A root that is not a LinearLayout throws ClassCastException at this line,
            // before the remaining lookups run.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.telegram_cn;
            CommunityItemView telegramCn = ViewBindings.findChildViewById(rootView, id);
            if (telegramCn == null) {
                break missingId;
            }

            id = R.id.telegram_en;
            CommunityItemView telegramEn = ViewBindings.findChildViewById(rootView, id);
            if (telegramEn == null) {
                break missingId;
            }

            id = R.id.twitter;
            CommunityItemView twitter = ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }

            id = R.id.weibo;
            CommunityItemView weibo = ViewBindings.findChildViewById(rootView, id);
            if (weibo == null) {
                break missingId;
            }

            id = R.id.weixin;
            CommunityItemView weixin = ViewBindings.findChildViewById(rootView, id);
            if (weixin == null) {
                break missingId;
            }

            return new ActivityJoinCommunityBinding((LinearLayout) rootView, facebook, qq,
                    contentLayout, scrollView, telegramCn, telegramEn, twitter, weibo, weixin);
        }
        // getResourceName yields the full resource name, not a bare integer. For example, a
        // missing weixin entry produces a message naming the weixin id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
