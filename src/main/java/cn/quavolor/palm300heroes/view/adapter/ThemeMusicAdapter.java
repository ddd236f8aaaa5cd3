/*
 * Lists theme music tracks in a RecyclerView, one row per sound, showing its cover, title, view
 * count and duration. onCreateViewHolder inflates the music row, and ButterKnife binds its views
 * in the holder constructor. onBindViewHolder loads the cover with Glide, using a loading
 * placeholder and an error image. It also formats the duration when that value is a plain number.
 */
package cn.quavolor.palm300heroes.view.adapter;

import network.ApiClient;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.ThemeMusic;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 主题音乐列表 适配器
 */
public class ThemeMusicAdapter extends RecyclerView.Adapter<ThemeMusicAdapter.ThemeMusicViewHolder> {

    private Context context;

    private List<ThemeMusic.InfoBean.SoundsBean> sounds;

    public ThemeMusicAdapter(Context context, List<ThemeMusic.InfoBean.SoundsBean> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @NonNull
    @Override
    public ThemeMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theme_music,
                parent, false);
        ThemeMusicViewHolder viewHolder = new ThemeMusicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeMusicViewHolder viewHolder, int position) {
        ThemeMusic.InfoBean.SoundsBean bean = sounds.get(position);
        // dontAnimate turns off Glide's transition, so the cover replaces the placeholder
        // directly.
        Glide.with(context).load(ApiClient.INSTANCE.serverUrl("https://static.missevan.com/coversmini/" +
                bean.getCover_image()))
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_error)
                .diskCacheStrategy(DiskCacheStrategy.DATA)//只缓存原始图
                .skipMemoryCache(true)//不缓存在内存
                .fitCenter()
                .dontAnimate()
                .into(viewHolder.img);

        viewHolder.title.setText(bean.getTitle());

        viewHolder.viewNum.setText(bean.getView_count_formatted());

        // The duration is read as milliseconds and shown as m:ss. For example, "185000" gives 185
        // s; 185 / 60 = 3 and 185 % 60 = 5, padded to "3:05". Minutes have no upper limit, so
        // "3723000" gives "62:03".
        if (!TextUtils.isEmpty(bean.getDuration()) && TextUtils.isDigitsOnly(bean.getDuration())){
            int tume = Integer.parseInt(bean.getDuration()) / 1000;
            String time = tume / 60 + ":" + (tume % 60 < 10 ? "0" : "") + tume % 60;
            viewHolder.time.setText(time);
        }else {
            // Empty or non-numeric durations are shown as given. The text is set in both branches,
            // so a recycled row never keeps the previous track's time.
            viewHolder.time.setText(bean.getDuration());
        }
    }

    /**
     * Holds the views of one music row, filled by ButterKnife.bind from itemView.
     */
    static class ThemeMusicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.viewNum)
        TextView viewNum;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.rootView)
        FrameLayout rootView;

        public ThemeMusicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
