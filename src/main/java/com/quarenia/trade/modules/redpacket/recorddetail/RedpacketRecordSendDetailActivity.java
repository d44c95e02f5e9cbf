/*
 * Shows the detail of a red packet the user sent, picked by the "id" extra that launch() puts into
 * the intent and onIntentReceived() reads back. initViews() builds a pull-to-refresh list, finds
 * the return tip in the activity layout and then inflates a header into the list. requestData()
 * and each pull-to-refresh call requestRedPacketInfo(), whose main-thread result goes to
 * bindRedPacketInfo(). That method fills the header, replaces the list items and shows the return
 * tip and share button only for status "pass". setupListeners() attaches the share click to
 * tvShare, so it needs initHeaderView() to have run.
 */
package com.quarenia.trade.modules.redpacket.recorddetail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.PullRefreshListBuilder;
import com.quarenia.trade.base.component.listview.ListController;
import com.quarenia.trade.base.component.listview.EmptyHolderFactory;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.redpacket.RedPacketInfo;
import com.quarenia.trade.modules.redpacket.SendRedPacketStatusActivity;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.RedPacketUtils;
import com.quarenia.trade.modules.redpacket.recorddetail.RedPacketItemHolderFactory;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.modules.quotation.discovery.airdrop.record.RefreshCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.server.http.CommonObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.modules.redpacket.recorddetail.SimpleRefreshCallback;
import com.quarenia.trade.modules.account.vip.ActionBarBuilder;

public class RedpacketRecordSendDetailActivity extends BaseActivity {

    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> adapter;
    private ListController<ListMultiHolderAdapter.IListItem> listController;

    private LinearLayout actionBarLayout;

    private TextView tvTitle;
    private TextView tvType;
    private TextView tvSubTitle;
    private TextView tvBlessing;
    private TextView tvShare;

    /**
     * Read once from the intent and used for both the fetch and the share screen; null if the "id"
     * extra was missing.
     */
    private String redPacketId;
    /**
     * Lives in the activity layout, not in the list header, so it is found in initViews() before
     * the header is inflated.
     */
    private View returnTipView;

    /**
     * Refresh fetches the packet again; load-more does nothing because all grab entries come in
     * one response.
     */
    private RefreshCallback createRefreshCallback() {
        return new SimpleRefreshCallback() {
            @Override
            public void onRefresh() {
                requestRedPacketInfo();
            }

            @Override
            public void onLoadMore() {
            }
        };
    }

    /**
     * The "id" key must match the one onIntentReceived() reads.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, RedpacketRecordSendDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * A null payload returns early and leaves the screen as it was.
     */
    private void bindRedPacketInfo(RedPacketInfo redPacketInfo) {
        if (redPacketInfo == null) {
            return;
        }

        String status = redPacketInfo.getPacketInfo().getStatus();
        // "pass".equals(status) is false for a null status, so a missing status hides the tip.
        returnTipView.setVisibility("pass".equals(status) ? View.VISIBLE : View.GONE);

        // Copies the grab entries into a new list and appends an EmptyListItem only when there is
        // at least one entry: 2 grabs give 3 items, 0 grabs give an empty list.
        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>(redPacketInfo.getGrabbedInfo());
        if (!CollectionUtils.isEmpty(items)) {
            items.add(new EmptyListItem());
        }
        listController.setItems(items);

        tvTitle.setText(redPacketInfo.getPacketInfo().getEmail());
        tvType.setVisibility(View.VISIBLE);
        tvType.setText(RedPacketUtils.getPacketTypeText(getResources(), redPacketInfo.getPacketInfo()
                .getPacket_type()));
        tvSubTitle.setText(getResources().getString(R.string.redpacket_record_detail_tip,
                String.valueOf(redPacketInfo.getHasGrabbed()),
                String.valueOf(redPacketInfo.getPacketInfo().getCount()),
                redPacketInfo.getGrabbedAmount(),
                redPacketInfo.getPacketInfo().getTotal_amount(),
                redPacketInfo.getPacketInfo().getCoin_type()));
        tvSubTitle.setText(RedPacketUtils.getAmountText(getResources(), redPacketInfo));
        tvBlessing.setText(redPacketInfo.getPacketInfo().getGreet());
        // Uses the same status test as the return tip, so the tip and the share button always show
        // or hide together.
        tvShare.setVisibility("pass".equals(status) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns without a request when no user is logged in. Unlike the receive detail screen, the
     * second argument is null here. The call runs on the io scheduler, delivers on the main thread
     * and is disposed on DESTROY.
     */
    private void requestRedPacketInfo() {
        if (!LoginUtils.isLoggedIn(UserSession.getCurrentUser())) {
            return;
        }

        ApiClient.getInstance().getApi()
                .fetchRedPacketInfo(redPacketId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<RedPacketInfo>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // Shows the server message as a toast and puts the list into its error
                        // state without clearing bound items.
                        ToastUtils.showToast(error.getMessage());
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<RedPacketInfo> response) {
                        bindRedPacketInfo(response.getData());
                    }
                });
    }

    /**
     * The header is inflated without a parent and added to the list so it scrolls with the
     * entries; listController must already exist.
     */
    protected void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_header_redpacket_send_detail, null, false);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvType = (TextView) headerView.findViewById(R.id.tv_type);
        tvBlessing = (TextView) headerView.findViewById(R.id.tv_blessing);
        tvShare = (TextView) headerView.findViewById(R.id.tv_share);
        tvSubTitle = (TextView) headerView.findViewById(R.id.tv_sub_title);
        listController.addHeaderView(headerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_redpacket_send_detail;
    }

    @Override
    protected CharSequence getTitleText() {
        return "";
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        redPacketId = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        super.initViews();

        actionBarLayout = (LinearLayout) findViewById(R.id.ll_actionbar);
        returnTipView = findViewById(R.id.tv_return_tip);

        adapter = new ListMultiHolderAdapter<>(this);
        // View type 9 goes to the empty-item holder and type 0 to the grab-entry holder; each item
        // must report one of them.
        adapter.registerHolder(9, new EmptyHolderFactory<>())
                .registerHolder(0, new RedPacketItemHolderFactory());
        listController = new PullRefreshListBuilder<>((ListView) findViewById(R.id.base_list))
                .setRefreshLayout(new SwipeRefreshWrapper(findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyView(new EmptyViewWrapper(findViewById(R.id.base_emptyview)))
                .setRefreshCallback(createRefreshCallback())
                .setAdapter(adapter)
                .build();

        listController.create().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Must follow building listController, since the header is added to it.
        initHeaderView();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Needs tvShare to be set by initHeaderView() beforehand; the share screen receives the
        // same packet id as this one.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRedPacketStatusActivity.launch(RedpacketRecordSendDetailActivity.this, redPacketId);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();

        requestRedPacketInfo();
    }

    @Override
    protected void initSystemBar() {
        // Relies on actionBarLayout having been found in initViews().
        ActionBarBuilder.with(this).setLayout(actionBarLayout).build();
    }
}
