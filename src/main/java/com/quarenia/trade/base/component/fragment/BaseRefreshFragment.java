/*
 * Base class for plain fragments with optional pull-to-refresh and an in-page loading layout. A
 * subclass first inflates rootView and then calls bindViews. bindViews binds ButterKnife fields
 * and looks up the refresh and progress layouts by id. The subclass then calls setListeners, which
 * routes both the pull gesture and the progress layout's retry callback to onRefresh. Each
 * lifecycle callback feeds a BehaviorSubject that backs the RxLifecycle methods, and one progress
 * dialog field is shared by setProgressCancelable and dismissProgress.
 */
package com.quarenia.trade.base.component.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarenia.trade.base.component.ProgressComponent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.dialog.ProgressDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseRefreshFragment extends Fragment implements LifecycleProvider<FragmentEvent>,
        ProgressComponent {

    private Unbinder unbinder;
    protected View rootView;
    protected ProgressLayout progressLayout;
    protected SwipeRefreshLayout swipeRefreshLayout;

    private ProgressDialog loadingDialog;

    private boolean stateSaved = false;

    /**
     * Keeps the latest lifecycle event for binding. Startup events are emitted after super and
     * teardown events before it, except PAUSE, which is emitted after super.onPause.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream ends as soon as the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        // hide stops callers from emitting events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // A subscription made while the latest event is CREATE_VIEW ends at DESTROY_VIEW; one made
        // after START ends at STOP.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void setProgressCancelable(boolean cancelable) {
        // A request made while a dialog is showing is dropped, cancelable flag and all.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setUserCancelable(cancelable);
        loadingDialog.show();
    }

    @Override
    public void showProgress() {

        setProgressCancelable(true);
    }

    /**
     * layout 布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * Does nothing until rootView is set, so a subclass must inflate first. Either layout field
     * stays null when the inflated layout has no view with that id.
     */
    protected void bindViews() {

        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            swipeRefreshLayout = rootView.findViewById(R.id.id_refresh_layout);
            progressLayout = rootView.findViewById(R.id.id_progress_layout);
        }
    }

    /**
     * 是否支持下拉刷新默认支持,子类可重写
     */
    protected boolean isRefreshEnabled() {

        return true;
    }

    /**
     * 下拉刷新子类处理逻辑处理
     */
    protected void onRefresh() {

    }

    public void stopRefresh() {

        // With refresh disabled, the layout is left in whatever refreshing state it already has.
        if (!isRefreshEnabled()) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Needs bindViews to have run first; otherwise both fields are null and nothing is wired. The
     * progress layout's retry callback reaches onRefresh even when refresh is disabled.
     */
    protected void setListeners() {

        // SwipeRefreshLayout
        if (swipeRefreshLayout != null) {
            // refresh listener
            swipeRefreshLayout.setEnabled(isRefreshEnabled());
            // Disabling the layout blocks the pull gesture, and the listener is only attached when
            // refresh is enabled, so a disabled layout never calls onRefresh.
            if (isRefreshEnabled()) {
                swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
            }
        }
        // ProgressLayout
        if (progressLayout != null) {
            // refresh retry data callback
            progressLayout.setRetryLoadDataCallback(this::onRefresh);
        }
    }
    /**
     * 子类初始化
     */
    protected void afterViewCreated() {

    }
    /**
     * 显示加载进度条
     */
    public void showProgressLoading() {

        // Both loading methods do nothing when the layout has no progress layout.
        if (progressLayout != null) {
            progressLayout.showLoading();
        }
    }
    /**
     * 隐藏加载进度条
     */
    public void hideProgressLoading() {

        if (progressLayout != null) {
            progressLayout.hideLoading();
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
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Only a subclass that registered itself with the default EventBus is unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // unbinder is null when bindViews never ran or rootView was null at that time.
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
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);

        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void dismissProgress() {

        // Only a showing dialog is dismissed and dropped.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
