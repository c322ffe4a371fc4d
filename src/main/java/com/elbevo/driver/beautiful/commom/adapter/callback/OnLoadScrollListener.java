package com.elbevo.driver.beautiful.commom.adapter.callback;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for more data when the list has been scrolled down to its end.
 */
public abstract class OnLoadScrollListener extends RecyclerView.OnScrollListener implements OnLoadListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }
}
