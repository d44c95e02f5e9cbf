/*
 * Lists every K-line indicator with a one-line summary of its current parameters and opens a
 * detail screen for the one tapped. The config is loaded from KLineIndexSettingManager in
 * onIntentReceived. initViews then sets the fixed labels and calls refreshIndexTexts, which runs
 * one update method per indicator; each reads its list from the config and writes a text view. A
 * row tap maps the view id to an indicator name and launches KLineIndexInformationActivity with
 * request code 1001. A RESULT_OK reply with that code reloads the config and rebuilds all
 * summaries.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityKlineIndexSettingBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.List;

public class KLineIndexSettingActivity extends BaseViewBindingActivity<ActivityKlineIndexSettingBinding> {

    /**
     * Snapshot of the settings from KLineIndexSettingManager. It is replaced, not updated, when a
     * detail screen returns, and every non-empty update method dereferences it, so it must be set
     * before refreshIndexTexts runs.
     */
    private KLineIndexSettingConfig indexSettingConfig;

    public static void jump(Context context) {
        Intent intent = new Intent(context, KLineIndexSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.index_setting;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        indexSettingConfig = KLineIndexSettingManager.getConfig();
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.tvMa.setText("MA");
        binding.tvEma.setText("EMA");
        binding.tvBoll.setText("BOLL");
        binding.tvSar.setText("SAR");
        binding.tvVolume.setText("VOLUME");
        binding.tvMacd.setText("MACD");
        binding.tvKdj.setText("KDJ");
        binding.tvRsi.setText("RSI");
        binding.tvWr.setText("WR");
        binding.tvEmv.setText("EOM");
        binding.tvCcl.setText("CCI");

        // Depends on onIntentReceived having already filled indexSettingConfig.
        refreshIndexTexts();
    }

    private void updateEmaText() {
        List<KLineIndexSettingConfig.SettingItem> emaList = indexSettingConfig.getEmaIndexSettingList();
        StringBuilder emaText = new StringBuilder();
        // Checked periods are joined with " | ", and the separator is added only once some text
        // exists, so an unchecked first entry leaves no leading bar. For example, periods 5, 10,
        // 20 with the middle one unchecked give "EMA5 | EMA20".
        for (int i = 0; i < emaList.size(); i++) {
            if (emaList.get(i).isChecked()) {
                if (i != 0 && !StringMaskUtils.isNullOrEmpty(emaText.toString())) {
                    // 第一个前面不用添加|
                    emaText.append(" | ");
                }
                emaText.append("EMA").append(emaList.get(i).getValue());
            }
        }
        binding.tvEmaIndex.setText(emaText.toString());
    }

    private void updateMaText() {
        List<KLineIndexSettingConfig.SettingItem> maList = indexSettingConfig.getMaIndexSettingList();
        StringBuilder maText = new StringBuilder();
        // Joins entries the same way as the EMA summary, with an "MA" prefix. Unlike RSI and WR, a
        // checked zero value is still shown, as "MA0".
        for (int i = 0; i < maList.size(); i++) {
            if (maList.get(i).isChecked()) {
                if (i != 0 && !StringMaskUtils.isNullOrEmpty(maText.toString())) {
                    // 第一个前面不用添加|
                    maText.append(" | ");
                }
                maText.append("MA").append(maList.get(i).getValue());
            }
        }
        binding.tvMaIndex.setText(maText.toString());
    }

    private void updateBollText() {
        List<Integer> bollList = indexSettingConfig.getBollIndexSettingList();
        // Expects at least two entries, read as N then P. A zero hides its part, and [20, 2] gives
        // "N20 | P2".
        int n = bollList.get(0);
        int p = bollList.get(1);
        StringBuilder bollText = new StringBuilder();
        if (n != 0) {
            bollText.append("N").append(n);
        }
        if (p != 0) {
            bollText.append(" | ").append("P").append(p);
        }
        binding.tvBollIndex.setText(bollText.toString());
    }

    private void updateVolumeText() {
    }

    private void updateSarText() {
    }

    private void updateMacdText() {
        List<Integer> macdList = indexSettingConfig.getMacdIndexSettingList();
        // Reads three entries as S, L and M and shows each nonzero one, so [12, 26, 9] gives "S12
        // | L26 | M9".
        int s = macdList.get(0);
        int l = macdList.get(1);
        int m = macdList.get(2);
        StringBuilder macdText = new StringBuilder();
        if (s != 0) {
            macdText.append("S").append(s);
        }
        if (l != 0) {
            macdText.append(" | ").append("L").append(l);
        }
        if (m != 0) {
            macdText.append(" | ").append("M").append(m);
        }
        binding.tvMacdIndex.setText(macdText.toString());
    }

    private void updateKdjText() {
        List<Integer> kdjList = indexSettingConfig.getKdjIndexSettingList();
        // Reads three entries as N, M1 and M2, so [9, 3, 3] gives "N9 | M1-3 | M2-3". A zero part
        // is left out.
        int n = kdjList.get(0);
        int m1 = kdjList.get(1);
        int m2 = kdjList.get(2);
        StringBuilder kdjText = new StringBuilder();
        if (n != 0) {
            kdjText.append("N").append(n);
        }
        if (m1 != 0) {
            kdjText.append(" | ").append("M1").append("-").append(m1);
        }
        if (m2 != 0) {
            kdjText.append(" | ").append("M2").append("-").append(m2);
        }
        binding.tvKdjIndex.setText(kdjText.toString());
    }

    private void updateRsiText() {
        List<KLineIndexSettingConfig.SettingItem> rsiList = indexSettingConfig.getRsiIndexSettingList();
        StringBuilder rsiText = new StringBuilder();
        // An entry is shown only when it is checked and nonzero. It is labelled by its position
        // plus one, not by its value, so checked 6, unchecked 12 and checked 24 give "RSI1-6 |
        // RSI3-24".
        for (int i = 0; i < rsiList.size(); i++) {
            if (rsiList.get(i).isChecked() && rsiList.get(i).getValue() != 0) {
                if (i != 0 && !StringMaskUtils.isNullOrEmpty(rsiText.toString())) {
                    // 第一个前面不用添加|
                    rsiText.append(" | ");
                }
                rsiText.append("RSI").append(i + 1).append("-").append(rsiList.get(i).getValue());
            }
        }
        binding.tvRsiIndex.setText(rsiText.toString());
    }

    private void updateWrText() {
        List<KLineIndexSettingConfig.SettingItem> rsiList = indexSettingConfig.getWrIndexSettingList();
        StringBuilder rsiText = new StringBuilder();
        // Builds the WR summary exactly like RSI, including the position-based label, though its
        // variables keep the rsi names.
        for (int i = 0; i < rsiList.size(); i++) {
            if (rsiList.get(i).isChecked() && rsiList.get(i).getValue() != 0) {
                if (i != 0 && !StringMaskUtils.isNullOrEmpty(rsiText.toString())) {
                    // 第一个前面不用添加|
                    rsiText.append(" | ");
                }
                rsiText.append("WR").append(i + 1).append("-").append(rsiList.get(i).getValue());
            }
        }
        binding.tvWrIndex.setText(rsiText.toString());
    }

    private void updateEomText() {
        List<Integer> eomList = indexSettingConfig.getEomIndexSettingList();
        int factor = eomList.get(0);
        int period = eomList.get(1);
        StringBuilder eomText = new StringBuilder();
        // Each EOM part appears only inside its accepted range: factor 1 to 100000 and period 1 to
        // 999. Labels come from string resources, and an out-of-range value is dropped from the
        // summary rather than clamped.
        if (factor >= 1 && factor <= 100000) {
            eomText.append(getResources().getString(R.string.kline_index_eom_factor)).append("-").append(factor);
        }
        if (period >= 1 && period <= 999) {
            eomText.append(" | ").append(getResources().getString(R.string.kline_index_eom_period)).append("-").append(period);
        }
        binding.tvEmvIndex.setText(eomText.toString());
    }

    private void updateCciText() {
        List<Integer> cciList = indexSettingConfig.getCciIndexSettingList();
        int period = cciList.get(0);
        StringBuilder cciText = new StringBuilder();
        // Only periods from 2 to 100 are shown. A period of 14 gives "CCI-14", while 1 or 101
        // leaves the text empty.
        if (period >= 2 && period <= 100) {
            cciText.append("CCI").append("-").append(period);
        }
        binding.tvCclIndex.setText(cciText.toString());
    }

    /**
     * Each update overwrites its own text view, so calling this again after reloading the config
     * replaces the previous summaries it writes.
     */
    private void refreshIndexTexts() {
        updateMaText();
        updateEmaText();
        updateBollText();
        updateVolumeText();
        updateSarText();
        updateMacdText();
        updateKdjText();
        updateRsiText();
        updateWrText();
        updateEomText();
        updateCciText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 must match the request code passed to KLineIndexInformationActivity.launch in
        // onClick. Cancelled or other results keep the config and texts already shown.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            indexSettingConfig = KLineIndexSettingManager.getConfig();
            refreshIndexTexts();
        }
    }

    @FilterFastClick
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        String name = null;
        // Each row id maps to the indicator name the detail screen receives, including ll_emv to
        // "EOM" and ll_ccl to "CCI". An id with no case leaves name null, so nothing is launched.
        switch (v.getId()) {
            case R.id.ll_ma:
                name = "MA";
                break;
            case R.id.ll_ema:
                name = "EMA";
                break;
            case R.id.ll_boll:
                name = "BOLL";
                break;
            case R.id.ll_sar:
                name = "SAR";
                break;
            case R.id.ll_volume:
                name = "VOLUME";
                break;
            case R.id.ll_macd:
                name = "MACD";
                break;
            case R.id.ll_kdj:
                name = "KDJ";
                break;
            case R.id.ll_rsi:
                name = "RSI";
                break;
            case R.id.ll_wr:
                name = "WR";
                break;
            case R.id.ll_emv:
                name = "EOM";
                break;
            case R.id.ll_ccl:
                name = "CCI";
                break;
        }
        if (!StringMaskUtils.isNullOrEmpty(name)) {
            KLineIndexInformationActivity.launch(this, name, 1001);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Every row routes to onClick, so a new row needs both a listener here and a case in that
        // switch.
        binding.llMa.setOnClickListener(this);
        binding.llEma.setOnClickListener(this);
        binding.llBoll.setOnClickListener(this);
        binding.llSar.setOnClickListener(this);
        binding.llVolume.setOnClickListener(this);
        binding.llMacd.setOnClickListener(this);
        binding.llKdj.setOnClickListener(this);
        binding.llRsi.setOnClickListener(this);
        binding.llWr.setOnClickListener(this);
        binding.llEmv.setOnClickListener(this);
        binding.llCcl.setOnClickListener(this);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
    }
}
