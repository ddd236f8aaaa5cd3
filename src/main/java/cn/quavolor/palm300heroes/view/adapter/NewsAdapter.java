/*
 * Lists news items in a RecyclerView, one row per entry of newsList, showing each entry's title
 * and date. onCreateViewHolder inflates a row into a NewsViewHolder, whose two TextViews
 * ButterKnife fills. onBindViewHolder copies the entry at that position into them.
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
import cn.quavolor.palm300heroes.model.bean.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied; getItemCount and bindNews read it live.
     */
    private List<News> newsList;
    private Context context;

    public NewsAdapter(Context context, List<News> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates NewsViewHolder.
        bindNews((NewsViewHolder) viewHolder, i);
    }

    @NonNull
    public NewsViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_recycler_view_layout, parent, false);
        return new NewsViewHolder(view);
    }

    public void bindNews(@NonNull NewsViewHolder holder, int position) {
        News news = newsList.get(position);
        holder.newsTitle.setText(news.getNewsTitle());
        // The date text is shown exactly as News supplies it, with no formatting.
        holder.newsDate.setText(news.getNewsDate());
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView newsTitle;

        @BindView(R.id.ndate)
        TextView newsDate;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Fills newsTitle and newsDate from itemView at construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
