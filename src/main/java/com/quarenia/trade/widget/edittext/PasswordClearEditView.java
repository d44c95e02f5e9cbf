/*
 * Password-capable ClearEditText that pins its text direction while the text is masked. With a
 * PasswordTransformationMethod active, it returns RTL or LTR based on
 * LanguageUtils.isRightToLeft(); otherwise it uses the superclass heuristic.
 */
package com.quarenia.trade.widget.edittext;

import android.content.Context;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.quarenia.trade.utils.LanguageUtils;

public class PasswordClearEditView extends ClearEditText {

    public PasswordClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public TextDirectionHeuristic getTextDirectionHeuristic() {
        // Hidden password text gets a fixed direction that follows the app language
        if (getTransformationMethod() instanceof PasswordTransformationMethod) {
            return LanguageUtils.isRightToLeft() ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        }

        // Revealed text, or any other transformation method, falls back to the superclass
        // heuristic, so its direction can follow the content.
        return super.getTextDirectionHeuristic();
    }
}
