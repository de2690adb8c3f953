/*
 * Shows a user's activity orders in a ListView. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag. It shows cancel and pay, or delete, depending on the order's status.
 * Every tap on the row or one of its four buttons goes through Click to the single registered
 * listener with a code and the row index. The caller deletes an entry with remove(position), which
 * refreshes the list.
 */
package com.evrotra.ttsj.adapter.gerenzhongxin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.huodong.DoingOderListBean;

import java.util.List;

/**
 * 我的活动订单列表。点击传给 onDeleteClick 的 status：0 行本身，1 取消订单，2 删除订单，3 去支付，4 查看活动。
 */
public class MyDoing_Adapter extends BaseAdapter {

    private Context context;
    private List<DoingOderListBean.ResultBean> list;
    /**
     * The only receiver of taps. Click calls it without checking, so it must be set before the
     * list can be tapped.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public MyDoing_Adapter(Context context, List<DoingOderListBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int status, int position);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * Position is an index into the shared list, so later entries move up by one.
     * notifyDataSetChanged makes getView run again, and that rebuilds every Click with the new
     * indexes.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's current index is its id, so ids change when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the views only for a new row. Recycled rows get the holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_doing, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DoingOderListBean.ResultBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_order_sn.setText("订单号:" + bean.getOrder_sn());
        holder.tv_date.setText("日期:" + bean.getStart_time() + "-" + bean.getEnd_time());
        // Appends the unit to the server string as-is, so a zong_price of "120" shows as "120元".
        holder.tv_price.setText(bean.getZong_price() + "元");
        holder.tv_status.setText(bean.getStatus_type());
        // Status 0 shows cancel and pay and hides delete. Any other status shows delete only. Both
        // branches set visibility because a recycled row keeps the previous order's state.
        boolean unpaid = bean.getStatus() == 0;
        holder.btn_cancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.btn_pay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.btn_delete.setVisibility(unpaid ? View.GONE : View.VISIBLE);

        // Listeners are replaced on every bind. A recycled row's old Click objects would otherwise
        // report the position of the order it showed before.
        convertView.setOnClickListener(new Click(0, position));
        holder.btn_cancel.setOnClickListener(new Click(1, position));
        holder.btn_delete.setOnClickListener(new Click(2, position));
        holder.btn_pay.setOnClickListener(new Click(3, position));
        // The activity button's visibility is never changed here, so it stays as the layout
        // defines it.
        holder.btn_activity.setOnClickListener(new Click(4, position));
        return convertView;
    }

    /**
     * Holds a fixed tap code and row index, so one listener method can tell which control of which
     * row was tapped.
     */
    private class Click implements View.OnClickListener {
        private int status, position;

        Click(int status, int position) {
            this.status = status;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mOnItemDeleteListener.onDeleteClick(status, position);
        }
    }

    private static class ViewHolder {
        TextView tv_title, tv_order_sn, tv_date, tv_price, tv_status;
        TextView btn_cancel, btn_pay, btn_delete, btn_activity;

        ViewHolder(View view) {
            tv_title = view.findViewById(R.id.tv_doing_title);
            tv_order_sn = view.findViewById(R.id.tv_doing_order_sn);
            tv_date = view.findViewById(R.id.tv_doing_date);
            tv_price = view.findViewById(R.id.tv_doing_price);
            tv_status = view.findViewById(R.id.tv_doing_status);
            btn_cancel = view.findViewById(R.id.btn_cancel);
            btn_pay = view.findViewById(R.id.btn_pay);
            btn_delete = view.findViewById(R.id.btn_delete);
            btn_activity = view.findViewById(R.id.btn_activity);
        }
    }
}
