/*
 * Renders one editable indicator parameter row: a checkbox, a name, an optional color swatch,
 * minus and plus buttons, and a number field. It reports the value and check state through
 * ParameterChangeListener. The constructor inflates the layout, applies the labels, stores the
 * start value and bounds, binds listeners, and only then applies the initial state, whose
 * setChecked and setText calls run before any listener can be set. The plus, minus and checkbox
 * handlers all change the value by writing text, and the watcher parses it, clamps it to the
 * maximum and updates value before reporting.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.databinding.ViewKlineIndexParameterLayoutBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.StringMaskUtils;

public class KLineParameterView extends LinearLayout {

    private Context context;
    private ParameterChangeListener parameterChangeListener;
    private ViewKlineIndexParameterLayoutBinding binding;
    /**
     * Last check state handled by onCheckChanged. Comparing against it keeps a repeated state from
     * being reported twice.
     */
    private boolean checked;
    /**
     * Last accepted number. It is written back into the field whenever the row is enabled, and
     * stays unchanged while the text is empty, a lone minus, or below the minimum.
     */
    private Integer value;
    private int stepSize = 1;
    private int maxValue = 999;
    private int minValue = 0;

    public KLineParameterView(Context context, String indexName, Integer indexColor, int currentValue, int minValue,
                              int maxValue, String hintText, boolean checked, boolean isFoldableContainer) {
        super(context);
        initBinding(context);
        setIndexName(indexName);
        setIndexColor(indexColor);
        setHintText(hintText);
        this.value = currentValue;
        // Bounds are taken only as a valid pair. With min 5 and max 5, or a max below the min, the
        // defaults 0 and 999 stay.
        if (maxValue > minValue) {
            this.maxValue = maxValue;
            this.minValue = minValue;
        }
        bindListeners();
        applyInitialState(checked, isFoldableContainer);
    }

    public KLineParameterView(Context context, String indexName, Integer indexColor, int currentValue, int minValue,
                              int maxValue, String hintText, boolean checked) {
        this(context, indexName, indexColor, currentValue, minValue, maxValue, hintText, checked, true);
    }

    private void initBinding(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.view_kline_index_parameter_layout, this, true);
        binding = ViewKlineIndexParameterLayoutBinding.bind(root);
    }

    protected void bindListeners() {
        binding.cbIndex.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(buttonView, isChecked));
        binding.ivAdd.setOnClickListener(view -> onIncreaseClick(view));
        binding.ivMinus.setOnClickListener(view -> onDecreaseClick(view));
        binding.etIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                // Empty text or a lone minus counts as unfinished input: the listener gets null
                // and the stored value is left alone.
                if (StringMaskUtils.isNullOrEmpty(value) || value.equals("-")) {
                    if (parameterChangeListener != null) {
                        parameterChangeListener.onParameterChanged(null, binding.cbIndex.isChecked());
                    }
                    return;
                }
                // Text above the maximum is replaced by the maximum. That setText fires this
                // watcher again, and the bound is then accepted and reported. With max 999, typing
                // 1200 turns the field into 999 and the listener receives 999. Moving the
                // selection to the end keeps the caret after the digits.
                if (DecimalUtils.compareTo2(value, String.valueOf(maxValue)) > 0) {
                    binding.etIndex.setText(String.valueOf(maxValue));
                    binding.etIndex.setSelection(binding.etIndex.length());
                } else if (DecimalUtils.compareTo2(value, String.valueOf(minValue)) < 0) {
                    // Text below the minimum may be the start of a longer number, so it is kept
                    // and reported as null like unfinished typing, and the stored value is kept.
                    if (parameterChangeListener != null) {
                        parameterChangeListener.onParameterChanged(null, binding.cbIndex.isChecked());
                    }
                } else {
                    // Reached only for text within minValue to maxValue, and this is the one place
                    // where typing changes value.
                    KLineParameterView.this.value = Integer.parseInt(value);
                    if (parameterChangeListener != null) {
                        parameterChangeListener.onParameterChanged(KLineParameterView.this.value, binding.cbIndex.isChecked());
                    }
                }
            }
        });
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The enabled state is applied first, and its setText fires the watcher. Turning the box
        // on therefore reports the restored value and then this change. Turning it off reports
        // null from the cleared field before the final call with value and false.
        applyEnabledState(isChecked);
        if (parameterChangeListener != null) {
            // With no listener set, checked is not updated here, which is the case during
            // construction.
            if (checked != isChecked) {
                checked = isChecked;
                parameterChangeListener.onParameterChanged(value, binding.cbIndex.isChecked());
            }
        }
    }

    private void onIncreaseClick(View v) {
        String number = binding.etIndex.getEditableText().toString().trim();
        // Empty text becomes "0" rather than one step, and is then lifted to the minimum, so with
        // min 2 an empty field becomes "2". Going past the maximum is left to the watcher: 999
        // plus 1 becomes "1000" and is then cut back to 999.
        String increaseNumber = StringMaskUtils.isNullOrEmpty(number)
                ? "0"
                : DecimalUtils.add(number, String.valueOf(stepSize)).toPlainString();
        if (DecimalUtils.compareTo2(increaseNumber, String.valueOf(minValue)) < 0) {
            increaseNumber = String.valueOf(minValue);
        }
        binding.etIndex.setText(increaseNumber);
        binding.etIndex.setSelection(binding.etIndex.length());
    }

    private void onDecreaseClick(View v) {
        String number = binding.etIndex.getEditableText().toString().trim();
        // Stepping below the minimum stops at it. With min 2 and step 1, "2" becomes "1" and then
        // "2" again, and empty text also ends at the minimum.
        String decreaseNumber = StringMaskUtils.isNullOrEmpty(number)
                ? "0"
                : DecimalUtils.subtract(number, String.valueOf(stepSize)).toPlainString();
        if (DecimalUtils.compareTo2(decreaseNumber, String.valueOf(minValue)) < 0) {
            decreaseNumber = String.valueOf(minValue);
        }
        binding.etIndex.setText(decreaseNumber);
        binding.etIndex.setSelection(binding.etIndex.length());
    }

    /**
     * Enabling restores the stored value into the field. Disabling clears it, which the watcher
     * reports as null.
     */
    private void applyEnabledState(boolean isChecked) {
        if (isChecked) {
            binding.llParameter.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_input));
            binding.ivMinus.setEnabled(true);
            binding.ivAdd.setEnabled(true);
            binding.etIndex.setEnabled(true);
            binding.ivMinus.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_text_tertiary));
            binding.ivAdd.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_text_tertiary));
            binding.etIndex.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            binding.etIndex.setText(String.valueOf(value));
        } else {
            binding.llParameter.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_divider_block));
            binding.ivMinus.setEnabled(false);
            binding.ivAdd.setEnabled(false);
            binding.etIndex.setEnabled(false);
            binding.ivMinus.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            binding.ivAdd.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            binding.etIndex.setTextColor(context.getResources().getColor(R.color.color_text_quaternary));
            binding.etIndex.setText(null);
        }
    }

    private void setHintText(String hintText) {
        binding.etIndex.setHint(hintText);
    }

    private void setIndexColor(Integer indexColor) {
        // -1 hides the swatch just as null does, and any other value is used as the tint color.
        if (indexColor == null || indexColor == -1) {
            binding.ivColor.setVisibility(View.GONE);
        } else {
            binding.ivColor.setVisibility(View.VISIBLE);
            binding.ivColor.setImageTintList(ColorStateList.valueOf(indexColor));
        }
    }

    private void setIndexName(String indexName) {
        binding.tvName.setText(indexName);
    }

    protected void applyInitialState(boolean checked, boolean isFoldableContainer) {
        // A row outside a foldable container hides its checkbox and is forced checked, so its
        // field is always editable.
        if (!isFoldableContainer) {
            binding.cbIndex.setVisibility(GONE);
            checked = true;
        }
        this.checked = checked;
        binding.cbIndex.setChecked(checked);
        applyEnabledState(checked);
    }

    /**
     * Goes through the checkbox, so onCheckChanged restyles the row and reports the change as a
     * user toggle would.
     */
    public void setCheck(boolean checked) {
        binding.cbIndex.setChecked(checked);
    }

    /**
     * 设置参数改变监听器
     *
     * @param listener 监听器
     */
    public void setParameterChangeListener(ParameterChangeListener listener) {
        this.parameterChangeListener = listener;
    }

    /**
     * 设置增减步长
     *
     * @param stepSize 步长值
     */
    public void setStepSize(int stepSize) {
        // Used only by the plus and minus buttons; typed values are not rounded to the step.
        this.stepSize = stepSize;
    }

    /**
     * 参数改变监听接口
     */
    public interface ParameterChangeListener {
        /**
         * 当参数码值或选中状态改变时触发
         *
         * @param value 当前参数值
         * @param check 是否选中
         */
        void onParameterChanged(Integer value, boolean check);
    }
}
