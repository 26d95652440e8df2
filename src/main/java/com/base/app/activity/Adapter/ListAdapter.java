/*
 * Shows a paged list of EartworkBean rows in a RecyclerView, followed by one footer row that
 * reports whether more pages are coming. Callers append each page with updateList, which also sets
 * hasMore and redraws the whole list. When the footer is bound, it shows the loading tip while
 * hasMore is true. When hasMore is false, it shows the no-more-data tip; half a second later, on
 * the main thread, fadeTips is set and hasMore goes back to true. A tap on a data row sends its
 * position to the listener given to setOnItemClickListener, which has to be set before rows can be
 * tapped.
 */
package com.base.app.activity.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.EartworkBean;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EartworkBean> datas;

    /**
     * View type ids: 0 for a data row, 1 for the footer.
     */
    private int normalType = 0;
    private int footType = 1;
    /**
     * Decides which footer tip is shown; starts with the constructor value and is replaced by each
     * updateList call.
     */
    private boolean hasMore = true;
    /**
     * False while more data is expected; turns true 500 ms after the no-more-data tip is bound,
     * and callers read it through isFadeTips.
     */
    private boolean fadeTips = false;

    public ListAdapter(List<EartworkBean> data, Context context, boolean hasMore){
        this.datas = data;
        this.context = context;
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        // One slot beyond the data is reserved for the footer, so an empty list still has a count
        // of 1, the footer alone.
        return datas.size()+1;
    }


    /**
     * The footer's position equals the data size; for example, 10 items put the footer at position
     * 10.
     */
    public int getRealLastPosition() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 items, positions 0 to 2 are data rows and 3
        // is the footer.
        if (position == getItemCount()-1) {
            return footType;
        }else{
            return normalType;
        }
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_cell_item,null);
            return new NormalHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.layout_list_footview,null);
            return new FootHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be a Bundle; the "numberchanaged" key
        // changes no view, so such a partial update leaves the row as it was. An empty payload
        // list falls through to a full bind.
        if (!payloads.isEmpty()) {
            Bundle data = (Bundle) payloads.get(0);
            for (String key : data.keySet()) {
                switch (key) {
                    case "numberchanaged":
                        // partial update payload: nothing is rebound for it
                        break;
                    default:
                        break;
                }
            }
        }else {
            onBindViewHolder(holder, position);
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NormalHolder) {

            // Because the footer always comes last, a data-row position is also a valid index into
            // datas. A null entry skips the texts, but the click listener is still attached.
            EartworkBean bean = datas.get(position);
            if (bean != null) {

              String  text1 = bean.getStrValue();
                String  text2 = bean.getStrK();
                // The third and fourth lines each join two fields with five spaces, e.g. H and C
                // give "H     C".
                String  text3 = bean.getStrH() + "     " +bean.getStrC();
                String  text4 = bean.getStrB() + "     " +bean.getStrA();

                ((NormalHolder)holder).title1.setText(text1);
                ((NormalHolder)holder).title2.setText(text2);
                ((NormalHolder)holder).title3.setText(text3);
                ((NormalHolder)holder).title4.setText(text4);
            }
            // The listener captures the position at bind time and passes it unchanged to
            // onItemClick_content.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick_content(position);
                }
            });
        } else {
            ((FootHolder)holder).tips.setVisibility(View.VISIBLE);
            // With no data, the footer stays visible, but its text is whatever the view already
            // shows.
            if (hasMore){
                fadeTips = false;
                if (datas.size() > 0){
                    ((FootHolder)holder).tips.setText("正在加载更多...");
                }
            }else {
                if (datas.size() > 0){
                    ((FootHolder)holder).tips.setText("没有更多数据了");
                    // After 500 ms, hasMore goes back to true without notifying the adapter, so
                    // the loading tip only returns on the footer's next bind.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fadeTips = true;
                            hasMore = true;
                        }
                    },500);
                }
            }
        }
    }

    public boolean isFadeTips() {
        return fadeTips;

    }

    public void resetDatas() {
        // Swaps in a new empty list without notifying the adapter, so the list on screen changes
        // only on the next updateList or notify call. This also detaches the adapter from the list
        // passed to the constructor.
        datas = new ArrayList<EartworkBean>();
    }

    /**
     * Appends to the current list, which is the constructor's list until resetDatas runs. A null
     * page only updates hasMore before the full refresh.
     */
    public void updateList(List<EartworkBean> newDatas, boolean hasMore){
        if (newDatas != null) {
            datas.addAll(newDatas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }
    /**
     * Bound to the main looper, so the delayed footer runnable always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;
        public FootHolder(View view) {
            super(view);
            tips = view.findViewById(R.id.tips);
        }
    }
    class NormalHolder extends RecyclerView.ViewHolder {

        private TextView title1;
        private TextView title2;
        private TextView title3;
        private TextView title4;
        public NormalHolder(View view) {
            super(view);
            title1 = view.findViewById(R.id.cell_title1);
            title2 = view.findViewById(R.id.cell_title2);
            title3 = view.findViewById(R.id.cell_title3);
            title4 = view.findViewById(R.id.cell_title4);
        }
    }
    private ItemClickListener mItemClickListener;
    public interface ItemClickListener{
        public void onItemClick_content(int position);
    }
}
