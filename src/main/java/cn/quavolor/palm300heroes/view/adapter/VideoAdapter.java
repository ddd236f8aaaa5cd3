/*
 * Binds video beans into rows made of a cover, a title and one info line, loading each cover
 * through Glide.
 */
package cn.quavolor.palm300heroes.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.Bilibili;

/** The videos of the older video screen: cover, title, author, length and date. */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private final Context context;
    private final List<Bilibili.DataBean.VlistBean> videos;

    /**
     * The list is held as given, so the caller's later changes appear after a notify call.
     */
    public VideoAdapter(Context context, List<Bilibili.DataBean.VlistBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Bilibili.DataBean.VlistBean video = videos.get(position);
        // The placeholder shows while the cover loads, and the error drawable replaces it on
        // failure.
        Glide.with(context).load(video.getPic()).placeholder(R.drawable.img_loading).error(R.drawable.img_error).into(holder.cover);
        holder.title.setText(video.getTitle());
        // Author, length and date are joined with two spaces between each. Java string
        // concatenation prints a null field as "null", so a null author with length 3:20 reads
        // "null  3:20  " followed by the date.
        holder.info.setText(video.getAuthor() + "  " + video.getLength() + "  " + video.getCreated());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the cover, title and info views once per row, so binding does not search again.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView info;

        VideoViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.videoCover);
            title = itemView.findViewById(R.id.videoTitle);
            info = itemView.findViewById(R.id.videoInfo);
        }
    }
}
