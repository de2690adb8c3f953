/*
 * Binds a list of FenSiBean.ResultBean entries to RecyclerView rows that show a nickname, a time
 * and a head picture. The adapter reads the caller's list directly and does not copy it. After
 * changing that list, the caller must notify the adapter.
 */
package com.evrotra.ttsj.adapter.bottomview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.home.FenSiBean;

import java.util.List;

/**
 * 粉丝列表
 */
public class FenSiAdapter extends RecyclerView.Adapter<FenSiAdapter.ViewHolder> {

    private Context context;
    /**
     * Same list object the caller passed in. getItemCount and onBindViewHolder both index into it.
     */
    private List<FenSiBean.ResultBean> list;

    public FenSiAdapter(Context context, List<FenSiBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fensi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FenSiBean.ResultBean bean = list.get(position);
        holder.tv_name.setText(bean.getNickname());
        holder.tv_time.setText(bean.getAdd_time());
        // Uses the same default drawable for the placeholder and for errors. A missing or broken
        // head_pic URL therefore leaves the default avatar, not an empty or stale image.
        Glide.with(context).load(bean.getHead_pic())
                .placeholder(R.drawable.morentx)
                .error(R.drawable.morentx)
                .into(holder.iv_head);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three child views once per holder, so binding a recycled row only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_time;

        ViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_fensi_head);
            tv_name = view.findViewById(R.id.tv_fensi_name);
            tv_time = view.findViewById(R.id.tv_fensi_time);
        }
    }
}
