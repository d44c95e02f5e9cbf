/*
 * Bottom-anchored, screen-wide list picker that builds one tappable row per string. Callers store
 * the list, the highlighted value and the listener through the setters, and updateViews then turns
 * the stored list into rows. initViews must run before that, because it assigns the containers the
 * rows are added to. A tap on a row dismisses the dialog and passes the row's index and text to
 * the listener, while the cancel button or the area found as ll_max_data_area only dismisses it.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

public class BottomListDialog extends BaseDialog {

    /**
     * Holds exactly one row per item after updateViews; it is null until initViews looks it up.
     */
    private LinearLayout contentContainer;
    private LinearLayout maxDataArea;
    private TextView cancelButton;

    /**
     * setItems only keeps the reference, so the rows show the list's contents at the moment
     * updateViews runs.
     */
    private List<String> items;
    private String selectedItem;
    private OnItemSelectedListener listener;

    public BottomListDialog(Context context) {
        this(context, 0);
    }

    public BottomListDialog(Context context, int theme) {
        // A theme of 0 means "use the default", so both constructors end up on Base_Dialog unless
        // a nonzero style is given.
        super(context, theme != 0 ? theme : R.style.Base_Dialog);
    }

    /**
     * Each row is a vertical LinearLayout holding the text and, except on the last row, a divider
     * below it. The row carries the content as its tag, and onItemClick reads the value back from
     * that tag.
     */
    private void addItemView(String content, int index, boolean isLastItem) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayout.setTag(content);
        TextWithDrawableView itemText = new TextWithDrawableView(getContext());
        itemText.setTag(content);
        itemText.setTextSize(16f);
        itemText.setTextColor(getContext().getResources().getColor(R.color.color_text_primary));
        itemText.setText(content);
        itemText.setGravity(Gravity.CENTER);
        itemText.setEllipsize(TextUtils.TruncateAt.END);
        itemText.setMaxLines(2);
        // Lets the text shrink from 16 down to 14 in steps of 1, so a long label fits within the
        // two allowed lines before it is ellipsized.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(itemText, 14, 16, 1, 1);
        itemText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 5f));
        // The match ignores case, so an item "btc" is highlighted when the selected value is
        // "BTC", and duplicates that match are all highlighted; null or empty items are never
        // highlighted.
        if (!StringMaskUtils.isNullOrEmpty(content) && content.equalsIgnoreCase(selectedItem)) {
            itemText.setTextColor(getContext().getResources().getColor(R.color.color_bamboo_500));
        }
        // The lambda captures this row's index, and the clicked view is itemLayout, whose tag is
        // the content.
        itemLayout.setOnClickListener((view) -> {
            onItemClick(index, view);
        });
        itemLayout.setLayoutParams(itemParams);
        itemLayout.addView(itemText);
        // This must follow addView: the text view had no layout params of its own, and addView
        // gives it default LinearLayout params that can be cast and adjusted here.
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) itemText.getLayoutParams();
        textParams.gravity = Gravity.CENTER;
        textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        textParams.leftMargin = DensityUtils.dp2px(16f);
        textParams.rightMargin = DensityUtils.dp2px(16f);
        textParams.topMargin = DensityUtils.dp2px(18f);
        textParams.bottomMargin = DensityUtils.dp2px(18f);
        itemText.setLayoutParams(textParams);
        // With 3 items, rows 0 and 1 get a 0.5dp divider and row 2 gets none, so no line appears
        // below the list.
        if (!isLastItem) {
            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.color_divider_line));
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 0.5f)));
            itemLayout.addView(line);
        }
        contentContainer.addView(itemLayout);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The dialog is dismissed before the listener is called; with no listener, a tap only closes
     * it.
     */
    private void onItemClick(int index, View view) {
        dismiss();
        String value = (String) view.getTag();
        if (this.listener != null)
            this.listener.onItemSelected(index, value);
    }

    private void onMaxDataAreaClick(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_bottom;
    }

    @Override
    protected int getWindowAnimationRes() {
        return R.style.Dialog_bottom_in_top_out_animation;
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentContainer = findViewById(R.id.ll_content_container);
        maxDataArea = findViewById(R.id.ll_max_data_area);
        cancelButton = findViewById(R.id.tv_cancel);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        cancelButton.setOnClickListener((view) -> {
            onCancelClick(view);
        });
        maxDataArea.setOnClickListener((view) -> {
            onMaxDataAreaClick(view);
        });
    }

    @Override
    protected void updateViews() {
        // Clearing first keeps repeated calls from stacking duplicate rows; a null or empty list
        // leaves the container empty.
        contentContainer.removeAllViews();
        if (this.items != null && this.items.size() > 0) {
            for (int index = 0; index < this.items.size(); index++) {
                String content = this.items.get(index);
                int size = this.items.size();
                boolean isLastItem = false;
                if (index == size - 1) {
                    isLastItem = true;
                }
                addItemView(content, index, isLastItem);
            }
        }
    }

    @Override
    protected void initWindow() {
        // super.initWindow is not called, so this method applies the outside-touch setting and the
        // bottom-in animation itself before sizing the window.
        applyCancelableOnTouchOutside();
        applyWindowAnimation(getWindowAnimationRes());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width together with bottom gravity makes the dialog span the screen's lower
        // edge.
        params.width = DensityUtils.getScreenWidth(getContext());
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {

        /**
         * position is the index in the list given to setItems, and content is that row's string.
         */
        void onItemSelected(int position, String content);
    }
}
