/*
 * Code input field that hides the EditText's own text and draws it instead as one character per
 * box. The box count comes from a styled attribute and also caps the input length through a
 * LengthFilter. onDraw splits the width into equal rounded outline boxes separated by boxGap and
 * centres each typed character in its box, shifting characters to the right end in RTL layouts.
 * onTextChanged keeps the captured text, redraws, and notifies the listener when the length equals
 * the box count.
 */
package com.quarenia.trade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.FontUtils;

@SuppressLint("AppCompatCustomView")
public class CaptchaInputView extends EditText {

    private final int boxGap = DensityUtils.dpToPx(getContext(), 8.0F); // 边框间隙
    private final int boxRadius = DensityUtils.dpToPx(getContext(), 4.0F); // 边框半径

    /**
     * Also sets the maximum input length, so the text never holds more characters than there are
     * boxes.
     */
    private int codeLength; // 验证码的个数
    private String captcha; // 验证码
    /**
     * One RectF reused for every box so onDraw allocates nothing.
     */
    private final RectF boxRect = new RectF(); // 边框矩阵

    private OnInputCompleteListener completeListener; // 输入完成的监听器
    /**
     * textPaint draws the glyphs, boxPaint fills boxRect and boxStrokePaint outlines each box.
     */
    private Paint textPaint, boxPaint, boxStrokePaint;

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    /**
     * 初始化 Paint
     */
    private void initPaints(Context context, AttributeSet attrs) {
        // Transparent colour and size 0 keep the EditText from rendering the text itself, while it
        // still holds and edits it.
        setTextColor(ContextCompat.getColor(context, R.color.color_transparent));
        setTextSize(0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.N);
        // If the attribute is absent, codeLength keeps its field default 0, so the LengthFilter
        // rejects every character and no boxes are drawn.
        codeLength = ta.getInt(0, codeLength);
        ta.recycle();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});

        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(getResources().getColor(R.color.color_transparent));
        boxPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.color_text_primary));
        // Paint sizes are in pixels, so 24 sp is converted first.
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), 24.0F));
        textPaint.setTypeface(FontUtils.getMediumTypeface(context));

        boxStrokePaint = new Paint();
        boxStrokePaint.setAntiAlias(true);
        boxStrokePaint.setColor(getResources().getColor(R.color.color_input));
        boxStrokePaint.setStyle(Paint.Style.STROKE);
        // A 1 dp outline, converted to whole pixels.
        int strokeWidth = DensityUtils.dpToPx(getContext(), 1.0F);
        boxStrokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 测量字符的宽度
     */
    private float measureChar(String fontChar) {
        // Measures with textPaint, not the hidden size-0 EditText paint, so widths match the drawn
        // glyphs.
        return textPaint.measureText(fontChar);
    }

    /**
     * Reads the resolved layout direction of this view.
     */
    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns the text captured by the latest onTextChanged call.
     */
    public String getCaptcha() {
        return captcha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Cancels the EditText's content scroll so the boxes stay fixed in the view; undone by
        // restore below.
        canvas.translate(getScrollX(), getScrollY());

        // 绘制边框背景矩形
        canvas.drawRect(boxRect, boxPaint);

        int width = getWidth();
        int height = getHeight();

        // 计算每个边框的宽度
        float boxWidth = (width * 1.0f - (codeLength - 1) * boxGap) / codeLength;

        // 绘制边框矩形
        if (codeLength > 0) {
            // The loop runs codeLength times, once per box, all boxes spanning the full height.
            for (int i = 0; i < codeLength; i++) {
                // With width 328, codeLength 6 and boxGap 8, boxWidth is (328 - 5 * 8) / 6 = 48,
                // so box 5 runs from 280 to 328.
                float boxLeft = i * boxWidth + i * boxGap;
                boxRect.left = boxLeft;
                boxRect.top = 0;
                boxRect.bottom = height;
                boxRect.right = boxLeft + boxWidth;
                canvas.drawRoundRect(boxRect, boxRadius, boxRadius, boxStrokePaint);
            }
        }

        // 计算验证码字符在边框中的坐标
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 绘制验证码
        if (!StringMaskUtils.isNullOrEmpty(captcha)) {
            // One character per box from the left; the length filter keeps the count at or below
            // codeLength.
            for (int i = 0; i < captcha.length(); i++) {
                String charAt = String.valueOf(captcha.charAt(i));
                float charWidth = measureChar(charAt);
                // Centres the glyph: a 20 px wide character in a 48 px box gets offset 14, so
                // character 1 lands at x = 56 + 14 = 70.
                float offsetX = (boxWidth - charWidth) / 2.0F;
                float charX = i * (boxGap + boxWidth) + offsetX;
                // In RTL, characters keep their order but move right by the empty boxes, so with 6
                // boxes and 2 characters they shift by 4 * 56 = 224.
                if (isRtl()) {
                    // 当文字从右往左排列时，x 坐标需要从尾部开始计算
                    charX += (codeLength - captcha.length()) * (boxGap + boxWidth);
                }
                // Places the baseline so the ascent-to-descent span is centred: height 48, ascent
                // -22 and descent 6 give 24 - 6 + 14 = 32, whose span midpoint is 24.
                float charY = (height * 1.0f / 2) - fm.descent + (fm.descent - fm.ascent) / 2;
                canvas.drawText(charAt, charX, charY, textPaint);
            }
        }

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // 验证码改变
        captcha = text.toString();
        // Redraws on every edit, deletions included, so the boxes always show the current text.
        invalidate();

        // Fires whenever the length equals codeLength and a listener is set, so deleting and
        // retyping the last character notifies again.
        if (!StringMaskUtils.isNullOrEmpty(captcha) && captcha.length() == codeLength && completeListener != null) {
            completeListener.onInputComplete(captcha);
        }
    }

    /**
     * Holds one listener, replacing any previous one; null stops notifications.
     */
    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Callback receiving the code once all boxes are filled.
     */
    public interface OnInputCompleteListener {
        void onInputComplete(String code);
    }

}
