/*
 * Binds a list of StatisticForDayListBean entries to RecyclerView rows, each showing a title, an
 * amount and a count, with the three TextViews looked up once per holder.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticForDayListBean;

import java.util.ArrayList;

public class StatisticsDayAdapter extends RecyclerView.Adapter<StatisticsDayAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller changes rows by mutating its own list and notifying this
     * adapter.
     */
    private ArrayList<StatisticForDayListBean> list;
    private Context context;

    public StatisticsDayAdapter(Context con, ArrayList<StatisticForDayListBean> list) {
        context = con;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statisticsday, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Values go to the views exactly as the bean returns them, without formatting or unit
        // suffixes.
        StatisticForDayListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.money.setText(bean.getMoney());
        holder.number.setText(bean.getNumber());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView money;
        private TextView number;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.statistic_day_title);
            money = (TextView) itemView.findViewById(R.id.statistic_day_money);
            number = (TextView) itemView.findViewById(R.id.statistic_day_number);
        }
    }

}
