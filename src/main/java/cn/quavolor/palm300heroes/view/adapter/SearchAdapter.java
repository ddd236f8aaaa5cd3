/*
 * Lists saved search texts in a RecyclerView and reports taps and long presses on them to optional
 * listeners. onCreateViewHolder inflates a row into a SearchViewHolder. bindSearch sets the text
 * and attaches handlers that forward to whichever listeners are set when the event happens.
 */
package cn.quavolor.palm300heroes.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.SearchHistory;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    private List<SearchHistory> histories;

    public SearchAdapter(Context context, List<SearchHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindSearch((SearchViewHolder) viewHolder, i);
    }

    @NonNull
    public SearchViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        return new SearchViewHolder(view);
    }

    public void bindSearch(@NonNull final SearchViewHolder holder, int position) {
        SearchHistory history = histories.get(position);
        holder.text.setText(history.getText());

        // Handlers are replaced on each bind of a reused row. The position is read from the holder
        // at click time rather than captured, so it stays correct after rows shift. It is
        // RecyclerView.NO_POSITION while the row is being removed.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The id is RecyclerView.NO_ID unless the adapter has stable ids enabled.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });

        holder.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener this returns false, so the long press is not consumed. With a
                // listener, a true result consumes it and suppresses the click that would
                // otherwise follow.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 列表单击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    /**
     * 列表长按事件
     */
    public interface OnItemLongClickListener {
        /**
         * Return true to consume the long press.
         */
        boolean onItemLongClick(View view, int position, long id);
    }
}
