/*
 * Wraps an existing RecyclerView.Adapter so that fixed header views come before its items and
 * footer views come after them. build() passes the builder's own lists to ComplexAdapter without
 * copying, so the builder and the adapter share the same header and footer lists. An outer
 * position maps to an inner position by subtracting the header count. Header and footer rows get
 * view types from reserved ranges near Integer.MIN_VALUE. Change notifications from the inner
 * adapter are re-sent, shifted by the header count.
 */
package com.ixderio.haifu.haifu.base.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给RecyclerView.Adapter加上头部和尾部View：头部在前，原有的条目在中间，尾部在后
 */
public class ComplexAdapterBuilder {

    private RecyclerView.Adapter adapter;
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();

    public ComplexAdapterBuilder(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public ComplexAdapterBuilder addHeader(View header) {
        headers.add(header);
        return this;
    }

    public ComplexAdapterBuilder addFooter(View footer) {
        footers.add(footer);
        return this;
    }

    public ComplexAdapter build() {
        return new ComplexAdapter(adapter, headers, footers);
    }

    public static class ComplexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 头部和尾部各用自己的viewType，与原adapter的viewType错开
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        /**
         * Footer types start at MIN_VALUE / 2, which keeps the header range and the footer range
         * apart. Inner view types must stay outside both ranges, or they would be taken for a
         * header or a footer.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

        private RecyclerView.Adapter adapter;
        private List<View> headers;
        private List<View> footers;

        ComplexAdapter(RecyclerView.Adapter adapter, List<View> headers, List<View> footers) {
            this.adapter = adapter;
            this.headers = headers;
            this.footers = footers;
            // 原adapter的刷新转给外层
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner positions are shifted by the current header count; for example, inner
                    // item 0 with 2 headers is outer position 2.
                    notifyItemRangeChanged(positionStart + ComplexAdapter.this.headers.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + ComplexAdapter.this.headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + ComplexAdapter.this.headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full refresh instead of a shifted move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // Each header gets its own type, so onCreateViewHolder can recover which header it
                // is. For example, position 1 maps to MIN_VALUE + 1, which is header 1.
                return TYPE_HEADER + position;
            }
            int innerPosition = position - headers.size();
            if (innerPosition < adapter.getItemCount()) {
                return adapter.getItemViewType(innerPosition);
            }
            // Example: with 2 headers and 5 inner items, position 8 gives innerPosition 6. That is
            // footer index 1, so the type is TYPE_FOOTER + 1.
            return TYPE_FOOTER + innerPosition - adapter.getItemCount();
        }

        @SuppressWarnings("unchecked")
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This reverses the type encoding from getItemViewType: a type within a range gives
            // back the index of the stored view.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
            }
            if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
                return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer views are fixed, so there is nothing to bind for them.
            if (holder instanceof FixedViewHolder) {
                return;
            }
            // The holder was created by the inner adapter. It is bound with the position shifted
            // back by the header count.
            adapter.onBindViewHolder(holder, position - headers.size());
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount() + footers.size();
        }
    }

    /**
     * Only wraps a given header or footer view, so onBindViewHolder can recognize it and skip it.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
