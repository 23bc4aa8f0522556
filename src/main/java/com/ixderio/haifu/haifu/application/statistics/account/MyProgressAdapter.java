/*
 * Fills a list with one row per ProgressBean: name, its share of the list's total amount as a
 * whole percentage, count followed by "笔", amount after "￥", and a progress bar set to that
 * percentage. The total is worked out once in the constructor, so rows added to or changed in the
 * list later are shown against the old total until a new adapter is made. Rows reuse views through
 * a holder kept in the view tag, and the bar drawable cycles through eight shapes by position.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.ProgressBean;

import java.util.ArrayList;

public class MyProgressAdapter extends BaseAdapter {
    private ArrayList<ProgressBean> list;
    private Context context;
    private float amountSum = 0;

    public MyProgressAdapter(Context context, ArrayList<ProgressBean> list) {
        this.context = context;
        this.list = list;
        amountSum = getAmountSum(list);
    }

    /**
     * Adds each amount to the running total in double, then narrows back to float at every step;
     * an empty list gives 0.
     */
    private float getAmountSum(ArrayList<ProgressBean> list) {
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            double amount = sum + list.get(i).amount;
            sum = (float) amount;
        }
        return sum;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProgressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyProgressViewHolder holder;
        // A new row view is inflated only when no recycled view is offered; otherwise its holder
        // comes back from the tag, avoiding repeated findViewById calls.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_statistic_progress, null);
            holder = new MyProgressViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tw_name);
            holder.progress = (TextView) convertView.findViewById(R.id.tw_progress);
            holder.count = (TextView) convertView.findViewById(R.id.tw_count);
            holder.amount = (TextView) convertView.findViewById(R.id.tw_amount);
            holder.progressbar = (ProgressBar) convertView.findViewById(R.id.pb_progressbar);
            convertView.setTag(holder);
        } else {
            holder = (MyProgressViewHolder) convertView.getTag();
        }
        ProgressBean data = getItem(position);
        setText(holder.name, data.name, "");

        // Rows with a zero amount keep "0%" and skip the division entirely.
        String progress = "0%";
        if (data.amount != 0) {
            // Adding 0.5 and then cutting the text at the decimal point rounds half up for
            // non-negative shares: 30 of 80 is 37.5, plus 0.5 is 38.0, and "38.0%" becomes "38%".
            double progressNum = (data.amount / (double) amountSum) * 100 + 0.5;
            progress = progressNum + "%";
            if (progress.contains(".")) {
                progress = progress.substring(0, progress.indexOf(".")) + "%";
            }
        }

        setText(holder.progress, progress, "");
        setText(holder.count, data.count + "", "笔");
        setText(holder.amount, "￥" + StringUtils.doubleForText(data.amount), "");
        // Drops the trailing "%" so the whole-number percentage can be parsed as the bar's
        // progress value.
        holder.progressbar.setProgress(Integer.parseInt(progress.substring(0, progress.length() - 1)));
        // For non-negative positions one of the eight cases always replaces this default.
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fir);
        // Position 0 uses the "fiv" shape and position 1 the "fir" shape, and the pattern starts
        // over at position 8, so rows 0 and 8 look the same.
        switch (position % 8) {
            case 0:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fiv);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fir);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_sec);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_thr);
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_six);
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_sev);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_eig);
                break;
            case 7:
                drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_mini_fou);
                break;
        }
        holder.progressbar.setProgressDrawable(drawable);

        return convertView;
    }

    /**
     * A null or empty text shows only the unit, so an empty name shows as nothing at all.
     */
    private void setText(TextView view, String text, String unit) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text + unit);
        } else {
            view.setText("" + unit);
        }
    }
}
