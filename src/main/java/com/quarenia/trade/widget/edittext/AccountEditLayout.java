/*
 * Compound account field made of an editable text box, a warning row and an end arrow that opens a
 * drop-down of saved login accounts. The constructor inflates the layout and binds the three
 * views. It shows the arrow only when saved accounts exist, and it installs a focus listener that
 * checks the text on blur as an email or phone number. Tapping the arrow builds a fresh
 * PopupWindow that lists the saved accounts. ItemSelectListener, AdapterEventListener and
 * DismissListener then handle picks, removal of the last entry and dismissal, using the
 * package-private view fields and getPopupWindow.
 */
package com.quarenia.trade.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.EmailUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserAccountUtils;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.extension.EditTextKt;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

public class AccountEditLayout extends ConstraintLayout {

    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.iv_end)
    ImageView mIvEnd;
    @BindView(R.id.wl_account)
    EmptyWarnLayout mWlAccount;

    /**
     * Null until the first arrow click, then replaced by a new popup on every click; the package
     * listeners read it through getPopupWindow.
     */
    private PopupWindow popupWindow;
    /**
     * Optional outside observer, called after this layout's own focus handling has run.
     */
    private OnEditFocusChangeListener editFocusChangeListener;

    public AccountEditLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountEditLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Static package-level accessor that lets the separate listener classes reach the current
     * popup without a public getter.
     */
    static PopupWindow getPopupWindow(AccountEditLayout layout) {
        return layout.popupWindow;
    }

    private void initView(Context context) {
        // The inflated layout is attached to this view, so the bind on the next line can find
        // et_account, iv_end and wl_account; binding before inflating would fail.
        LayoutInflater.from(context).inflate(R.layout.layout_account_edit, this, true);
        ButterKnife.bind(this);
        List<String> accountList = UserAccountUtils.getLoginAccountList();
        // The arrow is made visible only when at least one saved account exists; otherwise it
        // keeps the visibility the layout file gives it.
        if (accountList != null && accountList.size() > 0) {
            mIvEnd.setVisibility(View.VISIBLE);
        }
        EditTextKt.addTypefaceSizeWatcher(mEtAccount, 16, 14);
        mEtAccount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is trimmed, so a field holding only spaces counts as empty for both the
                // clear icon and the blur check.
                String accountName = mEtAccount.getText().toString().trim();
                if (hasFocus) {
                    mWlAccount.hideWarning();
                    if (!StringMaskUtils.isNullOrEmpty(accountName)) {
                        mEtAccount.setClearDrawableVisibility(View.VISIBLE);
                    } else {
                        mEtAccount.setClearDrawableVisibility(View.GONE);
                    }
                } else {
                    // Blur check: an empty field gets the please-input warning, and a non-empty
                    // field that is neither an email nor a phone number gets the account-error
                    // warning. A valid entry leaves the warning hidden.
                    mWlAccount.hideWarning();
                    mEtAccount.setClearDrawableVisibility(View.GONE);
                    if (StringMaskUtils.isNullOrEmpty(accountName)) {
                        mWlAccount.showWarning(getContext().getString(R.string.please_input_account));
                    } else if (!isValidAccount(accountName)) {
                        mWlAccount.showWarning(getContext().getString(R.string.login_account_error));
                    }
                }
                // Forwarded last, so the outside listener sees the warning and icon state already
                // updated.
                if (editFocusChangeListener != null) {
                    editFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public boolean isEditFocused() {
        return mEtAccount.hasFocus();
    }

    public void clearWarning() {
        mWlAccount.hideWarning();
    }

    /**
     * Accepts the text if either check passes, for example a plain phone number with no @ sign.
     */
    public boolean isValidAccount(String accountName) {
        return EmailUtils.isValidEmail(accountName) || EmailUtils.isPhone(accountName);
    }

    public ClearEditText getEditText() {
        return mEtAccount;
    }

    public ImageView getEndImageView() {
        return mIvEnd;
    }

    public void showWarning(String warning) {
        mWlAccount.showWarning(warning);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closing an open popup when the host view leaves the window keeps the popup from
        // outliving it; the dismissal also triggers DismissListener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ArrowRotateAnimator.cancelAnimators();
    }

    @FilterFastClick
    @OnClick(R.id.iv_end)
    public void onIvEndClick() {
        // AdapterEventListener sets the arrow to GONE when the last account is removed, and this
        // return keeps an empty drop-down from opening.
        if (mIvEnd.getVisibility() == View.GONE) {
            return;
        }
        final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_account, null);
        // The arrow stays disabled while the popup is open and until DismissListener's delayed
        // re-enable, so taps in that window do nothing.
        mIvEnd.setEnabled(false);
        ArrowRotateAnimator.rotateArrowDown(mIvEnd);
        RecyclerView rvLoginAccount = popupView.findViewById(R.id.rv_login_account);
        // The popup matches this layout's width. It is created non-focusable, so the edit text
        // keeps input focus while the list is shown.
        popupWindow = new PopupWindow(popupView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable so that a touch outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_address_select));
        List<String> accountList = UserAccountUtils.getLoginAccountList();
        AccountAutoCompleteAdapter accountAutoCompleteAdapter = new AccountAutoCompleteAdapter(getContext(), accountList);
        accountAutoCompleteAdapter.setClickListener(new ItemSelectListener(this));
        accountAutoCompleteAdapter.setRemoveListener(new AdapterEventListener(this));
        rvLoginAccount.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) rvLoginAccount.getItemAnimator()).setSupportsChangeAnimations(false);
        rvLoginAccount.setAdapter(accountAutoCompleteAdapter);
        popupWindow.setElevation(30);
        popupWindow.setOnDismissListener(new DismissListener(this));
        // Anchored under the edit text rather than the whole layout, shifted 3 dp down.
        popupWindow.showAsDropDown(mEtAccount, 0, DensityUtils.dpToPx(3f));
    }

    public void setEditFocusChangeListener(OnEditFocusChangeListener editFocusChangeListener) {
        this.editFocusChangeListener = editFocusChangeListener;
    }

    public void setText(String text) {
        mEtAccount.setText(text);
    }
}
