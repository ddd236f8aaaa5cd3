/*
 * RecyclerView adapter that binds a list of GameVideo entries to video cards. Each view holder
 * finds its five child views once. The first holder creation works out a thumbnail height that
 * every bind then applies. A tap on a card is forwarded, with its position and view, to an
 * optional listener.
 */
package app.hero;

import app.image.ImageLoader;
import app.listener.ItemClickListener;
import app.utils.DensityUtils;
import app.utils.ScreenUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.GameVideo;

import java.util.List;


@StabilityInferred(parameters = 0)
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Held by reference, and getItemCount reads its size on each call, so changes to the list show
     * up only after the adapter is notified.
     */
    public final List<GameVideo> dataList;

    /**
     * Zero means the height has not been computed yet; it is computed on the first
     * onCreateViewHolder and reused for every card after that.
     */
    public int cardHeight;

    /**
     * Stays null until setOnItemClickListener is called; taps made while it is null do nothing.
     */
    public ItemClickListener itemClickListener;

    @StabilityInferred(parameters = 0)
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;

        public final TextView title;

        public final TextView description;

        public final TextView author;

        public final TextView uploadDate;

        /**
         * Each child view is looked up once here, so binding only sets content and never searches
         * the layout again.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.voImgIV);
            this.title = (TextView) itemView.findViewById(R.id.voTitTV);
            this.description = (TextView) itemView.findViewById(R.id.voDesTV);
            this.author = (TextView) itemView.findViewById(R.id.voAuthorTV);
            this.uploadDate = (TextView) itemView.findViewById(R.id.voDateTV);
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getDescription() {
            return this.description;
        }

        public final TextView getAuthor() {
            return this.author;
        }

        public final TextView getUploadDate() {
            return this.uploadDate;
        }
    }

    public VideoAdapter(List<GameVideo> dataList) {
        super();
        this.dataList = dataList;
    }

    public final void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: on a 1080 px screen where dpToPx(32) yields 96, the card width is 984 and the
        // height is ceil(984 / 1.6) = 615.
        if (this.cardHeight == 0) {
            // thumbnail height follows the card width at a 1.6 aspect ratio
            Context context = parent.getContext();
            int cardWidth = ScreenUtils.INSTANCE.getScreenWidth() - DensityUtils.Instance.dpToPx(32.0F);
            this.cardHeight = (int) Math.ceil(((double) cardWidth) / 1.6d);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        GameVideo video = this.dataList.get(position);
        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // and it captures the position current at bind time.
        holder.itemView.setOnClickListener(clickedView -> {
            dispatchItemClick(this, position, holder, clickedView);
        });
        // Changes the height on the thumbnail's existing layout params object before the image
        // loads, so every thumbnail shares the computed height.
        holder.getThumbnail().getLayoutParams().height = this.cardHeight;
        ImageLoader.load(holder.getThumbnail(), video.getImage());
        holder.getTitle().setText(video.getTitle());
        holder.getDescription().setText(video.getDescription());
        holder.getAuthor().setText(video.getAuthor());
        holder.getUploadDate().setText(video.getUploadDate());
    }

    /**
     * Reads the listener when the tap happens rather than at bind time, so a listener set after
     * binding still receives taps.
     */
    public static final void dispatchItemClick(VideoAdapter adapter, int position, VideoViewHolder holder, View it) {
        ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            View view = holder.itemView;
            // Passes the position captured at bind time and the whole card view, not the clicked
            // child.
            listener.onItemClick(position, view);
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }
}
