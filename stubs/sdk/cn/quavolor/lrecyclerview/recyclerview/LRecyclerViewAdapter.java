/*
 * Stand-in for the LRecyclerView library, which no registry serves (see README): only the members
 * that the app calls.
 */
package cn.quavolor.lrecyclerview.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.quavolor.lrecyclerview.interfaces.OnItemClickListener;
import cn.quavolor.lrecyclerview.interfaces.OnItemLongClickListener;

/**
 * Wraps a list adapter: position 0 is the refresh header row, then the added header views, then
 * the wrapped adapter's items, then the load-more footer row.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = -1000;
    private static final int TYPE_FOOTER = -1001;
    private static final int TYPE_HEADER_BASE = -2000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    View refreshHeader;
    View footer;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** In a grid, the header and footer rows take the whole width. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int inner = position - headerCount();
                    return inner < 0 || inner >= innerAdapter.getItemCount() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** Rows before the wrapped adapter's first item: the refresh header and the added headers. */
    public int headerCount() {
        return 1 + headerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerCount() + innerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_REFRESH_HEADER;
        if (position < headerCount()) return TYPE_HEADER_BASE - position;
        int inner = position - headerCount();
        if (inner >= innerAdapter.getItemCount()) return TYPE_FOOTER;
        return innerAdapter.getItemViewType(inner);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = refreshHeader != null ? refreshHeader : new FrameLayout(parent.getContext());
        } else if (viewType == TYPE_FOOTER) {
            view = footer != null ? footer : new FrameLayout(parent.getContext());
        } else if (viewType <= TYPE_HEADER_BASE) {
            view = headerViews.get(TYPE_HEADER_BASE - viewType - 1);
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int inner = position - headerCount();
        if (position < headerCount() || inner >= innerAdapter.getItemCount()) return;
        innerAdapter.onBindViewHolder(holder, inner);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, inner));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(v, inner);
                return true;
            });
        }
    }
}
