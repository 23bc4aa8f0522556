/*
 * Binds a list of title and content pairs into settlement cards in a RecyclerView, reusing the
 * day-statistics card layout with its count row hidden.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticFinancialForDayListBean;

import java.util.ArrayList;

/**
 * 结算信息的卡片（名称，内容）。与 StatisticsDayAdapter 共用卡片布局，这里没有笔数一行
 */
public class StatisticsFinancialDayAdapter extends RecyclerView.Adapter<StatisticsFinancialDayAdapter.ViewHolder> {

    /**
     * Held by reference, so callers must notify the adapter after changing it.
     */
    private ArrayList<StatisticFinancialForDayListBean> list;
    private Context context;

    public StatisticsFinancialDayAdapter(Context con, ArrayList<StatisticFinancialForDayListBean> list) {
        context = con;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statisticsday, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatisticFinancialForDayListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // The content goes into the view that the shared layout uses for the money amount.
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.statistic_day_title);
            content = (TextView) itemView.findViewById(R.id.statistic_day_money);
            // Hidden once per inflated card in the holder constructor, so recycled cards stay
            // hidden with no work in onBindViewHolder.
            itemView.findViewById(R.id.statistic_day_number).setVisibility(View.GONE);
        }
    }

}
