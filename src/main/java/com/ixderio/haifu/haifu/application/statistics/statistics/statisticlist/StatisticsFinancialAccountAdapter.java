/*
 * Renders per-payment-way statistics rows in a RecyclerView, one item_statistics_financial_account
 * row per StatisticDetailListBean. onCreateViewHolder inflates the row, and the nested ViewHolder
 * looks up its nine TextViews once. After that, either onBindViewHolder overload fills them from a
 * bean. The two-argument overload fetches the bean with getData(position), while the
 * three-argument overload binds the item it is handed, and both write identical text. Money
 * amounts get the yuan suffix 元, counts are shown bare, and the ratio is formatted and given a
 * percent sign.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.utils.MyBaseRecyclerViewAdapter;

import java.util.ArrayList;

public class StatisticsFinancialAccountAdapter extends MyBaseRecyclerViewAdapter<StatisticDetailListBean> {
    /**
     * Accepts only StatisticDetailListBean instances, so the base adapter can tell whether an item
     * belongs to this adapter; any other object, including null, gives false.
     */
    @Override
    public boolean isForViewType(Object item) {
        if (item instanceof com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean) {
            return true;
        }
        return false;
    }

    /**
     * The context, list and listener are passed unchanged to MyBaseRecyclerViewAdapter.
     */
    public StatisticsFinancialAccountAdapter(Context context, ArrayList<com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean> list, MyBaseListAdapterListener listener) {
        super(context, list, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches the row itself; viewType is ignored since there is one row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_financial_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean sdlb = getData(position);
        viewHolder.way.setText(sdlb.getWay());
        // The ratio goes through Double.valueOf before StringUtils.doubleForText, so it must hold
        // a parseable number; the formatted text then gets a percent sign.
        viewHolder.radio.setText(StringUtils.doubleForText(Double.valueOf(sdlb.getRatio()))+"%");
        viewHolder.trademoney.setText(sdlb.getTotalIncome()+"元");
        viewHolder.tradenumber.setText(sdlb.getTotalTransNumber()+"");
        viewHolder.refundmoney.setText(sdlb.getTotalrefund()+"元");
        viewHolder.refundnumber.setText(sdlb.getTotalrefundNumber()+"");
        // The literal "--" is shown as is, with no unit; any other value gets 元, e.g. "1.50" shows
        // as "1.50元" while "--" stays "--".
        if (sdlb.getCharge().equals("--")){
            viewHolder.service.setText(sdlb.getCharge());
        } else {
            viewHolder.service.setText(sdlb.getCharge()+"元");
        }

        // Same "--" rule as the service charge, applied to the settlement charge.
        if (sdlb.getSettlementCharge().equals("--")){
            viewHolder.settle.setText(sdlb.getSettlementCharge());
        } else {
            viewHolder.settle.setText(sdlb.getSettlementCharge()+"元");
        }

        viewHolder.bank.setText(sdlb.getLastNo());
        
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, com.ixderio.haifu.haifu.base.component.http.bean.StatisticDetailListBean item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.way.setText(item.getWay());
        viewHolder.radio.setText(StringUtils.doubleForText(Double.valueOf(item.getRatio()))+"%");
        viewHolder.trademoney.setText(item.getTotalIncome()+"元");
        viewHolder.tradenumber.setText(item.getTotalTransNumber()+"");
        viewHolder.refundmoney.setText(item.getTotalrefund()+"元");
        viewHolder.refundnumber.setText(item.getTotalrefundNumber()+"");
        if (item.getCharge().equals("--")){
            viewHolder.service.setText(item.getCharge());
        } else {
            viewHolder.service.setText(item.getCharge()+"元");
        }
        if (item.getSettlementCharge().equals("--")){
            viewHolder.settle.setText(item.getSettlementCharge());
        } else {
            viewHolder.settle.setText(item.getSettlementCharge()+"元");
        }
        viewHolder.bank.setText(item.getLastNo());
    }

    /**
     * Caches the row's TextViews so binding never repeats findViewById; radio holds proportion_tv
     * and service holds service_tv.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView way;
        private TextView radio;
        private TextView trademoney;
        private TextView tradenumber;
        private TextView refundmoney;
        private TextView refundnumber;
        private TextView service;
        private TextView settle;
        private TextView bank;
        public ViewHolder(View itemView) {
            super(itemView);
            way = (TextView) itemView.findViewById(R.id.way_tv);
            radio = (TextView) itemView.findViewById(R.id.proportion_tv);
            trademoney = (TextView) itemView.findViewById(R.id.trademoney_tv);
            tradenumber = (TextView) itemView.findViewById(R.id.tradenumber_tv);
            refundmoney = (TextView) itemView.findViewById(R.id.refundmoney_tv);
            refundnumber = (TextView) itemView.findViewById(R.id.refundnumber_tv);
            service = (TextView) itemView.findViewById(R.id.service_tv);
            settle = (TextView) itemView.findViewById(R.id.settle_tv);
            bank = (TextView) itemView.findViewById(R.id.bank_tv);
        }
    }
}
