/*
 * A reusable row with a name, a value and an optional top divider, set up from XML attributes. The
 * attributes are read before the layout is inflated and bound, because initView applies them to
 * the views. After that, code sets the value and, if needed, replaces the name.
 */
package com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;

public class PerpetualInfoItemView extends LinearLayout {
    @BindView(R.id.tv_divider_top)
    TextView mTvDividerTop;
    @BindView(R.id.tv_item_name)
    TextView mTvItemName;
    @BindView(R.id.tv_item_value)
    TextView mTvItemValue;


    private boolean showDividerTop;
    private String itemName;

    /**
     * This is the only constructor, so the view is built from layouts with an attribute set.
     */
    public PerpetualInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
        initView(context);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.PerpetualInfoItemView);
        if (typedArray != null) {
            // 下标 1：是否显示顶部分割线，下标 0：名称
            showDividerTop = typedArray.getBoolean(1, true);
            itemName = typedArray.getString(0);

            // Recycled after both reads, as a TypedArray must be once its values are taken.
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_perpetual_info, this);
        // Binds the three text views inflated just above; the divider and name are then set from
        // the attributes read earlier.
        ButterKnife.bind(this);

        mTvDividerTop.setVisibility(showDividerTop ? VISIBLE : GONE);
        mTvItemName.setText(itemName);
    }

    public void setItemName(String itemName) {
        mTvItemName.setText(itemName);
    }

    public void setItemValue(String value) {
        mTvItemValue.setText(value);
    }
}
