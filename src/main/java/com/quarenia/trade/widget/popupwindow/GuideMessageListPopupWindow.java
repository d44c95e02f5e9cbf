/*
 * Walks the user through a sequence of guide tooltips, one popup per GuideMessageItem, each
 * pointing an arrow at that item's anchor view. showGuideMessages takes the first item off the
 * list, builds a popup for it and hands the same, now shorter, list to that popup. The popup's
 * confirm button calls showGuideMessages again before dismissing, so each tap uses up one more
 * item until the list is empty, while the close icon dismisses without showing the rest. A
 * non-empty showOnceKey is checked and recorded in KvStore only on the first call, because later
 * steps pass an empty key.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.guide.GuideMessageItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

public class GuideMessageListPopupWindow extends PopupWindow {
    /**
     * True when the popup sits above its anchor (see showGuideMessages), so alignArrow shows the
     * bottom arrow; false shows the top arrow.
     */
    private final boolean bottomArrow;
    /**
     * True centres the arrow over the anchor; false puts it at a fixed 20dp from the popup's start
     * edge.
     */
    private final boolean arrowCenterAligned;

    /**
     * itemList holds the steps after this one; the reference is kept by the confirm listener and
     * shared with the caller, not copied.
     */
    public GuideMessageListPopupWindow(Context context, View anchorView,
                                       String title, String content, boolean bottomArrow,
                                       boolean arrowCenterAligned,
                                       List<GuideMessageItem> itemList) {
        super(context);
        this.bottomArrow = bottomArrow;
        this.arrowCenterAligned = arrowCenterAligned;
        View contentView = View.inflate(context, R.layout.popup_window_guide_message_list, null);
        setContentView(contentView);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);

        // The label reflects whether any steps remain when this popup is built, matching what the
        // confirm tap will do.
        if (itemList != null && !itemList.isEmpty()) {
            ((TextView) contentView.findViewById(R.id.tv_confirm))
                    .setText(context.getString(R.string.next_step));
        } else {
            ((TextView) contentView.findViewById(R.id.tv_confirm))
                    .setText(context.getString(R.string.i_know));
        }

        ((TextView) contentView.findViewById(R.id.tv_confirm))
                .setOnClickListener(new View.OnClickListener() {
                    @FilterFastClick
                    @Override
                    public void onClick(View v) {
                        // 如果存在下一步，则显示下一步内容。
                        if (itemList != null && !itemList.isEmpty()) {
                            // The next popup is shown before this one is dismissed, and the empty
                            // key means the once-only check and recording apply just to the first
                            // step.
                            showGuideMessages(context, "", itemList);
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }
                });

        // A MeasureSpec of 0 is UNSPECIFIED, so the view takes its natural size; the size must be
        // fixed here because showGuideMessages reads getWidth and getHeight right after
        // construction to place the popup.
        contentView.measure(0, 0);
        setWidth(contentView.getMeasuredWidth());
        setHeight(contentView.getMeasuredHeight());

        // ColorDrawable with no colour is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable());
        // Touches outside do not close the guide; the user must tap confirm or close, and focus
        // lets the window take key input.
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(true);

        // Screen positions and widths are only valid after layout, so the arrow is placed on the
        // first layout pass and the listener removes itself to run just once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        alignArrow(contentView, anchorView);
                        contentView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

        // Closing leaves the remaining items in the list unshown.
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideMessageListPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Shows one arrow and hides the other, then gives both the same start margin, so whichever is
     * visible points at the anchor.
     */
    private void alignArrow(View contentView, View anchorView) {
        View topArrow = contentView.findViewById(R.id.iv_arrow);
        View bottomArrow = contentView.findViewById(R.id.iv_bottom_arrow);

        topArrow.setVisibility(this.bottomArrow ? View.GONE : View.VISIBLE);
        bottomArrow.setVisibility(this.bottomArrow ? View.VISIBLE : View.GONE);

        int contentLocationX = 0;
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        contentLocationX = location[0];

        anchorView.getLocationOnScreen(location);
        int anchorViewLocationX = location[0];
        int expectedMarginStart = 0;
        if (LanguageUtils.isRightToLeft()) {
            if (arrowCenterAligned) {
                // In RTL the start margin counts from the right edge. Example: content x=20 width
                // 400 (right 420), anchor x=300 width 80 (right 380), arrow width 20 gives
                // 420-380+40-10=70, so the arrow centre sits 80px from the right, at 340, the
                // anchor's centre.
                expectedMarginStart = contentLocationX + contentView.getWidth()
                        - (anchorViewLocationX + anchorView.getWidth())
                        + anchorView.getWidth() / 2 - topArrow.getWidth() / 2;
            } else {
                // Fixed 20dp from the start edge, whatever the anchor's position.
                expectedMarginStart = DensityUtils.dp2px(20);
            }
        } else {
            if (arrowCenterAligned) {
                // Example: content x=100, anchor x=300 width 80, arrow width 20 gives
                // 300-100+40-10=230, so the arrow centre lands at 240, matching the anchor centre
                // relative to the content.
                expectedMarginStart = anchorViewLocationX - contentLocationX
                        + anchorView.getWidth() / 2 - topArrow.getWidth() / 2;
            } else {
                expectedMarginStart = DensityUtils.dp2px(20);
            }
        }

        // Both arrows must sit in a LinearLayout or this cast throws.
        LinearLayout.LayoutParams topArrowLayoutParams =
                (LinearLayout.LayoutParams) topArrow.getLayoutParams();
        topArrowLayoutParams.setMarginStart(expectedMarginStart);
        topArrow.setLayoutParams(topArrowLayoutParams);

        LinearLayout.LayoutParams bottomArrowLayoutParams =
                (LinearLayout.LayoutParams) bottomArrow.getLayoutParams();
        bottomArrowLayoutParams.setMarginStart(expectedMarginStart);
        bottomArrow.setLayoutParams(bottomArrowLayoutParams);
    }

    /**
     * Shows only the first item; the rest are shown one by one from each popup's confirm button. A
     * null or empty showOnceKey disables the once-only logic.
     */
    public static void showGuideMessages(Context context, String showOnceKey,
                                         List<GuideMessageItem> itemList) {
        // 如果该类型的指引只显示一次，并且已显示过，不再显示
        if (!StringMaskUtils.isNullOrEmpty(showOnceKey)
                && KvStore.getBoolean2(showOnceKey, false)) {
            return;
        }

        // Nothing is shown and no key is recorded for a null or empty list.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        GuideMessageItem item = itemList.get(0);

        // Removing the item from the caller's list is what lets the new popup see only later
        // steps; the list must therefore support remove.
        itemList.remove(0);

        View anchorView = item.getAnchorView();
        int[] location = new int[2];
        // The anchor's on-screen position is read before the popup is built; the popup's measured
        // size from the constructor is then used for placement.
        anchorView.getLocationOnScreen(location);

        PopupWindow popupWindow = new GuideMessageListPopupWindow(context, anchorView,
                item.getTitle(), item.getContent(), item.isBottomArrow(),
                item.isArrowCenterAlignment(), itemList);

        // For RTL, x makes x plus the popup width equal the anchor's right edge plus 8dp. A bottom
        // arrow puts the popup 5dp above the anchor's top; otherwise it sits 5dp below the
        // anchor's bottom.
        if (LanguageUtils.isRightToLeft()) {
            if (item.isBottomArrow()) {
                popupWindow.showAtLocation(anchorView,
                        Gravity.TOP | Gravity.START,
                        location[0] + (anchorView.getWidth() - popupWindow.getWidth())
                                + DensityUtils.dp2px(8),
                        location[1] - popupWindow.getHeight() - DensityUtils.dp2px(5));
            } else {
                popupWindow.showAtLocation(anchorView,
                        Gravity.TOP | Gravity.START,
                        location[0] + (anchorView.getWidth() - popupWindow.getWidth())
                                + DensityUtils.dp2px(8),
                        location[1] + anchorView.getHeight() + DensityUtils.dp2px(5));
            }
        } else {
            // For LTR the popup's left edge is 8dp left of the anchor's left edge, with the same
            // vertical rule as RTL.
            if (item.isBottomArrow()) {
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                        location[0] - DensityUtils.dp2px(8),
                        location[1] - popupWindow.getHeight() - DensityUtils.dp2px(5));
            } else {
                popupWindow.showAtLocation(anchorView,
                        Gravity.NO_GRAVITY,
                        location[0] - DensityUtils.dp2px(8),
                        location[1] + anchorView.getHeight() + DensityUtils.dp2px(5));
            }
        }

        // 如果是只显示一次的提示，则记录已显示。
        if (!StringMaskUtils.isNullOrEmpty(showOnceKey)) {
            // Recorded only after showAtLocation returns, and only on the first call, since later
            // steps pass an empty key.
            KvStore.putBoolean2(showOnceKey, true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
