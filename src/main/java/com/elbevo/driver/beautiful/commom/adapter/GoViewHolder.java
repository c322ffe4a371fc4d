/*
 * Wraps a RecyclerView row and caches its child views by id, so each found view is looked up with
 * findViewById only once; every setter goes through getView and returns the holder so calls can be
 * chained.
 */
package com.elbevo.driver.beautiful.commom.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder for GoAdapter: finds views by id once and offers chainable setters.
 */
public class GoViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public GoViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * On a cache miss it searches itemView and stores the result; an id that is not found is
     * stored as null, and because SparseArray.get then returns null, the next call searches again.
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    public GoViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public GoViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public GoViewHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public GoViewHolder setChildClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
