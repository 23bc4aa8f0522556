/*
 * Base RecyclerView adapter that owns an item list, wraps each edit with the matching notify call,
 * and reports the new item count to an optional MyBaseListAdapterListener. getDatasInside creates
 * the list on demand, so reads never see null. The adapter also holds delegate adapters and
 * item-click listeners for a container such as CommonMultiTypeAdapter. It provides default
 * isForViewType and onBindViewHolder hooks for delegates to override.
 */
package com.ixderio.haifu.haifu.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseRecyclerViewAdapter<Data> extends RecyclerView.Adapter {

    private ArrayList<Data> datas = new ArrayList<>();
    private MyBaseListAdapterListener myBaseListAdapterListener;
    private Context context;
    private OnItemClickListener[] itemClickListeners;
    private ArrayList<MyBaseRecyclerViewAdapter> delegateAdapters = new ArrayList<>();

    public MyBaseRecyclerViewAdapter(Context context, ArrayList<Data> datas, MyBaseListAdapterListener myBaseListAdapterListener) {
        this.context = context;
        // The caller's list is stored by reference, so edits made to it outside the adapter change
        // the contents without any notification.
        this.datas = datas;
        this.myBaseListAdapterListener = myBaseListAdapterListener;
    }

    public MyBaseRecyclerViewAdapter(Context context, ArrayList<Data> datas, MyBaseListAdapterListener myBaseListAdapterListener, OnItemClickListener... itemClickListeners) {
        this.context = context;
        this.datas = datas;
        this.myBaseListAdapterListener = myBaseListAdapterListener;
        this.itemClickListeners = itemClickListeners;
    }

    @Override
    public int getItemCount() {
        // Goes through getDatasInside so a null list becomes an empty one and counts as zero.
        return getDatasInside(false).size();
    }

    /**
     * 刷新数据后会刷新所有视图和调用完整回调通知
     */
    public void upDateData() {
        notifyDataSetChanged();
        // Skipped while the list is null, so setting a null list through upDateData(ArrayList)
        // reports no count.
        if (myBaseListAdapterListener != null && datas != null) {
            myBaseListAdapterListener.watchItemSize(getItemCount());
        }
    }

    public void upDateData(ArrayList<Data> datas) {
        this.datas = datas;
        upDateData();
    }

    public void upDateData(Data oldData, Data newData) {
        // An oldData not in the list gives index -1, which the next overload ignores.
        int oldIndex = getDatas().indexOf(oldData);
        upDateData(newData, oldIndex);
    }

    public void upDateData(Data data, int index) {
        // Only -1 and indexes past the end are ignored.
        if (index == -1 || index >= getDatas().size()) {
            return;
        }
        getDatas().set(index, data);
        notifyItemChanged(index);
    }

    public void upDateData(int index) {
        if (index == -1 || index >= getDatas().size()) {
            return;
        }
        notifyItemChanged(index);
    }

    public void addDatas(List<Data> datas) {
        addDatas(datas, -1);
    }

    public void addDatas(List<Data> datas, int index) {
        if (datas == null) {
            return;
        }
        // -1 appends; any other index inserts the whole batch there and shifts the later items.
        if (index == -1) {
            getDatasInside(false).addAll(datas);
        } else {
            getDatasInside(false).addAll(index, datas);
        }
        // A full refresh rather than a range insert, which also passes the new count to the
        // listener.
        upDateData();
    }

    public void addData(Data data) {
        addData(data, -1);
    }

    public void addData(Data data, int index) {

        if (index == -1) {
            getDatasInside(false).add(data);
            // The appended item sits at the new size minus one, for example 4 after the list grows
            // to 5.
            notifyItemInserted(getDatasInside(false).size() - 1);
        } else {
            getDatasInside(false).add(index, data);
            notifyItemInserted(index);
        }
        if (myBaseListAdapterListener != null && datas != null) {
            myBaseListAdapterListener.watchItemSize(getItemCount());
        }
    }

    public void removeData(Data t) {
        int index = getDatasInside(false).indexOf(t);
        removeData(index);
    }

    public void removeDatas(ArrayList<Data> datas) {
        // removeAll drops every equal element, including duplicates.
        getDatasInside(false).removeAll(datas);
        upDateData();
    }

    public void removeData(int index) {
        if (index == -1)
            return;
        getDatasInside(false).remove(index);
        // An index below the new count gets a targeted removal notice; removing the last item, for
        // example index 4 of 5, leaves index equal to the count and triggers a full refresh
        // instead.
        if (index < getItemCount()) {
            notifyItemRemoved(index);
            if (myBaseListAdapterListener != null && datas != null) {
                myBaseListAdapterListener.watchItemSize(getItemCount());
            }
        } else {
            upDateData();
        }
    }

    /**
     * Replaces a null list with an empty one on demand, so callers always receive a live list.
     */
    protected ArrayList<Data> getDatasInside(boolean isSmartNull) {
        if (datas == null)
            datas = new ArrayList<>();
        return datas;
    }


    public ArrayList<Data> getDatas() {
        // Returns the live list itself, so edits made to it bypass notifications.
        return getDatasInside(true);
    }


    public Data getData(int index) {
        // Out-of-range positions return null instead of throwing.
        if (index >= 0 && index < getDatasInside(false).size()) {
            return getDatasInside(false).get(index);
        } else {
            return null;
        }
    }

    public Context getContext() {
        return context;
    }

    public void addDelegate(MyBaseRecyclerViewAdapter adapter) {
        // The delegate is given this adapter's list, so both share one list and the delegate's
        // position lookups match the container's.
        adapter.upDateData(getDatas());
        delegateAdapters.add(adapter);
    }

    public ArrayList<MyBaseRecyclerViewAdapter> getDelegateAdapters() {
        return delegateAdapters;
    }

    /**
     * onViewHolder到View上面的回调
     */
    public interface OnItemClickListener {
        /**
         * 点击的目标View，Id，点击的传递的item
         *
         * @param view
         * @param itemId
         * @param o
         */
        void onClick(View view, int itemId, Object o);

    }

    /**
     * 监听Item列表长度变化调用
     */
    public interface MyBaseListAdapterListener {
        void watchItemSize(int nowItemSize);
    }

    public OnItemClickListener getItemClickListener(int number) {
        // A missing listener array or an out-of-range slot gives null.
        if (itemClickListeners != null && itemClickListeners.length > number) {
            return itemClickListeners[number];
        }
        return null;
    }

    public boolean isForViewType(Object item) {
        // The default accepts every item; delegates override this to claim only their own item
        // types.
        return true;
    }

    /**
     * Hook that a container calls with the item already looked up; it does nothing by default.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, Data m) {

    }
}
