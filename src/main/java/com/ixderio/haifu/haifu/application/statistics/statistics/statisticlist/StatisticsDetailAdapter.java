/*
 * Binds the per-channel detail rows built by the statistics detail activity into a RecyclerView,
 * one item per payment channel. Each row shows the channel, its share of the day's income, trade
 * and refund totals with counts, discount, service charge, settlement amount and the card's last
 * digits. Amounts get a currency suffix except for the "--" placeholder.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.util.ArrayList;

public class StatisticsDetailAdapter extends RecyclerView.Adapter<StatisticsDetailAdapter.ViewHolder> {

    /**
     * The activity keeps this same list, clears and refills it, then calls notifyDataSetChanged.
     */
    private ArrayList<StatisticDetailListBean> list;
    private Context context;

    public StatisticsDetailAdapter(Context con, ArrayList<StatisticDetailListBean> list) {
        context = con;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statisticsdetail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatisticDetailListBean bean = list.get(position);
        holder.way.setText(bean.getWay());
        // The ratio is already a percentage from 0 to 100, so it only needs formatting and a "%"
        // suffix, e.g. 30.0 is formatted and shown with "%".
        holder.radio.setText(StringUtils.doubleForText(Double.valueOf(bean.getRatio())) + "%");
        holder.trademoney.setText(bean.getTotalIncome() + "元");
        holder.tradenumber.setText(bean.getTotalTransNumber() + "");
        holder.refundmoney.setText(bean.getTotalrefund() + "元");
        holder.refundnumber.setText(bean.getTotalrefundNumber() + "");
        holder.preference.setText(bean.getTotaldiscount() + "元");
        // "--" marks a missing value and is shown bare; real amounts get the currency suffix. The
        // settlement amount below follows the same rule.
        if(bean.getCharge().equals("--")){
            holder.service.setText(bean.getCharge());
        }else{
            holder.service.setText(bean.getCharge() + "元");
        }
        if(bean.getSettlementCharge().equals("--")){
            holder.settle.setText(bean.getSettlementCharge());
        }else {
            holder.settle.setText(bean.getSettlementCharge() + "元");
        }
        // Last four characters of the bank number, or "--" when none was given.
        holder.bank.setText(bean.getLastNo());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView way;
        private TextView radio;
        private TextView trademoney;
        private TextView tradenumber;
        private TextView refundmoney;
        private TextView refundnumber;
        private TextView preference;
        private TextView service;
        private TextView settle;
        private TextView bank;

        /**
         * View lookups happen once per holder, so binding a row only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            way = (TextView) itemView.findViewById(R.id.way_tv);
            radio = (TextView) itemView.findViewById(R.id.proportion_tv);
            trademoney = (TextView) itemView.findViewById(R.id.trademoney_tv);
            tradenumber = (TextView) itemView.findViewById(R.id.tradeNum_tv);
            refundmoney = (TextView) itemView.findViewById(R.id.refundmoney_tv);
            refundnumber = (TextView) itemView.findViewById(R.id.refundNum_tv);
            preference = (TextView) itemView.findViewById(R.id.preference_tv);
            service = (TextView) itemView.findViewById(R.id.service_tv);
            settle = (TextView) itemView.findViewById(R.id.settle_tv);
            bank = (TextView) itemView.findViewById(R.id.bank_tv);
        }
    }

}
