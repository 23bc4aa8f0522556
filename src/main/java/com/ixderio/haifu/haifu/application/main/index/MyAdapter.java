/*
 * Fills a RecyclerView with buttons built from role function entries, each showing the entry's
 * name with an icon above it. The icon comes from the entry's icon URL through Glide when one is
 * set, and otherwise from its local drawable resource. Each cell is sized from the width given at
 * construction, and a click passes the clicked position from the view holder to an item click
 * listener.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{


    private ArrayList<RoleFunctionBean> list;
    /**
     * Read only when a holder is created, so setOnItemClickListener must be called before the list
     * first lays out; holders made earlier keep the listener they were built with.
     */
    private ViewHolder.MyItemClickListener mItemClickListener;
    private int width;
    private Context context;

    public MyAdapter(Context contex, ArrayList<RoleFunctionBean> list, int width) {
         this.context = contex;
         this.list = list;
         this.width = width;
    }


    //通过ViewHolder获得布局，加载item布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu_main_function_for_role,viewGroup,false);
        ViewHolder vh= new ViewHolder(view,width, mItemClickListener);
        return vh;
    }

    //设置单击事件
    public void setOnItemClickListener(ViewHolder.MyItemClickListener listener){
        this.mItemClickListener=listener;
    }

    //为布局设置数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        holder.item.setText(list.get(i).name);
        // A recycled holder may still have a load pending for its previous row, and clearing it
        // stops that image from landing on this row later.
        if (holder.iconTarget != null) {
            Glide.clear(holder.iconTarget);
            holder.iconTarget = null;
        }
        if(!TextUtils.isEmpty(list.get(i).icon)) {
            holder.iconTarget = Glide.with(holder.item.getContext()).load(list.get(i).icon).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // setCompoundDrawables uses the bounds already set on the drawable, so they
                    // are set to its minimum size first.
                    resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                    holder.item.setCompoundDrawables(null, resource, null, null);
                }
            });
        } else {
            // Rows without an icon URL fall back to drawableResId, which must name a drawable
            // resource.
            Drawable drawable = ContextCompat.getDrawable(context, list.get(i).drawableResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.item.setCompoundDrawables(null, drawable, null, null);
        }
    }

    //使用list来获得内部图片及文字
    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<RoleFunctionBean> getList() {
        return list;
    }

    public void setList(ArrayList<RoleFunctionBean> list) {
        // Stores the given list itself, without copying it, and redraws every row.
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NBSInstrumented
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Button item;
        public LinearLayout llLinearLayout;
        private MyItemClickListener mListener;
        private SimpleTarget<GlideDrawable> iconTarget;

        public ViewHolder(View view, int width, MyItemClickListener listener) {
            super(view);
            item = (Button) view.findViewById(R.id.btn_button);
            llLinearLayout = (LinearLayout) view.findViewById(R.id.ll_linearlayout);
            // The button's layout params object is resized and also set on the LinearLayout, so
            // each cell is a square of width/3 per side: a width of 1080 gives 360 by 360.
            ViewGroup.LayoutParams layoutParams=item.getLayoutParams();
            layoutParams.width=width/3;
            layoutParams.height=width/3;
            llLinearLayout.setLayoutParams(layoutParams);
            mListener=listener;
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A click does nothing if no listener was set when the holder was made, and the
            // position comes from getPosition at click time.
            if(mListener != null){
                mListener.onItemClick(v,getPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
        public interface MyItemClickListener{
            public void onItemClick(View view, int position);
        }
    }



}
