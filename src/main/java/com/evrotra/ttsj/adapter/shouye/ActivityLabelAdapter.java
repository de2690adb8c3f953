/*
 * Shows each string of the given list as one label row, with no click handling.
 */
package com.evrotra.ttsj.adapter.shouye;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotra.ttsj.R;

import java.util.List;

/**
 * 标签列表，一个标签一项
 */
public class ActivityLabelAdapter extends RecyclerView.Adapter<ActivityLabelAdapter.ViewHolder> {

    private Context context;
    private List<String> list;

    public ActivityLabelAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_label.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label;

        ViewHolder(View view) {
            super(view);
            // Treats the inflated root itself as the label. item_label's root view must be a
            // TextView, or this cast throws ClassCastException.
            tv_label = (TextView) view;
        }
    }
}
