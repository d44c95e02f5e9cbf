/*
 * Shows a modal dialog that pages through a list of popup message beans, one bean per page, with
 * previous, next, got-it and close controls. showPopups is the entry point. It sets the static
 * counters, calls setData to select the first bean, wires the caller's callback to dismissal and
 * shows the dialog, and updateViews then binds that first page. Later page changes go through
 * showPage, which clamps the index, rebinds the views and records the bean as shown according to
 * its frequency. Link taps go through handleAction, which routes the link and then either
 * dismisses or advances. The static fields are shared by every instance of the dialog.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

import java.util.List;

public class PopupWindowMessageDialog extends BaseDialog {
    private final Context context;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private OutlineButton prevButton;
    private FillButton nextButton;
    private OutlineButton gotItButton;
    private ImageView closeView;
    private TextView detailView;
    private ImageView headerView;
    private FrameLayout textContainer;
    private Space headerSpace;

    private List<PopupWindowMessageBean> beans;
    /**
     * Index of the bean on screen. setData sets it to 0, and showPage ignores a target equal to
     * it, so it only changes when the page really changes.
     */
    private int currentIndex;
    private PopupWindowMessageBean currentBean;

    /**
     * One-based number of the page on screen, set by showPopups and showPage; as a static it is
     * shared across dialog instances.
     */
    private static int pageNumber;
    private static int totalCount;

    /**
     * Static and never reset, so the ARTICLE header rotation continues across pages and across
     * dialogs. For example, the fourth article page shown uses index 3 % 3 = 0.
     */
    private static int headerIndex;
    private final int[] headerResIds = new int[]{
            R.drawable.bg_popup_message_dialog_header_1,
            R.drawable.bg_popup_message_dialog_header_2,
            R.drawable.bg_popup_message_dialog_header_3,
    };

    public PopupWindowMessageDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    /**
     * A null or empty list dismisses. Otherwise the target is clamped into range: with 3 beans, -1
     * becomes 0 and 5 becomes 2. A clamped target equal to the current index returns without
     * rebinding or recording again.
     */
    private void showPage(int targetIndex) {
        if (beans == null || beans.isEmpty()) {
            dismiss();
            return;
        }

        targetIndex = Math.max(0, Math.min(targetIndex, beans.size() - 1));
        if (targetIndex == currentIndex) {
            return;
        }
        currentIndex = targetIndex;
        pageNumber = currentIndex + 1;
        currentBean = beans.get(currentIndex);

        bindContent();

        recordCurrentShown();
        if (UserSession.hasToken(context)) {
            // showPopups records this counter for the first page, and this call records it for
            // each later page, both only when the session has a token.
            MetricsUtil.recordCounter(171);
        }
    }

    /**
     * Unlike showPage, which would clamp and do nothing, this dismisses when already on the last
     * page.
     */
    private void showNextPage() {
        if (beans != null && currentIndex + 1 < beans.size()) {
            showPage(currentIndex + 1);
        } else {
            dismiss();
        }
    }

    /**
     * A null or empty list runs the callback at once and creates no dialog, so the caller gets the
     * callback either way.
     */
    public static void showPopups(Context context, List<PopupWindowMessageBean> beans, Runnable onDismissCallback) {
        if (beans == null || beans.isEmpty()) {
            if (onDismissCallback != null) {
                onDismissCallback.run();
            }
            return;
        }
        totalCount = beans.size();
        pageNumber = 1;
        PopupWindowMessageDialog dialog = new PopupWindowMessageDialog(context);
        dialog.setData(beans);
        if (onDismissCallback != null) {
            // The callback is attached as the dismiss listener, so it runs whichever path
            // dismisses the dialog.
            dialog.setOnDismissListener(dialog1 -> {
                onDismissCallback.run();
            });
        }
        dialog.show();
        // The first page is recorded here because setData already sets index 0 and showPage(0)
        // would return early.
        dialog.recordCurrentShown();
        if (UserSession.hasToken(context)) {
            MetricsUtil.recordCounter(171);
            // The unique counter is recorded only here, on the first display, and not on page
            // changes.
            MetricsUtil.recordUniqueCounter(172);
        }
    }

    /**
     * Walks back from the end past whitespace characters. For example, "Hi\n\n" stops at i = 2 and
     * returns "Hi", and all-whitespace input returns an empty sequence.
     */
    private CharSequence trimTrailingWhitespace(CharSequence source) {
        int i = source.length();
        while (i > 0 && Character.isWhitespace(source.charAt(i - 1))) i--;
        return source.subSequence(0, i);
    }

    /**
     * Picks one of three button states. A single or last page shows only got-it. The first of
     * several pages shows only next. A middle page shows previous and next. The next label
     * receives the one-based page and the total, for example 1 and 3.
     */
    private void updateButtons() {
        int total = beans.size();
        boolean isFirst = currentIndex == 0;
        boolean isLast = currentIndex == total - 1;

        if (total == 1 || isLast) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            gotItButton.setVisibility(View.VISIBLE);
        } else if (isFirst) {
            prevButton.setVisibility(View.GONE);
            gotItButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(context.getString(R.string.admin_notification_next, currentIndex + 1, total));
        } else {
            gotItButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(context.getString(R.string.admin_notification_next, currentIndex + 1, total));
        }
    }

    private void bindContent() {
        if (currentBean == null) {
            return;
        }

        // Runs on every bind, including the initial one from updateViews, so each page view is
        // reported by bean id.
        RemoteDataSyncer.reportMarketingStatistics2("popup_page_view", currentBean.getId());

        // A style other than the three handled leaves the view visibility from the previous bind
        // unchanged.
        String style = currentBean.getContentStyle();
        if ("TEXT".equals(style)) {
            textContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            headerSpace.setVisibility(View.GONE);
        } else if ("ARTICLE".equals(style)) {
            textContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            headerSpace.setVisibility(View.VISIBLE);
            // Cycle through the header backgrounds across pages
            headerView.setImageResource(headerResIds[headerIndex % headerResIds.length]);
            headerIndex++;
        } else if ("IMAGE".equals(style)) {
            textContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            headerSpace.setVisibility(View.GONE);
            // Only the first URL is loaded. A null or empty list leaves whatever the image view
            // last held.
            List<String> imageUrls = currentBean.getImages();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String imageUrl = imageUrls.get(0);
                GlideWith.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(12f))))
                        .into(imageView);
            }
        }

        // The detail link is shown only when the bean has a jump URL, which matches the detail
        // click handler ignoring beans without one.
        detailView.setVisibility(StringMaskUtils.isNullOrEmpty(currentBean.getJumpUrl()) ? View.GONE : View.VISIBLE);

        titleView.setText(currentBean.getTitle());

        // The content is parsed as HTML in legacy mode. The conversion can leave trailing line
        // breaks, which are trimmed before display.
        Spanned content = HtmlCompat.fromHtml(currentBean.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY);
        contentView.setText(trimTrailingWhitespace(content));
        updateButtons();
    }

    private void handleAction(String jumpUrl) {
        // In-app links to main tabs close the dialog before routing
        boolean toMainTab = false;
        if (jumpUrl.startsWith("quarenia")) {
            Uri uri = Uri.parse(jumpUrl);
            if (uri == null || uri.getPath() == null) {
                // A scheme link with no path returns without reporting the click or routing.
                return;
            }
            String path = uri.getPath().isEmpty() ? "" : uri.getPath().substring(1);
            if ("quotation".equals(path) || "trade".equals(path) || "perpetual".equals(path) || "asset".equals(path)) {
                dismiss();
                toMainTab = true;
            }

        }
        // The click is reported with the current bean's id before routing, while currentBean still
        // refers to the tapped page.
        RemoteDataSyncer.reportMarketingStatistics2("popup_click_count", currentBean.getId());
        DeepLinkRouter.route(context, jumpUrl);
        if (!toMainTab) {
            showNextPage();
        }
    }

    /**
     * Frequency is matched case-insensitively. "once" records the id only, "every_day" records it
     * with the current time, and any other frequency records nothing.
     */
    private void recordCurrentShown() {
        if (currentBean == null) {
            return;
        }
        if ("once".equalsIgnoreCase(currentBean.getFrequency())) {
            PopupWindowMessageManager.recordOnceShown(currentBean.getId());
        } else if ("every_day".equalsIgnoreCase(currentBean.getFrequency())) {
            PopupWindowMessageManager.recordDailyShown(currentBean.getId(), System.currentTimeMillis());
        }
    }

    /**
     * Works the same way as recordCurrentShown but for any bean; the close button uses it on every
     * bean in the list.
     */
    private void recordBeanShown(PopupWindowMessageBean bean) {
        if (bean == null) {
            return;
        }
        if ("once".equalsIgnoreCase(bean.getFrequency())) {
            PopupWindowMessageManager.recordOnceShown(bean.getId());
        } else if ("every_day".equalsIgnoreCase(bean.getFrequency())) {
            PopupWindowMessageManager.recordDailyShown(bean.getId(), System.currentTimeMillis());
        }
    }

    /**
     * The list must be non-empty, because get(0) would throw otherwise. showPopups checks this
     * before calling.
     */
    public void setData(List<PopupWindowMessageBean> beans) {
        this.beans = beans;
        currentIndex = 0;
        currentBean = beans.get(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_popup_window_message;
    }

    @Override
    protected void initViews() {
        // Every view field is null until this runs, and bindListeners and bindContent dereference
        // them.
        super.initViews();
        textContainer = findViewById(R.id.fl_text_content);
        imageView = findViewById(R.id.iv_image);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        prevButton = findViewById(R.id.btn_prev);
        nextButton = findViewById(R.id.btn_next);
        gotItButton = findViewById(R.id.btn_got_it);
        detailView = findViewById(R.id.tv_go_detail);
        closeView = findViewById(R.id.iv_close);
        headerView = findViewById(R.id.iv_header);
        headerSpace = findViewById(R.id.space_header);
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Together with the swallowed back key, this keeps the dialog open until one of its own
        // controls dismisses it.
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        detailView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Without a jump URL this tap does nothing, while the image tap below advances
                // instead.
                if (currentBean == null) {
                    return;
                }
                String jumpUrl = currentBean.getJumpUrl();
                if (StringMaskUtils.isNullOrEmpty(jumpUrl)) {
                    return;
                }
                handleAction(jumpUrl);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                if (currentBean == null) {
                    return;
                }
                String jumpUrl = currentBean.getJumpUrl();
                if (StringMaskUtils.isNullOrEmpty(jumpUrl)) {
                    showNextPage();
                    return;
                }
                handleAction(jumpUrl);
            }
        });

        gotItButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Dismisses without recording any pages not yet viewed, so only the pages actually
                // shown were recorded.
                dismiss();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // On the last page this button is hidden, and showPage's clamping would make the
                // call a no-op anyway.
                showPage(currentIndex + 1);
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                showPage(currentIndex - 1);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Closing marks every message as shown
                for (int i = 0; i < beans.size(); i++) {
                    // This records unviewed beans too, so their "once" or "every_day" frequency
                    // counts the whole batch as shown.
                    recordBeanShown(beans.get(i));
                }
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {
        // After setData this binds the first bean. Later pages are bound by showPage.
        bindContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Swallow the back key so the dialog can only be closed by its buttons
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
