/*
 * Shows the editable list of collected perpetual markets and applies row actions directly to the
 * list it was given. onBindViewHolder fills each row with the online market name and tags the pin
 * and delete icons with the row's market type. The click listeners, set once in
 * onCreateViewHolder, read that tag to find the row's current index, so they stay correct after
 * rows move. The pin icon moves the entry to the front, delete removes it, and touching the drag
 * icon asks the registered listener to begin a drag. Because the list belongs to the activity,
 * these changes are what the activity later saves.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;

import java.util.List;

import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;

public class EditPerpetualCollectionAdapter extends RecyclerView.Adapter<EditPerpetualCollectionAdapter.ViewHolder> {

  private final Context context;
  private List<CollectMarketInfoItem> items;
  private OnDragStartListener dragListener;

  public EditPerpetualCollectionAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // Before setItems is called, the adapter reports zero rows instead of failing on the null
    // list.
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final CollectMarketInfoItem item = items.get(position);
    if (item != null) {
      String marketType = item.getMarketType();
      holder.mIvTop.setTag(marketType);
      holder.mIvDelete.setTag(marketType);
      PerpetualMarketInfo perpetualMarketInfo = PerpetualMarketUtils.onlineMarketByName(marketType);
      // A market type with no online market shows an empty name, but the row still appears.
      holder.mTvMarket.setText(perpetualMarketInfo == null ? "" : perpetualMarketInfo.getName());
    }
  }

  @Override
  public EditPerpetualCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int p1) {
    final View itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_collection, parent, false);
    final ViewHolder viewHolder = new ViewHolder(itemView);

    viewHolder.mIvDrag.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press starts a drag; returning false leaves the touch event for other
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
          dragListener.onDragStart(viewHolder);
        }
        return false;
      }
    });
    viewHolder.mIvTop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String tag = (String) v.getTag();
        if (StringMaskUtils.isNullOrEmpty(tag)) {
          return;
        }
        // The search is linear by market type and the first match wins, so with duplicate types
        // only the earliest entry is acted on; a tag no longer in the list is ignored.
        int currentIndex = -1;
        for (int i = 0; i < items.size(); i++) {
          if (tag.equals(items.get(i).getMarketType())) {
            currentIndex = i;
            break;
          }
        }
        if (currentIndex == -1) {
          return;
        }
        CollectMarketInfoItem itemTmp = items.get(currentIndex);
        // Moving the entry to the front shifts every earlier entry down one place; for example,
        // pinning C in [A, B, C] gives [C, A, B].
        items.remove(itemTmp);
        items.add(0, itemTmp);
        // A full refresh is used because every row from 0 up to the old index changes position.
        notifyDataSetChanged();
      }
    });
    viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String tag = (String) v.getTag();
        if (StringMaskUtils.isNullOrEmpty(tag)) {
          return;
        }
        int currentIndex = -1;
        for (int i = 0; i < items.size(); i++) {
          if (tag.equals(items.get(i).getMarketType())) {
            currentIndex = i;
            break;
          }
        }
        if (currentIndex == -1) {
          return;
        }
        items.remove(currentIndex);
        // Example: removing index 1 from [A, B, C] notifies a removal at 1, then a range change of
        // items.size() - 1 = 1 row starting at 1, which rebinds C at its new position.
        notifyItemRemoved(currentIndex);
        notifyItemRangeChanged(currentIndex, items.size() - currentIndex);
      }
    });
    return viewHolder;
  }

  /**
   * Stores the caller's list itself, so changes made by either side are visible to the other;
   * whoever changes the list must notify the adapter.
   */
  public void setItems(List<CollectMarketInfoItem> items) {
    this.items = items;
  }

  public void setDragListener(OnDragStartListener listener) {
    this.dragListener = listener;
  }

  public interface OnDragStartListener {
    void onDragStart(RecyclerView.ViewHolder viewHolder);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    @BindView(R.id.iv_top)
    ImageView mIvTop;

    @BindView(R.id.iv_drag)
    ImageView mIvDrag;

    @BindView(R.id.tv_market)
    TextView mTvMarket;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
