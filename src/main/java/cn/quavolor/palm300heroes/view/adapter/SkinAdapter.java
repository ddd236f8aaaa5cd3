/*
 * Shows skins as rows of picture and name. Each picture path from the Skin is percent-encoded and
 * passed through ApiClient.serverUrl before Glide loads it.
 */
package cn.quavolor.palm300heroes.view.adapter;

import network.ApiClient;
import android.content.Context;
import android.net.Uri;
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
import cn.quavolor.palm300heroes.model.bean.Skin;

/** A hero's skins: each picture with its name. */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinViewHolder> {
    private final Context context;
    private final List<Skin> skins;

    /**
     * The list is held as given, so the caller's later changes appear after a notify call.
     */
    public SkinAdapter(Context context, List<Skin> skins) {
        this.context = context;
        this.skins = skins;
    }

    @NonNull
    @Override
    public SkinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinViewHolder holder, int position) {
        Skin skin = skins.get(position);
        // Uri.encode also escapes the slash, so 12/abc.jpg is sent as 12%2Fabc.jpg before
        // serverUrl is applied.
        Glide.with(context).load(ApiClient.INSTANCE.serverUrl("http://files.example/skin/" + Uri.encode(skin.getUrl())))
                .placeholder(R.drawable.img_loading).error(R.drawable.img_error).into(holder.image);
        holder.name.setText(skin.getName());
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    /**
     * Looks up the picture and name views once per row, so binding does not search again.
     */
    static class SkinViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        SkinViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.skinImage);
            name = itemView.findViewById(R.id.skinName);
        }
    }
}
