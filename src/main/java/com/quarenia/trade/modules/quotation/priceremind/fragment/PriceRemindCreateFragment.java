/*
 * Drives the form for creating one price reminder: the user picks a type pair, PRICE or RATE with
 * RISE or FALL, and a frequency from pickers, enters a value and confirms. The pickers write
 * choices into the activity-scoped PriceRemindEditViewModel, and the observers in setListeners
 * read them back into fields and labels, so type and frequency reach the screen only through that
 * LiveData. A text watcher trims the value to a decimal with at most pricePrecision fraction
 * digits, then checkPriceWarning compares it with the latest price to show a hint and enable or
 * disable confirm. updateUnitLabel sets unit and precision whenever a type arrives, and submit
 * hands the market and entered text to createRemind.
 */
package com.quarenia.trade.modules.quotation.priceremind.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.dialog.OptionPickerDialog;
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.trade.databinding.FragmentPriceRemindCreateBinding;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.modules.quotation.priceremind.viewmodel.PriceRemindEditViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceRemindCreateFragment extends BaseViewBindingFragment<FragmentPriceRemindCreateBinding> {

    private final String logTag = PriceRemindCreateFragment.class.getSimpleName();

    private PriceRemindEditViewModel viewModel;
    /**
     * Market name, trade type and latest price are copied from the view model's LiveData by the
     * observers in setListeners and are null until those fire; updateUnitLabel and the price
     * checks read them.
     */
    private String marketName;
    private String marketType;
    private String latestPrice;
    /**
     * First element is the category, PRICE or RATE, second the direction, RISE or FALL; stays null
     * until a non-null pair arrives from getNoticeTypeDirection.
     */
    private Pair<String, String> selectedType;
    /**
     * Last ttl type from the view model, one of ONCE, DAILY or ALWAYS as the picker offers; used
     * to ignore re-picking the same value and to mark the checked row.
     */
    private String frequency;
    /**
     * Each picker is held only while it exists; its dismiss listener sets the field back to null,
     * so the next open builds a fresh dialog.
     */
    private OptionPickerDialog<Pair<String, String>> pairDialog;
    private OptionPickerDialog<String> frequencyDialog;
    /**
     * Maximum digits after the decimal point that the text watcher allows; 8 until updateUnitLabel
     * replaces it with the market's precision for PRICE or 2 for RATE.
     */
    private int pricePrecision = 8;

    @Override
    protected void bindViews() {
        super.bindViews();

        // Activity-scoped, so values set by the activity or its other fragments are visible here
        // and the setters used below write to that same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(PriceRemindEditViewModel.class);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // 选择提醒类型
        getBinding().llRemindType.setOnClickListener(
                view -> {
                    // Returns early when DeviceUtils.isFastClick reports a fast click, so a quick
                    // second tap does not open the picker again.
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    showTypeDialog();
                });

        // 选择提醒频率
        getBinding().llRemindFrequency.setOnClickListener(
                view -> {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    showFrequencyDialog();
                });

        // 确定按钮
        getBinding().btnConfirm.setOnClickListener(
                view -> {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    submit();
                });

        // 提醒价格输入框点击事件，自动填充当前交易对的最新价格
        getBinding().etRemindValue.setOnClickListener(view -> fillLatestPrice());

        // 提醒价格输入框焦点变化
        getBinding()
                .etRemindValue
                .setOnFocusChangeListener(
                        (view, b) -> {
                            // Acts only when focus is gained; together with the click listener
                            // this prefills the field whether it is reached by tap or by focus.
                            if (b) {
                                fillLatestPrice();
                            }
                        });

        // 提醒价格监听输入变化
        getBinding()
                .etRemindValue
                .addTextChangedListener(
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(
                                    CharSequence charSequence, int i, int i1, int i2) {}

                            @Override
                            public void onTextChanged(
                                    CharSequence charSequence, int i, int i1, int i2) {}

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String text = editable.toString();

                                // 处理第一个字符为点的特例情况
                                if (text.startsWith(".")) {
                                    // Each edit to editable re-enters this watcher with the new
                                    // text, so every trimming branch returns and leaves the
                                    // remaining checks to that nested call. Example: typing ".5"
                                    // deletes the dot, and the nested pass sees "5" and reaches
                                    // checkPriceWarning.
                                    editable.delete(0, 1);
                                    return;
                                }
                                // 处理第一个字符为0的特例情况
                                if (text.length() > 1
                                        && text.startsWith("0")
                                        && !text.contains(".")) {
                                    // Strips a leading zero from whole numbers only: "05" becomes
                                    // "5" and "007" takes two passes to reach "7", while "0" and
                                    // "0.5" are left alone.
                                    editable.delete(0, 1);
                                    return;
                                }
                                // 处理小数位数根据精确度控制的问题
                                int index = text.indexOf(".");
                                // Removes the last character while the fraction is longer than
                                // pricePrecision. Example with precision 2: "1.234" becomes
                                // "1.23". Each pass removes one character, so pasting "1.23456" is
                                // trimmed through three nested passes.
                                if (index != -1
                                        && index + 1 < text.length()
                                        && text.substring(index + 1).length() > pricePrecision) {
                                    editable.delete(text.length() - 1, text.length());
                                    return;
                                }

                                // For RATE the integer part is capped at 10 digits by cutting
                                // everything between position 10 and the dot or the end. Example:
                                // "12345678901.5" has its dot at 11 and becomes "1234567890.5";
                                // "12345678901" becomes "1234567890".
                                if (selectedType != null && selectedType.first.equals("RATE")) {
                                    // 处理百分比类型的整数位数，避免超出范围
                                    if (index != -1) {
                                        if (index > 10) {
                                            editable.delete(10, index);
                                            return;
                                        }
                                    } else {
                                        if (text.length() > 10) {
                                            editable.delete(10, text.length());
                                            return;
                                        }
                                    }
                                }
                                // Reached only when no trimming happened, so text matches the
                                // field's current content.
                                checkPriceWarning(text);
                            }
                        });

        // These three observers only cache values and do not redo the unit label or the warning.
        // updateUnitLabel, run from updateType, reads marketName and marketType, so it relies on
        // these having been set by then.
        viewModel.getMarket().observe(getViewLifecycleOwner(), s -> marketName = s);
        viewModel.getRemindValue().observe(getViewLifecycleOwner(), s -> latestPrice = s);
        viewModel.getTradeType().observe(getViewLifecycleOwner(), s -> marketType = s);
        // Type and frequency changes are applied through these two handlers, which also refresh
        // their labels; picker selections reach the UI only by this route.
        viewModel.getTtlType().observe(getViewLifecycleOwner(), this::updateFrequency);
        viewModel.getNoticeTypeDirection().observe(getViewLifecycleOwner(), this::updateType);
    }

    private void updateFrequency(String s) {
        // Empty values are ignored; a value outside the three known ones is still stored in
        // frequency but leaves the label as it was.
        if (!StringMaskUtils.isNullOrEmpty(s)) {
            frequency = s;
            switch (s) {
                case "ONCE":
                    getBinding()
                            .tvRemindFrequency
                            .setText(R.string.price_remind_frequency_only_one);
                    break;
                case "DAILY":
                    getBinding()
                            .tvRemindFrequency
                            .setText(R.string.price_remind_frequency_once_day);
                    break;
                case "ALWAYS":
                    getBinding()
                            .tvRemindFrequency
                            .setText(R.string.price_remind_frequency_every_time);
                    break;
            }
        }
    }

    private void updateType(Pair pair) {
        if (pair != null) {
            // A different pair clears the input, because a price and a percentage are not
            // interchangeable; the cleared text runs through the watcher, and checkPriceWarning
            // then hides the warning and disables confirm. The same pair arriving again keeps the
            // typed value.
            if (!pair.equals(selectedType)) {
                getBinding().etRemindValue.setText(null);
            }
            selectedType = pair;
            getBinding().tvRemindType.setText(getTypeLabel(selectedType));
            // Existing text is not re-trimmed to the new precision, which only matters for an
            // unchanged pair, since a changed one cleared the field above.
            updateUnitLabel();
        } else {
            // With no pair the form cannot be submitted: confirm is disabled, the input cleared,
            // PRICE/RISE written to the view model as the default, and the type picker opened.
            getBinding().btnConfirm.setEnabled(false);
            getBinding().etRemindValue.setText(null);
            viewModel.setNoticeTypeDirection(new Pair<>("PRICE", "RISE"));
            showTypeDialog();
        }
    }

    private void showFrequencyDialog() {
        // Built on first open and reused while it exists; the options are fixed in the order ONCE,
        // DAILY, ALWAYS.
        if (frequencyDialog == null) {
            List<String> items = new ArrayList<>();
            items.add("ONCE");
            items.add("DAILY");
            items.add("ALWAYS");
            frequencyDialog =
                    new OptionPickerDialog.Builder<String>()
                            .setItems(items)
                            .setTitle(getString(R.string.price_remind_frequency))
                            .setListener(
                                    new OptionPickerDialog.OptionListener<String>() {
                                        @Override
                                        public void onItemClick(int position, String item) {
                                            // Dismisses before comparing, so tapping the current
                                            // frequency just closes the dialog; a new choice goes
                                            // only to the view model and comes back through
                                            // updateFrequency.
                                            if (frequencyDialog != null
                                                    && frequencyDialog.isShowing()) {
                                                frequencyDialog.dismiss();
                                            }
                                            if (item.equals(frequency)) {
                                                return;
                                            }
                                            viewModel.setTtlType(item);
                                        }

                                        @Override
                                        public View getView(
                                                int position,
                                                View convertView,
                                                ViewGroup parent,
                                                String item,
                                                String currentSelection) {
                                            // Rows can be recycled, so every known item below sets
                                            // text, icon and background instead of relying on what
                                            // the view held before.
                                            View v = convertView;
                                            if (v == null) {
                                                v =
                                                        LayoutInflater.from(parent.getContext())
                                                                .inflate(
                                                                        R.layout
                                                                                .item_price_remind_frequency,
                                                                        parent,
                                                                        false);
                                            }
                                            TextView textView =
                                                    (TextView) v.findViewById(R.id.tv_remind_frequency);
                                            TextView tvDesc =
                                                    (TextView) v.findViewById(R.id.tv_frequency_desc);
                                            ImageView chekerView =
                                                    (ImageView) v.findViewById(R.id.iv_checker);
                                            switch (item) {
                                                case "ONCE":
                                                    textView.setText(
                                                            getResources()
                                                                    .getString(
                                                                            R.string
                                                                                    .price_remind_frequency_only_one));
                                                    tvDesc.setText(
                                                            getResources()
                                                                    .getString(
                                                                            R.string
                                                                                    .price_remind_frequency_only_one_desc));
                                                    break;
                                                case "DAILY":
                                                    textView.setText(
                                                            getResources()
                                                                    .getString(
                                                                            R.string
                                                                                    .price_remind_frequency_once_day));
                                                    tvDesc.setText(
                                                            getResources()
                                                                    .getString(
                                                                            R.string
                                                                                    .price_remind_frequency_once_day_desc));
                                                    break;
                                                case "ALWAYS":
                                                    textView.setText(
                                                            getResources()
                                                                    .getString(
                                                                            R.string
                                                                                    .price_remind_frequency_every_time));
                                                    tvDesc.setText(
                                                            getResources()
                                                                    .getString(
                                                                            R.string
                                                                                    .price_remind_frequency_every_time_desc));
                                                    break;
                                            }
                                            // The row whose item equals the cached frequency gets
                                            // the checked icon and the tinted background; every
                                            // other row is reset to unchecked and transparent.
                                            if (!StringMaskUtils.isNullOrEmpty(item)
                                                    && item.equals(frequency)) {
                                                chekerView.setImageResource(
                                                        R.drawable
                                                                .ic_common_circle_rb_checked);
                                                v.setBackgroundResource(
                                                        R.color
                                                                .color_bamboo_500_alpha_8);
                                            } else {
                                                chekerView.setImageResource(
                                                        R.drawable
                                                                .ic_common_circle_rb_unchecked);
                                                v.setBackgroundResource(
                                                        R.color
                                                                .color_transparent);
                                            }
                                            return v;
                                        }
                                    })
                            .build(requireContext());
            // Clearing the field on dismiss means the next open starts with a new dialog instance.
            frequencyDialog.setOnDismissListener(dialog -> frequencyDialog = null);
        }
        frequencyDialog.show();
    }

    private void showTypeDialog() {
        // Same lazy build as the frequency picker, with four fixed pairs in the order PRICE/RISE,
        // PRICE/FALL, RATE/RISE, RATE/FALL.
        if (pairDialog == null) {
            List<Pair<String, String>> items = new ArrayList<>();
            items.add(new Pair<>("PRICE", "RISE"));
            items.add(new Pair<>("PRICE", "FALL"));
            items.add(new Pair<>("RATE", "RISE"));
            items.add(new Pair<>("RATE", "FALL"));
            pairDialog =
                    new OptionPickerDialog.Builder<Pair<String, String>>()
                            .setItems(items)
                            .setListener(
                                    new OptionPickerDialog.OptionListener<Pair<String, String>>() {
                                        @Override
                                        public void onItemClick(int position, Pair<String, String> item) {
                                            if (pairDialog != null && pairDialog.isShowing()) {
                                                pairDialog.dismiss();
                                            }
                                            // Pairs are compared by both elements, so only an
                                            // unchanged category and direction is ignored;
                                            // anything else goes to the view model and returns
                                            // through updateType, which clears the input.
                                            if (item.equals(selectedType)) {
                                                return;
                                            }
                                            viewModel.setNoticeTypeDirection(item);
                                        }

                                        @Override
                                        public View getView(
                                                int position,
                                                View convertView,
                                                ViewGroup parent,
                                                Pair<String, String> item,
                                                Pair<String, String> currentSelection) {
                                            View v = convertView;
                                            if (v == null) {
                                                v =
                                                        LayoutInflater.from(parent.getContext())
                                                                .inflate(
                                                                        R.layout.item_dialog_bottom,
                                                                        parent,
                                                                        false);
                                            }
                                            TextView textView =
                                                    (TextView) v.findViewById(R.id.tv_text);
                                            textView.setText(getTypeLabel(item));
                                            // Typeface is reset first because a recycled row may
                                            // still be bold from having shown the selected pair.
                                            textView.setTypeface(Typeface.DEFAULT);
                                            // The current selectedType is drawn bold in the accent
                                            // colour, the rest in the primary text colour.
                                            if (item.equals(selectedType)) {
                                                textView.setTextColor(
                                                        parent.getContext()
                                                                .getResources()
                                                                .getColor(R.color.color_bamboo_500));
                                                textView.setTypeface(Typeface.DEFAULT_BOLD);
                                            } else {
                                                textView.setTextColor(
                                                        parent.getContext()
                                                                .getResources()
                                                                .getColor(
                                                                        R.color
                                                                                .color_text_primary));
                                            }
                                            return v;
                                        }
                                    })
                            .build(requireContext());
            pairDialog.setOnDismissListener(dialog -> pairDialog = null);
        }
        pairDialog.show();
    }

    // 检测价格提醒警告并更新控件
    private void checkPriceWarning(String input) {
        Logger.logDebug(logTag, "updatePriceRemindWarning " + input);
        // Empty input hides the warning and disables confirm; a missing type returns without
        // touching the current state.
        if (StringMaskUtils.isNullOrEmpty(input)) {
            getBinding().tvRemindWarning.setVisibility(View.GONE);
            getBinding().btnConfirm.setEnabled(false);
            return;
        }
        if (selectedType == null) {
            return;
        }
        if (selectedType.first.equals("PRICE")) {
            // For PRICE the input is compared with latestPrice: change is their difference and its
            // sign decides which message shows.
            String change = DecimalUtils.subtract(input, latestPrice).toPlainString();
            // 变化值的正负性
            int changeSignum = DecimalUtils.signum(change);
            // 上涨到
            if (selectedType.second.equals("RISE")) {
                // Rise needs a strictly higher target. Example: latest 100 and input 105 give
                // change 5 and ratio 5/100 × 100 = 5.00, shown in the increase message with
                // confirm enabled; input 100 gives sign 0 and the must-be-higher message with
                // confirm disabled.
                if (changeSignum > 0) {
                    String ratio =
                            DecimalUtils.multiplyScaled(
                                            DecimalUtils.divide(change, latestPrice).toString(),
                                            "100",
                                            2)
                                    .toPlainString();
                    getBinding()
                            .tvRemindWarning
                            .setText(
                                    getString(
                                            R.string.price_remind_increase_form_latest_price,
                                            ratio));
                    getBinding().btnConfirm.setEnabled(true);
                } else {
                    getBinding()
                            .tvRemindWarning
                            .setText(R.string.price_remind_must_higher_latest_price);
                    getBinding().btnConfirm.setEnabled(false);
                }
            } else if (selectedType.second.equals("FALL")) {
                // 下跌到
                if (changeSignum < 0) {
                    // Fall uses the absolute change so the ratio comes out positive. Example:
                    // latest 100 and input 90 give change -10, and 10/100 × 100 = 10.00 goes into
                    // the drop message.
                    String ratio =
                            DecimalUtils.multiplyScaled(
                                            DecimalUtils.divide(
                                                            DecimalUtils.absPlainString(change),
                                                            latestPrice)
                                                    .toString(),
                                            "100",
                                            2)
                                    .toPlainString();
                    getBinding()
                            .tvRemindWarning
                            .setText(
                                    getString(
                                            R.string.price_remind_down_form_latest_price, ratio));
                    getBinding().btnConfirm.setEnabled(true);
                } else {
                    getBinding()
                            .tvRemindWarning
                            .setText(R.string.price_remind_must_lower_latest_price);
                    getBinding().btnConfirm.setEnabled(false);
                }
            }
            // Every PRICE case ends with the warning visible, showing either the percentage hint
            // or the must-be-higher or must-be-lower text.
            getBinding().tvRemindWarning.setVisibility(View.VISIBLE);
        } else {
            // For RATE only the sign matters: any value above zero is accepted with the warning
            // hidden, while 0 shows the must-be-more-than-zero message and disables confirm.
            if (DecimalUtils.signum(input) > 0) {
                getBinding().tvRemindWarning.setVisibility(View.GONE);
                getBinding().btnConfirm.setEnabled(true);
            } else {
                getBinding().tvRemindWarning.setVisibility(View.VISIBLE);
                getBinding().tvRemindWarning.setText(R.string.price_remind_must_mare_than_zero);
                getBinding().btnConfirm.setEnabled(false);
            }
        }
    }

    private void updateUnitLabel() {
        if (selectedType == null) {
            return;
        }
        // PRICE takes unit and precision from the market: SPOT uses the spot config's buy asset
        // and its places, any other trade type the perpetual market's money unit and precision. A
        // lookup that returns null keeps the previous unit and precision.
        if (selectedType.first.equals("PRICE")) {
            if (marketType.equals("SPOT")) {
                MarketInfoItem marketInfo = MarketConfigUtils.getMarketInfo(marketName);
                if (marketInfo != null) {
                    String unit = marketInfo.getBuyAssetType();
                    getBinding().tvRemindUnit.setText(unit);
                    pricePrecision = marketInfo.getBuyAssetTypePlaces();
                }
            } else {
                PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
                if (marketInfo != null) {
                    String unit = marketInfo.getMoney();
                    getBinding().tvRemindUnit.setText(unit);
                    pricePrecision = marketInfo.getMoneyPrec();
                }
            }
        } else {
            // RATE values are percentages, so the unit is "%" and input is limited to two
            // decimals.
            getBinding().tvRemindUnit.setText("%");
            pricePrecision = 2;
        }
    }

    private void submit() {
        // Only the market name and the raw text are passed; type and frequency already went to the
        // view model through its setters. The cast requires the host to be PriceRemindActivity.
        viewModel.createRemind(
                (PriceRemindActivity) requireActivity(),
                marketName,
                getBinding().etRemindValue.getText().toString());
    }

    private void fillLatestPrice() {
        if (selectedType == null) {
            return;
        }
        if (selectedType.first.equals("PRICE")) {
            // Prefills only an empty field for PRICE reminders and puts the cursor at the end. The
            // new text runs through the watcher, and since it equals latestPrice the change is 0,
            // so the must-be-higher or must-be-lower message shows and confirm stays disabled
            // until the user edits it.
            String inputPrice = getBinding().etRemindValue.getEditableText().toString();
            if (StringMaskUtils.isNullOrEmpty(inputPrice)) {
                getBinding().etRemindValue.setText(latestPrice);
                getBinding().etRemindValue.setSelection(latestPrice.length());
            }
        }
    }

    private String getTypeLabel(Pair<String, String> pair) {
        // Maps the four known pairs to their labels; an empty element or any other combination
        // yields an empty string.
        if (!StringMaskUtils.isNullOrEmpty(pair.first) && !StringMaskUtils.isNullOrEmpty(pair.second)) {
            if (pair.first.equals("PRICE") && pair.second.equals("RISE")) {
                return getResources().getString(R.string.price_remind_type_rise);
            }
            if (pair.first.equals("PRICE") && pair.second.equals("FALL")) {
                return getResources().getString(R.string.price_remind_type_drop);
            }
            if (pair.first.equals("RATE") && pair.second.equals("RISE")) {
                return getResources().getString(R.string.price_remind_type_daily_rise);
            }
            if (pair.first.equals("RATE") && pair.second.equals("FALL")) {
                return getResources().getString(R.string.price_remind_type_daily_drop);
            }
        }
        return "";
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }
}
