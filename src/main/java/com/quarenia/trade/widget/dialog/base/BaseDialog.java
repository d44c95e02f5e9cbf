/*
 * Template for the app's dialogs: onCreate sets the subclass layout, then calls initWindow,
 * initViews, bindListeners and updateViews in that order, so views can be looked up only from
 * initViews on. initWindow applies full-screen sizing, touch-outside and back-key cancelability,
 * and an optional window animation, each taken from an overridable method. A view with id
 * view_cancel_dialog, if the layout has one, dismisses the dialog when clicked. The
 * ButtonClickListener in listener is shared with subclasses, which decide when to call it.
 */
package com.quarenia.trade.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;

public abstract class BaseDialog extends Dialog {

    private View cancelView;
    /**
     * Optional and possibly null; subclasses null-check it before calling.
     */
    protected ButtonClickListener listener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void applyCancelableOnTouchOutside() {
        setCanceledOnTouchOutside(isCancelableOnTouchOutside());
    }

    protected void applyWindowAnimation(int animRes) {
        // The default of 0 from getWindowAnimationRes, or any negative value, leaves the theme's
        // animation unchanged.
        if (animRes > 0) {
            Window window = getWindow();
            window.setWindowAnimations(animRes);
        }
    }

    protected void bindListeners() {
        // Null when the layout has no R.id.view_cancel_dialog, and then no cancel click is bound.
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> dismissIfShowing(v));
        }
    }

    private void dismissIfShowing(View v) {
        if (isShowing()) {
            dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected int getWindowAnimationRes() {
        return 0;
    }

    protected void initViews() {
        cancelView = findViewById(R.id.view_cancel_dialog);
    }

    protected void initWindow() {
        if (isFullScreen()) {
            setFullScreenParams();
        }
        applyCancelableOnTouchOutside();
        // After the touch-outside flag, which would otherwise turn cancelable back on.
        setCancelable(isCancelable());
        applyWindowAnimation(getWindowAnimationRes());
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Whether the back key closes the dialog. Dialogs that must be closed through their own
     * buttons return false.
     */
    protected boolean isCancelable() {
        return true;
    }

    protected abstract boolean isFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews so findViewById can find its views.
        setContentView(getLayoutId());

        initWindow();
        initViews();
        bindListeners();
        updateViews();
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    // Full screen width, screen height minus the status bar
    protected void setFullScreenParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.getScreenWidth(getContext());
        // For example, a 2340px screen height with an 80px status bar gives a 2260px window
        // height.
        params.height = DensityUtils.getScreenHeight(getContext()) - ImmersionBarKt.getStatusBarHeight(getContext());
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    protected abstract void updateViews();

    public interface ButtonClickListener {
        /**
         * Each callback receives the dialog that raised it.
         */
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
