/*
 * Base for RecyclerView adapters that can wrap themselves in an LRecyclerViewAdapter, the wrapper
 * type the LRecyclerView lists in this package take.
 */
package app.matchlist;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter;

@StabilityInferred(parameters = 0)
public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Each call builds a new wrapper around this adapter, so callers keep the one they attach and
     * notify that same instance.
     */
    public final LRecyclerViewAdapter createLRecyclerViewAdapter() {
        return new LRecyclerViewAdapter(this);
    }
}
