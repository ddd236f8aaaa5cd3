/*
 * Shows one row per player of a match in a RecyclerView, with the hero icon, rating, win rate,
 * KDA, per-game stats, up to six equipment icons and up to two skill icons. onCreateViewHolder
 * inflates the row layout into a MatchResultViewHolder, whose views ButterKnife fills.
 * onBindViewHolder hands each position to bindMatchResult, which reads the matching entry of
 * sideBeans. Icons load asynchronously through Glide, and the name passed in picks which row is
 * highlighted.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.RecordMatchResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MatchResultAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * getItemCount and bindMatchResult read this live; the adapter keeps the caller's list, not a
     * copy.
     */
    private List<RecordMatchResult.MatchBean.SideBean> sideBeans;
    /**
     * Role name compared exactly against each row's role name to choose the blue highlight.
     */
    private String name;

    public MatchResultAdapter(Context context, List<RecordMatchResult.MatchBean.SideBean> sideBeans, String name) {

        this.context = context;
        this.sideBeans = sideBeans;
        this.name = name;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, since every row uses the same layout.
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns MatchResultViewHolder.
        bindMatchResult((MatchResultViewHolder)viewHolder, i);
    }

    @NonNull
    public MatchResultViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_match_result, parent, false);
        return new MatchResultViewHolder(itemView);
    }

    public void bindMatchResult(@NonNull MatchResultViewHolder holder, int position) {
        RecordMatchResult.MatchBean.SideBean sideBean = sideBeans.get(position);
        RecordMatchResult.MatchBean.SideBean.HeroBean heroBean = sideBean.getHero();
        List<RecordMatchResult.MatchBean.SideBean.EquipBean> equipBeans = sideBean.getEquip();
        List<RecordMatchResult.MatchBean.SideBean.SkillBean> skillBeans = sideBean.getSkill();

        // Order matters: the viewed player's row is blue whatever its team result. Other rows are
        // green when getTeamResult is 1 and red for any other value. equals is called on the row's
        // role name, so that name must not be null.
        if (sideBean.getRoleName().equals(name)) {
            holder.roleHead.setBackgroundColor(Color.BLUE);
        } else if (sideBean.getTeamResult() == 1) {
            holder.roleHead.setBackgroundColor(Color.GREEN);
        } else {
            holder.roleHead.setBackgroundColor(Color.RED);
        }

        // The URL is the fixed image path plus the hero's icon file, passed through
        // ApiClient.INSTANCE.serverUrl. The placeholder shows while loading, and the error
        // drawable shows if the load fails.
        Glide.with(context)
                .load(ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + heroBean.getIconFile()))
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_error)
                .into(holder.roleImage);
        holder.roleName.setText(sideBean.getRoleName());
        holder.elo.setText(String.valueOf("团分  " + sideBean.getELO()));
        // The double cast makes the division fractional; scaling by 10000, rounding, then dividing
        // by 100.00 keeps two decimals. Example: 7 wins of 9 matches gives 0.7778, then 7778, then
        // 77.78, shown as 77.78%. 5 of 10 gives 50.0%. Zero wins of zero matches gives NaN, which
        // rounds to 0, so 0.0%.
        String splWinRate = "胜率  " + Math.round((double)sideBean.getWinCount() / sideBean.getMatchCount() * 10000) / 100.00 + "%";
        holder.winRate.setText(splWinRate);
        holder.kda.setText(String.valueOf("KDA  " + sideBean.getKDA()));

        // At most six equipment entries fit, one per bound equipment view. A seventh would index
        // past equiImages. Views left over from a row's earlier player are hidden first.
        for (ImageView view : holder.equiImages) view.setVisibility(View.INVISIBLE);
        for (int i = 0; i < equipBeans.size(); i++) {
            ImageView imageView = holder.equiImages.get(i);
            imageView.setVisibility(View.VISIBLE);
            // into cancels any load still pending on this reused view. An icon requested for the
            // row's earlier player therefore cannot land on it later.
            Glide.with(context)
                    .load(ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + equipBeans.get(i).getIconFile()))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_error)
                    .into(imageView);
        }

        // Skills follow the equipment pattern with two slots; a third skill entry would index past
        // skillImages.
        for (ImageView view : holder.skillImages) view.setVisibility(View.INVISIBLE);
        for (int i = 0; i < skillBeans.size(); i++) {
            ImageView imageView = holder.skillImages.get(i);
            imageView.setVisibility(View.VISIBLE);
            // Unlike the other icons, skill icons bypass the memory cache and keep only the
            // fetched data on disk, so each bind decodes them again from disk.
            Glide.with(context)
                    .load(ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + skillBeans.get(i).getIconFile()))
                    .placeholder(R.drawable.img_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true)
                    .error(R.drawable.img_error)
                    .into(imageView);
        }
        holder.killCount.setText(String.valueOf("人头  " + sideBean.getKillCount()));
        holder.assCount.setText(String.valueOf("助攻  " + sideBean.getAssistCount()));
        holder.deathCount.setText(String.valueOf("死亡  " + sideBean.getDeathCount()));
        holder.towerCount.setText(String.valueOf("建筑  " + sideBean.getTowerDestroy()));
        holder.armyCount.setText(String.valueOf("补兵  " + sideBean.getKillUnitCount()));
        holder.moneyCount.setText(String.valueOf("经济  " + sideBean.getTotalMoney()));
    }

    @Override
    public int getItemCount() {
        return sideBeans.size();
    }

    static class MatchResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.role_head)
        FrameLayout roleHead;

        @BindView(R.id.role_image)
        ImageView roleImage;

        @BindView(R.id.role_name)
        TextView roleName;

        @BindView(R.id.elo)
        TextView elo;

        @BindView(R.id.win_rate)
        TextView winRate;

        @BindView(R.id.kda)
        TextView kda;

        @BindView(R.id.kill_count)
        TextView killCount;

        @BindView(R.id.ass_count)
        TextView assCount;

        @BindView(R.id.death_count)
        TextView deathCount;

        @BindView(R.id.tower_count)
        TextView towerCount;

        @BindView(R.id.army_count)
        TextView armyCount;

        @BindView(R.id.money_count)
        TextView moneyCount;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        /**
         * Id order sets list order, which bindMatchResult relies on when it fills slots by index.
         */
        @BindViews({R.id.equ_image1, R.id.equ_image2, R.id.equ_image3, R.id.equ_image4, R.id.equ_image5, R.id.equ_image6})
        List<ImageView> equiImages;

        @BindViews({R.id.skill_image1, R.id.skill_image2})
        List<ImageView> skillImages;

        public MatchResultViewHolder(View itemView) {
            super(itemView);
            // Assigns every annotated field from itemView and throws if any required view is
            // missing, so the fields are usable right after construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
