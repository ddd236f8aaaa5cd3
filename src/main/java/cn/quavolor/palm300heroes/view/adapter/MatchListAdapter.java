/*
 * Lists match records in a RecyclerView, one item_match_list row per entry. bindItem shows the
 * hero's name and icon, the match type, the date and the result. It then colours the name
 * background and the result text by whether the result is a win. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateViewHolder and bindItem.
 */
package cn.quavolor.palm300heroes.view.adapter;

import network.ApiClient;
import android.content.Context;
import android.graphics.Color;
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
import cn.quavolor.palm300heroes.model.bean.RecordMatchList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchListViewHolder> {

    private Context context;
    /**
     * Kept as passed in; rows reflect whatever this list holds at bind time.
     */
    private List<RecordMatchList.ListBean> items;

    public MatchListAdapter(Context context, List<RecordMatchList.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MatchListAdapter.MatchListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.inflateViewHolder(viewGroup, i);
    }


    @Override
    public void onBindViewHolder(@NonNull MatchListAdapter.MatchListViewHolder holder, int i) {
        this.bindItem(holder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @NonNull
    public MatchListAdapter.MatchListViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Not attached to the parent; RecyclerView adds the row when it lays it out.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_match_list, viewGroup, false);
        return new MatchListAdapter.MatchListViewHolder(view);
    }

    public void bindItem(@NonNull MatchListAdapter.MatchListViewHolder holder, int i) {
        RecordMatchList.ListBean listBean = items.get(i);
        // Each entry must carry a hero, since its name and icon file are read right away.
        RecordMatchList.HeroBean heroBean = listBean.getHero();
        holder.roleName.setText(heroBean.getName());
        // The icon file name is appended as-is, without URL encoding, and then passed through
        // ApiClient.serverUrl. img_loading shows while loading and img_error on failure. The
        // memory cache is skipped and only the fetched data is kept on disk.
        Glide.with(this.context)
                .load(ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + heroBean.getIconFile()))
                .placeholder(R.drawable.img_loading)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .error(R.drawable.img_error)
                .into(holder.roleImage);

        // Match type 1 gets the first label; any other value gets the second.
        String matchType = listBean.getMatchType() == 1 ? "竞技场" : "战场";
        // Result 1 is a win and anything else a loss, but the next line then replaces result 3
        // with the escape label. For example, result 3 first becomes the loss label and then the
        // escape label, while result 2 stays the loss label.
        String result = listBean.getResult() == 1 ? "胜利" : "失败";
        result = listBean.getResult() == 3 ? "逃跑" : result;

        holder.matchType.setText(matchType);
        holder.matchTime.setText(listBean.getMatchDate());
        holder.matchResult.setText(result);

        // The check compares the label text, so only a win turns green; losses and escapes both
        // turn red. Both branches set both colours, so a recycled row never keeps the colour from
        // its last bind.
        if (result.equals("胜利")) {
            holder.roleName.setBackgroundColor(Color.GREEN);
            holder.matchResult.setTextColor(Color.GREEN);
        } else {
            holder.roleName.setBackgroundColor(Color.RED);
            holder.matchResult.setTextColor(Color.RED);
        }

    }

    /**
     * Package-private fields let the generated binding assign them. rootView is bound like the
     * others even though bindItem does not use it.
     */
    static class MatchListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.role_name)
        TextView roleName;

        @BindView(R.id.role_image)
        ImageView roleImage;

        @BindView(R.id.match_type)
        TextView matchType;

        @BindView(R.id.match_time)
        TextView matchTime;

        @BindView(R.id.match_result)
        TextView matchResult;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        public MatchListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
