/*
 * Binds news entries (title, time, thumbnail) to RecyclerView rows and reports taps as row
 * indexes. The caller registers the tap receiver through the method named onSelectItem and maps
 * the index back to its own list.
 */
package com.evrotra.ttsj.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.home.NewsBean;

import java.util.List;

/**
 * 宣传报道列表，点击一行回调 onSelectItem(pos)
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private List<NewsBean.ResultBean> list;
    /**
     * Must be registered before any row is tapped, because the click handler calls it without a
     * null check.
     */
    private InItemPosIntercace inItemPosIntercace;

    public NewsAdapter(Context context, List<NewsBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface InItemPosIntercace {
        void onSelectItem(int pos);
    }

    /**
     * Despite its name, this only stores the receiver. It does not select anything.
     */
    public void onSelectItem(InItemPosIntercace inItemPosIntercace) {
        this.inItemPosIntercace = inItemPosIntercace;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewsBean.ResultBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getAdd_time());
        // Missing or failed thumbnails fall back to the video placeholder drawable.
        Glide.with(context).load(bean.getThumb())
                .placeholder(R.drawable.shipinzwt)
                .error(R.drawable.shipinzwt)
                .into(holder.iv_thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. If the list changes, it must be
                // rebound (for example with notifyDataSetChanged) so that taps report current
                // indexes.
                inItemPosIntercace.onSelectItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView tv_title, tv_time;

        ViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_news_thumb);
            tv_title = view.findViewById(R.id.tv_news_title);
            tv_time = view.findViewById(R.id.tv_news_time);
        }
    }
}
