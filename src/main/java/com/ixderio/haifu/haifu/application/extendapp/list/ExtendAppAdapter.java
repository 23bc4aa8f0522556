/*
 * Shows the extension app list as a single RecyclerView row that holds a grid with one cell per
 * ExtendListBean. On binding, the RecyclerView adapter gives that row's GridView an anonymous
 * BaseAdapter over the same list. Each grid cell shows the entry's name and picture, and a click
 * opens WebAppActivity with the entry's id and name. The list given to the constructor is read by
 * index both when cells are drawn and when they are clicked.
 */
package com.ixderio.haifu.haifu.application.extendapp.list;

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
import com.ixderio.haifu.haifu.application.extendapp.content.WebAppActivity;
import com.ixderio.haifu.haifu.component.glide.GlideRoundTransform;
import com.ixderio.haifu.haifu.model.extend.ExtendListBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ExtendAppAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Entries for the grid; the adapter keeps this reference and indexes into it each time a cell
     * is drawn or clicked.
     */
    private List<ExtendListBean> been;

    public ExtendAppAdapter(Context context, List<ExtendListBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.rv_extend_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ((VH) holder).gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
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
                // Recycles cells: a new cell inflates the layout and stores its views in a GVH
                // tag, and a reused cell takes them back from the tag instead of calling
                // findViewById again.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.gv_extend_app, parent, false);
                    gvh = new GVH();
                    gvh.textView = convertView.findViewById(R.id.tvName);
                    gvh.imageView = convertView.findViewById(R.id.ivApp);
                    gvh.view = convertView.findViewById(R.id.view);
                    convertView.setTag(gvh);
                } else {
                    gvh = (GVH) convertView.getTag();
                }

                gvh.textView.setText(been.get(position).getApplicationName());
                // Shows the placeholder drawable while loading, center-crops the picture first and
                // then applies GlideRoundTransform.
                CommonUtils.loadImage(gvh.imageView, been.get(position).getApplicationPicture(),
                        R.drawable.placeholder_extendapp,
                        new BitmapTransformation[]{new CenterCrop(context),
                        new GlideRoundTransform(context, 2)});

                // The listener is replaced on every getView, so a recycled cell opens the entry it
                // currently shows.
                gvh.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Intent intent = new Intent(context, WebAppActivity.class);
                        // WebAppActivity receives the entry id under "id" and its name under
                        // "title".
                        intent.putExtra("id", been.get(position).getId());
                        intent.putExtra("title", been.get(position).getApplicationName());
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });


                return convertView;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one row; all entries are laid out inside that row's grid rather than as separate
        // RecyclerView items.
        return 1;
    }

    /**
     * Holds one grid cell's views; view is the area that takes the click.
     */
    static class GVH {
        TextView textView;
        ImageView imageView;
        View view;
    }

    private static class VH extends RecyclerView.ViewHolder {

        GridView gridView;

        VH(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridview);
        }
    }
}
