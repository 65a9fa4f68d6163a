/*
 * Load-more fires only from scroll events of RecyclerView children that reach their horizontal
 * end. The stub adds no drag handling of its own. Its guard flag is cleared only by the
 * no-argument finishLoadMore.
 */
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Stand-in for the horizontal SmartRefreshLayout (that library is not served here): when its
 * horizontal list is scrolled to its end and loading more is on, it calls the load-more listener
 * once, until finishLoadMore.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {
    private boolean loadingMore;

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    if (!loadingMore && mEnableLoadMore && mLoadMoreListener != null
                            && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                            && !list.canScrollHorizontally(1)) {
                        loadingMore = true;
                        mLoadMoreListener.onLoadMore(SmartRefreshHorizontal.this);
                    }
                }
            });
        }
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return super.finishLoadMore();
    }
}
