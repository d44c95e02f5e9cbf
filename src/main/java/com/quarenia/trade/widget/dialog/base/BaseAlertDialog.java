/*
 * Builds an alert dialog on BaseDialog with a title, content text, optional logo and a row of
 * cancel and confirm buttons. Callers store texts and flags through the setters before showing;
 * BaseDialog.onCreate then finds the views and narrows the window in initViews, wires both buttons
 * to onClick in bindListeners, and copies the stored state into the views in updateViews. The
 * setters only store values, so a change made after onCreate is not displayed unless updateViews
 * runs again. When data is non-null its texts are used instead of the setter texts. Button clicks
 * may dismiss the dialog and then go to the shared ButtonClickListener.
 */
package com.quarenia.trade.widget.dialog.base;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.model.dialog.AlertDialogData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BaseAlertDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Content for the setter path; a CharSequence so styled text can be passed, and it is replaced
     * in place when spanClickAction is applied.
     */
    private CharSequence contentText;
    private TextView contentView;
    private LinearLayout buttonLayout;
    private TextView cancelButton;
    private String cancelText;
    /**
     * False by default, so taps outside do not close the alert; BaseDialog.initWindow reads it
     * through isCancelableOnTouchOutside during onCreate.
     */
    private boolean cancelableOnTouchOutside = false;
    private TextView confirmButton;
    private String confirmText;
    private ImageView logoView;
    /**
     * When true, onKeyDown consumes the back key press.
     */
    private boolean interceptBackKey = false;
    private boolean linkMovable = false;
    private Function0<Unit> spanClickAction;
    private TextView titleView;

    /**
     * Visibility flags read only in updateViews; showTitle also picks the content view's top
     * margin.
     */
    private boolean showCancel = true;
    private boolean showConfirm = true;
    private boolean showLogo = false;
    private boolean showTitle = true;
    private String titleText;

    /**
     * Both true, so each button dismisses the dialog before the listener is called.
     */
    private boolean dismissOnCancel = true;
    private boolean dismissOnConfirm = true;

    private AlertDialogData data;

    public BaseAlertDialog(Context context) {
        this(context, 0);
    }

    public BaseAlertDialog(Context context, int themeResId) {
        // A themeResId of 0, as passed by the one-argument constructor, falls back to
        // R.style.Base_Dialog; any other id is used unchanged.
        super(context, themeResId != 0 ? themeResId : R.style.Base_Dialog);
    }

    // Screen width minus a 40dp horizontal inset
    private void adjustDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, if dp2px gives 120 for 40dp, a 1080px-wide screen yields a 960px dialog
        // width; the height is left as the window already has it.
        params.width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 40f));
        window.setAttributes(params);
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_alert;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.tv_content);
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
        this.buttonLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        this.logoView = (ImageView) findViewById(R.id.iv_logo);
        // Runs after initWindow in BaseDialog.onCreate, so this width is applied after the window
        // setup there.
        adjustDialogWidth();
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return cancelableOnTouchOutside;
    }

    @Override
    protected boolean isFullScreen() {
        // Returning false makes initWindow skip setFullScreenParams, so the size comes only from
        // adjustDialogWidth.
        return false;
    }

    @Override
    protected void bindListeners() {
        // Keeps the base wiring of the optional R.id.view_cancel_dialog view before adding the two
        // buttons.
        super.bindListeners();
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void updateViews() {
        // With data set, only its texts are used; the setter texts and spanClickAction are ignored
        // in that branch.
        if (null != data) {
            // A null or empty value leaves the text from the layout in place, so defaults survive
            // unless a value is given.
            if (!StringMaskUtils.isNullOrEmpty(data.getTitle()))
                titleView.setText(data.getTitle());
            if (!StringMaskUtils.isNullOrEmpty(data.getCancelText()))
                cancelButton.setText(data.getCancelText());
            if (!StringMaskUtils.isNullOrEmpty(data.getConfirmText()))
                confirmButton.setText(data.getConfirmText());
            if (!StringMaskUtils.isNullOrEmpty(data.getContent())) {
                contentView.setText(data.getContent());
                if (linkMovable) {
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        } else {
            if (!StringMaskUtils.isNullOrEmpty(titleText))
                titleView.setText(titleText);
            if (!StringMaskUtils.isNullOrEmpty(cancelText))
                cancelButton.setText(cancelText);
            if (!StringMaskUtils.isNullOrEmpty(confirmText))
                confirmButton.setText(confirmText);
            if (!StringMaskUtils.isNullText(contentText)) {
                // A click action requires the content to be a span builder
                if (spanClickAction != null) {
                    // If contentText is not a SpanBuilder this cast throws ClassCastException; the
                    // result replaces contentText before it is shown.
                    contentText = ((SpanBuilder)contentText).setClickAction(contentView, spanClickAction);
                }
                contentView.setText(contentText);
                // LinkMovementMethod makes clickable spans in the content react to taps; it is set
                // only when there is content to show.
                if (linkMovable) {
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        // Content top margin depends on whether the title is shown
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // With a title the content sits 13dp below it; the other three margins are copied
            // unchanged.
            params.setMargins(params.leftMargin, DensityUtils.dp2px(AppContext.getContext(), 13f), params.rightMargin, params.bottomMargin);
            contentView.setLayoutParams(params);
        } else {
            titleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // Without a title the content gets a 30dp top margin instead.
            params.setMargins(params.leftMargin, DensityUtils.dp2px(AppContext.getContext(), 30f), params.rightMargin, params.bottomMargin);
            contentView.setLayoutParams(params);
        }
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The whole button row is hidden only when both buttons are hidden; if either shows, the
        // row stays visible.
        if (!showCancel && !showConfirm) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        logoView.setVisibility(showLogo ? View.VISIBLE : View.GONE);
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (dismissOnCancel) {
                    // Dismissal happens before the callback, so the listener runs with the dialog
                    // already dismissed; the listener is optional.
                    dismiss();
                }
                if (listener != null)
                    listener.onCancel(this);
                break;

            case R.id.tv_confirm:
                if (dismissOnConfirm) {
                    dismiss();
                }
                if (listener != null)
                    listener.onConfirm(this);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed, which keeps the press from reaching
        // Dialog's default back handling, so the dialog stays open whatever isCancelable returns.
        if (interceptBackKey && keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Both overloads store into the same field, which updateViews uses only while data is null.
     */
    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setInterceptBackKey(boolean interceptBackKey) {
        this.interceptBackKey = interceptBackKey;
    }

    public void setLinkMovable(boolean linkMovable) {
        this.linkMovable = linkMovable;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
