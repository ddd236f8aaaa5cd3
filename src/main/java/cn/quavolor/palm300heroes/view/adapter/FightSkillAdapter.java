/*
 * Lists fight skills in a RecyclerView, one item_fight_skill row per FightSkill.
 * onCreateViewHolder inflates the row through inflateViewHolder. onBindViewHolder passes the
 * holder and position to bindItem, which loads the icon with Glide and fills in the text fields.
 * The second effect line appears only when that skill has a value for it.
 */
package cn.quavolor.palm300heroes.view.adapter;

import network.ApiClient;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.FightSkill;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FightSkillAdapter extends RecyclerView.Adapter<FightSkillAdapter.FightSkillViewHolder>{
    private Context context;
    /**
     * The list is kept by reference, so its size and contents at bind time are what the rows show.
     */
    private List<FightSkill> items;

    public FightSkillAdapter(Context context, List<FightSkill> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FightSkillAdapter.FightSkillViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.inflateViewHolder(viewGroup, i);
    }


    @Override
    public void onBindViewHolder(@NonNull FightSkillAdapter.FightSkillViewHolder holder, int i) {
        this.bindItem(holder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @NonNull
    public FightSkillAdapter.FightSkillViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row itself. viewType is unused because
        // there is a single row layout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_fight_skill, viewGroup, false);
        return new FightSkillAdapter.FightSkillViewHolder(view);
    }

    public void bindItem(@NonNull FightSkillAdapter.FightSkillViewHolder holder, int i) {
        // The item is read once here and reused for every field below.
        FightSkill fightSkill = items.get(i);
        // The picture name is URL-encoded before it is joined to the path. No error drawable is
        // set here, so the view gets nothing from this request if the load fails. The memory cache
        // is skipped, and only the fetched data is cached on disk.
        Glide.with(this.context)
                .load(ApiClient.INSTANCE.serverUrl("http://images.example/fight_skill/" + Uri.encode(fightSkill.getPicture())))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .centerCrop()
                .into(holder.img);

        holder.name.setText(fightSkill.getName());
        // The fixed label is joined to the level value by string concatenation, so String.valueOf
        // only returns that same string. For example, level 30 shows the label followed by 30. The
        // cooldown line below follows the same pattern.
        holder.level.setText(String.valueOf("召唤师等级：" + fightSkill.getLevel()));
        holder.cd.setText(String.valueOf("冷却时间：" + fightSkill.getCd()));
        // The first effect line is always shown, whatever getJjc returns.
        holder.jjcEf.setText(String.valueOf(fightSkill.getJjc()));

        // TextUtils.isEmpty is true for both null and "", so either one hides the view. The else
        // branch matters for recycled holders: without it, a row that once showed a value would
        // stay visible with stale text.
        if (!TextUtils.isEmpty(fightSkill.getZc())){
            holder.zcEf.setVisibility(View.VISIBLE);
            holder.zcEf.setText(String.valueOf(fightSkill.getZc()));
        }else {
            holder.zcEf.setVisibility(View.GONE);
        }
    }

    static class FightSkillViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.level)
        TextView level;

        @BindView(R.id.cd)
        TextView cd;

        @BindView(R.id.jjc_ef)
        TextView jjcEf;

        @BindView(R.id.zc_ef)
        TextView zcEf;

        public FightSkillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
