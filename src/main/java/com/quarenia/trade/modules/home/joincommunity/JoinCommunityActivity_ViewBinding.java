/*
 * Connects the seven tappable views in JoinCommunityActivity's layout to its public tap handlers,
 * and undoes that in unbind. The constructor looks up each id and gives it a debouncing listener
 * that calls the matching handler on the target. unbind clears the target and every listener and
 * may run only once. Each handler then goes through its own AOP handle inside the activity.
 */
package com.quarenia.trade.modules.home.joincommunity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class JoinCommunityActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private JoinCommunityActivity target;

    /**
     * Each view field is kept only so unbind can remove its listener and drop the reference.
     */
    private View weixinView;

    private View qqView;

    private View weiboView;

    private View telegramCnView;

    private View telegramEnView;

    private View twitterView;

    private View facebookView;

    public JoinCommunityActivity_ViewBinding(final JoinCommunityActivity target, View v) {
        super(target, v);
        this.target = target;
        // findRequiredView throws if the id is absent, and the error names the description string,
        // such as method 'onWeixinClick'. So the layout must provide all seven ids.
        weixinView = Utils.findRequiredView(v, R.id.weixin, "method 'onWeixinClick'");
        // ButterKnife's debouncing listener ignores taps that come before its re-enable runs on
        // the main thread. That flag is shared by all such listeners, so quick taps on two
        // different channels also collapse into one handler call.
        weixinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWeixinClick();
            }
        });
        qqView = Utils.findRequiredView(v, R.id.qq, "method 'onQQClick'");
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onQQClick();
            }
        });
        weiboView = Utils.findRequiredView(v, R.id.weibo, "method 'onWeiboClick'");
        weiboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWeiboClick();
            }
        });
        telegramCnView = Utils.findRequiredView(v, R.id.telegram_cn, "method 'onTelegramCNClick'");
        telegramCnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTelegramCNClick();
            }
        });
        telegramEnView = Utils.findRequiredView(v, R.id.telegram_en, "method 'onTelegramEnClick'");
        telegramEnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTelegramEnClick();
            }
        });
        twitterView = Utils.findRequiredView(v, R.id.twitter, "method 'onTwitterClick'");
        twitterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTwitterClick();
            }
        });
        facebookView = Utils.findRequiredView(v, R.id.facebook, "method 'onFacebookClick'");
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFacebookClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            // A second unbind fails fast here instead of calling setOnClickListener on fields that
            // are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the check above catches any later unbind.
        target = null;
        // Removing each listener drops the anonymous class that holds the activity, so these views
        // no longer keep the activity reachable.
        weixinView.setOnClickListener(null);
        weixinView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        telegramCnView.setOnClickListener(null);
        telegramCnView = null;
        telegramEnView.setOnClickListener(null);
        telegramEnView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        // The base binding is released last, after this class has cleared its own views.
        super.unbind();
    }
}
