/*
 * Binds JumperActivity items into cards inflated from item_jumper_activity, sized from the screen
 * width. The first bind works out a card width and image height and caches them in fields, and
 * later binds reuse them. Each card loads its image through ImageLoader and shows the title, the
 * introduce text and an optional date range. Clicks go to the listener set through
 * setOnItemClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.listener.ItemClickListener;
import app.utils.DensityUtils;
import app.utils.ScreenUtils;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.JumperActivity;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class JumperAdapter extends RecyclerView.Adapter<JumperAdapter.ViewHolder> {
    public final Context context;
    public ItemClickListener listener;
    public final List<JumperActivity> items;
    /**
     * A value of 0 gives the narrower width of screenWidth / 1.8. Any other value fills the screen
     * minus 22dp on each side.
     */
    public final int orientation;
    public final int screenWidth;
    /**
     * -1 means not yet computed. Both caches are filled on the first bind and are never reset
     * afterwards.
     */
    public int cacheWidth;
    public int cacheHeight;

    @StabilityInferred(parameters = 0)
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final ImageView image;
        public final TextView introduce;
        public final TextView title;

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getDate() {
            return this.date;
        }

        public final TextView getIntroduce() {
            return this.introduce;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.activityImage);
            this.title = (TextView) itemView.findViewById(R.id.activityTitle);
            this.date = (TextView) itemView.findViewById(R.id.activityDate);
            this.introduce = (TextView) itemView.findViewById(R.id.activityIntroduce);
        }
    }

    public JumperAdapter(Context context, List<JumperActivity> dataList, int orientation) {
        this.context = context;
        this.items = dataList;
        this.orientation = orientation;
        this.cacheWidth = -1;
        this.cacheHeight = -1;
        // The screen width is read once, at construction.
        this.screenWidth = ScreenUtils.getScreenWidth();
    }

    public final void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_jumper_activity, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JumperActivity item = this.items.get(position);
        if (this.cacheWidth <= 0) {
            if (this.orientation == 0) {
                // For example, a 1080 px screen gives (int)(1080 / 1.8) = 600 px.
                this.cacheWidth = (int) (this.screenWidth / 1.8d);
            } else {
                // If dpToPx(22) returns 66, a 1080 px screen gives 1080 - 132 = 948 px.
                this.cacheWidth = this.screenWidth - (DensityUtils.Instance.dpToPx(22.0f) * 2);
            }
        }
        if (this.cacheHeight <= 0) {
            // The image keeps a 2.46:1 ratio, rounded up, so a 600 px width gives ceil(243.9) =
            // 244 px.
            this.cacheHeight = (int) Math.ceil(this.cacheWidth / 2.46d);
        }
        // Only the card width and the image height are set; the card height is left unchanged.
        ViewGroup.LayoutParams _layoutParams = holder.itemView.getLayoutParams();
        _layoutParams.width = this.cacheWidth;
        ViewGroup.LayoutParams _layoutParams2 = holder.getImage().getLayoutParams();
        _layoutParams2.height = this.cacheHeight;
        // The listener receives the position captured at this bind.
        holder.itemView.setOnClickListener(view -> onItemViewClick(this, position, holder, view));
        ImageLoader.load(holder.getImage(), item.getImage());
        holder.getTitle().setText(item.getTitle());
        // The date line shows only when both start and end are non-empty, as start至end. Otherwise
        // GONE hides it and frees its space.
        if (item.getStartDate().length() > 0 && item.getEndDate().length() > 0) {
            holder.getDate().setText(item.getStartDate() + "至" + item.getEndDate());
            holder.getDate().setVisibility(View.VISIBLE);
        } else {
            holder.getDate().setVisibility(View.GONE);
        }
        holder.getIntroduce().setText(item.getIntroduce());
    }

    /**
     * Does nothing when no listener is set, and passes the holder's item view to the listener.
     */
    public static final void onItemViewClick(JumperAdapter adapter, int position, ViewHolder holder, View view) {
        ItemClickListener listener = adapter.listener;
        if (listener != null) {
            View itemView = holder.itemView;
            listener.onItemClick(position, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
