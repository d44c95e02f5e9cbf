/*
 * A focusable popup that, when shown as a drop-down, first adds a separate full-width tinted view
 * to the window manager as a mask over the screen behind it. The mask is sized on each show from
 * fillBelowAnchor and colored from maskColor. It is removed on dismiss or when it receives the
 * back key. Subclasses supply the popup content through createContentView.
 */
package com.quarenia.trade.base.component.popwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

public abstract class BaseMaskPopupWindow extends PopupWindow {
    private final WindowManager windowManager;
    protected Context context;
    private boolean fillBelowAnchor = false;
    private View maskView;
    private int maskColor;

    public BaseMaskPopupWindow(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        maskColor = context.getResources().getColor(R.color.color_mask);

        // createContentView runs here, inside the constructor chain, before a subclass's own field
        // initializers have run, so it must not rely on them.
        setContentView(createContentView(context));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
    }

    public BaseMaskPopupWindow(Context context, int w,
                               int h) {
        this(context);
        setWidth(w);
        setHeight(h);
    }

    protected abstract View createContentView(Context context);

    private void addMaskView(View root) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (fillBelowAnchor) {
            int[] anchorLoc = new int[2];
            root.getLocationInWindow(anchorLoc);

            // Covers the screen below the anchor, pinned to the bottom. Example: a screen height
            // of 2000 with the anchor's top at 300 and its height at 100 gives a 1600 px mask,
            // leaving the anchor and the area above it uncovered.
            params.height = DensityUtils.getScreenHeight(context)
                    - anchorLoc[1] - root.getMeasuredHeight();
            params.gravity = Gravity.BOTTOM;
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        params.format = PixelFormat.TRANSLUCENT;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The panel type needs the token of the anchor's window, so the anchor must be attached
        // when the popup is shown.
        params.token = root.getWindowToken();

        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        maskView = new View(context);
        maskView.setBackgroundColor(maskColor);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on the mask removes only the mask; the popup itself stays until dismissed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMaskView();
                    return true;
                }
                return false;
            }
        });

        windowManager.addView(maskView, params);
    }

    private void removeMaskView() {
        if (maskView != null) {
            // Clearing the field makes a second call, such as from dismiss after a back key, do
            // nothing.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        removeMaskView();
        super.dismiss();
    }

    /**
     * Read when the mask is built, so a new color shows from the next showAsDropDown.
     */
    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setFillBelowAnchor(boolean fillBelowAnchor) {
        this.fillBelowAnchor = fillBelowAnchor;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The mask is added before the popup, so it sits beneath it.
        addMaskView(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
