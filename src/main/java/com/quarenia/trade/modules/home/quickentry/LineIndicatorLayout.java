/*
 * Draws a row of flat bar indicators. setSize rebuilds the row from scratch and highlights only
 * the first bar, so a count of 3 gives one bamboo-tinted bar followed by two divider-tinted bars.
 */
package com.quarenia.trade.modules.home.quickentry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

public class LineIndicatorLayout extends LinearLayout {

    private Context context;
    private int size;

    /**
     * Clears all children first, so repeated calls replace the row instead of adding to it. Each
     * bar is 16 by 2 dp, and a size of 0 or less leaves the layout empty.
     */
    public void setSize(int size) {
        this.removeAllViews();
        this.size = size;
        for (int i = 0; i < size; i++) {
            // This uses the context stored by the two-argument constructor; the protected
            // constructor never sets it.
            ImageView imageView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(2.0F));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.shape_round_solid_r4);
            if (i == 0) {
                imageView.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
            } else {
                imageView.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_divider_block));
            }
            this.addView(imageView, layoutParams);
        }
    }

    protected LineIndicatorLayout() {
        super(null);
    }

    public LineIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
