/*
 * Composite password field: it inflates a layout holding a ClearEditText, a show/hide toggle, a
 * warning wrapper, three rule rows, a disallowed-character hint and a strength indicator, and
 * binds them with ButterKnife in init. Text changes, focus changes and toggle clicks all lead to
 * refreshRules; text and focus changes also lead to refreshStrength. These restyle the rule rows
 * and strength badge and recompute valid. Both refresh methods return at once unless
 * setCheckPassword(true) was called, so without it only masking, the empty-field warning and the
 * clear icon react. Callers read isValid() and can observe focus through
 * setEditFocusChangeListener, which fires after the layout's own handling.
 */
package com.quarenia.trade.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PasswordUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.OnEditFocusChangeListener;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.extension.EditTextKt;

public class PasswordEditLayout extends ConstraintLayout {
    /**
     * Assigned by ButterKnife.bind in init from the inflated layout. Null before that and after
     * the generated unbind.
     */
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.iv_password_toggle)
    ImageView mIvPasswordToggle;
    @BindView(R.id.wl_password)
    EmptyWarnLayout mWlPassword;
    @BindView(R.id.tv_password_rule_one)
    TextView mTvPasswordRuleOne;
    @BindView(R.id.tv_password_rule_two)
    TextView mTvPasswordRuleTwo;
    @BindView(R.id.tv_password_rule_three)
    TextView mTvPasswordRuleThree;
    @BindView(R.id.ll_password_rule)
    LinearLayout mLlPasswordRule;
    @BindView(R.id.tv_password_strength)
    TextView mTvPasswordStrength;
    @BindView(R.id.iv_password_strength)
    ImageView mIvPasswordStrength;
    @BindView(R.id.tv_password_special_support)
    TextView mTvPasswordSpecialSupport;

    /**
     * Rule-row status icons, loaded in init and given their intrinsic bounds there.
     * setCompoundDrawablesRelative draws with a drawable's existing bounds, so the bounds must be
     * set before the rows use them.
     */
    private Drawable emptyDrawable;
    private Drawable rightDrawable;
    private Drawable errorDrawable;
    /**
     * True only when the last refreshRules call found all four checks passing. It is never written
     * while checkPassword is false, so it then stays false.
     */
    private boolean valid;
    // Whether to check the password rules and show its strength. It is false by default.
    private boolean checkPassword;
    // Input mode: 0 for text, otherwise numeric only
    private int inputMode;
    /**
     * Optional outside observer, called at the end of the edit text's own focus handling. It may
     * be null.
     */
    private OnEditFocusChangeListener editFocusChangeListener;

    public PasswordEditLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads attribute index 0 of the PasswordEditLayout styleable into inputMode, defaulting
        // to 0 (text) when unset. This must run before init, which uses inputMode to choose the
        // input type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.PasswordEditLayout);
        inputMode = typedArray.getInt(0, 0);
        typedArray.recycle();

        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout and
        // ButterKnife can find their ids under it.
        LayoutInflater.from(context).inflate(R.layout.layout_password_edit, this, true);
        ButterKnife.bind(this);

        emptyDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_empty);
        rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_right);
        errorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_error);
        emptyDrawable.setBounds(0, 0, emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight());
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());

        // Starts masked. Text mode uses the password variation and numeric mode only
        // TYPE_CLASS_NUMBER, and PasswordTransformationMethod is applied in both cases, so digits
        // are masked too.
        mEtPassword.setInputType(inputMode == 0 ? EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD : EditorInfo.TYPE_CLASS_NUMBER);
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mIvPasswordToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown state is detected by identity with the HideReturnsTransformationMethod
                // singleton. Any other method, including the password one set in init, counts as
                // hidden, so the click reveals.
                if (HideReturnsTransformationMethod.getInstance() == mEtPassword.getTransformationMethod()) {
                    // In each branch the input type is set before the transformation method, so
                    // the explicitly chosen method stays in place whatever setInputType applied.
                    // Numeric mode keeps TYPE_CLASS_NUMBER in both states; only the transformation
                    // changes.
                    mEtPassword.setInputType(inputMode == 0 ? EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD : EditorInfo.TYPE_CLASS_NUMBER);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPasswordToggle.setImageResource(R.drawable.ic_eye_close);
                } else {
                    mEtPassword.setInputType(inputMode == 0 ? EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : EditorInfo.TYPE_CLASS_NUMBER);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPasswordToggle.setImageResource(R.drawable.ic_eye_open);
                }

                // Adjust cursor placement when switching password display state
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
                // Passes the real focus state, so toggling while unfocused keeps the error icons
                // on unmet rules instead of switching them to the neutral icon.
                refreshRules(mEtPassword.getText().toString(), mEtPassword.hasFocus());
            }
        });
        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Always evaluated as focused, so while text changes, unmet rules show the neutral
                // empty icon and the warning is hidden rather than shown as errors. This also
                // applies to text set while the field has no focus.
                refreshRules(password, true);
                refreshStrength();
            }
        });
        EditTextKt.addTypefaceSizeWatcher(mEtPassword, 16, 14);
        mEtPassword.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String password = mEtPassword.getText().toString();
                // Gaining focus clears error feedback and reopens the rule list, but only when
                // checkPassword is set. The clear icon appears only for non-empty text.
                if (hasFocus) {
                    mTvPasswordSpecialSupport.setVisibility(View.GONE);
                    mWlPassword.hideWarning();
                    if (checkPassword) {
                        mLlPasswordRule.setVisibility(VISIBLE);
                    }

                    refreshRules(password, true);
                    if (!StringMaskUtils.isNullOrEmpty(password)) {
                        mEtPassword.setClearDrawableVisibility(VISIBLE);
                    } else {
                        mEtPassword.setClearDrawableVisibility(GONE);
                    }
                } else {
                    // Leaving an empty field shows the required-password message and hides the
                    // rule list without calling refreshRules, so valid keeps whatever value was
                    // last computed.
                    if (StringMaskUtils.isNullOrEmpty(password)) {
                        mWlPassword.showWarning(getContext().getString(R.string.please_input_password));
                        mLlPasswordRule.setVisibility(View.GONE);
                    } else {
                        mWlPassword.hideWarning();
                        // For non-empty text on blur, re-evaluate as unfocused: unmet rules turn
                        // to the error style and, if all checks pass, the rule list is hidden.
                        refreshRules(mEtPassword.getText().toString(), false);
                    }

                    // The clear icon is hidden on every blur, empty or not.
                    mEtPassword.setClearDrawableVisibility(GONE);
                }

                refreshStrength();
                // External listener
                if (editFocusChangeListener != null) {
                    // Called after this handler's own updates, so the listener sees the warning,
                    // rule rows and valid flag as this handler left them.
                    editFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public ClearEditText getEditText() {
        return mEtPassword;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean hasEditFocus() {
        return mEtPassword.hasFocus();
    }

    public void clearWarning() {
        mWlPassword.hideWarning();
    }

    public void showWarning(String warning) {
        mWlPassword.showWarning(warning);
    }

    /**
     * Only stores the flag. The rows and strength indicator change on the next text, focus or
     * toggle event.
     */
    public void setCheckPassword(boolean checkPassword) {
        this.checkPassword = checkPassword;
    }

    public void setEditFocusChangeListener(OnEditFocusChangeListener editFocusChangeListener) {
        this.editFocusChangeListener = editFocusChangeListener;
    }

    /**
     * Each of the three visible rules gets the right icon when met. When unmet, it gets the empty
     * icon if hasFocus, otherwise the error icon. The allowed-character check only drives the
     * special-support hint. Each failure clears its own flag and also rule.
     */
    private void refreshRules(String password, boolean hasFocus) {
        if (!checkPassword) {
            return;
        }

        boolean length = true;
        boolean number = true;
        boolean capital = true;
        boolean validCharacters = true;
        boolean rule = true;
        // The length bound is inclusive: 9 characters fails, 10 and 32 pass, 33 fails. A null
        // password fails this check.
        if (password != null && password.length() >= 10 && password.length() <= 32) {
            mTvPasswordRuleOne.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            mTvPasswordRuleOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bamboo_500));
        } else {
            if (hasFocus) {
                mTvPasswordRuleOne.setCompoundDrawablesRelative(emptyDrawable, null, null, null);
                mTvPasswordRuleOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_tertiary));
            } else {
                mTvPasswordRuleOne.setCompoundDrawablesRelative(errorDrawable, null, null, null);
                mTvPasswordRuleOne.setTextColor(ContextCompat.getColor(getContext(), R.color.color_error));
            }
            length = false;
            rule = false;
        }

        if (PasswordUtils.containsDigit(password)) {
            mTvPasswordRuleTwo.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            mTvPasswordRuleTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bamboo_500));
        } else {
            if (hasFocus) {
                mTvPasswordRuleTwo.setCompoundDrawablesRelative(emptyDrawable, null, null, null);
                mTvPasswordRuleTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_tertiary));
            } else {
                mTvPasswordRuleTwo.setCompoundDrawablesRelative(errorDrawable, null, null, null);
                mTvPasswordRuleTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_error));
            }
            number = false;
            rule = false;
        }

        if (PasswordUtils.containsUppercase(password)) {
            mTvPasswordRuleThree.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            mTvPasswordRuleThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary));
        } else {
            if (hasFocus) {
                mTvPasswordRuleThree.setCompoundDrawablesRelative(emptyDrawable, null, null, null);
                mTvPasswordRuleThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_tertiary));
            } else {
                mTvPasswordRuleThree.setCompoundDrawablesRelative(errorDrawable, null, null, null);
                mTvPasswordRuleThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color_error));
            }
            capital = false;
            rule = false;
        }

        // Disallowed characters reveal the hint only when unfocused, so it stays hidden while the
        // user types.
        if (PasswordUtils.isAllowedCharacters(password)) {
            mTvPasswordSpecialSupport.setVisibility(GONE);
        } else {
            validCharacters = false;
            rule = false;
            if (hasFocus) {
                mTvPasswordSpecialSupport.setVisibility(GONE);
            } else {
                mTvPasswordSpecialSupport.setVisibility(VISIBLE);
            }
        }

        // Focused: the warning is hidden. Unfocused with any failure: showWarning is called with a
        // null message. Unfocused with all checks passing: only the rule list is hidden.
        if (hasFocus) {
            mWlPassword.hideWarning();
        } else if (!rule) {
            mWlPassword.showWarning(null);
        } else {
            mLlPasswordRule.setVisibility(View.GONE);
        }

        // Ends up equal to rule. For example, "Abcdefghi1" has 10 characters, a digit and an
        // uppercase letter, so it is valid as long as all its characters are allowed.
        valid = length && number && capital && validCharacters;
    }

    private void refreshStrength() {
        if (!checkPassword) {
            return;
        }

        // Reads the edit text directly rather than taking a parameter, so the watcher and the
        // focus listener both rate the current text.
        String password = mEtPassword.getText().toString();
        if (StringMaskUtils.isNullOrEmpty(password)) {
            mIvPasswordStrength.setVisibility(GONE);
            mTvPasswordStrength.setVisibility(GONE);
        } else {
            // "low" and "invalid" share the weak styling. Any other result, null included, fails
            // every equals check and hides both views.
            String strength = PasswordUtils.evaluatePasswordStrength(password);
            if ("high".equals(strength)) {
                mIvPasswordStrength.setVisibility(VISIBLE);
                mTvPasswordStrength.setVisibility(VISIBLE);
                mIvPasswordStrength.setImageResource(R.drawable.ic_signal_strong);
                mTvPasswordStrength.setText(getContext().getString(R.string.password_strong));
                mTvPasswordStrength.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bamboo_500));
                mTvPasswordStrength.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.bg_password_strength_strong_color));
            } else if ("middle".equals(strength)) {
                mIvPasswordStrength.setVisibility(VISIBLE);
                mTvPasswordStrength.setVisibility(VISIBLE);
                mIvPasswordStrength.setImageResource(R.drawable.ic_signal_medium);
                mTvPasswordStrength.setText(getContext().getString(R.string.password_medium));
                mTvPasswordStrength.setTextColor(ContextCompat.getColor(getContext(), R.color.color_sunset_500));
                mTvPasswordStrength.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.bg_password_strength_medium_color));
            } else if ("low".equals(strength) || "invalid".equals(strength)) {
                mIvPasswordStrength.setVisibility(VISIBLE);
                mTvPasswordStrength.setVisibility(VISIBLE);
                mIvPasswordStrength.setImageResource(R.drawable.ic_signal_weak);
                mTvPasswordStrength.setText(getContext().getString(R.string.password_weak));
                mTvPasswordStrength.setTextColor(ContextCompat.getColor(getContext(), R.color.color_error));
                mTvPasswordStrength.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.bg_password_strength_weak_color));
            } else {
                mIvPasswordStrength.setVisibility(GONE);
                mTvPasswordStrength.setVisibility(GONE);
            }
        }
    }
}
