/*
 * Shows the extension app list as a grid nested inside a RecyclerView. The adapter reports a
 * single row, and that row's GridView gets its own BaseAdapter over the whole bean list. Each grid
 * cell shows a name and an image loaded through CommonUtils, and tapping a cell opens
 * WebAppActivity with that entry's id and name. The list reference passed in is held and read on
 * every bind and click.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendListBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;

import java.util.List;

/**
 * 扩展应用宫格展示适配器
 * <p>
 */

public class ExtendAppAdapter extends RecyclerView.Adapter {
    /**
     * Shared by both adapters; the grid reads it by cell position.
     */
    private List<ExtendListBean.DataBean> been;
    private Context context;

    public ExtendAppAdapter(Context context, List<ExtendListBean.DataBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_extend_app, parent, false);
        VH holder = new VH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VH vh = (VH) holder;
        vh.gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Cell count equals list size, so 7 beans give 7 cells; getItem and getItemId
                // below return fixed values that this code never reads.
                return been.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                GVH gvh;

                // Recycled cells carry their GVH in the tag, so the three findViewById lookups run
                // only when a cell is first inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.gv_extend_app, parent, false);
                    gvh = new GVH();
                    gvh.textView = (TextView) convertView.findViewById(R.id.tvName);
                    gvh.imageView = (ImageView) convertView.findViewById(R.id.ivApp);
                    gvh.view=(View)convertView.findViewById(R.id.view);
                    convertView.setTag(gvh);
                } else {
                    gvh = (GVH) convertView.getTag();
                }
                gvh.textView.setText(been.get(position).getApplicationName());
                // Passes center-crop and then rounding with 2, along with the placeholder
                // drawable.
                CommonUtils.loadImage(gvh.imageView, been.get(position).getApplicationPicture(), R.drawable.placeholder_extendapp,
                        new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context,2)});

                // A new listener is set on every getView so that a recycled cell opens the entry
                // now at its position, not the one it showed before.
                gvh.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebAppActivity.class);
                        // The keys "id" and "title" must match what WebAppActivity reads from its
                        // intent.
                        intent.putExtra("id", been.get(position).getId());
                        intent.putExtra("title",been.get(position).getApplicationName());
                        context.startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, because the single GridView holds every entry.
        return 1;
    }

    private static class VH extends RecyclerView.ViewHolder {
        GridView gridView;

        VH(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gridview);
        }
    }

    static class GVH {
        ImageView imageView;
        TextView textView;
        View view;
    }
}
