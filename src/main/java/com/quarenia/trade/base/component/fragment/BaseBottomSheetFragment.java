/*
 * Base class for bottom sheet dialog fragments. In onCreateView it inflates a subclass layout,
 * binds ButterKnife views, and then calls initViews, initListeners and initData in that order.
 * Every lifecycle callback pushes its FragmentEvent into a BehaviorSubject, and that subject backs
 * the RxLifecycle binding methods. On start the sheet is stretched to screen height and expanded.
 * The window animation is set when the view is created, cleared on stop, and set again 500 ms
 * after each resume. One progress dialog field is shared by setProgressCancelable, showProgress
 * and dismissProgress.
 */
package com.quarenia.trade.base.component.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarenia.trade.base.component.ProgressComponent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.ProgressDialog;
import com.quarenia.uicommon.utils.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent>,
        ProgressComponent {

    protected View contentView;

    private Unbinder unbinder;

    /**
     * Keeps the latest lifecycle event so a stream bound later still sees where the fragment is.
     * Startup callbacks emit after calling super and teardown callbacks emit before it, so
     * subscribers hear of teardown before the framework performs it.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. Its queue is emptied in onDestroy.
     */
    private Handler handler = new Handler();

    private ProgressDialog loadingDialog;

    /**
     * Posted from onResume after a delay, so the dialog or its window may already be gone when it
     * runs; in that case it simply returns.
     */
    private void applyDialogAnimation() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.Dialog_bottom_in_top_out_animation);
    }

    @Override
    public void setProgressCancelable(boolean cancelable) {
        // While a dialog is showing, a second request is ignored, including its cancelable flag.
        // Otherwise a fresh dialog replaces any earlier one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setUserCancelable(cancelable);
        loadingDialog.show();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The returned transformer ends the stream as soon as the given event is emitted, whatever
        // event came before.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        // hide keeps callers from pushing events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that mirrors the latest one. A subscription made in
        // initData, while the latest event is still CREATE, ends on DESTROY; one made after RESUME
        // ends on PAUSE.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void showProgress() {

        setProgressCancelable(true);
    }

    /**
     * layout 布局 ID
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    protected int getScreenHeight() {
        return DensityUtils.getScreenHeight(getContext());
    }

    protected void setupBottomSheet() {
        // The cast needs the dialog to be a BottomSheetDialog, which BottomSheetDialogFragment
        // creates by default. design_bottom_sheet is the library's own sheet container inside that
        // dialog.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // 设置背景为透明色
            bottomSheet.setBackgroundResource(R.color.color_transparent);
            // 设置高度
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Both the sheet height and the peek height equal the screen height, so the sheet
            // opens at full height and has no partly collapsed stop.
            layoutParams.height = getScreenHeight();
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getScreenHeight());
            // 展开显示
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment builds its dialog before onCreateView, so it normally exists here. The
        // checks cover a fragment used without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.Dialog_bottom_in_top_out_animation);
        }
        contentView = inflater.inflate(getLayoutId(), container, false);
        if (contentView != null) {
            unbinder = ButterKnife.bind(this, contentView);
        }
        // These hooks run after binding, so bound fields are ready in all three. They also run
        // before onViewCreated, so the lifecycle subject still holds CREATE.
        initViews();
        initListeners();
        initData();
        return contentView;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Passing null removes every pending callback, including the delayed animation post from
        // onResume.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        // Only a subclass that registered itself with the default EventBus is unregistered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // unbinder stays null when no view was bound, so unbinding only happens after a successful
        // bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // 延迟恢复弹出动画
        handler.postDelayed(BaseBottomSheetFragment.this::applyDialogAnimation, 500L);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        // Runs after super.onStart, which shows the dialog, so the sheet view can be found and
        // resized at this point.
        setupBottomSheet();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
        // With the animations cleared, the window does not animate while stopped or on its next
        // show, until the delayed call from onResume sets the style again.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void dismissProgress() {

        // Only a showing dialog is dismissed and cleared. A reference to a dialog closed some
        // other way stays until the next setProgressCancelable replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
