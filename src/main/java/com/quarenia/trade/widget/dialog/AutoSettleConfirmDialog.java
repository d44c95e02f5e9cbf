/*
 * Asks the user to confirm turning a setting on or off, with texts taken from the auto_settle
 * string resources. showDialog builds the dialog, sets the target state and listener, then shows
 * it; initViews reads mSwitchOn to pick title, description and confirm tip and to show the help
 * link only for the on state, so the state must be set before views are initialized. Confirm
 * reports that same state to the listener and closes, cancel just closes, and back presses and
 * outside touches are ignored.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class AutoSettleConfirmDialog extends BaseDialog {

    /**
     * Kept from the constructor and used for every string lookup and for opening the help page,
     * while sizes are measured through getContext().
     */
    private final Context mOwnerContext;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mLinkView;
    private TextView mConfirmTipsView;
    private TextView mConfirmView;
    private TextView mCancelView;

    private boolean mSwitchOn;
    private OnSettleConfirmListener mListener;

    public AutoSettleConfirmDialog(Context context) {
        super(context, R.style.Base_Dialog);
        mOwnerContext = context;
    }

    /**
     * Width is the screen width minus dp2px of 32; if dp2px returns 96 on a 1080-pixel-wide
     * screen, the window becomes 984 pixels wide. Called at the end of initViews, after the texts
     * are set.
     */
    private void applyWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32.0F);
        window.setAttributes(lp);
    }

    public static void showDialog(Context context, boolean switchOn, OnSettleConfirmListener listener) {
        AutoSettleConfirmDialog dialog = new AutoSettleConfirmDialog(context);
        dialog.setSwitchOn(switchOn);
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_settle_confirm;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTitleView = findViewById(R.id.tv_title);
        mContentView = findViewById(R.id.tv_content);
        mLinkView = findViewById(R.id.tv_link);
        mConfirmTipsView = findViewById(R.id.tv_confirm_tips);
        mConfirmView = findViewById(R.id.tv_confirm);
        mCancelView = findViewById(R.id.tv_cancel);

        if (mSwitchOn) {
            mTitleView.setText(mOwnerContext.getString(R.string.auto_settle_switch_on_title));
            mContentView.setText(mOwnerContext.getString(R.string.auto_settle_switch_on_description));
            mLinkView.setVisibility(View.VISIBLE);
            mConfirmTipsView.setText(mOwnerContext.getString(R.string.auto_settle_switch_on_confirm));
        } else {
            mTitleView.setText(mOwnerContext.getString(R.string.auto_settle_switch_off_title));
            mContentView.setText(mOwnerContext.getString(R.string.auto_settle_switch_off_description));
            mLinkView.setVisibility(View.GONE);
            mConfirmTipsView.setText(mOwnerContext.getString(R.string.auto_settle_switch_off_confirm));
        }

        applyWidth();
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void updateViews() {}

    @Override
    protected void bindListeners() {
        super.bindListeners();

        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, confirm only closes the dialog.
                if (mListener != null) {
                    mListener.onConfirm(mSwitchOn);
                }
                dismiss();
            }
        });

        mLinkView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // This click does not dismiss, so the dialog is still open with confirm and cancel
                // available after the help page is opened.
                CommonHybridActivity.jump(mOwnerContext, LinkUrls.AUTO_SETTLE_HELP_URL);
            }
        });

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true for a back key-down without calling super keeps the back key from
        // dismissing the dialog; with outside touches also disabled, the dialog's own controls
        // close it only through confirm and cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes effect only if called before initViews runs, because the texts and link visibility are
     * chosen there once and updateViews is empty, so nothing refreshes them afterwards.
     */
    public void setSwitchOn(boolean switchOn) {
        this.mSwitchOn = switchOn;
    }

    public void setListener(OnSettleConfirmListener listener) {
        this.mListener = listener;
    }

    public interface OnSettleConfirmListener {
        void onConfirm(boolean switchOn);
    }
}
