/*
 * Shows related videos with a thumbnail, a name and a play count. The name colour follows each
 * bean's select flag. A tap reports the video_id. As in the directory adapter, the caller owns the
 * selection: it flips select on the beans and notifies the adapter.
 */
package com.evrotra.ttsj.adapter.shipin.video_guan_li;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.video.VideoDataBean;

import java.util.List;

/**
 * 相关视频，点击一行回调 onSel(video_id)，选中的一行标红
 */
public class VideoXiangGuangAdapter extends RecyclerView.Adapter<VideoXiangGuangAdapter.ViewHolder> {

    private Context context;
    private List<VideoDataBean.ResultBean.XgVideoListBean> list;
    /**
     * Must be set through selectItem before rows can be tapped, because onClick uses it without a
     * null check.
     */
    private OnSelectItem onSelectItem;

    public VideoXiangGuangAdapter(Context context, List<VideoDataBean.ResultBean.XgVideoListBean> list) {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_xiangguan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoDataBean.ResultBean.XgVideoListBean bean = list.get(position);
        holder.tv_name.setText(bean.getVideo_name());
        // Uses titleColor when select is true and hei otherwise. Both are set so that recycled
        // rows do not keep an old highlight.
        holder.tv_name.setTextColor(ContextCompat.getColor(context, bean.isSelect() ? R.color.titleColor : R.color.hei));
        // Builds the count text by concatenation. A click value of 1200 shows as "播放 :1200次".
        holder.tv_click.setText("播放 :" + bean.getClick() + "次");
        // Missing or failed thumbnails show the shipinzwt placeholder.
        Glide.with(context).load(bean.getThumb())
                .placeholder(R.drawable.shipinzwt)
                .error(R.drawable.shipinzwt)
                .into(holder.iv_thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the video_id, not the adapter position.
                onSelectItem.onSel(bean.getVideo_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView tv_name, tv_click;

        ViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_xiangguan_thumb);
            tv_name = view.findViewById(R.id.tv_xiangguan_name);
            tv_click = view.findViewById(R.id.tv_xiangguan_click);
        }
    }
}
