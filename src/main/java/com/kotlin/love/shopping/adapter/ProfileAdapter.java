/*
 * Lists saved delivery addresses in a RecyclerView and handles both choosing and deleting them.
 * setData installs the list. A tap on a row reports the row's current adapter position to the
 * listener, while a tap on the delete text opens a two-button TwokeyHintDialog. Only the
 * right-hand button calls delete, which reads the stored user and token through SharedUtils and
 * calls the address-delete API through Retrofit. On success the bean is removed from the same list
 * and the whole adapter refreshes; in every case a toast then shows either a success message or
 * the callback's msg.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.entity.AddrassListBean;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.dialog.TwokeyHintDialog;

import java.util.List;

/**
 * 收货地址列表：点击选择，删除键删除
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller and changed by delete, so the caller's list loses the removed address
     * as well.
     */
    private List<AddrassListBean> data;
    private OnItemClickListener clickListener;

    public ProfileAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AddrassListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void AddOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so that both listeners below capture this row's bean.
        final AddrassListBean bean = data.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_mobile.setText(bean.getMobile());
        holder.tv_addrass.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition is read at click time, so the reported index takes
                    // account of removals made by delete; it can be RecyclerView.NO_POSITION (-1)
                    // while the adapter is being updated.
                    clickListener.onItemClickListener(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwokeyHintDialog dialog = new TwokeyHintDialog(context, "确定删除该地址？");
                dialog.setOnDialogButtonClick(new TwokeyHintDialog.OnDialogButtonClick() {
                    // The left button has no action here, so nothing is deleted.
                    @Override
                    public void onLeftClickListener() {
                    }

                    @Override
                    public void onRightClickListener() {
                        // Deletes by bean rather than by position, so the intended entry is
                        // removed even if the list has shifted since the dialog opened.
                        delete(bean);
                    }
                });
                dialog.show();
            }
        });
    }

    private void delete(final AddrassListBean bean) {
        // The stored user's id and the address id are sent with the token in the delete request.
        UseBean useBean = (UseBean) SharedUtils.getMember(context, "user_info");
        String token = (String) SharedUtils.get(context, "token", "");
        // Asynchronous: onResult runs later, and the list may have changed by then, which is why
        // removal goes by object.
        Retrofit.getApi().HttpDeleAddrass(token, useBean.getId(), bean.getId()).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (success) {
                    // List.remove(Object) compares with equals; AddrassListBean does not override
                    // it, so only this exact instance is removed.
                    data.remove(bean);
                    notifyDataSetChanged();
                }
                // Runs on both outcomes: the fixed success text when success is true, otherwise
                // the msg passed to the callback.
                Toast.makeText(context, success ? "删除成功" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    /**
     * Child views are looked up once per holder; tv_delete is a separate tap target inside the
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_mobile;
        TextView tv_addrass;
        TextView tv_delete;

        public ViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_mobile = (TextView) v.findViewById(R.id.tv_mobile);
            tv_addrass = (TextView) v.findViewById(R.id.tv_addrass);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);
        }
    }
}
