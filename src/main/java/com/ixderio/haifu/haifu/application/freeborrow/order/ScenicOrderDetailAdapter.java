/*
 * RecyclerView adapter that shows the goods of one order, one row per OrderGoodsListBean, with
 * picture, name, deposit, rent and quantity. The caller builds it with a Context and hands over
 * the list through setOrderListBeen. The RecyclerView then asks getItemCount and binds each row
 * through the VH holder.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.component.glide.GlideRoundTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicDetailBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;

import java.util.List;
import java.util.Locale;

public class ScenicOrderDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ScenicDetailBean.OrderGoodsListBean> orderListBeen;

    public ScenicOrderDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only stores the reference; no notify call is made, so the caller must refresh the adapter
     * after setting or changing the list.
     */
    public void setOrderListBeen(List<ScenicDetailBean.OrderGoodsListBean> orderListBeen) {
        this.orderListBeen = orderListBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_scenic_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        vh.tvName.setText(orderListBeen.get(position).getGoodsName());
        // The deposit is printed with two decimals in the default locale; for example, 12.5
        // becomes 12.50元.
        vh.tvYa.setText(String.format(Locale.getDefault(), "%.2f元", orderListBeen.get(position).getGuaranteeAmount()));
        // A rent status of 0 shows the free-rent string resource. Any other value shows the rent
        // price per unit, with the unit text built from getRentUnit by
        // StringUtils.getTimeFromHour.
        if (orderListBeen.get(position).getRentStatus() != 0) {
            vh.tvZu.setText(String.format(Locale.getDefault(), "%.2f元/%s", orderListBeen.get(position).getRentAmount(), StringUtils.getTimeFromHour(orderListBeen.get(position).getRentUnit())));
        } else {
            vh.tvZu.setText(mContext.getString(R.string.mzj));
        }
        vh.tvNum.setText("x" + orderListBeen.get(position).getGoodsNum());
        // The picture is centre-cropped and then given rounded corners of 5 through
        // GlideRoundTransform, with the placeholder drawable shown while it loads.
        CommonUtils.loadImage(vh.imageView, orderListBeen.get(position).getGoodsPic(), R.drawable.placeholder_round_grey_5dp,
                new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)});
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so onBindViewHolder is not reached before
        // setOrderListBeen.
        return orderListBeen == null ? 0 : orderListBeen.size();
    }

    private static class VH extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvName, tvYa, tvZu, tvNum;

        private VH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            tvName = itemView.findViewById(R.id.tv_name);
            tvYa = itemView.findViewById(R.id.tv_ya);
            tvZu = itemView.findViewById(R.id.tv_zu);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
