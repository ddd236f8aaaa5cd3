/*
 * Stand-in for the LRecyclerView library, which no registry serves (see README): only the members
 * that the app calls, doing the work of its refresh header and load-more footer on a RecyclerView.
 */
package cn.quavolor.lrecyclerview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.lrecyclerview.interfaces.OnLoadMoreListener;
import cn.quavolor.lrecyclerview.interfaces.OnNetWorkErrorListener;
import cn.quavolor.lrecyclerview.interfaces.OnRefreshListener;

/**
 * A list whose first row tells a refresh in progress and whose last row a page loading or the end
 * of the list. Pulling down at the top, or refresh(), starts a refresh; reaching the last row loads
 * more until setNoMore(true). refreshComplete ends either.
 */
public class LRecyclerView extends RecyclerView {
    private static final float PULL_TO_REFRESH_PX = 120f;
    private static final String FAILED = "加载失败，点击重试";

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNetWorkErrorListener onNetWorkErrorListener;
    private final TextView refreshHeader;
    private final TextView footer;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean loadMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private float downY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = row(context);
        footer = row(context);
        footer.setOnClickListener(v -> {
            if (onNetWorkErrorListener != null && FAILED.contentEquals(footer.getText())) onNetWorkErrorListener.reload();
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!canScrollVertically(1)) loadMore();
            }
        });
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        show(view, null);
        return view;
    }

    /** Shows a row with its text, or hides it (a list row keeps its height when only GONE). */
    private static void show(TextView row, String text) {
        row.setText(text == null ? "" : text);
        row.setVisibility(text == null ? GONE : VISIBLE);
        row.setPadding(0, text == null ? 0 : 24, 0, text == null ? 0 : 24);
        row.setTextSize(text == null ? 0 : 14);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).refreshHeader = refreshHeader;
            ((LRecyclerViewAdapter) adapter).footer = footer;
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Puts the footer in its failed state until the next refreshComplete; a tap on it then calls
     * listener's reload.
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        this.onNetWorkErrorListener = listener;
        show(footer, FAILED);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /** Refreshes as refresh() does. */
    public void forceRefresh() {
        refresh();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) show(footer, null);
    }

    /** Shows the refresh row and asks the listener for fresh data. */
    public void refresh() {
        if (refreshing || onRefreshListener == null) return;
        refreshing = true;
        show(refreshHeader, "正在刷新…");
        scrollToPosition(0);
        onRefreshListener.onRefresh();
    }

    private void loadMore() {
        if (!loadMoreEnabled || noMore || refreshing || loadingMore || onLoadMoreListener == null) return;
        if (getAdapter() == null || getAdapter().getItemCount() <= 2) return;
        loadingMore = true;
        show(footer, "正在加载…");
        onLoadMoreListener.onLoadMore();
    }

    /** Ends the refresh or the page load in progress; count is how many rows it brought. */
    public void refreshComplete(int count) {
        refreshing = false;
        loadingMore = false;
        show(refreshHeader, null);
        if (!noMore) show(footer, null);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        show(footer, noMore && loadMoreEnabled ? "没有更多了" : null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the drop between a press at the top and the release counts, and nothing follows the
        // finger meanwhile, unlike the library, whose refresh header moves with the drag.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pullRefreshEnabled && downY >= 0 && event.getY() - downY > PULL_TO_REFRESH_PX) refresh();
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
