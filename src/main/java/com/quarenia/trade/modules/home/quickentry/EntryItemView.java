/*
 * A quick-entry tile that takes its icon, title and link from XML attributes when built, and can
 * later be refilled from a QuickEntranceItem. Both paths write the same jumpUri field, and the
 * click listener reads it only when tapped, so the last value set decides where a tap goes. A tap
 * on a link ending in "withdraw" by a user with no verification shows a prompt instead of routing.
 */
package com.quarenia.trade.modules.home.quickentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.model.common.QuickEntranceItem;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.NightModeUtils;

import java.util.HashMap;

public class EntryItemView extends LinearLayout {
    private int iconResId;
    private ImageView iconView;
    private int titleResId;
    private TextView titleView;
    private String jumpUri;

    public EntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read before the views are inflated, because initViews uses the resource
        // ids that readAttributes stores.
        readAttributes(context, attrs);
        initViews(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick // 防止快速连续点击
            public void onClick(View v) {
                // 未通过认证时点击提币，弹出提示
                if (jumpUri.endsWith("withdraw") && !UserSession.hasAnyVerification()) {
                    DialogUtil.showPrompt(context);
                } else {
                    DeepLinkRouter.route(context, jumpUri);
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.EntryItemView);
        // The indices are positions in the EntryItemView styleable array: 0 gives the icon, 1 the
        // link and 2 the title. A missing resource reads as 0.
        iconResId = array.getResourceId(0, 0);
        titleResId = array.getResourceId(2, 0);
        jumpUri = array.getString(1);
        // recycle must come after every read from the array, because the array cannot be used once
        // it has been returned.
        array.recycle();
    }

    private void initViews(Context context) {
        // With attachToRoot set to true, the inflated views become children of this layout, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_item_quick_entry, this, true);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);

        // The icon and title are applied only as a pair. If either id is 0, both views keep their
        // layout defaults.
        if (titleResId != 0 && iconResId != 0) {
            titleView.setText(titleResId);
            iconView.setImageResource(iconResId);
        }
    }

    public void setData(QuickEntranceItem item) {
        // An id of -1 marks the trailing "more" tile, which uses a local icon and string instead
        // of remote data.
        if (item.getId() != -1) {
            // The URL is chosen from the night mode at the moment setData runs.
            if (NightModeUtils.isDarkMode()) {
                GlideWith
                        .with(this)
                        .load(item.getDarkPicUrl())
                        .into(iconView);
            } else {
                GlideWith
                        .with(this)
                        .load(item.getLightPicUrl())
                        .into(iconView);
            }
            HashMap<String, String> trans = item.getTrans();
            if (trans == null) {
                titleView.setText("");
            } else {
                // The title is looked up by the current locale key. If that entry is null or
                // empty, the title falls back to the "en_US" entry, which may also be absent.
                String title = trans.get(LanguageUtils.getLocaleKey());
                if (StringMaskUtils.isNullOrEmpty(title)) {
                    title = trans.get("en_US");
                }
                titleView.setText(title);
            }
        } else {
            iconView.setImageResource(R.drawable.ic_quick_entrance_more);
            titleView.setText(R.string.more);
        }
        // The link is replaced in both branches, including for the "more" tile, so taps follow the
        // item's own jumpUri.
        this.jumpUri = item.getJumpUri();
    }
}
