/*
 * Supplies a RecyclerView with one row per Equipment, showing the item's picture and its name.
 * RecyclerView calls onCreateViewHolder, which inflates the shared hero row layout through
 * inflateViewHolder. It then calls onBindViewHolder, which hands the row to bindItem with its
 * position. Each holder's views are filled in by ButterKnife when the holder is built.
 */
package cn.quavolor.palm300heroes.view.adapter;

import network.ApiClient;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.Equipment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class EquipmentJJCAdapter extends RecyclerView.Adapter<EquipmentJJCAdapter.JJCViewHolder>{

    private Context context;
    /**
     * Stored as given, not copied. getItemCount and bindItem read this same list, so any change to
     * it must be followed by an adapter notify call before RecyclerView draws again.
     */
    private List<Equipment> items;

    public EquipmentJJCAdapter(Context context, List<Equipment> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public EquipmentJJCAdapter.JJCViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.inflateViewHolder(viewGroup, i);
    }


    @Override
    public void onBindViewHolder(@NonNull EquipmentJJCAdapter.JJCViewHolder holder, int i) {
        this.bindItem(holder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @NonNull
    public EquipmentJJCAdapter.JJCViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params resolve. The view type is ignored, so every row uses
        // this layout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_heroes, viewGroup, false);
        return new EquipmentJJCAdapter.JJCViewHolder(view);
    }

    public void bindItem(@NonNull EquipmentJJCAdapter.JJCViewHolder holder, int i) {
        // The picture name is URL-encoded before it is appended to the image path, so spaces or
        // other reserved characters in a file name stay inside one path segment. The result then
        // goes through ApiClient.serverUrl. Only the fetched data is kept on disk and the memory
        // cache is skipped, so each bind decodes again from disk. A failed load shows img_error.
        Glide.with(this.context)
                .load(ApiClient.INSTANCE.serverUrl("http://images.example/equipment/" + Uri.encode(items.get(i).getPicture())))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .centerCrop()
                .error(R.drawable.img_error)
                .into(holder.itemImage);
        // The list is indexed a second time here, so position i must still be valid when the image
        // request is set up and when the text is set.
        holder.itemText.setText(this.items.get(i).getName());
    }

    /**
     * The fields are package-private, not private, so the generated binding class in this package
     * can assign them. ButterKnife.bind in the constructor fills them before the holder is
     * returned.
     */
    static class JJCViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.heroes_avatar)
        ImageView itemImage;

        @BindView(R.id.heroes_name)
        TextView itemText;

        public JJCViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
