/*
 * A labelled row widget with a top divider, a name and a value; the first two are set from XML
 * attributes at construction, and the setters change the text later.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;

public class PerpetualInfoItem extends LinearLayout {
    @BindView(R.id.tv_divider_top)
    TextView mTvDividerTop;
    @BindView(R.id.tv_item_name)
    TextView mTvItemName;
    @BindView(R.id.tv_item_value)
    TextView mTvItemValue;

    private boolean showTopDivider;
    private String itemName;

    /**
     * Attributes must be read before inflation because initView applies showTopDivider and
     * itemName to the inflated views.
     */
    public PerpetualInfoItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
        initView(context);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, com.quarenia.trade.R.styleable.PerpetualInfoItem);
        if (typedArray == null) {
            return;
        }
        // The divider is shown when the attribute is absent. If no typed array is obtained, the
        // field keeps its false default and the divider is hidden.
        showTopDivider = typedArray.getBoolean(1, true);
        itemName = typedArray.getString(0);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_perpetual_info, this);
        // Binding must follow inflation because the row views exist only after item_perpetual_info
        // is added to this layout; both setters rely on those views.
        ButterKnife.bind(this);

        mTvDividerTop.setVisibility(showTopDivider ? VISIBLE : GONE);
        mTvItemName.setText(itemName);
    }

    public void setItemName(String itemName) {
        mTvItemName.setText(itemName);
    }

    public void setItemValue(String itemValue) {
        mTvItemValue.setText(itemValue);
    }
}
