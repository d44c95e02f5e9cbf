/*
 * Renders one guide page from its arguments: a title, scrollable content text and an image. After
 * layout it shows a mask image only when the content is at least 160 dp tall.
 */
package com.quarenia.trade.modules.functionguide.image;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.quarenia.trade.databinding.FragmentNewFunctionGuidePageBinding;
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment;
import com.quarenia.uicommon.extension.StringDecimalKt;
import com.quarenia.uicommon.utils.DensityUtils;

public class FunctionGuidePageFragment extends BaseViewBindingFragment<FragmentNewFunctionGuidePageBinding> {

    /**
     * The values go into the arguments bundle so the fragment can rebuild the page after the
     * system recreates it.
     */
    public static FunctionGuidePageFragment newInstance(String title, String content, int imageRes) {
        FunctionGuidePageFragment guidePageFragment = new FunctionGuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putString("key_content", content);
        bundle.putInt("key_image_res", imageRes);
        guidePageFragment.setArguments(bundle);
        return guidePageFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("key_title");
        String content = bundle.getString("key_content");
        int imageRes = bundle.getInt("key_image_res");

        getBinding().tvTitle.setText(title);
        // Lets the content text view scroll inside its own bounds when the text is longer than the
        // view.
        getBinding().tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        getBinding().tvContent.setText(StringDecimalKt.toSpannableWithSize(content, 8));
        getBinding().ivGuide.setImageResource(imageRes);
        // Shows the mask once the content has been laid out tall enough
        getBinding().tvContent.post(new Runnable() {
            @Override
            public void run() {
                // A posted runnable runs after the pending layout pass, so the measured height
                // reflects the text just set; read any earlier, it could still be 0.
                int measureHeight = getBinding().tvContent.getMeasuredHeight();
                // The 160 dp threshold is converted to pixels to match the pixel height returned
                // by getMeasuredHeight.
                if (measureHeight >= DensityUtils.dp2px(160f)) {
                    getBinding().ivMask.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivMask.setVisibility(View.GONE);
                }
            }
        });
    }
}
