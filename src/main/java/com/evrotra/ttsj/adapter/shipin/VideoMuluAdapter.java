/*
 * Shows a video's directory entries as titles. The selected one is coloured with titleColor and
 * the rest with hei. Selection lives in each bean's select flag, not in the adapter, so the caller
 * sets the flags and then notifies the adapter to recolour the rows. A tap reports the entry's id.
 */
package com.evrotra.ttsj.adapter.shipin;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.video.VideoDataBean;

import java.util.List;

/**
 * 视频目录，点击一行回调 onSel(id)，选中的一行标红
 */
public class VideoMuluAdapter extends RecyclerView.Adapter<VideoMuluAdapter.ViewHolder> {

    private Context context;
    private List<VideoDataBean.ResultBean.VideoLogListBean> list;
    /**
     * Must be set through selectItem before the first tap. The click handler calls it without
     * checking.
     */
    private OnSelectItem onSelectItem;

    public VideoMuluAdapter(Context context, List<VideoDataBean.ResultBean.VideoLogListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnSelectItem {
        void onSel(int id);
    }

    public void selectItem(OnSelectItem onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_mulu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoDataBean.ResultBean.VideoLogListBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        // Sets the colour for both states on every bind, because recycled holders would otherwise
        // keep the previous row's colour.
        holder.tv_title.setTextColor(ContextCompat.getColor(context, bean.isSelect() ? R.color.titleColor : R.color.hei));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean's id rather than the row position. The value stays correct even
                // if the list shifts after binding.
                onSelectItem.onSel(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_mulu_title);
        }
    }
}
