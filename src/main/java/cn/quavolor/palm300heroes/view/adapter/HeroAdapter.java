/*
 * Shows a list of Hero entries in a RecyclerView, each as an avatar and a name. RecyclerView gets
 * rows from onCreateViewHolder, which delegates to inflateViewHolder. It fills them through
 * onBindViewHolder, which delegates to bindItem. ButterKnife wires each holder's view fields as
 * the holder is constructed.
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
import cn.quavolor.palm300heroes.model.bean.Hero;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class HeroAdapter extends RecyclerView.Adapter<HeroAdapter.HeroViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount and bindItem both read it directly, so it must not change
     * without notifying the adapter.
     */
    private List<Hero> items;

    public HeroAdapter(Context context, List<Hero> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public HeroAdapter.HeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.inflateViewHolder(viewGroup, i);
    }


    @Override
    public void onBindViewHolder(@NonNull HeroAdapter.HeroViewHolder holder, int i) {
        this.bindItem(holder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @NonNull
    public HeroAdapter.HeroViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView requires, and using the same
        // item_heroes layout for every view type.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_heroes, viewGroup, false);
        return new HeroAdapter.HeroViewHolder(view);
    }

    public void bindItem(@NonNull HeroViewHolder holder, int i) {
        Hero hero = this.items.get(i);
        // The avatar file name is URL-encoded, appended to the head_icon path and passed through
        // ApiClient.serverUrl. The memory cache is not skipped here, so a bitmap already decoded
        // can be reused when rows scroll back. No error drawable is given.
        Glide.with(this.context)
                .load(ApiClient.INSTANCE.serverUrl("http://images.example/head_icon/" + Uri.encode(hero.getAvatarUrl())))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .centerCrop()
                .into(holder.heroesAvatar);

        // Set after the image request is started; the name does not wait for the avatar load.
        holder.heroesName.setText(hero.getHeroName());

    }

    static class HeroViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.heroes_avatar)
        ImageView heroesAvatar;

        @BindView(R.id.heroes_name)
        TextView heroesName;

        public HeroViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
