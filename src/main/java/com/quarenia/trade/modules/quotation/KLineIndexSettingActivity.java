/*
 * Lets the user edit the period parameters of six chart indicators and saves each change through
 * KLineIndexSettingManager. MA, RSI and WR each have three slots that can be switched on or off,
 * while BOLL, MACD and KDJ have a fixed set of values. Stored values are read into settingConfig
 * in onParseIntent and copied into the input fields by the load methods. After that, every edit
 * goes from a text watcher or checkbox listener to that group's refresh method, which rebuilds the
 * group's summary label and saves the group. Each group has an update flag that stops the load
 * methods' own setText calls from saving back what they just read. Each reset link saves fixed
 * values and reloads its group, and finish saves the three toggleable groups one more time.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.trade.utils.StringUtils;

/**
 * Settings screen built on BaseActivity's hooks. Each indicator section has a header row that
 * shows or hides its body, a summary label, a reset link, and period inputs wrapped in
 * FrameLayouts. MA, RSI and WR slots also pair each input with a CheckBox. A stored value of 0 is
 * shown as an empty field, and an empty field is saved as 0, so 0 means "no value" throughout.
 */
public class KLineIndexSettingActivity extends BaseActivity {
    /**
     * Filled in onParseIntent and read by every load method, so it must be set before
     * loadAllSettings runs. The loaders index the MA, RSI, WR, MACD and KDJ lists at positions 0
     * to 2 and the BOLL list at 0 and 1, so those lists need at least that many items.
     */
    private KLineIndexSettingConfig settingConfig;

    /**
     * Section bodies; the header click handlers at the end of the class switch these between GONE
     * and VISIBLE.
     */
    @BindView(R.id.ll_ma)
    LinearLayout mLlMa;
    @BindView(R.id.ll_boll)
    LinearLayout mLlBoll;
    @BindView(R.id.ll_macd)
    LinearLayout mLlMacd;
    @BindView(R.id.ll_kdj)
    LinearLayout mLlKdj;
    @BindView(R.id.ll_rsi)
    LinearLayout mLlRsi;
    @BindView(R.id.ll_wr)
    LinearLayout mLlWr;

    /**
     * Period inputs. Their text is read with Integer.parseInt, so only digits are expected. The
     * watchers never leave a plain 0 in a field; they replace it with empty text.
     */
    @BindView(R.id.et_ma_first_index)
    EditText mEtMaFirstIndex;
    @BindView(R.id.et_ma_second_index)
    EditText mEtMaSecondIndex;
    @BindView(R.id.et_ma_third_index)
    EditText mEtMaThirdIndex;

    @BindView(R.id.et_rsi_first_index)
    EditText mEtRsiFirstIndex;
    @BindView(R.id.et_rsi_second_index)
    EditText mEtRsiSecondIndex;
    @BindView(R.id.et_rsi_third_index)
    EditText mEtRsiThirdIndex;

    @BindView(R.id.et_wr_first_index)
    EditText mEtWrFirstIndex;
    @BindView(R.id.et_wr_second_index)
    EditText mEtWrSecondIndex;
    @BindView(R.id.et_wr_third_index)
    EditText mEtWrThirdIndex;

    @BindView(R.id.et_boll_n_index)
    EditText mEtBollNIndex;
    @BindView(R.id.et_boll_p_index)
    EditText mEtBollPIndex;

    @BindView(R.id.et_macd_s_index)
    EditText mEtMacdSIndex;
    @BindView(R.id.et_macd_l_index)
    EditText mEtMacdLIndex;
    @BindView(R.id.et_macd_m_index)
    EditText mEtMacdMIndex;

    @BindView(R.id.et_kdj_n_index)
    EditText mEtKdjNIndex;
    @BindView(R.id.et_kdj_m1_index)
    EditText mEtKdjM1Index;
    @BindView(R.id.et_kdj_m2_index)
    EditText mEtKdjM2Index;

    /**
     * Frames around the inputs whose background shows the slot's state. Checked MA, RSI and WR
     * slots use the first, second or third slot drawable. BOLL, MACD and KDJ values use the
     * checked drawable when focused or different from their reset value. Otherwise the default
     * drawable is used.
     */
    @BindView(R.id.fl_ma_first_index)
    FrameLayout mFlMaFirstIndex;
    @BindView(R.id.fl_ma_second_index)
    FrameLayout mFlMaSecondIndex;
    @BindView(R.id.fl_ma_third_index)
    FrameLayout mFlMaThirdIndex;

    @BindView(R.id.fl_rsi_first_index)
    FrameLayout mFlRsiFirstIndex;
    @BindView(R.id.fl_rsi_second_index)
    FrameLayout mFlRsiSecondIndex;
    @BindView(R.id.fl_rsi_third_index)
    FrameLayout mFlRsiThirdIndex;

    @BindView(R.id.fl_wr_first_index)
    FrameLayout mFlWrFirstIndex;
    @BindView(R.id.fl_wr_second_index)
    FrameLayout mFlWrSecondIndex;
    @BindView(R.id.fl_wr_third_index)
    FrameLayout mFlWrThirdIndex;

    @BindView(R.id.fl_boll_n_index)
    FrameLayout mFlBollNIndex;
    @BindView(R.id.fl_boll_p_index)
    FrameLayout mFlBollPIndex;

    @BindView(R.id.fl_macd_l_index)
    FrameLayout mFlMacdLIndex;
    @BindView(R.id.fl_macd_m_index)
    FrameLayout mFlMacdMIndex;
    @BindView(R.id.fl_macd_s_index)
    FrameLayout mFlMacdSIndex;

    @BindView(R.id.fl_kdj_m1_index)
    FrameLayout mFlKdjM1Index;
    @BindView(R.id.fl_kdj_m2_index)
    FrameLayout mFlKdjM2Index;
    @BindView(R.id.fl_kdj_n_index)
    FrameLayout mFlKdjNIndex;

    /**
     * Enable toggles for the MA, RSI and WR slots. An unchecked slot is left out of the summary
     * label. refreshMaIndex and its RSI and WR counterparts save the toggle state exactly as it
     * is, while saveAllIndexSettings only saves a slot as on when its value is also nonzero.
     */
    @BindView(R.id.cb_ma_first)
    CheckBox mCbMaFirstIndex;
    @BindView(R.id.cb_ma_second)
    CheckBox mCbMaSecondIndex;
    @BindView(R.id.cb_ma_third)
    CheckBox mCbMaThirdIndex;

    @BindView(R.id.cb_rsi_first)
    CheckBox mCbRsiFirstIndex;
    @BindView(R.id.cb_rsi_second)
    CheckBox mCbRsiSecondIndex;
    @BindView(R.id.cb_rsi_third)
    CheckBox mCbRsiThirdIndex;

    @BindView(R.id.cb_wr_first)
    CheckBox mCbWrFirstIndex;
    @BindView(R.id.cb_wr_second)
    CheckBox mCbWrSecondIndex;
    @BindView(R.id.cb_wr_third)
    CheckBox mCbWrThirdIndex;

    /**
     * Summary labels. The refresh methods rewrite them even while saving is switched off, so they
     * also update during loading.
     */
    @BindView(R.id.tv_ma_index)
    TextView mTvMaIndex;
    @BindView(R.id.tv_macd_index)
    TextView mTvMacdIndex;
    @BindView(R.id.tv_boll_index)
    TextView mTvBollIndex;
    @BindView(R.id.tv_kdj_index)
    TextView mTvKdjIndex;
    @BindView(R.id.tv_rsi_index)
    TextView mTvRsiIndex;
    @BindView(R.id.tv_wr_index)
    TextView mTvWrIndex;

    @BindView(R.id.tv_ma_reset)
    TextView mTvMaReset;
    @BindView(R.id.tv_macd_reset)
    TextView mTvMacdReset;
    @BindView(R.id.tv_boll_reset)
    TextView mTvBollReset;
    @BindView(R.id.tv_kdj_reset)
    TextView mTvKdjReset;
    @BindView(R.id.tv_rsi_reset)
    TextView mTvRsiReset;
    @BindView(R.id.tv_wr_reset)
    TextView mTvWrReset;

    @BindView(R.id.rl_ma)
    RelativeLayout mRlMa;
    @BindView(R.id.rl_boll)
    RelativeLayout mRlBoll;

    // Cleared while the fields are filled from the stored settings, so that filling them does not save again
    private boolean maUpdateEnabled = true;
    /**
     * Each group has its own flag, so loading one group turns off saving for that group only.
     */
    private boolean bollUpdateEnabled = true;
    private boolean macdUpdateEnabled = true;
    private boolean kdjUpdateEnabled = true;
    private boolean rsiUpdateEnabled = true;
    private boolean wrUpdateEnabled = true;

    /**
     * Starts the screen with a plain Intent and no extras. The configuration comes from
     * KLineIndexSettingManager, not from the Intent.
     */
    public static void launch(Context context) {
        Intent i = new Intent(context, KLineIndexSettingActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline_index_setting;
    }

    @Override
    protected CharSequence getToolbarTitle() {
        return getString(R.string.index_setting);
    }

    @Override
    protected void onParseIntent(Intent intent) {
        super.onParseIntent(intent);
        settingConfig = KLineIndexSettingManager.getIndexSettingConfig();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        // When checked, the first slot gets the first-slot drawable and chart_theme_color_1 text;
        // when unchecked, it gets the default drawable and tertiary text. The refresh afterwards
        // makes the label and the saved state follow the toggle.
        mCbMaFirstIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlMaFirstIndex.setBackgroundResource(R.drawable.shape_bg_first_et_index_setting);
                    mEtMaFirstIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_1));
                } else {
                    mFlMaFirstIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtMaFirstIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshMaIndex();
            }
        });

        // Keeps the first MA checkbox in step with its text: empty text unchecks it, a nonzero
        // value checks it, and 0 is cleared. CompoundButton only calls its listener when the state
        // actually changes. When it does change, the checkbox listener refreshes and then this
        // watcher refreshes again, so one edit can save twice with the same values.
        mEtMaFirstIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                // Deleting all the text turns the slot off, and the checkbox listener then shows
                // it in default style.
                if (indexStr.length() == 0) {
                    mCbMaFirstIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    // Clearing the field runs this watcher again with empty text, and that second
                    // pass unchecks the slot and refreshes. The return skips a second refresh for
                    // the "0" that has already been replaced. Example: typing 0 into an empty
                    // field leaves it empty and unchecked, and the slot is saved as (false, 0).
                    if (index == 0) {
                        mEtMaFirstIndex.setText("");
                        return;
                    } else {
                        mCbMaFirstIndex.setChecked(true);
                    }
                }
                refreshMaIndex();
            }
        });

        // Same as the first slot, but uses the second-slot drawable and chart_theme_color_2 when
        // checked.
        mCbMaSecondIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlMaSecondIndex.setBackgroundResource(R.drawable.shape_bg_second_et_index_setting);
                    mEtMaSecondIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_2));
                } else {
                    mFlMaSecondIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtMaSecondIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshMaIndex();
            }
        });

        // Same checkbox sync as the first MA slot: empty text unchecks, 0 is cleared, and any
        // other value checks and refreshes.
        mEtMaSecondIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbMaSecondIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtMaSecondIndex.setText("");
                        return;
                    } else {
                        mCbMaSecondIndex.setChecked(true);
                    }
                }
                refreshMaIndex();
            }
        });

        // Third MA slot, styled with the third-slot drawable and chart_theme_color_3 when checked.
        mCbMaThirdIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlMaThirdIndex.setBackgroundResource(R.drawable.shape_bg_third_et_index_setting);
                    mEtMaThirdIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_3));
                } else {
                    mFlMaThirdIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtMaThirdIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshMaIndex();
            }
        });

        // Same sync rule as the other MA slots, acting on the third checkbox.
        mEtMaThirdIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbMaThirdIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtMaThirdIndex.setText("");
                        return;
                    } else {
                        mCbMaThirdIndex.setChecked(true);
                    }
                }
                refreshMaIndex();
            }
        });

        // && binds tighter than ||, so the field is highlighted when it has focus, or when it is
        // unfocused with non-empty text other than 20. Example: unfocused with "20" gives the
        // default style, "25" gives the checked style, and empty gives the default style. 20 is
        // the N value the BOLL reset saves.
        mEtBollNIndex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtBollNIndex.getText().toString())
                        && Integer.parseInt(mEtBollNIndex.getText().toString()) != 20) {
                    mFlBollNIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtBollNIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlBollNIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtBollNIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // BOLL has no checkboxes, so this watcher only clears 0; the pass with the cleared, empty
        // text then does the refresh. The highlight does not change while typing; only the focus
        // listener and loadBollSettings set it.
        mEtBollNIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtBollNIndex.setText("");
                } else {
                    refreshBollIndex();
                }
            }
        });

        // Same highlight rule as BOLL N, with 2, the P value the BOLL reset saves, as the
        // unhighlighted value.
        mEtBollPIndex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtBollPIndex.getText().toString())
                        && Integer.parseInt(mEtBollPIndex.getText().toString()) != 2) {
                    mEtBollPIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtBollPIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mEtBollPIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtBollPIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Same as the BOLL N watcher: a 0 is cleared, and any other text, empty included,
        // refreshes and saves.
        mEtBollPIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtBollPIndex.setText("");
                } else {
                    refreshBollIndex();
                }
            }
        });

        // Highlight rule for MACD S: focused, or unfocused with text other than 12, which is the S
        // value the MACD reset saves.
        mEtMacdSIndex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtMacdSIndex.getText().toString())
                        && Integer.parseInt(mEtMacdSIndex.getText().toString()) != 12) {
                    mFlMacdSIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtMacdSIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlMacdSIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtMacdSIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Clears a typed 0; any other text refreshes MACD, which saves all three MACD values
        // together.
        mEtMacdSIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtMacdSIndex.setText("");
                } else {
                    refreshMacdIndex();
                }
            }
        });

        // Highlight rule for MACD L, with 26 as the value that keeps the default style.
        mEtMacdLIndex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtMacdLIndex.getText().toString())
                        && Integer.parseInt(mEtMacdLIndex.getText().toString()) != 26) {
                    mFlMacdLIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtMacdLIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlMacdLIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtMacdLIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Same zero-clearing rule, feeding refreshMacdIndex.
        mEtMacdLIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtMacdLIndex.setText("");
                } else {
                    refreshMacdIndex();
                }
            }
        });

        // Highlight rule for MACD M, with 9 as the value that keeps the default style.
        mEtMacdMIndex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtMacdMIndex.getText().toString())
                        && Integer.parseInt(mEtMacdMIndex.getText().toString()) != 9) {
                    mFlMacdMIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtMacdMIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlMacdMIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtMacdMIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Same zero-clearing rule, feeding refreshMacdIndex.
        mEtMacdMIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtMacdMIndex.setText("");
                } else {
                    refreshMacdIndex();
                }
            }
        });

        // Highlight rule for KDJ N, with 9, the N value the KDJ reset saves, as the default-styled
        // value.
        mEtKdjNIndex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtKdjNIndex.getText().toString())
                        && Integer.parseInt(mEtKdjNIndex.getText().toString()) != 9) {
                    mFlKdjNIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtKdjNIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlKdjNIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtKdjNIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Clears a typed 0; otherwise refreshes KDJ, which saves N, M1 and M2 together.
        mEtKdjNIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtKdjNIndex.setText("");
                } else {
                    refreshKdjIndex();
                }
            }
        });

        // Highlight rule for KDJ M1, with 3 as the value that keeps the default style.
        mEtKdjM1Index.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtKdjM1Index.getText().toString())
                        && Integer.parseInt(mEtKdjM1Index.getText().toString()) != 3) {
                    mFlKdjM1Index.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtKdjM1Index.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlKdjM1Index.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtKdjM1Index.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Same zero-clearing rule, feeding refreshKdjIndex.
        mEtKdjM1Index.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtKdjM1Index.setText("");
                } else {
                    refreshKdjIndex();
                }
            }
        });

        // Highlight rule for KDJ M2, which also uses 3 as its default-styled value.
        mEtKdjM2Index.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus || !StringUtils.isEmpty(mEtKdjM2Index.getText().toString())
                        && Integer.parseInt(mEtKdjM2Index.getText().toString()) != 3) {
                    mFlKdjM2Index.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
                    mEtKdjM2Index.setTextColor(getResources().getColor(R.color.color_text_primary));
                } else {
                    mFlKdjM2Index.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtKdjM2Index.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
            }
        });

        // Same zero-clearing rule, feeding refreshKdjIndex.
        mEtKdjM2Index.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (!StringUtils.isEmpty(indexStr) && Integer.parseInt(indexStr) == 0) {
                    mEtKdjM2Index.setText("");
                } else {
                    refreshKdjIndex();
                }
            }
        });

        // RSI slots follow the MA slot pattern, with the same drawables and theme colours per
        // position, but call refreshRsiIndex.
        mCbRsiFirstIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlRsiFirstIndex.setBackgroundResource(R.drawable.shape_bg_first_et_index_setting);
                    mEtRsiFirstIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_1));
                } else {
                    mFlRsiFirstIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtRsiFirstIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshRsiIndex();
            }
        });

        // Same checkbox sync as the MA watchers: empty text unchecks, 0 is cleared and returns
        // early, and any other value checks the slot.
        mEtRsiFirstIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbRsiFirstIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtRsiFirstIndex.setText("");
                        return;
                    } else {
                        mCbRsiFirstIndex.setChecked(true);
                    }
                }
                refreshRsiIndex();
            }
        });

        // Second RSI slot, styled with the second-slot drawable and chart_theme_color_2.
        mCbRsiSecondIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlRsiSecondIndex.setBackgroundResource(R.drawable.shape_bg_second_et_index_setting);
                    mEtRsiSecondIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_2));
                } else {
                    mFlRsiSecondIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtRsiSecondIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshRsiIndex();
            }
        });

        // Keeps the second RSI checkbox in step with its text.
        mEtRsiSecondIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbRsiSecondIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtRsiSecondIndex.setText("");
                        return;
                    } else {
                        mCbRsiSecondIndex.setChecked(true);
                    }
                }
                refreshRsiIndex();
            }
        });

        // Third RSI slot, styled with the third-slot drawable and chart_theme_color_3.
        mCbRsiThirdIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlRsiThirdIndex.setBackgroundResource(R.drawable.shape_bg_third_et_index_setting);
                    mEtRsiThirdIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_3));
                } else {
                    mFlRsiThirdIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtRsiThirdIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshRsiIndex();
            }
        });

        // Keeps the third RSI checkbox in step with its text.
        mEtRsiThirdIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbRsiThirdIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtRsiThirdIndex.setText("");
                        return;
                    } else {
                        mCbRsiThirdIndex.setChecked(true);
                    }
                }
                refreshRsiIndex();
            }
        });

        // WR slots repeat the same pattern once more, feeding refreshWrIndex.
        mCbWrFirstIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlWrFirstIndex.setBackgroundResource(R.drawable.shape_bg_first_et_index_setting);
                    mEtWrFirstIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_1));
                } else {
                    mFlWrFirstIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtWrFirstIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshWrIndex();
            }
        });

        // Keeps the first WR checkbox in step with its text; a typed 0 becomes an empty, unchecked
        // slot.
        mEtWrFirstIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbWrFirstIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtWrFirstIndex.setText("");
                        return;
                    } else {
                        mCbWrFirstIndex.setChecked(true);
                    }
                }
                refreshWrIndex();
            }
        });

        // Second WR slot, styled with the second-slot drawable and chart_theme_color_2.
        mCbWrSecondIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlWrSecondIndex.setBackgroundResource(R.drawable.shape_bg_second_et_index_setting);
                    mEtWrSecondIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_2));
                } else {
                    mFlWrSecondIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtWrSecondIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshWrIndex();
            }
        });

        // Keeps the second WR checkbox in step with its text.
        mEtWrSecondIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbWrSecondIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtWrSecondIndex.setText("");
                        return;
                    } else {
                        mCbWrSecondIndex.setChecked(true);
                    }
                }
                refreshWrIndex();
            }
        });

        // Third WR slot, styled with the third-slot drawable and chart_theme_color_3.
        mCbWrThirdIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFlWrThirdIndex.setBackgroundResource(R.drawable.shape_bg_third_et_index_setting);
                    mEtWrThirdIndex.setTextColor(getResources().getColor(R.color.chart_theme_color_3));
                } else {
                    mFlWrThirdIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
                    mEtWrThirdIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                }
                refreshWrIndex();
            }
        });

        // Keeps the third WR checkbox in step with its text.
        mEtWrThirdIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String indexStr = s.toString();
                if (indexStr.length() == 0) {
                    mCbWrThirdIndex.setChecked(false);
                } else {
                    int index = Integer.parseInt(indexStr);
                    if (index == 0) {
                        mEtWrThirdIndex.setText("");
                        return;
                    } else {
                        mCbWrThirdIndex.setChecked(true);
                    }
                }
                refreshWrIndex();
            }
        });
    }

    @Override
    protected void loadAllSettings() {
        super.loadAllSettings();
        loadMaSettings();
        loadBollSettings();
        loadMacdSettings();
        loadKdjSettings();
        loadRsiSettings();
        loadWrSettings();
    }

    /**
     * Order matters here: each slot's text is set before its checkbox. Setting the text runs the
     * watcher, which checks the box for any nonzero value, and the setChecked that follows then
     * restores the stored toggle.
     */
    private void loadMaSettings() {
        maUpdateEnabled = false;
        List<KLineIndexSettingConfig.SettingItem> maSettings = settingConfig.getMaIndexSettingList();
        KLineIndexSettingConfig.SettingItem indexItem = maSettings.get(0);
        int firstIndex = indexItem.getValue();
        // Example: a stored item {checked false, value 10} puts "10" in the field, and the watcher
        // checks the box. The next line then unchecks it, so the label leaves out MA10. A stored
        // value of 0 gives an empty field, which the watcher unchecks before the stored state is
        // applied.
        mEtMaFirstIndex.setText(firstIndex == 0 ? "" : String.valueOf(firstIndex));
        mCbMaFirstIndex.setChecked(indexItem.isChecked());
        indexItem = maSettings.get(1);
        int secondIndex = indexItem.getValue();
        mEtMaSecondIndex.setText(secondIndex == 0 ? "" : String.valueOf(secondIndex));
        mCbMaSecondIndex.setChecked(indexItem.isChecked());
        indexItem = maSettings.get(2);
        int thirdIndex = indexItem.getValue();
        mEtMaThirdIndex.setText(thirdIndex == 0 ? "" : String.valueOf(thirdIndex));
        mCbMaThirdIndex.setChecked(indexItem.isChecked());
        // Saving comes back on only after all three slots are written, so the refreshes triggered
        // while loading saved nothing.
        maUpdateEnabled = true;
    }

    /**
     * Sets the BOLL fields and then sets their highlight directly, because setText does not
     * trigger the focus listeners. The thresholds, 20 for N and 2 for P, are the same as in the
     * focus listeners.
     */
    private void loadBollSettings() {
        bollUpdateEnabled = false;
        List<Integer> bollSettings = settingConfig.getBollIndexSettingList();
        int nIndex = bollSettings.get(0);
        int pIndex = bollSettings.get(1);
        mEtBollNIndex.setText(nIndex == 0 ? "" : String.valueOf(nIndex));
        mEtBollPIndex.setText(pIndex == 0 ? "" : String.valueOf(pIndex));
        // A stored 0, shown as an empty field, and the reset value 20 both get the default style;
        // any other N value is highlighted.
        if (nIndex == 0 || nIndex == 20) {
            mFlBollNIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtBollNIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlBollNIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtBollNIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        // Same rule for P, with 2 as the reset value.
        if (pIndex == 0 || pIndex == 2) {
            mEtBollPIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtBollPIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mEtBollPIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtBollPIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        bollUpdateEnabled = true;
    }

    /**
     * Loads MACD S, L and M in that list order, then styles each one against 12, 26 and 9, the
     * values the focus listeners and the MACD reset use.
     */
    private void loadMacdSettings() {
        macdUpdateEnabled = false;
        List<Integer> macdSettings = settingConfig.getMacdIndexSettingList();
        int sIndex = macdSettings.get(0);
        int lIndex = macdSettings.get(1);
        int mIndex = macdSettings.get(2);
        mEtMacdSIndex.setText(sIndex == 0 ? "" : String.valueOf(sIndex));
        mEtMacdLIndex.setText(lIndex == 0 ? "" : String.valueOf(lIndex));
        mEtMacdMIndex.setText(mIndex == 0 ? "" : String.valueOf(mIndex));
        if (sIndex == 0 || sIndex == 12) {
            mFlMacdSIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtMacdSIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlMacdSIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtMacdSIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        if (lIndex == 0 || lIndex == 26) {
            mFlMacdLIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtMacdLIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlMacdLIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtMacdLIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        if (mIndex == 0 || mIndex == 9) {
            mFlMacdMIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtMacdMIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlMacdMIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtMacdMIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        macdUpdateEnabled = true;
    }

    /**
     * Loads KDJ N, M1 and M2 in list order, then styles each one against 9, 3 and 3, matching the
     * focus listeners and the KDJ reset.
     */
    private void loadKdjSettings() {
        kdjUpdateEnabled = false;
        List<Integer> kdjSettings = settingConfig.getKdjIndexSettingList();
        int nIndex = kdjSettings.get(0);
        int m1Index = kdjSettings.get(1);
        int m2Index = kdjSettings.get(2);
        mEtKdjNIndex.setText(nIndex == 0 ? "" : String.valueOf(nIndex));
        mEtKdjM1Index.setText(m1Index == 0 ? "" : String.valueOf(m1Index));
        mEtKdjM2Index.setText(m2Index == 0 ? "" : String.valueOf(m2Index));
        if (nIndex == 0 || nIndex == 9) {
            mFlKdjNIndex.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtKdjNIndex.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlKdjNIndex.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtKdjNIndex.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        if (m1Index == 0 || m1Index == 3) {
            mFlKdjM1Index.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtKdjM1Index.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlKdjM1Index.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtKdjM1Index.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        if (m2Index == 0 || m2Index == 3) {
            mFlKdjM2Index.setBackgroundResource(R.drawable.shape_bg_default_et_index_setting);
            mEtKdjM2Index.setTextColor(getResources().getColor(R.color.color_text_tertiary));
        } else {
            mFlKdjM2Index.setBackgroundResource(R.drawable.shape_bg_checked_et_index_setting);
            mEtKdjM2Index.setTextColor(getResources().getColor(R.color.color_text_primary));
        }
        kdjUpdateEnabled = true;
    }

    /**
     * Same text-then-checkbox order as loadMaSettings, so the stored toggle wins over the
     * watcher's automatic check.
     */
    private void loadRsiSettings() {
        rsiUpdateEnabled = false;
        List<KLineIndexSettingConfig.SettingItem> rsiSettings = settingConfig.getRsiIndexSettingList();
        KLineIndexSettingConfig.SettingItem indexItem = rsiSettings.get(0);
        int firstIndex = indexItem.getValue();
        mEtRsiFirstIndex.setText(firstIndex == 0 ? "" : String.valueOf(firstIndex));
        mCbRsiFirstIndex.setChecked(indexItem.isChecked());
        indexItem = rsiSettings.get(1);
        int secondIndex = indexItem.getValue();
        mEtRsiSecondIndex.setText(secondIndex == 0 ? "" : String.valueOf(secondIndex));
        mCbRsiSecondIndex.setChecked(indexItem.isChecked());
        indexItem = rsiSettings.get(2);
        int thirdIndex = indexItem.getValue();
        mEtRsiThirdIndex.setText(thirdIndex == 0 ? "" : String.valueOf(thirdIndex));
        mCbRsiThirdIndex.setChecked(indexItem.isChecked());
        rsiUpdateEnabled = true;
    }

    /**
     * Same text-then-checkbox order as loadMaSettings, applied to the three WR slots.
     */
    private void loadWrSettings() {
        wrUpdateEnabled = false;
        List<KLineIndexSettingConfig.SettingItem> wrSettings = settingConfig.getWrIndexSettingList();
        KLineIndexSettingConfig.SettingItem indexItem = wrSettings.get(0);
        int firstIndex = indexItem.getValue();
        mEtWrFirstIndex.setText(firstIndex == 0 ? "" : String.valueOf(firstIndex));
        mCbWrFirstIndex.setChecked(indexItem.isChecked());
        indexItem = wrSettings.get(1);
        int secondIndex = indexItem.getValue();
        mEtWrSecondIndex.setText(secondIndex == 0 ? "" : String.valueOf(secondIndex));
        mCbWrSecondIndex.setChecked(indexItem.isChecked());
        indexItem = wrSettings.get(2);
        int thirdIndex = indexItem.getValue();
        mEtWrThirdIndex.setText(thirdIndex == 0 ? "" : String.valueOf(thirdIndex));
        mCbWrThirdIndex.setChecked(indexItem.isChecked());
        wrUpdateEnabled = true;
    }

    /**
     * Builds the MA label from every slot that is both non-empty and checked, separated by three
     * spaces, and then saves all three slots. Example: slots (7, on), (30, on), (10, off) give
     * "MA7   MA30".
     */
    private void refreshMaIndex() {
        String firstIndexStr = mEtMaFirstIndex.getText().toString();
        String secondIndexStr = mEtMaSecondIndex.getText().toString();
        String thirdIndexStr = mEtMaThirdIndex.getText().toString();

        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(firstIndexStr) && mCbMaFirstIndex.isChecked()) {
            sb.append("MA");
            sb.append(firstIndexStr);
        }
        if (!StringUtils.isEmpty(secondIndexStr) && mCbMaSecondIndex.isChecked()) {
            sb.append("   ");
            sb.append("MA");
            sb.append(secondIndexStr);
        }
        if (!StringUtils.isEmpty(thirdIndexStr) && mCbMaThirdIndex.isChecked()) {
            sb.append("   ");
            sb.append("MA");
            sb.append(thirdIndexStr);
        }
        mTvMaIndex.setText(sb.toString());
        // While loadMaSettings is running, only the label is updated, so the values just read are
        // not saved back.
        if (!maUpdateEnabled) {
            return;
        }

        // Empty text is saved as 0, which the loaders show again as an empty field.
        int firstIndex = StringUtils.isEmpty(firstIndexStr) ? 0 : Integer.parseInt(firstIndexStr);
        int secondIndex = StringUtils.isEmpty(secondIndexStr) ? 0 : Integer.parseInt(secondIndexStr);
        int thirdIndex = StringUtils.isEmpty(thirdIndexStr) ? 0 : Integer.parseInt(thirdIndexStr);
        // The toggle is saved exactly as it is, even for an empty slot. saveAllIndexSettings,
        // called from finish, later saves a zero-valued slot as off.
        KLineIndexSettingManager.saveMaIndexSetting(mCbMaFirstIndex.isChecked(), firstIndex,
                mCbMaSecondIndex.isChecked(), secondIndex,
                mCbMaThirdIndex.isChecked(), thirdIndex);
    }

    /**
     * BOLL has no toggles, so every non-empty value appears in the label. Example: N 20 and P 2
     * give "N20   P2". Both values are saved together, with 0 for an empty field.
     */
    private void refreshBollIndex() {
        String nIndexStr = mEtBollNIndex.getText().toString();
        String pIndexStr = mEtBollPIndex.getText().toString();

        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(nIndexStr)) {
            sb.append("N");
            sb.append(nIndexStr);
        }
        if (!StringUtils.isEmpty(pIndexStr)) {
            sb.append("   ");
            sb.append("P");
            sb.append(pIndexStr);
        }
        mTvBollIndex.setText(sb.toString());
        if (!bollUpdateEnabled) {
            return;
        }
        int nIndex = StringUtils.isEmpty(nIndexStr) ? 0 : Integer.parseInt(nIndexStr);
        int pIndex = StringUtils.isEmpty(pIndexStr) ? 0 : Integer.parseInt(pIndexStr);
        KLineIndexSettingManager.saveBollIndexSetting(nIndex, pIndex);
    }

    /**
     * Same as refreshMaIndex, except each label part is numbered by its slot. Example: only slot 1
     * set to 14 and checked gives "RSI1-14".
     */
    private void refreshRsiIndex() {
        String firstIndexStr = mEtRsiFirstIndex.getText().toString();
        String secondIndexStr = mEtRsiSecondIndex.getText().toString();
        String thirdIndexStr = mEtRsiThirdIndex.getText().toString();

        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(firstIndexStr) && mCbRsiFirstIndex.isChecked()) {
            sb.append("RSI1-");
            sb.append(firstIndexStr);
        }
        if (!StringUtils.isEmpty(secondIndexStr) && mCbRsiSecondIndex.isChecked()) {
            sb.append("   ");
            sb.append("RSI2-");
            sb.append(secondIndexStr);
        }
        if (!StringUtils.isEmpty(thirdIndexStr) && mCbRsiThirdIndex.isChecked()) {
            sb.append("   ");
            sb.append("RSI3-");
            sb.append(thirdIndexStr);
        }
        mTvRsiIndex.setText(sb.toString());
        if (!rsiUpdateEnabled) {
            return;
        }

        int firstIndex = StringUtils.isEmpty(firstIndexStr) ? 0 : Integer.parseInt(firstIndexStr);
        int secondIndex = StringUtils.isEmpty(secondIndexStr) ? 0 : Integer.parseInt(secondIndexStr);
        int thirdIndex = StringUtils.isEmpty(thirdIndexStr) ? 0 : Integer.parseInt(thirdIndexStr);
        KLineIndexSettingManager.saveRsiIndexSetting(mCbRsiFirstIndex.isChecked(), firstIndex,
                mCbRsiSecondIndex.isChecked(), secondIndex,
                mCbRsiThirdIndex.isChecked(), thirdIndex);
    }

    /**
     * Same as refreshRsiIndex, for WR. Example: only slot 1 set to 14 and checked gives "WR1-14".
     */
    private void refreshWrIndex() {
        String firstIndexStr = mEtWrFirstIndex.getText().toString();
        String secondIndexStr = mEtWrSecondIndex.getText().toString();
        String thirdIndexStr = mEtWrThirdIndex.getText().toString();

        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(firstIndexStr) && mCbWrFirstIndex.isChecked()) {
            sb.append("WR1-");
            sb.append(firstIndexStr);
        }
        if (!StringUtils.isEmpty(secondIndexStr) && mCbWrSecondIndex.isChecked()) {
            sb.append("   ");
            sb.append("WR2-");
            sb.append(secondIndexStr);
        }
        if (!StringUtils.isEmpty(thirdIndexStr) && mCbWrThirdIndex.isChecked()) {
            sb.append("   ");
            sb.append("WR3-");
            sb.append(thirdIndexStr);
        }
        mTvWrIndex.setText(sb.toString());
        if (!wrUpdateEnabled) {
            return;
        }

        int firstIndex = StringUtils.isEmpty(firstIndexStr) ? 0 : Integer.parseInt(firstIndexStr);
        int secondIndex = StringUtils.isEmpty(secondIndexStr) ? 0 : Integer.parseInt(secondIndexStr);
        int thirdIndex = StringUtils.isEmpty(thirdIndexStr) ? 0 : Integer.parseInt(thirdIndexStr);
        KLineIndexSettingManager.saveWrIndexSetting(mCbWrFirstIndex.isChecked(), firstIndex,
                mCbWrSecondIndex.isChecked(), secondIndex,
                mCbWrThirdIndex.isChecked(), thirdIndex);
    }

    /**
     * Example: N 9, M1 3, M2 3 give "N9   M1-3   M2-3". All three values are saved together, and
     * an empty field is saved as 0.
     */
    private void refreshKdjIndex() {
        String nIndexStr = mEtKdjNIndex.getText().toString();
        String m1IndexStr = mEtKdjM1Index.getText().toString();
        String m2IndexStr = mEtKdjM2Index.getText().toString();

        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(nIndexStr)) {
            sb.append("N");
            sb.append(nIndexStr);
        }
        if (!StringUtils.isEmpty(m1IndexStr)) {
            sb.append("   ");
            sb.append("M1-");
            sb.append(m1IndexStr);
        }
        if (!StringUtils.isEmpty(m2IndexStr)) {
            sb.append("   ");
            sb.append("M2-");
            sb.append(m2IndexStr);
        }
        mTvKdjIndex.setText(sb.toString());
        if (!kdjUpdateEnabled) {
            return;
        }
        int nIndex = StringUtils.isEmpty(nIndexStr) ? 0 : Integer.parseInt(nIndexStr);
        int m1Index = StringUtils.isEmpty(m1IndexStr) ? 0 : Integer.parseInt(m1IndexStr);
        int m2Index = StringUtils.isEmpty(m2IndexStr) ? 0 : Integer.parseInt(m2IndexStr);
        KLineIndexSettingManager.saveKdjIndexSetting(nIndex, m1Index, m2Index);
    }

    /**
     * Example: S 12, L 26, M 9 give "S12   L26   M9". All three values are saved together, and an
     * empty field is saved as 0.
     */
    private void refreshMacdIndex() {
        String sIndexStr = mEtMacdSIndex.getText().toString();
        String lIndexStr = mEtMacdLIndex.getText().toString();
        String mIndexStr = mEtMacdMIndex.getText().toString();

        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(sIndexStr)) {
            sb.append("S");
            sb.append(sIndexStr);
        }
        if (!StringUtils.isEmpty(lIndexStr)) {
            sb.append("   ");
            sb.append("L");
            sb.append(lIndexStr);
        }
        if (!StringUtils.isEmpty(mIndexStr)) {
            sb.append("   ");
            sb.append("M");
            sb.append(mIndexStr);
        }
        mTvMacdIndex.setText(sb.toString());
        if (!macdUpdateEnabled) {
            return;
        }
        int sIndex = StringUtils.isEmpty(sIndexStr) ? 0 : Integer.parseInt(sIndexStr);
        int lIndex = StringUtils.isEmpty(lIndexStr) ? 0 : Integer.parseInt(lIndexStr);
        int mIndex = StringUtils.isEmpty(mIndexStr) ? 0 : Integer.parseInt(mIndexStr);
        KLineIndexSettingManager.saveMacdIndexSetting(sIndex, lIndex, mIndex);
    }

    /**
     * When a focused field is cleared, its onFocusChange runs with hasFocus false, so a BOLL, MACD
     * or KDJ field that was being edited is restyled from its text. The MA, RSI and WR inputs have
     * no focus listeners.
     */
    private void clearAllFocus() {
        mEtMaFirstIndex.clearFocus();
        mEtMaSecondIndex.clearFocus();
        mEtMaThirdIndex.clearFocus();
        mEtBollNIndex.clearFocus();
        mEtBollPIndex.clearFocus();
        mEtMacdSIndex.clearFocus();
        mEtMacdLIndex.clearFocus();
        mEtMacdMIndex.clearFocus();
        mEtKdjNIndex.clearFocus();
        mEtKdjM1Index.clearFocus();
        mEtKdjM2Index.clearFocus();
        mEtRsiFirstIndex.clearFocus();
        mEtRsiSecondIndex.clearFocus();
        mEtRsiThirdIndex.clearFocus();
        mEtWrFirstIndex.clearFocus();
        mEtWrSecondIndex.clearFocus();
        mEtWrThirdIndex.clearFocus();
    }

    /**
     * Covers only MA, RSI and WR; BOLL, MACD and KDJ depend on the saves their refresh methods
     * already made. A slot is saved as on only if its value is nonzero and its box is checked.
     * Example: a checked slot whose text was deleted is saved as (false, 0).
     */
    private void saveAllIndexSettings() {
        String maFirstIndexStr = mEtMaFirstIndex.getText().toString();
        String maSecondIndexStr = mEtMaSecondIndex.getText().toString();
        String maThirdIndexStr = mEtMaThirdIndex.getText().toString();
        int maFirstIndex = StringUtils.isEmpty(maFirstIndexStr) ? 0 : Integer.parseInt(maFirstIndexStr);
        int maSecondIndex = StringUtils.isEmpty(maSecondIndexStr) ? 0 : Integer.parseInt(maSecondIndexStr);
        int maThirdIndex = StringUtils.isEmpty(maThirdIndexStr) ? 0 : Integer.parseInt(maThirdIndexStr);
        KLineIndexSettingManager.saveMaIndexSetting(maFirstIndex != 0 && mCbMaFirstIndex.isChecked(), maFirstIndex,
                maSecondIndex != 0 && mCbMaSecondIndex.isChecked(), maSecondIndex,
                maThirdIndex != 0 && mCbMaThirdIndex.isChecked(), maThirdIndex);

        String rsiFirstIndexStr = mEtRsiFirstIndex.getText().toString();
        String rsiSecondIndexStr = mEtRsiSecondIndex.getText().toString();
        String rsiThirdIndexStr = mEtRsiThirdIndex.getText().toString();
        int rsiFirstIndex = StringUtils.isEmpty(rsiFirstIndexStr) ? 0 : Integer.parseInt(rsiFirstIndexStr);
        int rsiSecondIndex = StringUtils.isEmpty(rsiSecondIndexStr) ? 0 : Integer.parseInt(rsiSecondIndexStr);
        int rsiThirdIndex = StringUtils.isEmpty(rsiThirdIndexStr) ? 0 : Integer.parseInt(rsiThirdIndexStr);
        KLineIndexSettingManager.saveRsiIndexSetting(rsiFirstIndex != 0 && mCbRsiFirstIndex.isChecked(), rsiFirstIndex,
                rsiSecondIndex != 0 && mCbRsiSecondIndex.isChecked(), rsiSecondIndex,
                rsiThirdIndex != 0 && mCbRsiThirdIndex.isChecked(), rsiThirdIndex);

        String wrFirstIndexStr = mEtWrFirstIndex.getText().toString();
        String wrSecondIndexStr = mEtWrSecondIndex.getText().toString();
        String wrThirdIndexStr = mEtWrThirdIndex.getText().toString();
        int wrFirstIndex = StringUtils.isEmpty(wrFirstIndexStr) ? 0 : Integer.parseInt(wrFirstIndexStr);
        int wrSecondIndex = StringUtils.isEmpty(wrSecondIndexStr) ? 0 : Integer.parseInt(wrSecondIndexStr);
        int wrThirdIndex = StringUtils.isEmpty(wrThirdIndexStr) ? 0 : Integer.parseInt(wrThirdIndexStr);
        KLineIndexSettingManager.saveWrIndexSetting(wrFirstIndex != 0 && mCbWrFirstIndex.isChecked(), wrFirstIndex,
                wrSecondIndex != 0 && mCbWrSecondIndex.isChecked(), wrSecondIndex,
                wrThirdIndex != 0 && mCbWrThirdIndex.isChecked(), wrThirdIndex);
    }

    @Override
    public void finish() {
        saveAllIndexSettings();
        super.finish();
    }

    @OnClick(R.id.tv_ma_reset)
    public void onMaResetClick() {
        KLineIndexSettingManager.saveMaIndexSetting(true, 7,
                true, 30,
                false, 10);
        loadMaSettings();
        clearAllFocus();
        KeyboardUtils.hideSoftInput(this, mEtMaFirstIndex);
    }

    @OnClick(R.id.tv_boll_reset)
    public void onBollResetClick() {
        // 20 and 2 are the same values the BOLL focus listeners and loadBollSettings treat as
        // default, so after the reload both fields show the default style.
        KLineIndexSettingManager.saveBollIndexSetting(20, 2);
        loadBollSettings();
        clearAllFocus();
        KeyboardUtils.hideSoftInput(this, mEtMaFirstIndex);
    }

    @OnClick(R.id.tv_macd_reset)
    public void onMacdResetClick() {
        // 12, 26 and 9 are the MACD values that get the default style.
        KLineIndexSettingManager.saveMacdIndexSetting(12, 26, 9);
        loadMacdSettings();
        clearAllFocus();
        KeyboardUtils.hideSoftInput(this, mEtMaFirstIndex);
    }

    @OnClick(R.id.tv_kdj_reset)
    public void onKdjResetClick() {
        // 9, 3 and 3 are the KDJ values that get the default style.
        KLineIndexSettingManager.saveKdjIndexSetting(9, 3, 3);
        loadKdjSettings();
        clearAllFocus();
        KeyboardUtils.hideSoftInput(this, mEtMaFirstIndex);
    }

    @OnClick(R.id.tv_rsi_reset)
    public void onRsiResetClick() {
        // Only the first RSI slot is left on, with 14; slots two and three are saved as (off, 0),
        // so they reload as empty, unchecked fields.
        KLineIndexSettingManager.saveRsiIndexSetting(true, 14,
                false, 0,
                false, 0);
        loadRsiSettings();
        clearAllFocus();
        KeyboardUtils.hideSoftInput(this, mEtMaFirstIndex);
    }

    @OnClick(R.id.tv_wr_reset)
    public void onWrResetClick() {
        // Same layout as the RSI reset: first WR slot on with 14, the other two off with 0,
        // reloading as empty, unchecked fields.
        KLineIndexSettingManager.saveWrIndexSetting(true, 14,
                false, 0,
                false, 0);
        loadWrSettings();
        clearAllFocus();
        KeyboardUtils.hideSoftInput(this, mEtMaFirstIndex);
    }

    @OnClick(R.id.rl_ma)
    public void onRlMaClick() {
        // GONE becomes VISIBLE, and any other visibility, INVISIBLE included, becomes GONE. Every
        // header handler below works the same way.
        mLlMa.setVisibility(mLlMa.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_boll)
    public void onRlBollClick() {
        // Shows or hides the BOLL body.
        mLlBoll.setVisibility(mLlBoll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_macd)
    public void onRlMacdClick() {
        // Shows or hides the MACD body.
        mLlMacd.setVisibility(mLlMacd.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_kdj)
    public void onRlKdjClick() {
        // Shows or hides the KDJ body.
        mLlKdj.setVisibility(mLlKdj.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_rsi)
    public void onRlRsiClick() {
        // Shows or hides the RSI body.
        mLlRsi.setVisibility(mLlRsi.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_wr)
    public void onRlWrClick() {
        // Shows or hides the WR body.
        mLlWr.setVisibility(mLlWr.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
