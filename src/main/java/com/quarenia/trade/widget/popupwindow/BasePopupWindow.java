package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow;

/**
 * createContentView always throws AbstractMethodError here, so subclasses must override it.
 * The (Context) form sizes the popup from getPopupWidth/getPopupHeight (wrap content unless a
 * subclass says otherwise); the (Context, width, height) form takes the size as given.
 */
public class BasePopupWindow extends BaseMaskPopupWindow {
    /** The same context as the base's; set once the base constructor has returned. */
    protected Context mContext;

    protected View createContentView(Context context) {
        throw new AbstractMethodError();
    }

    protected BasePopupWindow() {
        super(null);
    }

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
    }

    public BasePopupWindow(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
