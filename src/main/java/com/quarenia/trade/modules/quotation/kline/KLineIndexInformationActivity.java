/*
 * Shows a settings page for one chart indicator chosen by the "type" extra, builds one
 * KLineParameterView per editable parameter, and saves the edited values through
 * KLineIndexSettingManager before finishing with RESULT_OK. Each show* method copies into a
 * working list either the saved values from the settingConfig snapshot or, after a reset, the
 * manager's defaults. The listeners of that method's views then edit the list in place. After
 * every edit the list is compared with the defaults to enable reset and with the saved values to
 * enable save, and a null value from a view disables save. Reset clears the container and reruns
 * initViews with settingsChanged set, so the page is rebuilt from defaults; SAR and VOLUME show
 * description text only.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.klinechart.KLineIndexSettingConfig.SettingItem;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityKlineIndexInformationBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KLineIndexSettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit state lives in the working lists captured by each show* method's lambdas rather than in
 * fields; the fields hold only the indicator key, the config snapshot and the reset flag.
 */
public class KLineIndexInformationActivity extends BaseViewBindingActivity<ActivityKlineIndexInformationBinding> {

    /**
     * Key that selects the show* method in initViews; read from the "type" extra and matched
     * case-sensitively by the switch.
     */
    private String indicatorType;
    /**
     * Snapshot of the saved configuration, taken when the intent arrives; every "differs from
     * saved" check reads its lists, and it is not fetched again on a reset rebuild.
     */
    private KLineIndexSettingConfig settingConfig;
    // Set after a reset: the views are rebuilt from the default values instead of the saved ones
    private boolean settingsChanged = false;

    /**
     * Starts the page for a result with the indicator key under "type". The caller receives
     * RESULT_OK only when a save finishes the page, otherwise the platform default
     * RESULT_CANCELED; no data intent is returned in either case.
     */
    public static void launch(
            Activity activity,
            String type,
            int requestCode
    ) {
        Intent intent = new Intent(activity, KLineIndexInformationActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Both fields must be set before initViews runs, because initViews switches on
        // indicatorType and every editable show* method reads settingConfig.
        indicatorType = intent.getStringExtra("type");
        settingConfig = KLineIndexSettingManager.getConfig();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both buttons start disabled on every build, including the rebuild after reset. The
        // chosen show* branch then enables at most one of them: reset when the saved values differ
        // from the defaults, or save when the defaults differ from the saved values.
        binding.resetText.setEnabled(false);
        binding.saveText.setEnabled(false);
        // indicatorType must be non-null here, since a switch on a null String throws
        // NullPointerException; a key matching no case adds no views and leaves both buttons
        // disabled.
        switch (indicatorType) {
            case "MA":
                showMaSettings();
                break;
            case "EMA":
                showEmaSettings();
                break;
            case "BOLL":
                showBollSettings();
                break;
            case "SAR":
                showSarSettings();
                break;
            case "VOLUME":
                showVolumeSettings();
                break;
            case "MACD":
                showMacdSettings();
                break;
            case "KDJ":
                showKdjSettings();
                break;
            case "RSI":
                showRsiSettings();
                break;
            case "WR":
                showWrSettings();
                break;
            case "CCI":
                showCciSettings();
                break;
            case "EOM":
                showEomSettings();
                break;
        }
    }

    /**
     * Clicks on resetText and saveText go to the listeners set directly on those views, so they do
     * not pass through this method.
     */
    @FilterFastClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // The reset listener stays valid across rebuilds because it only calls resetIndexSettings;
        // the save listener is instead reassigned on each show* run so that it captures the
        // current working list.
        binding.resetText.setOnClickListener(this::resetIndexSettings);
    }

    private void resetIndexSettings(View v) {
        // Views must be removed first, because every show* method appends to indexSettingLayout
        // and a rebuild would otherwise add a second set of parameter views below the first.
        binding.indexSettingLayout.removeAllViews();
        // The flag is never cleared, so any later rebuild of this page also starts from the
        // defaults.
        settingsChanged = true;
        // Rerunning initViews disables both buttons, rebuilds from defaults and enables save only
        // if the defaults differ from the saved snapshot; reset stays disabled until an edit moves
        // the values away from the defaults.
        initViews();
    }

    /**
     * Called only from the confirm methods after the manager has stored the values; the result
     * carries no data, so a caller that wants the new values reads them from
     * KLineIndexSettingManager.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void showMaSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_ma));
        binding.introductionText.setText(R.string.kline_index_introduction_ma);
        binding.appliedPawText.setText(R.string.kline_index_law_ma);
        // Line colors come from a resource array; views are built only when it holds exactly six
        // entries, one per MA line.
        int[] colorArray = getResources().getIntArray(R.array.kline_ma_color);
        List<SettingItem> settingItemList = new ArrayList<>();
        String indexType = "MA";
        // Defaults are fetched on every build and serve both as the source for a reset and as the
        // reference for enabling the reset button.
        List<SettingItem> baseSettingItemList = KLineIndexSettingManager.defaultMaSettings();
        // After a reset the working list starts from the defaults, otherwise from the saved list.
        // Each element goes through clone(), so setValue and setChecked later act on the clone
        // results; the equals checks can only detect an edit if those results are objects separate
        // from the config's and the defaults' items.
        if (settingsChanged) {
            for (int i = 0; i < baseSettingItemList.size(); i++) {
                settingItemList.add(baseSettingItemList.get(i).clone());
            }
            // List.equals compares element by element in order using SettingItem.equals, so one
            // differing value or checked flag among the six items is enough to enable save right
            // after a reset.
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getMaIndexSettingList()));
        } else {
            for (int i = 0; i < settingConfig.getMaIndexSettingList().size(); i++) {
                settingItemList.add(settingConfig.getMaIndexSettingList().get(i).clone());
            }
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
        }
        // Both counts must be six; if either differs, no parameter views are built, while the save
        // listener below is still set.
        if (colorArray.length == 6 && settingItemList.size() == 6) {
            for (int i = 0; i < settingItemList.size(); i++) {
                // The label is the type plus a 1-based position, so i = 2 gives "MA3"; 1 and 999
                // are passed as the bounds matching the hint text, and the item's checked flag is
                // passed as the view's starting state.
                KLineParameterView parameterView = new KLineParameterView(
                        this,
                        indexType + (i + 1),
                        colorArray[i],
                        settingItemList.get(i).getValue(),
                        1,
                        999,
                        "1 ～ 999",
                        settingItemList.get(i).isChecked());
                // Effectively final copy of the loop index, so each lambda keeps its own view's
                // position instead of referring to the changing loop variable.
                int index = i;
                parameterView.setParameterChangeListener((selectedValue, canUseInput) ->
                        onMaParamChanged(settingItemList, index, baseSettingItemList, selectedValue, canUseInput));
                binding.indexSettingLayout.addView(parameterView);
            }
        }
        // Replaces any earlier save listener, so after a reset the button saves the new working
        // list rather than the one captured by the previous build.
        binding.saveText.setOnClickListener(v -> confirmMaSettings(settingItemList, v));
    }

    /**
     * A null value leaves the working list as it was, disables save and enables reset so the user
     * can return to defaults. Otherwise the checked flag and the value are written into the item
     * at index, and both buttons are recomputed: reset against the defaults, save against the
     * saved snapshot.
     */
    private void onMaParamChanged(List<SettingItem> settingItemList, int index, List<SettingItem> baseSettingItemList,
                                  Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingItemList.get(index).setChecked(canUseInput);
            settingItemList.get(index).setValue(selectedValue);
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getMaIndexSettingList()));
        }
    }

    /**
     * The manager stores the whole six-item working list, then the page closes with RESULT_OK.
     */
    private void confirmMaSettings(List<SettingItem> settingItemList, View v) {
        KLineIndexSettingManager.setMaSettings(settingItemList);
        finishWithResult();
    }

    /**
     * Same flow as showMaSettings, using the EMA defaults, saved list and color array, and again
     * requiring six colors and six items.
     */
    private void showEmaSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_ema));
        binding.introductionText.setText(R.string.kline_index_introduction_ema);
        binding.appliedPawText.setText(R.string.kline_index_law_ema);
        int[] colorArray = getResources().getIntArray(R.array.kline_ema_color);
        List<SettingItem> settingItemList = new ArrayList<>();
        String indexType = "EMA";
        List<SettingItem> baseSettingItemList = KLineIndexSettingManager.defaultEmaSettings();
        if (settingsChanged) {
            for (int i = 0; i < baseSettingItemList.size(); i++) {
                settingItemList.add(baseSettingItemList.get(i).clone());
            }
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getEmaIndexSettingList()));
        } else {
            for (int i = 0; i < settingConfig.getEmaIndexSettingList().size(); i++) {
                settingItemList.add(settingConfig.getEmaIndexSettingList().get(i).clone());
            }
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
        }
        if (colorArray.length == 6 && settingItemList.size() == 6) {
            for (int i = 0; i < settingItemList.size(); i++) {
                KLineParameterView parameterView = new KLineParameterView(this, indexType + (i + 1), colorArray[i],
                        settingItemList.get(i).getValue(), 1, 999,
                        "1 ～ 999", settingItemList.get(i).isChecked());
                int index = i;
                // The listener's second argument is stored as the item's checked flag, just as
                // canUseInput is for MA.
                parameterView.setParameterChangeListener((selectedValue, isSelected) ->
                        onEmaParamChanged(settingItemList, index, baseSettingItemList, selectedValue, isSelected));
                binding.indexSettingLayout.addView(parameterView);
            }
        }
        binding.saveText.setOnClickListener(v -> confirmEmaSettings(settingItemList, v));
    }

    /**
     * Null disables save and enables reset without touching the list; otherwise the item at index
     * takes the new flag and value before both buttons are recomputed.
     */
    private void onEmaParamChanged(List<SettingItem> settingItemList, int index, List<SettingItem> baseSettingItemList,
                                   Integer selectedValue, boolean isSelected) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingItemList.get(index).setChecked(isSelected);
            settingItemList.get(index).setValue(selectedValue);
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getEmaIndexSettingList()));
        }
    }

    /**
     * Stores the EMA working list through the manager and closes with RESULT_OK.
     */
    private void confirmEmaSettings(List<SettingItem> settingItemList, View v) {
        KLineIndexSettingManager.setEmaSettings(settingItemList);
        finishWithResult();
    }

    /**
     * Bollinger settings are plain Integers, so the working list is a new ArrayList copy of either
     * the defaults or the saved list, and set() on it never changes either source list.
     */
    private void showBollSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_boll));
        binding.introductionText.setText(R.string.kline_index_introduction_boll);
        binding.appliedPawText.setText(R.string.kline_index_law_boll);
        List<Integer> baseSettingList = KLineIndexSettingManager.defaultBollSettings();
        List<Integer> settingList;
        if (settingsChanged) {
            settingList = new ArrayList<>(baseSettingList);
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getBollIndexSettingList()));
        } else {
            settingList = new ArrayList<>(settingConfig.getBollIndexSettingList());
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
        }
        // Exactly two values are expected: index 0 gets the N title with bounds 1 and 999, index 1
        // the P title with bounds 1 and 100. The save listener is set only when the size matches.
        if (settingList.size() == 2) {
            for (int i = 0; i < settingList.size(); i++) {
                // null is passed where the MA views get a color, and the trailing true and false
                // take the place of a per-item checked flag.
                KLineParameterView nParameterView = new KLineParameterView(this,
                        getResources().getString(
                                i == 0 ? R.string.kline_index_boll_title_n : R.string.kline_index_boll_title_p),
                        null,
                        settingList.get(i),
                        1,
                        i == 0 ? 999 : 100,
                        i == 0 ? "1 ～ 999" : "2 ～ 100",
                        true,
                        false);
                int index = i;
                nParameterView.setParameterChangeListener((selectedValue, canUseInput) ->
                        onBollParamChanged(settingList, index, baseSettingList, selectedValue, canUseInput));
                binding.indexSettingLayout.addView(nParameterView);
            }
            binding.saveText.setOnClickListener(v -> confirmBollSettings(settingList, v));
        }
        // The legend shows the three Bollinger lines with their tint colors; it is filled whether
        // or not the parameter views were built.
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        binding.indicatorOneText.setText(R.string.kline_index_boll_indicator_up);
        binding.indicatorSecondText.setText(R.string.kline_index_boll_indicator_mb);
        binding.indicatorThreeText.setText(R.string.kline_index_boll_indicator_dn);
        binding.firstColorIcon
                .setImageTintList(ContextCompat
                        .getColorStateList(this, R.color.index_setting_boll_color_up));
        binding.secondColorIcon
                .setImageTintList(ContextCompat
                        .getColorStateList(this, R.color.index_setting_boll_color_mb));
        binding.thirdColorIcon
                .setImageTintList(ContextCompat
                        .getColorStateList(this, R.color.index_setting_boll_color_dn));
    }

    /**
     * Integer settings carry no checked flag, so only the value at index is replaced before both
     * buttons are recomputed against the defaults and the snapshot.
     */
    private void onBollParamChanged(List<Integer> settingList, int index, List<Integer> baseSettingList,
                                    Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingList.set(index, selectedValue);
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getBollIndexSettingList()));
        }
    }

    /**
     * The manager takes the two values as separate arguments in list order, the N value first and
     * the P value second.
     */
    private void confirmBollSettings(List<Integer> settingList, View v) {
        KLineIndexSettingManager.setBollParams(settingList.get(0), settingList.get(1));
        finishWithResult();
    }

    /**
     * SAR has no editable parameters here: the parameter heading, container, buttons and block
     * view are hidden, settingConfig is not read, and both buttons stay disabled from initViews.
     */
    private void showSarSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_sar));
        binding.introductionText.setText(R.string.kline_index_introduction_sar);
        binding.appliedPawText.setText(R.string.kline_index_law_sar);
        binding.parameterSettingText.setVisibility(View.GONE);
        binding.indexSettingLayout.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.GONE);
        binding.blockView.setVisibility(View.GONE);
    }

    /**
     * VOLUME is handled the same way as SAR: title, introduction and usage text only, with the
     * editing controls hidden.
     */
    private void showVolumeSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_volume));
        binding.introductionText.setText(R.string.kline_index_introduction_volume);
        binding.appliedPawText.setText(R.string.kline_index_law_volume);
        binding.parameterSettingText.setVisibility(View.GONE);
        binding.indexSettingLayout.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.GONE);
        binding.blockView.setVisibility(View.GONE);
    }

    /**
     * MACD keeps three Integer periods labeled S, L and M in that order, each passed the bounds 1
     * and 999.
     */
    private void showMacdSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_macd));
        binding.introductionText.setText(R.string.kline_index_introduction_macd);
        binding.appliedPawText.setText(R.string.kline_index_law_macd);
        List<Integer> baseSettingList = KLineIndexSettingManager.defaultMacdSettings();
        List<Integer> settingList;
        if (settingsChanged) {
            settingList = new ArrayList<>(baseSettingList);
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getMacdIndexSettingList()));
        } else {
            settingList = new ArrayList<>(settingConfig.getMacdIndexSettingList());
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
        }
        // For example, i = 1 makes the nested conditional choose "L"; the save listener is set
        // only when the list has three values.
        if (settingList.size() == 3) {
            for (int i = 0; i < settingList.size(); i++) {
                KLineParameterView parameterView = new KLineParameterView(this,
                        i == 0 ? "S" : i == 1 ? "L" : "M",
                        null,
                        settingList.get(i),
                        1,
                        999,
                        "1 ~ 999",
                        true,
                        false);
                int index = i;
                parameterView.setParameterChangeListener((selectedValue, isSelected) ->
                        onMacdParamChanged(settingList, index, baseSettingList, selectedValue, isSelected));
                binding.indexSettingLayout.addView(parameterView);
            }
            binding.saveText.setOnClickListener(v -> confirmMacdSettings(settingList, v));
        }
        // The legend shows only DIF and DEA, so the third text and third icon are hidden instead
        // of being filled.
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        binding.indicatorOneText.setText("DIF");
        binding.indicatorSecondText.setText("DEA");
        binding.indicatorThreeText.setVisibility(View.GONE);
        binding.firstColorIcon.setImageTintList(
                ContextCompat.getColorStateList(this, R.color.index_setting_theme_color_2));
        binding.secondColorIcon.setImageTintList(
                ContextCompat.getColorStateList(this, R.color.index_setting_theme_color_1));
        binding.thirdColorIcon.setVisibility(View.GONE);
    }

    /**
     * Null disables save and enables reset; otherwise the value at index is replaced and both
     * buttons are recomputed.
     */
    private void onMacdParamChanged(List<Integer> settingList, int index, List<Integer> baseSettingList,
                                    Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingList.set(index, selectedValue);
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getMacdIndexSettingList()));
        }
    }

    /**
     * Passed as three arguments in list order S, L, M.
     */
    private void confirmMacdSettings(List<Integer> settingList, View v) {
        KLineIndexSettingManager.setMacdParams(settingList.get(0), settingList.get(1), settingList.get(2));
        finishWithResult();
    }

    /**
     * KDJ keeps three Integer values labeled N, M1 and M2, each passed the bounds 1 and 999; the
     * legend lists K, D and J with three theme tints.
     */
    private void showKdjSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_kdj));
        binding.introductionText.setText(R.string.kline_index_introduction_kdj);
        binding.appliedPawText.setText(R.string.kline_index_law_kdj);
        List<Integer> baseSettingList = KLineIndexSettingManager.defaultKdjSettings();
        List<Integer> settingList;
        if (settingsChanged) {
            settingList = new ArrayList<>(baseSettingList);
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getKdjIndexSettingList()));
        } else {
            settingList = new ArrayList<>(settingConfig.getKdjIndexSettingList());
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
        }
        if (settingList.size() == 3) {
            for (int i = 0; i < settingList.size(); i++) {
                KLineParameterView parameterView = new KLineParameterView(this,
                        i == 0 ? "N" : i == 1 ? "M1" : "M2",
                        null,
                        settingList.get(i),
                        1,
                        999,
                        "1 ~ 999",
                        true,
                        false);
                int index = i;
                parameterView.setParameterChangeListener((selectedValue, canUseInput) ->
                        onKdjParamChanged(settingList, index, baseSettingList, selectedValue, canUseInput));
                binding.indexSettingLayout.addView(parameterView);
            }
            binding.saveText.setOnClickListener(v -> confirmKdjSettings(settingList, v));
        }
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        binding.indicatorOneText.setText(R.string.kline_index_kdj_indicator_k);
        binding.indicatorSecondText.setText(R.string.kline_index_kdj_indicator_d);
        binding.indicatorThreeText.setText(R.string.kline_index_kdj_indicator_j);
        binding.firstColorIcon.setImageTintList(
                ContextCompat.getColorStateList(this, R.color.index_setting_theme_color_1));
        binding.secondColorIcon.setImageTintList(
                ContextCompat.getColorStateList(this, R.color.index_setting_theme_color_2));
        binding.thirdColorIcon.setImageTintList(
                ContextCompat.getColorStateList(this, R.color.index_setting_theme_color_3));
    }

    /**
     * Same rule as the other Integer handlers: null blocks save, any other value replaces index
     * and the buttons are recomputed.
     */
    private void onKdjParamChanged(List<Integer> settingList, int index, List<Integer> baseSettingList,
                                   Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingList.set(index, selectedValue);
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getKdjIndexSettingList()));
        }
    }

    /**
     * Unlike MACD, the whole list is handed to the manager in one call.
     */
    private void confirmKdjSettings(List<Integer> settingList, View v) {
        KLineIndexSettingManager.setKdjSettings(settingList);
        finishWithResult();
    }

    /**
     * Same cloned-item flow as MA, but with three items and three colors taken from the RSI array.
     */
    private void showRsiSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_rsi));
        binding.introductionText.setText(R.string.kline_index_introduction_rsi);
        binding.appliedPawText.setText(R.string.kline_index_law_rsi);
        int[] colorArray = getResources().getIntArray(R.array.kline_rsi_color);
        List<SettingItem> settingItemList = new ArrayList<>();
        String indexType = "RSI";
        List<SettingItem> baseSettingItemList = KLineIndexSettingManager.defaultRsiSettings();
        if (settingsChanged) {
            for (int i = 0; i < baseSettingItemList.size(); i++) {
                settingItemList.add(baseSettingItemList.get(i).clone());
            }
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getRsiIndexSettingList()));
        } else {
            for (int i = 0; i < settingConfig.getRsiIndexSettingList().size(); i++) {
                settingItemList.add(settingConfig.getRsiIndexSettingList().get(i).clone());
            }
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
        }
        // On a count mismatch this returns before any view or save listener is set, so the save
        // button keeps whatever listener it already had.
        if (settingItemList.size() != 3 || colorArray.length != 3) {
            return;
        }
        for (int i = 0; i < settingItemList.size(); i++) {
            KLineParameterView parameterView = new KLineParameterView(this, indexType + (i + 1), colorArray[i],
                    settingItemList.get(i).getValue(), 1, 999,
                    "1 ~ 999", settingItemList.get(i).isChecked());
            int index = i;
            parameterView.setParameterChangeListener((selectedValue, canUseInput) ->
                    onRsiParamChanged(settingItemList, index, baseSettingItemList, selectedValue, canUseInput));
            binding.indexSettingLayout.addView(parameterView);
        }
        binding.saveText.setOnClickListener(v -> confirmRsiSettings(settingItemList, v));
    }

    /**
     * The value is written before the checked flag, the reverse of MA; both are stored before the
     * comparisons, so the order does not change the result.
     */
    private void onRsiParamChanged(List<SettingItem> settingItemList, int index, List<SettingItem> baseSettingItemList,
                                   Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingItemList.get(index).setValue(selectedValue);
            settingItemList.get(index).setChecked(canUseInput);
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getRsiIndexSettingList()));
        }
    }

    /**
     * Stores the three RSI items and closes with RESULT_OK.
     */
    private void confirmRsiSettings(List<SettingItem> settingItemList, View v) {
        KLineIndexSettingManager.setRsiSettings(settingItemList);
        finishWithResult();
    }

    /**
     * Mirrors showRsiSettings with the WR defaults, saved list and colors, also requiring exactly
     * three items and three colors.
     */
    private void showWrSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_wr));
        binding.introductionText.setText(R.string.kline_index_introduction_wr);
        binding.appliedPawText.setText(R.string.kline_index_law_wr);
        int[] colorArray = getResources().getIntArray(R.array.kline_wr_color);
        List<SettingItem> settingItemList = new ArrayList<>();
        String indexType = "WR";
        List<SettingItem> baseSettingItemList = KLineIndexSettingManager.defaultWrSettings();
        if (settingsChanged) {
            for (int i = 0; i < baseSettingItemList.size(); i++) {
                settingItemList.add(baseSettingItemList.get(i).clone());
            }
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getWrIndexSettingList()));
        } else {
            for (int i = 0; i < settingConfig.getWrIndexSettingList().size(); i++) {
                settingItemList.add(settingConfig.getWrIndexSettingList().get(i).clone());
            }
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
        }
        if (settingItemList.size() != 3 || colorArray.length != 3) {
            return;
        }
        for (int i = 0; i < settingItemList.size(); i++) {
            KLineParameterView parameterView = new KLineParameterView(this, indexType + (i + 1), colorArray[i],
                    settingItemList.get(i).getValue(), 1, 999,
                    "1 ~ 999", settingItemList.get(i).isChecked());
            int index = i;
            parameterView.setParameterChangeListener((selectedValue, canUseInput) ->
                    onWrParamChanged(settingItemList, index, baseSettingItemList, selectedValue, canUseInput));
            binding.indexSettingLayout.addView(parameterView);
        }
        binding.saveText.setOnClickListener(v -> confirmWrSettings(settingItemList, v));
    }

    /**
     * Null blocks save and enables reset; otherwise the item at index takes the new value and flag
     * before both buttons are recomputed.
     */
    private void onWrParamChanged(List<SettingItem> settingItemList, int index, List<SettingItem> baseSettingItemList,
                                  Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingItemList.get(index).setValue(selectedValue);
            settingItemList.get(index).setChecked(canUseInput);
            binding.resetText.setEnabled(!settingItemList.equals(baseSettingItemList));
            binding.saveText.setEnabled(!settingItemList.equals(settingConfig.getWrIndexSettingList()));
        }
    }

    /**
     * Stores the three WR items and closes with RESULT_OK.
     */
    private void confirmWrSettings(List<SettingItem> settingItemList, View v) {
        KLineIndexSettingManager.setWrSettings(settingItemList);
        finishWithResult();
    }

    /**
     * CCI keeps three Integers: index 0 the period, index 1 the upper line and index 2 the lower
     * line. Each value has its own view and handler instead of a loop.
     */
    private void showCciSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_cci));
        binding.introductionText.setText(R.string.kline_index_introduction_cci);
        binding.appliedPawText.setText(R.string.kline_index_law_cci);
        List<Integer> baseSettingList = KLineIndexSettingManager.defaultCciSettings();
        List<Integer> settingList;
        if (settingsChanged) {
            settingList = new ArrayList<>(baseSettingList);
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getCciIndexSettingList()));
        } else {
            settingList = new ArrayList<>(settingConfig.getCciIndexSettingList());
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
        }
        // Any count other than three leaves the parameter area empty and sets no save listener.
        if (settingList.size() != 3) {
            return;
        }
        // The period view is passed the bounds 1 and 100, and its handler writes only index 0.
        KLineParameterView parameterView = new KLineParameterView(this,
                "CCI",
                null,
                settingList.get(0),
                1,
                100,
                "2 ~ 100",
                true,
                false);
        parameterView.setParameterChangeListener((selectedValue, canUseInput) ->
                onCciPeriodChanged(settingList, baseSettingList, selectedValue, canUseInput));
        binding.indexSettingLayout.addView(parameterView);
        // The upper and lower views are both passed -300 and 300 as bounds; their relative order
        // is checked in the handlers, not by the views.
        KLineParameterView upperPV = new KLineParameterView(this,
                getResources().getString(R.string.kline_index_cci_upper),
                null,
                settingList.get(1),
                -300,
                300,
                "-300 ~ 300",
                true,
                false);
        upperPV.setParameterChangeListener((selectedValue, canUseInput) ->
                onCciUpperChanged(settingList, baseSettingList, selectedValue, canUseInput));
        binding.indexSettingLayout.addView(upperPV);
        KLineParameterView lowerPV = new KLineParameterView(this,
                getResources().getString(R.string.kline_index_cci_lower),
                null,
                settingList.get(2),
                -300,
                300,
                "-300 ~ 300",
                true,
                false);
        lowerPV.setParameterChangeListener((selectedValue, canUseInput) ->
                onCciLowerChanged(settingList, baseSettingList, selectedValue, canUseInput));
        binding.indexSettingLayout.addView(lowerPV);
        binding.saveText.setOnClickListener(v -> confirmCciSettings(settingList, v));
    }

    /**
     * Only index 0 is written, and the upper and lower values are not compared here, so this
     * handler leaves their order to the other two.
     */
    private void onCciPeriodChanged(List<Integer> settingList, List<Integer> baseSettingList,
                                    Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingList.set(0, selectedValue);
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getCciIndexSettingList()));
        }
    }

    private void onCciUpperChanged(List<Integer> settingList, List<Integer> baseSettingList,
                                   Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            // The value is stored before the order check, so an out-of-order upper value stays in
            // the list and a later lower edit is compared against it. Example: with lower at -100,
            // an upper of -150 gives -150 <= -100, so save is disabled and reset enabled; an upper
            // of 150 passes and the usual comparisons decide.
            settingList.set(1, selectedValue);
            // the upper bound must stay above the lower bound before it can be saved
            if (selectedValue <= settingList.get(2)) {
                binding.resetText.setEnabled(true);
                binding.saveText.setEnabled(false);
            } else {
                binding.resetText.setEnabled(!settingList.equals(baseSettingList));
                binding.saveText.setEnabled(!settingList.equals(settingConfig.getCciIndexSettingList()));
            }
        }
    }

    private void onCciLowerChanged(List<Integer> settingList, List<Integer> baseSettingList,
                                   Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            // Example: with upper at 100, a lower of 100 fails because equality counts as out of
            // order, while 99 passes. Moving the lower value below a bad upper value is what
            // reaches the normal comparisons again and can re-enable save.
            settingList.set(2, selectedValue);
            // the lower bound must stay below the upper bound before it can be saved
            if (selectedValue >= settingList.get(1)) {
                binding.resetText.setEnabled(true);
                binding.saveText.setEnabled(false);
            } else {
                binding.resetText.setEnabled(!settingList.equals(baseSettingList));
                binding.saveText.setEnabled(!settingList.equals(settingConfig.getCciIndexSettingList()));
            }
        }
    }

    /**
     * Saves the whole list in the order period, upper, lower.
     */
    private void confirmCciSettings(List<Integer> settingList, View v) {
        KLineIndexSettingManager.setCciSettings(settingList);
        finishWithResult();
    }

    /**
     * EOM keeps two Integers: index 0 a factor passed the bounds 1 and 100000, and index 1 a
     * period passed the bounds 1 and 999, each with its own handler.
     */
    private void showEomSettings() {
        binding.actionBar.tvTitleLeft.setText(getString(R.string.kline_index_title_eom));
        binding.introductionText.setText(R.string.kline_index_introduction_eom);
        binding.appliedPawText.setText(R.string.kline_index_law_eom);
        List<Integer> baseSettingList = KLineIndexSettingManager.defaultEomSettings();
        List<Integer> settingList;
        if (settingsChanged) {
            settingList = new ArrayList<>(baseSettingList);
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getEomIndexSettingList()));
        } else {
            settingList = new ArrayList<>(settingConfig.getEomIndexSettingList());
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
        }
        // Any count other than two leaves the page without parameter views or a save listener.
        if (settingList.size() != 2) {
            return;
        }
        KLineParameterView factorPV = new KLineParameterView(this,
                getString(R.string.kline_index_eom_factor),
                null,
                settingList.get(0),
                1,
                100000,
                "1 ~ 100000",
                true,
                false);
        factorPV.setParameterChangeListener((selectedValue, canUseInput) ->
                onEomFactorChanged(settingList, baseSettingList, selectedValue, canUseInput));
        binding.indexSettingLayout.addView(factorPV);
        KLineParameterView periodPV = new KLineParameterView(this,
                getString(R.string.kline_index_eom_period),
                null,
                settingList.get(1),
                1,
                999,
                "1 ~ 999",
                true,
                false);
        periodPV.setParameterChangeListener((selectedValue, canUseInput) ->
                onEomPeriodChanged(settingList, baseSettingList, selectedValue, canUseInput));
        binding.indexSettingLayout.addView(periodPV);
        binding.saveText.setOnClickListener(v -> confirmEomSettings(settingList, v));
    }

    /**
     * Writes only the factor at index 0, or blocks save on null, then recomputes both buttons.
     */
    private void onEomFactorChanged(List<Integer> settingList, List<Integer> baseSettingList,
                                    Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingList.set(0, selectedValue);
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getEomIndexSettingList()));
        }
    }

    /**
     * Writes only the period at index 1, or blocks save on null, then recomputes both buttons.
     */
    private void onEomPeriodChanged(List<Integer> settingList, List<Integer> baseSettingList,
                                    Integer selectedValue, boolean canUseInput) {
        if (selectedValue == null) {
            binding.resetText.setEnabled(true);
            binding.saveText.setEnabled(false);
        } else {
            settingList.set(1, selectedValue);
            binding.resetText.setEnabled(!settingList.equals(baseSettingList));
            binding.saveText.setEnabled(!settingList.equals(settingConfig.getEomIndexSettingList()));
        }
    }

    /**
     * Saves both values as one list and closes with RESULT_OK.
     */
    private void confirmEomSettings(List<Integer> settingList, View v) {
        KLineIndexSettingManager.setEomSettings(settingList);
        finishWithResult();
    }
}
