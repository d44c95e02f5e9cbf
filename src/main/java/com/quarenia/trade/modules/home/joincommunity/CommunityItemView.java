/*
 * A compound row view that reads a title, a message and an icon resource from its XML attributes,
 * inflates its own child layout into itself and shows those three values. The constructor runs
 * readAttributes before bindViews, because bindViews pushes the fields filled by the first step
 * into the inflated views. setTitle later changes only the shown title, not the stored field.
 */
package com.quarenia.trade.modules.home.joincommunity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;

public class CommunityItemView extends LinearLayout {

    private ImageView iconView;
    private String title;
    private String msg;
    private int iconResId;
    private TextView titleView;
    private TextView msgView;

    public CommunityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        bindViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.CommunityItemView);

        // Attributes are read by fixed position in the styleable array: 2 is the title, 1 the
        // message and 0 the icon. A missing string gives null and a missing icon gives 0.
        title = typedArray.getString(2);
        msg = typedArray.getString(1);
        iconResId = typedArray.getResourceId(0, 0);

        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // point; every value needed later is already copied into fields.
        typedArray.recycle();
    }

    private void bindViews(Context context) {
        // With attachToRoot set to true the inflated children become children of this row, so the
        // findViewById calls below search inside this view.
        LayoutInflater.from(context).inflate(R.layout.redpacket_community_item_view, this, true);

        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        msgView = findViewById(R.id.tv_msg);

        titleView.setText(title);
        msgView.setText(msg);
        iconView.setImageResource(iconResId);
    }

    public void setTitle(String title) {
        // Only the TextView changes; the title field keeps the XML value.
        titleView.setText(title);
    }
}
