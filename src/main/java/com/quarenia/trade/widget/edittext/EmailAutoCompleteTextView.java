/*
 * Email field that suggests domain suffixes from a fixed list of four and draws a clear icon at
 * its end. Filtering runs on the text from the first @ onward, or on "@" alone while the user has
 * typed only a local part. Choosing a suggestion keeps the part before @ and appends the chosen
 * suffix. The suggestion rows show the typed text followed by the rest of the suffix. A tap on the
 * clear icon empties the field, and focus changes update the icon before reaching an optional
 * listener.
 */
package com.quarenia.trade.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TextSpanUtils;
import com.quarenia.trade.widget.OnEditFocusChangeListener;

public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Every entry starts with @, so filtering on "@" matches all of them.
     */
    private String[] emailSuffixes = new String[]{"@gmail.com", "@yahoo.com", "@hotmail.com", "@outlook.com"};
    private Drawable clearDrawable;
    private OnEditFocusChangeListener editFocusChangeListener;

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Unlike ClearEditText, clearing here notifies no listener.
     */
    private void clearText() {
        setText("");
    }

    private void initView(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_input);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The adapter's own getView overrides row rendering, so the resource id passed here only
        // matters to ArrayAdapter's internal bookkeeping.
        setAdapter(new EmailSuggestionAdapter(context, R.layout.item_register_auto_complete_email, emailSuffixes));
        // A threshold of 1 starts filtering after the first typed character.
        setThreshold(1);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the icon shows only for non-empty text; on blur it is always removed.
                if (hasFocus && !StringMaskUtils.isNullOrEmpty(getText().toString())) {
                    setCompoundDrawablesRelative(null, null, clearDrawable, null);
                } else {
                    setCompoundDrawablesRelative(null, null, null, null);
                }
                if (editFocusChangeListener != null) {
                    editFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every change regardless of focus, so typing while focused brings the icon back
        // after the focus handler hid it.
        if (StringMaskUtils.isNullText(text)) {
            setCompoundDrawablesRelative(null, null, null, null);
        } else {
            setCompoundDrawablesRelative(null, null, clearDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawablesRelative()[2] != null) {
                float eventX = event.getX();
                if (LanguageUtils.isRightToLeft()) {
                    // RTL 布局，与从左向右布局的处理互为镜像
                    if (eventX >= getPaddingEnd() && eventX <= getTotalPaddingEnd()) {
                        clearText();
                    }
                } else {
                    // Same hit test as ClearEditText: the icon spans from width minus total end
                    // padding to width minus end padding, mirrored when the layout is right to
                    // left.
                    if (eventX >= (getWidth() - getTotalPaddingEnd()) && eventX <= (getWidth() - getPaddingEnd())) {
                        clearText();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Example: "bob" has no @ and matches the pattern, so all suffixes are offered; "bob.s"
        // contains a dot, so the list closes; "bob@ex" filters on "@ex", which keeps suffixes
        // starting with it.
        String filterText = text.toString();
        int symbolIndex = filterText.indexOf("@");
        if (symbolIndex == -1) {
            // 判断是否是符合邮箱地址的字符
            if (filterText.matches("^[a-zA-Z0-9_+]+$")) {
                super.performFiltering("@", keyCode);
            } else {
                dismissDropDown();
            }
        } else {
            String filtered = filterText.substring(symbolIndex);
            super.performFiltering(filtered, keyCode);
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        String currentText = getText().toString();
        int symbolIndex = currentText.indexOf("@");
        if (symbolIndex != -1) {
            currentText = currentText.substring(0, symbolIndex);
        }
        super.replaceText(currentText + text);
    }

    /**
     * Rows are rebuilt from the current input on every getView, so they stay in step with what is
     * being typed.
     */
    private class EmailSuggestionAdapter extends ArrayAdapter<String> {

        public EmailSuggestionAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated with no parent, so layout parameters from the row's root are not
                // applied.
                view = inflater.inflate(R.layout.item_register_auto_complete_email, null);
            }
            TextView textView = view.findViewById(R.id.tv_email);
            String inputText = EmailAutoCompleteTextView.this.getText().toString();
            String email = getItem(position);
            int atIndex = inputText.indexOf("@");
            if (atIndex != -1) {
                // atOffset counts the characters from @ to the end of the input. Example: for
                // input "bob@ex" it is 3, so suffix "@ex.com" is cut to ".com" and the row reads
                // "bob@ex" plus ".com".
                int atOffset = inputText.length() - atIndex;
                // If more has been typed after @ than the suffix holds, the whole suffix is kept.
                if (atOffset <= email.length()) {
                    email = email.substring(atOffset);
                }
            }
            textView.setText(TextSpanUtils.buildColorSizeSpan(inputText, email,
                    getContext().getResources().getColor(R.color.color_text_secondary),
                    getContext().getResources().getColor(R.color.color_text_secondary),
                    14, 14, true));
            return view;
        }
    }

    public void setEditFocusChangeListener(OnEditFocusChangeListener editFocusChangeListener) {
        this.editFocusChangeListener = editFocusChangeListener;
    }
}
