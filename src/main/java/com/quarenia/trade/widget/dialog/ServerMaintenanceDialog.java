/*
 * A dialog that shows one server-maintenance notice, made up of a title, HTML content, a formatted
 * start time and an optional link to details. The static show() ignores a null context or notice,
 * stores the notice, shows the dialog and records the notice id as read through MaintenanceUtils.
 * BaseDialog's hooks supply the layout, look up the views, attach the three click listeners and
 * bind the content from the stored notice. Back presses and outside touches do not close it, so
 * the user must press the confirm or close button. Each listener routes its click through its own
 * join point before its $$AndroidAOP body runs.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.maintenance.MaintenanceInfoDetailBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.MaintenanceUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

public class ServerMaintenanceDialog extends BaseDialog {
    /**
     * The context is kept for string lookups and for DeepLinkRouter when the detail link is
     * opened.
     */
    private final Context context;
    /**
     * When this is null, bindContent does nothing and the views keep their layout defaults.
     */
    private MaintenanceInfoDetailBean maintenanceInfo;

    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView confirmView;
    private TextView detailView;
    private ImageView closeView;

    public ServerMaintenanceDialog(@NonNull Context context) {
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    public static void show(Context context, MaintenanceInfoDetailBean maintenanceInfo) {
        // A null context or notice silently shows nothing and marks nothing as read.
        if (context == null || maintenanceInfo == null) {
            return;
        }
        ServerMaintenanceDialog dialog = new ServerMaintenanceDialog(context);
        dialog.setMaintenanceInfo(maintenanceInfo);
        dialog.show();
        // The id is recorded as read as soon as the dialog is shown, whether or not the user opens
        // the details.
        MaintenanceUtils.addReadMaintenanceId(maintenanceInfo.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_server_maintenance;
    }

    @Override
    protected void initViews() {
        // The view fields are assigned here and are later used unchecked by bindListeners and
        // bindContent.
        super.initViews();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        timeView = findViewById(R.id.tv_time);
        confirmView = findViewById(R.id.tv_got_it);
        detailView = findViewById(R.id.tv_go_detail);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Returning false keeps outside touches from closing the dialog, so only the buttons can
        // close it.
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
            // Each anonymous listener holds its own join point and its own rethrow$ helper.
            // Nothing is shared between the three buttons.
            private volatile b joinPoint;

            // Dispatches through the AndroidAOP join point; the body lives in the matching $$AndroidAOP method.
            @FilterFastClick
            @a(keepName = "onClick")
            @Override
            public void onClick(View v) {
                try {
                    // The join point is built once, describing one View parameter named "v". Its
                    // lambda unwraps args[0] and calls the body.
                    if (joinPoint == null) {
                        synchronized (this) {
                            if (joinPoint == null) {
                                b newJoinPoint = new b("com_quarenia_trade_widget_dialog_ServerMaintenanceDialog$1$Invoke729a9554460f61667f3d31dffd366062",
                                        getClass(), "onClick",
                                        "onClick$$dd227c58a41293d0ebf380954fb236c0$$AndroidAOP", false, this);
                                newJoinPoint.h(new String[0]);
                                newJoinPoint.g(new Class[]{View.class});
                                newJoinPoint.j(new String[]{"v"});
                                newJoinPoint.k(void.class);
                                newJoinPoint.i((target, args) -> {
                                    onClick$$dd227c58a41293d0ebf380954fb236c0$$AndroidAOP((View) args[0]);
                                    return null;
                                }, false);
                                joinPoint = newJoinPoint;
                            }
                        }
                    }
                    // The clicked view is packed into the argument array that the lambda reads as
                    // args[0].
                    joinPoint.e(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            @a(keepName = "onClick$$dd227c58a41293d0ebf380954fb236c0$$AndroidAOP")
            public final void onClick$$dd227c58a41293d0ebf380954fb236c0$$AndroidAOP(View v) {
                // The URL is read at click time. If it is empty the click does nothing, which
                // matches the button being hidden in that case.
                String url = maintenanceInfo.getUrl();
                if (StringMaskUtils.isNullOrEmpty(url)) {
                    return;
                }
                DeepLinkRouter.route(context, url);
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // The confirm button and the close button both only dismiss the dialog. Together they are
        // the only way to close it.
        confirmView.setOnClickListener(new View.OnClickListener() {
            private volatile b joinPoint;

            @FilterFastClick
            @a(keepName = "onClick")
            @Override
            public void onClick(View v) {
                try {
                    if (joinPoint == null) {
                        synchronized (this) {
                            if (joinPoint == null) {
                                b newJoinPoint = new b("com_quarenia_trade_widget_dialog_ServerMaintenanceDialog$2$Invoke8501aa051aa3e77acb267cd9c7a1a7f0",
                                        getClass(), "onClick",
                                        "onClick$$e810cb066d3681165323fbcb9498c57e$$AndroidAOP", false, this);
                                newJoinPoint.h(new String[0]);
                                newJoinPoint.g(new Class[]{View.class});
                                newJoinPoint.j(new String[]{"v"});
                                newJoinPoint.k(void.class);
                                newJoinPoint.i((target, args) -> {
                                    onClick$$e810cb066d3681165323fbcb9498c57e$$AndroidAOP((View) args[0]);
                                    return null;
                                }, false);
                                joinPoint = newJoinPoint;
                            }
                        }
                    }
                    joinPoint.e(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            @a(keepName = "onClick$$e810cb066d3681165323fbcb9498c57e$$AndroidAOP")
            public final void onClick$$e810cb066d3681165323fbcb9498c57e$$AndroidAOP(View v) {
                dismiss();
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            private volatile b joinPoint;

            @FilterFastClick
            @a(keepName = "onClick")
            @Override
            public void onClick(View v) {
                try {
                    if (joinPoint == null) {
                        synchronized (this) {
                            if (joinPoint == null) {
                                b newJoinPoint = new b("com_quarenia_trade_widget_dialog_ServerMaintenanceDialog$3$Invokeb86be981446af76eca737eed0784806b",
                                        getClass(), "onClick",
                                        "onClick$$88edd10fdd01d0c3c292c96138c8dc9e$$AndroidAOP", false, this);
                                newJoinPoint.h(new String[0]);
                                newJoinPoint.g(new Class[]{View.class});
                                newJoinPoint.j(new String[]{"v"});
                                newJoinPoint.k(void.class);
                                newJoinPoint.i((target, args) -> {
                                    onClick$$88edd10fdd01d0c3c292c96138c8dc9e$$AndroidAOP((View) args[0]);
                                    return null;
                                }, false);
                                joinPoint = newJoinPoint;
                            }
                        }
                    }
                    joinPoint.e(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            @a(keepName = "onClick$$88edd10fdd01d0c3c292c96138c8dc9e$$AndroidAOP")
            public final void onClick$$88edd10fdd01d0c3c292c96138c8dc9e$$AndroidAOP(View v) {
                dismiss();
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    @Override
    protected void updateViews() {
        bindContent();
    }

    private void bindContent() {
        if (maintenanceInfo == null) {
            return;
        }
        // The detail button is shown only when the notice has a URL.
        detailView.setVisibility(StringMaskUtils.isNullOrEmpty(maintenanceInfo.getUrl()) ? View.GONE : View.VISIBLE);
        titleView.setText(maintenanceInfo.getTitle());
        // getNewContent() is parsed as HTML in legacy mode, so its tags are rendered rather than
        // shown as text.
        contentView.setText(HtmlCompat.fromHtml(maintenanceInfo.getNewContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // The start time goes through TimeUtils.formatWithUtcOffset with the pattern "yyyy-MM-dd
        // HH:mm:ss" and is inserted into the start_time_with_content string.
        timeView.setText(context.getString(R.string.start_time_with_content,
                TimeUtils.formatWithUtcOffset(maintenanceInfo.getStartedAt(), "yyyy-MM-dd HH:mm:ss")));

        confirmView.setText(context.getString(R.string.i_know));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // A back key press is consumed by returning true, so back never closes the dialog. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setMaintenanceInfo(MaintenanceInfoDetailBean maintenanceInfo) {
        // This only stores the notice and does not refresh the views. show() calls it before
        // showing the dialog.
        this.maintenanceInfo = maintenanceInfo;
    }
}
