// Stand-in for weavey LoadingLayout: shows its XML children, or a loading / empty / error page by status.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    /**
     * The library also has No_Network as 3, which is missing here; setStatus(3) builds a page with
     * the error page's retry text and click.
     */
    public static final int Success = 0, Empty = 1, Error = 2, Loading = 4;
    private final View[] pages = new View[5];
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public void setStatus(int status) {
        if (status != Success && pages[status] == null) addView(pages[status] = makePage(status));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean page = child == pages[Empty] || child == pages[Error] || child == pages[Loading];
            child.setVisibility((status == Success ? !page : child == pages[status]) ? VISIBLE : GONE);
        }
    }

    private View makePage(int status) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        if (status == Loading) page.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(status == Loading ? "加载中..." : status == Empty ? "暂无数据" : "加载失败，点击重试");
        page.addView(text);
        if (status != Loading) page.setOnClickListener(v -> {
            if (onReloadListener != null) onReloadListener.onReload(v);
        });
        return page;
    }
}
