/*
 * Shows a small guide bubble with a message and a close button, pointing at an anchor view. The
 * constructor inflates the layout and measures it with no limits to size the window. It also
 * registers a one-shot layout listener that places the arrow once real screen positions exist.
 * isArrowAtBottom picks the arrow, and isAlignedEnd and the layout direction pick its offset. The
 * static show method skips keys already flagged in KvStore, shows the bubble under the anchor's
 * end edge, and then sets the flag.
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

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.uicommon.utils.DensityUtils;

public class GuideMessagePopupWindow extends PopupWindow {

    /**
     * Picks which arrow view is visible: the top arrow when false, the bottom arrow when true.
     */
    private final boolean isArrowAtBottom;
    /**
     * When true, the arrow is centered under the anchor's horizontal middle; when false, it uses a
     * fixed 20dp-based offset.
     */
    private final boolean isAlignedEnd;

    public GuideMessagePopupWindow(Context context, final View anchor, String message, boolean isArrowAtBottom, boolean isAlignedEnd) {
        super(context);
        this.isArrowAtBottom = isArrowAtBottom;
        this.isAlignedEnd = isAlignedEnd;

        final View popupView = View.inflate(context, R.layout.popup_window_guide_message, null);
        setContentView(popupView);
        TextView tvContent = popupView.findViewById(R.id.tv_content);
        tvContent.setText(message);

        // The text is set before measuring so that its length counts toward the window width and
        // height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(popupView.getMeasuredWidth());
        setHeight(popupView.getMeasuredHeight());
        // With a background drawable set and outside touches allowed, a tap outside the bubble
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        // The popup is not focusable, so the screen below keeps input focus while the bubble is
        // up.
        setFocusable(false);

        // update arrow position
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Screen locations and widths are only real after the shown popup is laid out. The
                // listener removes itself so that later layouts don't move the arrow again.
                updateArrowPosition(popupView, anchor);
                popupView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both arrows get the same start margin, so whichever one is visible lines up the same way.
     */
    private void updateArrowPosition(View popView, View anchor) {
        View ivArrow = popView.findViewById(R.id.iv_arrow);
        View bottomArrowView = popView.findViewById(R.id.iv_bottom_arrow);
        ivArrow.setVisibility(isArrowAtBottom ? View.GONE : View.VISIBLE);
        bottomArrowView.setVisibility(isArrowAtBottom ? View.VISIBLE : View.GONE);

        int[] popViewLocation = new int[2];
        popView.getLocationOnScreen(popViewLocation);
        int popViewX = popViewLocation[0];
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorX = anchorLocation[0];

        int arrowStartMargin;
        if (LanguageUtils.isRightToLeft()) {
            if (isAlignedEnd) {
                // In right-to-left, the start edge is the popup's right side, so the offset is
                // measured from there. Example: popup x 100 and width 400, anchor x 300 and width
                // 80, arrow 20 gives 500-380+40-10 = 150.
                arrowStartMargin = popViewX + popView.getWidth() - (anchorX + anchor.getWidth()) + anchor.getWidth() / 2 - ivArrow.getWidth() / 2;
            } else {
                arrowStartMargin = DensityUtils.dpToPx(20);
            }
        } else {
            if (isAlignedEnd) {
                // Example: popup x 100, anchor x 300, anchor width 80, arrow width 20 gives
                // 300-100+40-10 = 230px from the popup's start.
                arrowStartMargin = anchorX - popViewX + anchor.getWidth() / 2 - ivArrow.getWidth() / 2;
            } else {
                arrowStartMargin = popViewX + DensityUtils.dpToPx(20);
            }
        }
        // The cast requires both arrows to be direct children of a LinearLayout. A start margin
        // follows the layout direction.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();
        layoutParams.setMarginStart(arrowStartMargin);
        ivArrow.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomArrowView.getLayoutParams();
        bottomLayoutParams.setMarginStart(arrowStartMargin);
        bottomArrowView.setLayoutParams(bottomLayoutParams);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns early once the key's flag is true. Otherwise it builds a top-arrow, end-aligned
     * bubble. Gravity.END lines the bubble's end up with the anchor's end, and the signed 20dp
     * xoff shifts it further toward the end side: right in left-to-right, left in right-to-left.
     */
    public static void show(Context context, View anchor, String content, String key) {
        if (KvStore.getBoolean2(key, false)) {
            return;
        }
        GuideMessagePopupWindow popupWindow = new GuideMessagePopupWindow(context, anchor, content, false, true);
        if (LanguageUtils.isRightToLeft()) {
            popupWindow.showAsDropDown(anchor, -DensityUtils.dpToPx(20), 0, Gravity.END);
        } else {
            popupWindow.showAsDropDown(anchor, DensityUtils.dpToPx(20), 0, Gravity.END);
        }
        // The flag is written after showing, so later calls with the same key do nothing.
        KvStore.putBoolean2(key, true);
    }
}
