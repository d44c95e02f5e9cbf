/*
 * Lets the user reorder and remove favourite perpetual markets for one contract type, then save
 * the result. start passes contractType through the intent, and parseIntent reads it back.
 * initViews loads the stored list for that type into collectionList and hands the same list to
 * EditPerpetualCollectionAdapter. initListeners adds vertical dragging, by long press or by the
 * drag handle, which swaps entries in that list. The save button calls onSaveClick, which passes a
 * 600 ms throttle and then either sends the followed ids to the server, with
 * EditCollectionObserver finishing the job, or saves locally at once when the user is not logged
 * in.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.CollectionStore;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;

public class EditPerpetualCollectionActivity extends BaseActivity {

  /**
   * Built once in the static initializer; onSaveClick uses it to create the join point passed into
   * the throttle.
   */
  private static JoinPoint.StaticPart saveClickStaticPart;

  @BindView(R.id.rv_collection)
  RecyclerView mRvCollection;

  /**
   * 1 means direct and 2 means inverse, both here and in EditCollectionObserver; parseIntent
   * defaults to 1.
   */
  int contractType;

  /**
   * Shared by reference with the adapter and the drag callback, so their edits are exactly what
   * save reads.
   */
  List<CollectMarketInfoItem> collectionList;

  private EditPerpetualCollectionAdapter mAdapter;

  static {
    initJoinPoints();
  }

  // Describes the onSaveClick execution for the click-throttling advice.
  private static void initJoinPoints() {
    Factory factory = new Factory("EditPerpetualCollectionActivity.java", EditPerpetualCollectionActivity.class);
    saveClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onSaveClick",
            "com.quarenia.trade.modules.contract.perpetual.drawer.EditPerpetualCollectionActivity", "", "", "",
            "void"), 127);
  }

  /**
   * The caller's contractType travels under the key "contractType", which parseIntent reads.
   */
  public static void start(Context context, int contractType) {
    Intent intent = new Intent(context, EditPerpetualCollectionActivity.class);
    intent.putExtra("contractType", contractType);
    context.startActivity(intent);
  }

  private static final void onSaveClickBody(EditPerpetualCollectionActivity activity, JoinPoint joinPoint) {
    if (UserSession.isLoggedIn(activity)) {
      // Ids are collected in list order, so the request carries the user's arrangement; for
      // example, [7, 3] if the market with id 7 was dragged above id 3.
      List<Integer> followIds = new ArrayList<>();
      for (int i = 0; i < activity.collectionList.size(); i++) {
        followIds.add(activity.collectionList.get(i).getFollowMarketId());
      }
      // Any type other than 1 is sent as "inverse_perpetual". The request runs on the io scheduler
      // and its result arrives on the main thread. The subscription is bound to DESTROY, so a
      // reply that comes after the activity is destroyed does not reach the observer.
      ApiClient.getInstance().getApi().editCollection(new EditCollectionBody(followIds, activity.contractType == 1 ? "direct_perpetual" : "inverse_perpetual"))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new EditCollectionObserver(activity));
    } else {
      // The logged-out path does locally, without any network call, what EditCollectionObserver
      // does after a successful request.
      if (activity.contractType == 1) {
        CollectionStore.saveDirectCollections(activity, activity.collectionList);
      } else if (activity.contractType == 2) {
        CollectionStore.saveInverseCollections(activity, activity.collectionList);
      }
      EventBus.getDefault().post(new UpdatePerpetualCollectionListEvent());
      ToastHelper.showSuccess(activity.getString(R.string.edit_collection_success));
      activity.finish();
    }
  }

  // Ignores clicks that come within 600 ms of the previous one.
  private static final void onSaveClickThrottled(EditPerpetualCollectionActivity activity, JoinPoint joinPoint,
      FilterFastClickAspect throttle, ProceedingJoinPoint proceedingJoinPoint) {
    // Example: if the last recorded click was at 10,000 ms and this one is at 10,400 ms, the
    // difference of 400 is below 600, so the click is dropped. At 10,600 ms it passes and becomes
    // the new reference time. The timestamp is held through FilterFastClickAspect's static
    // accessors, so clicks recorded through that class elsewhere count too.
    if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
      FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
      try {
        onSaveClickBody(activity, proceedingJoinPoint);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_perpetual_collection;
  }

  @Override
  protected CharSequence getToolbarTitle() {
    return getString(R.string.edit_collection);
  }

  @Override
  protected void parseIntent(Intent intent) {
    super.parseIntent(intent);

    // A missing extra falls back to 1, the direct type.
    contractType = intent.getIntExtra("contractType", 1);
  }

  @Override
  protected void initViews() {
    super.initViews();

    mRvCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRvCollection.setHasFixedSize(true);
    // The stored entries go into a new list, so edits stay in memory until save writes them back.
    collectionList = new ArrayList<>();
    if (contractType == 1) {
      collectionList.addAll(CollectionStore.getDirectCollections(this, false));
    } else if (contractType == 2) {
      collectionList.addAll(CollectionStore.getInverseCollections(this, false));
    }
    mAdapter = new EditPerpetualCollectionAdapter(this);
    mAdapter.setItems(collectionList);
    mRvCollection.setAdapter(mAdapter);
  }

  @Override
  protected void initListeners() {
    // A long press anywhere on a row starts a drag, and the adapter's drag handle also starts one
    // through touchHelper.
    final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
      @Override
      public boolean isLongPressDragEnabled() {
        return true;
      }

      @Override
      public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down moves are allowed. The swipe flags are 0, so rows cannot be dismissed
        // by swiping and onSwiped has nothing to do.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
      }

      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Swapping the backing list before notifyItemMoved keeps the list and the display aligned,
        // and save relies on that order.
        Collections.swap(collectionList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

      }
    });
    touchHelper.attachToRecyclerView(mRvCollection);
    mAdapter.setDragListener(new EditPerpetualCollectionAdapter.OnDragStartListener() {
      @Override
      public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
      }
    });
  }

  @OnClick(R.id.btn_save)
  public void onSaveClick() {
    // Builds the join point from the static part and passes it, together with the aspect instance,
    // into the throttle instead of running the body directly.
    JoinPoint joinPoint = Factory.makeJP(saveClickStaticPart, this, this);
    onSaveClickThrottled(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
}
