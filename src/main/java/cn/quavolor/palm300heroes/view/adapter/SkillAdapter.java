/*
 * Shows a list of Skill objects in a RecyclerView, one row per skill. onCreateViewHolder inflates
 * the skill row layout, and the holder's constructor binds its six views through ButterKnife.
 * onBindViewHolder then fills those views from the skill at that position: it loads the icon with
 * Glide and renders the cost, cooldown and effect text as HTML. The item count is the current size
 * of the list passed to the constructor.
 */
package cn.quavolor.palm300heroes.view.adapter;

import network.ApiClient;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.Skill;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
    private Context context;
    private List<Skill> skills;

    public SkillAdapter(Context context, List<Skill> skills) {
        this.context = context;
        this.skills = skills;
    }

    @NonNull
    @Override
    public SkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.skill_recyclerview_layout,
                parent, false);
        SkillViewHolder viewHolder = new SkillViewHolder(view);
        return viewHolder;
    }

    /**
     * Every view in the holder is set on each call, because a recycled holder otherwise keeps the
     * previous skill's values. Cost and cooldown are wrapped in a colored font tag with a Chinese
     * label and passed to Html.fromHtml. The effect text is parsed the same way, so markup inside
     * the skill data is rendered. The shortcut is shown in plain brackets, so a shortcut of Q
     * appears as 【 Q 】.
     */
    @Override
    public void onBindViewHolder(@NonNull SkillViewHolder viewHolder, int position) {
        Skill skill = skills.get(position);
        // Uri.encode percent-encodes the picture name before it is appended, so spaces or slashes
        // in it do not split the path.
        Glide.with(context)
                .load(ApiClient.INSTANCE.serverUrl("http://images.example/skill/" +
                        Uri.encode(skill.getPictureUrl())))
                .diskCacheStrategy(DiskCacheStrategy.DATA) //只是缓存原始始用图
                .skipMemoryCache(true)//不缓存在内存
                .centerCrop()
                .into(viewHolder.skillPicture);

        //技能名
        viewHolder.skillName.setText(skill.getName());
        //消耗
        viewHolder.skillConsumption.setText(Html.fromHtml("<font color='#00FF00'>消耗：" +
                skill.getConsumption() + "</font>"));
        //冷却
        viewHolder.skillChilldown.setText(Html.fromHtml("<font color='#FF4500'>冷却：" +
                skill.getChilldown() + "</font>"));
        //快捷键
        viewHolder.skillShortCut.setText(String.valueOf("【 " + skill.getShortcut() + " 】"));
        //效果
        viewHolder.skillEffectiveness.
                setText(Html.fromHtml(String.valueOf("效果：" + skill.getEffectiveness())));
    }

    @Override
    public int getItemCount() {
        // Reads the size of the constructor's list on every call, so the count follows that list
        // as it is now.
        return skills.size();
    }

    /**
     * Holds the six views of one skill row. ButterKnife.bind in the constructor fills the
     * annotated fields from itemView by id.
     */
    static class SkillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.heroes_skill_pic)
        ImageView skillPicture;

        @BindView(R.id.heroes_skill_name)
        TextView skillName;

        @BindView(R.id.heroes_skill_consumption)
        TextView skillConsumption;

        @BindView(R.id.heroes_skill_chilldown)
        TextView skillChilldown;

        @BindView(R.id.heroes_skill_shortcut)
        TextView skillShortCut;

        @BindView(R.id.heroes_skill_effectiveness)
        TextView skillEffectiveness;

        public SkillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
