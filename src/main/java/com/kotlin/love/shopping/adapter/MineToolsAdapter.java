/*
 * Shows a grid or list of tool entries, one per Map that holds an "img" drawable resource id and a
 * "name" label. setData stores the list, and getItemCount reports zero until a list is set. A
 * click on a row goes to the listener registered through AddOnItemClickListener, along with the
 * row position.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;

import java.util.List;
import java.util.Map;

public class MineToolsAdapter extends RecyclerView.Adapter<MineToolsAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> mList;

    private OnItemClickListener clickListener;

    public MineToolsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference and does not notify, so the caller has to refresh the adapter, or
     * set the data before it is attached, for new rows to appear.
     */
    public void setData(List<Map<String, Object>> mList) {
        this.mList = mList;
    }

    public void AddOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_mine_tools, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is captured at bind time. Nothing happens when no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                   clickListener.onItemClickListener(v,position);
                }
            }
        });

        if (holder instanceof ViewHolder) {

            Map<String, Object> map = mList.get(position);
            // "img" must hold a non-null Integer resource id and "name" a String. Any other value
            // makes the cast or unboxing throw.
            holder.img.setImageResource((Integer) map.get("img"));
            holder.tv.setText((String) map.get("name"));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size() ;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id follows the slot rather than the entry when the list
        // is reordered.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_mine_tools_name)
        TextView tv;
        @Bind(R.id.imge_mine_tools)
        ImageView img;


        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(View v, int position);
    }
}
