/*
 * Lays out a hero's talents as a mixed RecyclerView list of picture tiles and text headings.
 * getItemViewType reads each Talent's type string to pick a view type, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then checks the holder's class to
 * decide which views to fill. Picture tiles are forced to a third of the screen width, computed
 * once in the constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.Talent;
import app.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 描述  英雄天赋适配器adapter
 */
public class TalentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 天赋项（A、B、C）的视图类型
    private static final int TYPE_TALENT = 663;
    // 文字标题项（T）的视图类型
    private static final int TYPE_TEXT = 428;

    private Context context;
    private List<Talent> talents;
    /**
     * Screen width divided by three in integer math: 1080 px gives 360 px. The value is fixed when
     * the adapter is built.
     */
    private final int itemWidth;

    public TalentAdapter(Context context, List<Talent> talents) {
        this.context = context;
        this.talents = talents;
        itemWidth = ScreenUtils.INSTANCE.getScreenWidth() / 3;
    }

    @Override
    public int getItemCount() {
        return talents.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any unknown view type falls back to the picture tile layout, so a talent with an
        // unrecognised type ends up as a tile.
        switch (viewType) {
            case TYPE_TALENT:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_imtx, parent, false);
                return new TalentViewHolder(view);
            case TYPE_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
                return new TextVieWHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.common_item_imtx, parent, false);
                return new TalentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Talent talent = talents.get(position);
        // The branch follows the holder's class, not the talent's type. A talent of unknown type
        // was given a TalentViewHolder, so it is bound here as a picture tile.
        if (holder instanceof TalentViewHolder) {
            TalentViewHolder viewHolder = (TalentViewHolder) holder;
            // The row's layout params are changed in place and then set back, so the
            // one-third-screen width takes effect.
            ViewGroup.LayoutParams params = viewHolder.rootView.getLayoutParams();
            params.width = itemWidth;
            viewHolder.rootView.setLayoutParams(params);
            Glide.with(context).load(ApiClient.INSTANCE.serverUrl("http://images.example/talent/" +
                    Uri.encode(talent.getPicture())))
                    .diskCacheStrategy(DiskCacheStrategy.DATA) //只是缓存原始始用图
                    .skipMemoryCache(true)//不缓存在内存
                    .centerCrop()
                    .error(R.drawable.img_error)
                    .into(viewHolder.itemImg);

            viewHolder.itemText.setText(talent.getName());

        } else if (holder instanceof TextVieWHolder) {
            TextVieWHolder viewHolder = (TextVieWHolder) holder;
            viewHolder.text.setText(talent.getName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types A, B and C become picture tiles, and T becomes a heading. Any other value returns
        // the base adapter's default type, 0, which the default branch of onCreateViewHolder turns
        // into a picture tile.
        Talent talent = talents.get(position);
        switch (talent.getType()) {
            case "A":
            case "B":
            case "C":
                return TYPE_TALENT;
            case "T":
                return TYPE_TEXT;
            default:
                return super.getItemViewType(position);
        }
    }


    /**
     * Views of one picture tile. rootView is the LinearLayout whose width onBindViewHolder sets.
     */
    static class TalentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_img)
        ImageView itemImg;

        @BindView(R.id.item_text)
        TextView itemText;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        public TalentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TextVieWHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;

        public TextVieWHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
