/*
 * Generic RecyclerView adapter over a list the caller passes in; subclasses fill each row in
 * convert. onCreateViewHolder inflates either the fixed mLayoutId or, when a MultipleItemType is
 * set, the layout id that getItemViewType returned as the view type. onBindViewHolder runs the
 * myBindViewHolder hook, then convert, then sets the row's click and long-click listeners. Two
 * selection states exist side by side: a single choice in mCurrentIndex and multiple choices in
 * mSelectedPosition, both keyed by row position. The add, insert and remove methods change the
 * list in place and then notify RecyclerView.
 */
package com.elbevo.driver.beautiful.commom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevo.driver.beautiful.commom.adapter.callback.MultipleItemType;
import com.elbevo.driver.beautiful.commom.adapter.callback.OnItemClickListener;
import com.elbevo.driver.beautiful.commom.adapter.callback.OnItemLongClickListener;
import com.elbevo.driver.beautiful.commom.adapter.callback.OnLoadScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：RecyclerView通用适配器
 */

public abstract class GoAdapter<T> extends RecyclerView.Adapter<GoViewHolder> {

    /**
     * Only the reference is stored, so the add, remove and clear methods change the caller's own
     * list, and changes made elsewhere need a notify call to show.
     */
    protected List<T> mData;
    public Context mContext;
    private int mLayoutId;
    /**
     * Keys are row positions, not items; positions never put read back as false.
     */
    protected SparseBooleanArray mSelectedPosition = new SparseBooleanArray();//记录用户每一项的选择
    protected OnMultipleSelectionChangeListener onMultipleSelectionChangeListener;//回调
    private MultipleItemType mMultipleItemType = null;//多样式RecyclerView
    /**
     * NO_POSITION is -1, so getSingleSelectedItem returns null until setItemChecked(int) stores a
     * real index.
     */
    protected int mCurrentIndex = RecyclerView.NO_POSITION;//单选记录位置

    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;

    public interface OnMultipleSelectionChangeListener {
        void onMultipleChange();
    }

    public GoAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public GoAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    /**
     * 设置新布局
     */
    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        notifyDataSetChanged();
    }

    public GoAdapter(Context context, List<T> data, MultipleItemType multipleItemType) {
        // The -1 is never inflated: onCreateViewHolder replaces mLayoutId with viewType whenever
        // mMultipleItemType is set.
        this(context, data, -1);
        mMultipleItemType = multipleItemType;
    }

    @Override
    public @NonNull
    GoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is a layout id here, because getItemViewType returns getLayoutId. Without
        // a MultipleItemType, super gives viewType 0 and the constructor's layout is used.
        if (mMultipleItemType != null) mLayoutId = viewType;

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                mLayoutId, parent, false);

        // Hook that lets a subclass adjust the inflated view; the default does nothing.
        createViewHolder(parent, view);

        return new GoViewHolder(view);
    }

    public void createViewHolder(ViewGroup parent, View view) {

    }

    public void myBindViewHolder(GoViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull final GoViewHolder holder, final int position) {

        // The hook runs before convert, so convert sees anything it set on the holder.
        myBindViewHolder(holder, position);

        convert(holder, mData.get(position), position);

        // Listeners are set again on every bind, replacing those of the recycled view. The
        // listener field is read at click time, so a listener set after binding still fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, mData.get(position), position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mOnItemLongClickListener != null) {
                    // Returning true consumes the long press; with no listener, false leaves the
                    // event to the view.
                    return mOnItemLongClickListener.onItemLongClick(holder.itemView, mData.get(position), position);
                }

                return false;
            }
        });
    }

    /**
     * 设置一个Data
     */
    public void set(int i, T t) {
        mData.set(i, t);
        notifyItemChanged(i);
    }

    /**
     * 判断当前位置是否选择
     */
    public boolean isSelected(int position) {
        return mCurrentIndex == position;
    }

    /**
     * 设置多选状态
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPosition.put(position, isChecked);
        if (onMultipleSelectionChangeListener != null)
            onMultipleSelectionChangeListener.onMultipleChange();
        notifyItemChanged(position);
    }

    /**
     * 单选
     */
    public void setItemChecked(int index) {
        mCurrentIndex = index;
        // A full refresh rebinds both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    /**
     * 获取单选位置
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * 设置多选监听
     */
    public void setOnMultipleSelectionChangeListener(OnMultipleSelectionChangeListener onMultipleSelectionChangeListener) {
        this.onMultipleSelectionChangeListener = onMultipleSelectionChangeListener;
    }

    public boolean isItemChecked(int position) {
        return mSelectedPosition.get(position);
    }

    public List<T> getSelectedItem() {
        List<T> list = new ArrayList<>();
        // Walks positions 0 to size-1, so the result keeps list order.
        for (int i = 0; i < mData.size(); i++)
            if (isItemChecked(i)) {
                list.add(mData.get(i));
            }
        return list;
    }

    /**
     * 单选的时候获取
     */
    public T getSingleSelectedItem(){
        if (mCurrentIndex >= 0){
            return mData.get(mCurrentIndex);
        }else {
            return null;
        }
    }

    /**
     * 全选
     */
    public void setSelectedAll() {
        // Marks only the positions that exist now and, unlike setItemChecked(int, boolean), does
        // not call the selection listener.
        for (int i = 0; i < mData.size(); i++) {
            mSelectedPosition.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void insert(int index, T t) {
        mData.add(index, t);
        notifyDataSetChanged();
    }

    public void insert(int index, T t, boolean isRefresh) {
        if (isRefresh) {
            mData.add(index, t);
            notifyDataSetChanged();
        } else {
            insert(index, t);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultipleItemType != null) {
            // Example: if getLayoutId returns a row layout id for an item, that id becomes the
            // view type and is what onCreateViewHolder inflates.
            return mMultipleItemType.getLayoutId(mData.get(position), position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public abstract void convert(GoViewHolder holder, T data, int position);


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////Item点击监听器////////////////////////////////////////////////

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    public void loadMore(RecyclerView recyclerView, final OnLoadScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }


    public void add(T data) {
        // A null item is skipped, but the full refresh still runs.
        if (mData != null && data != null) {
            mData.add(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Add the data
     */
    public void addAll(List<T> datas) {
        // Null or empty input is skipped. Example: 3 rows plus 2 new ones gives
        // notifyItemRangeInserted(3, 2).
        if (mData != null && datas != null && datas.size() > 0) {
            int curSize = mData.size();
            mData.addAll(datas);
            notifyItemRangeInserted(curSize, datas.size());
        }

    }

    /**
     * 指定添加
     */
    public void addAt(int positon, T data) {
        mData.add(positon, data);
        notifyDataSetChanged();
    }

    public void addAllAt(int position, List<T> list) {
        mData.addAll(position, list);
        // Example: position 1 with 2 items inserts rows 1 and 2 and shifts the later rows down by
        // two.
        notifyItemRangeInserted(position, list.size());
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    public List<T> getDataAll() {
        return mData;
    }


    public void remove(int position) {
        // An index at or past the end is ignored without notifying.
        if (mData != null && mData.size() > position) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mData != null && !mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public void removeAt(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their click listeners capture their new
        // positions. Example: removing position 1 from 5 rows leaves 4 and rebinds the range (1,
        // 3).
        notifyItemRangeChanged(position, mData.size() - position);
    }

}
