package com.quarenia.klinechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Candles given to a KLineChartView through its KLineAdapter are drawn by its KLineDrawer in the
 * rising and falling colours, in data order, each body spanning its open..close as the view maps
 * prices to y. (The 1 px wicks are anti-aliased, so only the bodies carry the exact colour.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KLineChartViewDrawTest {

    private static KLineEntry candle(float open, float close, float high, float low) {
        KLineEntry entry = new KLineEntry();
        entry.openPrice = open;
        entry.closePrice = close;
        entry.highPrice = high;
        entry.lowPrice = low;
        entry.volume = 100f;
        entry.amount = 1000f;
        return entry;
    }

    /** Inclusive [minX, maxX, minY, maxY] of the pixels of the given colour, or null if none. */
    private static int[] extent(Bitmap bitmap, int color, int fromX, int toX) {
        int[] box = null;
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    if (box == null) box = new int[]{x, x, y, y};
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.max(box[1], x);
                    box[2] = Math.min(box[2], y);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }

    @Test
    public void candlesAreDrawnInTheirColoursBetweenHighAndLow() {
        Context context = RuntimeEnvironment.getApplication();
        KLineChartView view = new KLineChartView(context);
        view.setPointWidth(40f);
        KLineAdapter adapter = new KLineAdapter();
        view.setAdapter(adapter);
        List<KLineEntry> data = new ArrayList<>();
        data.add(candle(10f, 14f, 16f, 8f));   // rising
        data.add(candle(14f, 11f, 15f, 9f));   // falling
        data.add(candle(11f, 13f, 18f, 10f));  // rising
        adapter.setData(data);

        int width = 480;
        int height = 640;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int risingColor = ContextCompat.getColor(context, KLineColorRes.buyerColor);
        int fallingColor = ContextCompat.getColor(context, KLineColorRes.sellerColor);

        int[] falling = extent(bitmap, fallingColor, 0, width);
        assertTrue("the falling candle is drawn", falling != null);
        // Its body runs from the open (14) down to the close (11).
        assertEquals(view.getYFromValue(14f), falling[2], 2f);
        assertEquals(view.getYFromValue(11f), falling[3], 2f);

        // One rising candle on each side of it, in data order.
        int[] before = extent(bitmap, risingColor, 0, falling[0]);
        int[] after = extent(bitmap, risingColor, falling[1] + 1, width);
        assertTrue("the first rising candle is left of the falling one", before != null);
        assertTrue("the last rising candle is right of the falling one", after != null);
        assertEquals(view.getYFromValue(13f), after[2], 2f);
        assertEquals(view.getYFromValue(11f), after[3], 2f);
    }
}
