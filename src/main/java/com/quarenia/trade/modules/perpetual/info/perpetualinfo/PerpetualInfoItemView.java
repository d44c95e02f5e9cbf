/*
 * A row view made of a top divider, a name and a value, configured from XML attributes. The
 * constructor reads the attributes before inflating, because initLayout applies the stored divider
 * flag and name to the newly bound views. After that, setItemName and setItemValue replace the
 * texts directly.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.play.R;

/*
 * description: 永续信息子项视图
 */

public class PerpetualInfoItemView extends LinearLayout {

    @BindView(R.id.tv_divider_top)
    TextView mTvDividerTop;
    @BindView(R.id.tv_item_name)
    TextView mTvItemName;
    @BindView(R.id.tv_item_value)
    TextView mTvItemValue;

    // attrs
    private boolean showDividerTop;
    private String itemName;

    public PerpetualInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        initLayout(context);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.PerpetualInfoItemView);
        if (a != null) {
            // index 1: show top divider, index 0: item name
            showDividerTop = a.getBoolean(1, true);
            itemName = a.getString(0);
            // The values are copied into fields before the typed array is recycled.
            a.recycle();
        }
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.item_perpetual_info, this);
        // Binding must follow inflate, because the bound ids live in the inflated layout.
        ButterKnife.bind(this);
        mTvDividerTop.setVisibility(showDividerTop ? VISIBLE : GONE);
        mTvItemName.setText(itemName);
    }

    public void setItemName(String itemName) {
        mTvItemName.setText(itemName);
    }

    public void setItemValue(String itemValue) {
        mTvItemValue.setText(itemValue);
    }
}
