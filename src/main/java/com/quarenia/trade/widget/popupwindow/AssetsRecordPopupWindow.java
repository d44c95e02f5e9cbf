/*
 * A masked popup that offers two or three record buttons with labels supplied by the caller; each
 * tap reports to the listener and then closes the popup. The constructor used decides the mode.
 * The two-button form hides the third button and fills only recordListener, while the three-button
 * form shows it and fills only threeRecordListener.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow;
import com.quarenia.trade.play.R;

public class AssetsRecordPopupWindow extends BaseMaskPopupWindow {
    @BindView(R.id.tv_first_record)
    TextView mTvFirstRecord;
    @BindView(R.id.tv_second_record)
    TextView mTvSecondRecord;
    @BindView(R.id.tv_third_record)
    TextView mTvThirdRecord;

    public interface RecordListener {
        void onFirstRecord();

        void onSecondRecord();
    }

    public interface ThreeRecordListener {
        void onFirstRecord();

        void onSecondRecord();

        void onThirdRecord();
    }

    private RecordListener recordListener;
    private ThreeRecordListener threeRecordListener;

    public AssetsRecordPopupWindow(Context context, String firstBtnTxt, String secondBtnTxt, RecordListener listener) {
        super(context);
        this.context = context;
        // The bound TextViews are used right after super(context), so the base constructor must
        // already have run createContentView and bound them.
        mTvFirstRecord.setText(firstBtnTxt);
        mTvSecondRecord.setText(secondBtnTxt);
        mTvThirdRecord.setVisibility(View.GONE);
        recordListener = listener;
    }

    public AssetsRecordPopupWindow(Context context, String firstBtnTxt, String secondBtnTxt, String thirdBtnTxt, ThreeRecordListener listener) {
        super(context);
        this.context = context;
        mTvFirstRecord.setText(firstBtnTxt);
        mTvSecondRecord.setText(secondBtnTxt);
        mTvThirdRecord.setText(thirdBtnTxt);
        mTvThirdRecord.setVisibility(View.VISIBLE);
        threeRecordListener = listener;
    }

    @Override
    protected View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_assets_record, null);
        // Binding assigns the three TextView fields and hooks their clicks to the handler methods
        // below.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.tv_first_record)
    @FilterFastClick
    public void onFirstRecordClick() {
        // Both listeners are checked because only one is set, depending on the constructor; the
        // popup closes even when neither is set.
        if (recordListener != null) {
            recordListener.onFirstRecord();
        }
        if (threeRecordListener != null) {
            threeRecordListener.onFirstRecord();
        }
        dismiss();
    }

    @OnClick(R.id.tv_second_record)
    @FilterFastClick
    public void onSecondRecordClick() {
        if (recordListener != null) {
            recordListener.onSecondRecord();
        }
        if (threeRecordListener != null) {
            threeRecordListener.onSecondRecord();
        }
        dismiss();
    }

    @OnClick(R.id.tv_third_record)
    @FilterFastClickCompat(viewId = 2131368303)
    public void onThirdRecordClick() {
        // Reachable only in three-button mode, since the button is hidden otherwise; the
        // two-button listener has no third callback.
        if (threeRecordListener != null) {
            threeRecordListener.onThirdRecord();
        }
        dismiss();
    }
}
