/*
 * Binds media gift beans into rows inflated from item_media_gift. Each row loads its picture
 * through Glide and sets its name. The list is held as given, so the caller's later changes appear
 * after a notify call.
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
import cn.quavolor.palm300heroes.model.bean.MediaGifts;

/** The media gift packs: each picture with its name. */
public class MediaGiftsAdapter extends RecyclerView.Adapter<MediaGiftsAdapter.GiftViewHolder> {
    private final Context context;
    private final List<MediaGifts.MediaListBean> gifts;

    public MediaGiftsAdapter(Context context, List<MediaGifts.MediaListBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent; the RecyclerView does that itself.
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // position is always below getItemCount, so get stays within the list.
        MediaGifts.MediaListBean gift = gifts.get(position);
        // Glide.with(context) ties the request to that context's lifecycle. The placeholder shows
        // while loading, and the error drawable replaces it if the load fails.
        Glide.with(context).load(gift.getImage()).placeholder(R.drawable.img_loading).error(R.drawable.img_error).into(holder.image);
        holder.name.setText(gift.getName());
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Looks up the two views once per row, so binding does not search the view tree again.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        GiftViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.giftImage);
            name = itemView.findViewById(R.id.giftName);
        }
    }
}
