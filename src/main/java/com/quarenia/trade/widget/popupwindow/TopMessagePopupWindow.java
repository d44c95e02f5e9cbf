/*
 * Shows a marketing message as a banner near the top of an activity, below the status bar, that
 * closes itself after ten seconds. show reports a page view, displays the window, records the
 * display by frequency, then starts the timer and the marquee. dismiss undoes those in reverse
 * before closing, so it can be reached from the timer, the close icon or a body tap. A body tap
 * reports a click and routes the message's jump URL only when that URL is non-empty.
 */
package com.quarenia.trade.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.textview.MarqueeTextView;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;

public class TopMessagePopupWindow extends PopupWindow {
    private final Activity activity;
    private final PopupWindowMessageBean message;
    private final CountDownTimer countDownTimer;

    private final ConstraintLayout contentLayout;
    private final MarqueeTextView contentText;
    private final ImageView closeIcon;

    public TopMessagePopupWindow(Activity activity, PopupWindowMessageBean message) {
        super(activity);
        this.activity = activity;
        this.message = message;
        // Runs 10 seconds with one-second ticks; only onFinish acts, closing the banner.
        this.countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };

        View contentView = View.inflate(activity, R.layout.popupwindow_top_message, null);
        setContentView(contentView);
        // Screen width minus 12dp, at a fixed 96dp height.
        setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(12));
        setHeight(DensityUtils.dp2px(96));
        setBackgroundDrawable(new ColorDrawable());

        contentLayout = contentView.findViewById(R.id.cl_content);
        contentText = contentView.findViewById(R.id.tv_content);
        closeIcon = contentView.findViewById(R.id.iv_close);

        // The title is parsed as HTML in legacy mode, so markup in it renders as styled text.
        contentText.setText(HtmlCompat.fromHtml(message.getTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                String url = message.getJumpUrl();

                // With no URL a body tap does nothing: no report, no navigation and no dismiss.
                if (StringMaskUtils.isNullOrEmpty(url)) {
                    return;
                }

                // 上报浮层-cta link跳转 数据
                RemoteDataSyncer.reportMarketingStatistics2("popup_click_count", message.getId());

                DeepLinkRouter.route(activity, url);

                dismiss();
            }
        });
    }

    /**
     * Frequency is compared case-insensitively; any other value, including null, records nothing.
     */
    private void saveDisplayRecord() {
        if (message == null) {
            return;
        }

        if ("once".equalsIgnoreCase(message.getFrequency())) {
            PopupWindowMessageManager.recordOnceShown(message.getId());
        } else if ("every_day".equalsIgnoreCase(message.getFrequency())) {
            PopupWindowMessageManager.recordDailyShown(message.getId(), System.currentTimeMillis());
        }
    }

    public void show() {
        // 上报浮窗的页面浏览数据
        RemoteDataSyncer.reportMarketingStatistics2("popup_page_view", message.getId());

        // Placed at the top of the activity's content view, offset down by the status bar height
        // plus 10dp, e.g. a 48px bar at density 2 gives 48+20=68px.
        showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.TOP,
                0,
                ImmersionBarKt.getStatusBarHeight(activity) + DensityUtils.dp2px(10));


        // The display is recorded only after showAtLocation returns, so a failed show is not
        // counted.
        saveDisplayRecord();
        countDownTimer.start();

        contentText.startScrolling();
    }

    @Override
    public void dismiss() {
        // Stopping the marquee and cancelling the timer first keeps neither running once the
        // window is gone.
        contentText.stopScrolling();
        countDownTimer.cancel();
        super.dismiss();
    }
}
