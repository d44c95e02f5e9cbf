/*
 * Handles the server reply to a collection edit made in EditPerpetualCollectionActivity. On
 * success it writes the activity's current list to the local store for its contractType, posts
 * UpdatePerpetualCollectionListEvent, shows a success toast and finishes the activity. On error it
 * only shows the error message, which leaves the activity open with its unsaved order.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.uicommon.utils.toast.ToastHelper;

class EditCollectionObserver extends CommonObserver<HttpResult> {

  final EditPerpetualCollectionActivity activity;

  EditCollectionObserver(EditPerpetualCollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ResponseError error) {
    ToastHelper.showError(error.getMessage());
  }

  @Override
  public void onSuccess(HttpResult result) {
    // Type 1 saves to direct storage and type 2 to inverse storage; any other value skips the save
    // but still posts the event and finishes. The list is read when the reply arrives, not when
    // the request was sent.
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
