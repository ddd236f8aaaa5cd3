/*
 * Shows one match's result as a list of rows, each either a team header (win or lose totals) or
 * one player's line (hero icon, name, ratings, KDA, counts, money, and equipment and skill icons).
 * getItemViewType picks the row kind from each item's result value; onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder branches on the holder's class to fill it. The adapter
 * keeps the list it is given, so the owner must fill that list and notify the adapter. The row
 * whose role name equals roleName gets its own highlight shade. Tapping an equipment or skill icon
 * shows a short toast with its name.
 */
package app.matchlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.MatchEquip;
import cn.quavolor.palm300heroes.model.entity.MatchSideWrapper;
import cn.quavolor.palm300heroes.model.entity.MatchSkill;
import cn.quavolor.palm300heroes.model.entity.MatchTeamResult;

import java.util.List;
import java.util.Objects;

import app.image.ImageLoader;
import network.ApiClient;

import app.image.MatchStats;
import app.image.ToastUtils;
import app.utils.DensityUtils;

@StabilityInferred(parameters = 0)
public final class MatchResultAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Read on every count and bind and kept by reference. Edits made by the owner appear only
     * after the adapter is notified.
     */
    public final List<MatchSideWrapper> dataList;
    /**
     * The role name to highlight. It is compared with each row's role name using Objects.equals,
     * so two nulls also match.
     */
    public final String roleName;
    /**
     * Type 1 selects the player-row layout. In onCreateViewHolder, any other value gets the header
     * layout.
     */
    public final int itemViewType = 1;
    /**
     * Never assigned in this class, so it stays 0 unless a caller sets it. It must differ from
     * itemViewType (1), or header rows would be inflated with the player layout and then skipped
     * in bind.
     */
    public int titleViewType;

    public MatchResultAdapter(Context context, List<MatchSideWrapper> dataList, String roleName) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.roleName = roleName;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Rows with result -5 are team header rows
        return dataList.get(i).getResult() == -5 ? this.titleViewType : this.itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The branch follows the holder's class, not the item. Header rows bind through
        // TeamResultViewHolder and player rows through MatchSideViewHolder.
        MatchSideWrapper dataItem = dataList.get(i);
        if (holder instanceof MatchSideViewHolder) {
            List<MatchEquip> equipList = dataItem.getEquipList();
            List<MatchSkill> skillList = dataItem.getSkillList();
            MatchSideViewHolder sideHolder = (MatchSideViewHolder) holder;
            // Picks one of four shades from win (teamResult == 1) and whether the row is the
            // viewed role. Win and other player gives tea; win and viewed role gives tea_1; loss
            // and other player gives red; loss and viewed role gives red_1.
            sideHolder.getRoleHeadLayout().setBackgroundColor(
                    (dataItem.getTeamResult() != 1 || !Objects.equals(dataItem.getRoleName(), roleName)) ? (dataItem.getTeamResult() == 1 ? ContextCompat.getColor(context, R.color.tea) : (dataItem.getTeamResult() == 1 || !Objects.equals(dataItem.getRoleName(), roleName)) ? ContextCompat.getColor(context, R.color.red) : ContextCompat.getColor(context, R.color.red_1)) : ContextCompat.getColor(context, R.color.tea_1));

            // The hero icon URL is a fixed image base plus the item's icon name, passed through
            // ApiClient.serverUrl before loading.
            ImageLoader.load(sideHolder.getRoleImage(), ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + dataItem.getHeroIcon()));

            // A local copy, so the "(首胜)" suffix for a first win changes only the displayed text,
            // not the item or the roleName field.
            String roleName = dataItem.getRoleName();
            if (dataItem.getFirstWin()) {
                roleName = roleName + "(首胜)";
            }
            sideHolder.getRoleNameText().setText(roleName);
            sideHolder.getEloText().setText("团分  " + dataItem.getElo());
            sideHolder.getWinRateText().setText("胜率  " + dataItem.getWinRate());

            // Kept in locals because each count feeds both the KDA score and its own count label
            // below.
            int killCount = dataItem.getKillCount();
            int deathCount = dataItem.getDeathCount();
            int assistCount = dataItem.getAssistCount();
            sideHolder.getKdaText().setText("KDA  " + MatchStats.INSTANCE.calculateScore(killCount, deathCount, assistCount));
            // Holders are recycled, so icons from an earlier bind must be removed. The container's
            // first child from the layout is kept and re-added, then one icon per item is appended
            // after it.
            View equipFirstChildView = sideHolder.getEquipContainer().getChildAt(0);
            sideHolder.getEquipContainer().removeAllViews();
            sideHolder.getEquipContainer().addView(equipFirstChildView);
            // Each equipment icon is a 34 dp square with a 5 dp start margin. Tapping it shows a
            // toast naming that equipment; an empty list leaves only the kept first child.
            for (MatchEquip equipItem : equipList) {
                ImageView equipImageView = new ImageView(this.context);
                int dpToPx = DensityUtils.Instance.dpToPx(34.0f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx, dpToPx);
                layoutParams.setMarginStart(DensityUtils.Instance.dpToPx(5.0f));
                equipImageView.setLayoutParams(layoutParams);
                ImageLoader.load(equipImageView, ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + equipItem.getEquipIcon()));
                equipImageView.setOnClickListener(view -> showEquipToast(equipItem, view));
                sideHolder.getEquipContainer().addView(equipImageView);
            }
            // Same rebuild as the equipment row: keep the first child, drop the rest, then add one
            // 34 dp icon per skill.
            View skillFirstChildView = sideHolder.getSkillContainer().getChildAt(0);
            sideHolder.getSkillContainer().removeAllViews();
            sideHolder.getSkillContainer().addView(skillFirstChildView);
            for (MatchSkill skillItem : skillList) {
                ImageView skillImageView = new ImageView(this.context);
                int dpToPx2 = DensityUtils.Instance.dpToPx(34.0f);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx2, dpToPx2);
                layoutParams2.setMarginStart(DensityUtils.Instance.dpToPx(5.0f));
                skillImageView.setLayoutParams(layoutParams2);
                ImageLoader.load(skillImageView, ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + skillItem.getSkillIcon()));
                skillImageView.setOnClickListener(view -> showSkillToast(skillItem, view));
                sideHolder.getSkillContainer().addView(skillImageView);
            }
            sideHolder.getKillCountText().setText("人头  " + killCount);
            sideHolder.getDeathCountText().setText("死亡  " + deathCount);
            sideHolder.getAssistCountText().setText("助攻  " + assistCount);
            sideHolder.getTowerCountText().setText("建筑  " + dataItem.getTowerDestroy());
            sideHolder.getArmyCountText().setText("补兵  " + dataItem.getKillUnitCount());
            // Money is shown in thousands with two decimals, for example 12340 becomes "12.34k".
            sideHolder.getMoneyCountText().setText("经济  " + String.format("%.2fk", dataItem.getTotalMoney() / 1000.0f));
        } else if (holder instanceof TeamResultViewHolder) {
            // With a null team result nothing is set, so a recycled header keeps the text and
            // colour from its previous bind.
            MatchTeamResult matchTeamResult = dataItem.getMatchTeamResult();
            if (matchTeamResult != null) {
                ((TeamResultViewHolder) holder).getMatchResultText().setBackgroundColor(matchTeamResult.getTeamResult() == 1 ? ContextCompat.getColor(context, R.color.tea) : Color.RED);
                ((TeamResultViewHolder) holder).getMatchResultText().setText(matchTeamResult.getTeamResult() == 1 ? "胜利方" : "失败方");
                ((TeamResultViewHolder) holder).getMatchKdaText().setText("人头 " + matchTeamResult.getTeamKillCount() + " 死亡 " + matchTeamResult.getTeamDeathCount() + " 助攻 " + matchTeamResult.getTeamAssistCount() + " 经济 " + String.format("%.2fk", matchTeamResult.getTeamMoney() / 1000.0f));
            }
        }
    }

    /**
     * Uses only the equipment name. The tapped view is passed by the click listener but not read.
     */
    public static final void showEquipToast(MatchEquip equipItem, View view) {
        ToastUtils.showShortToast("装备：" + equipItem.getEquipName());
    }

    public static final void showSkillToast(MatchSkill skillItem, View view) {
        ToastUtils.showShortToast("技能：" + skillItem.getSkillName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the player row; every other type inflates the header row, both without
        // attaching to the parent.
        return i == this.itemViewType
                ? new MatchSideViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_match_result, viewGroup, false))
                : new TeamResultViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_match_result_title, viewGroup, false));
    }

    /**
     * Looks up each player-row child view once at creation, so binds reuse the same references.
     */
    @StabilityInferred(parameters = 0)
    public static final class MatchSideViewHolder extends RecyclerView.ViewHolder {
        public final TextView armyCountText;
        public final TextView assistCountText;
        public final TextView deathCountText;
        public final TextView eloText;
        public final LinearLayout equipContainer;
        public final TextView kdaText;
        public final TextView killCountText;
        public final TextView moneyCountText;
        public final FrameLayout roleHeadLayout;
        public final ImageView roleImage;
        public final TextView roleNameText;
        public final LinearLayout skillContainer;
        public final TextView towerCountText;
        public final TextView winRateText;

        /**
         * The ids must exist in item_match_result. The equipment container id is equContainer, and
         * both icon containers need at least one child for the rebuild in bind.
         */
        public MatchSideViewHolder(View view) {
            super(view);
            FrameLayout roleHeadLayout = (FrameLayout) view.findViewById(R.id.roleHead);
            this.roleHeadLayout = roleHeadLayout;
            ImageView roleImage = (ImageView) view.findViewById(R.id.roleImage);
            this.roleImage = roleImage;
            TextView roleNameText = (TextView) view.findViewById(R.id.roleName);
            this.roleNameText = roleNameText;
            TextView eloText = (TextView) view.findViewById(R.id.elo);
            this.eloText = eloText;
            TextView winRateText = (TextView) view.findViewById(R.id.winRate);
            this.winRateText = winRateText;
            TextView kdaText = (TextView) view.findViewById(R.id.kda);
            this.kdaText = kdaText;
            LinearLayout equipContainer = (LinearLayout) view.findViewById(R.id.equContainer);
            this.equipContainer = equipContainer;
            LinearLayout skillContainer = (LinearLayout) view.findViewById(R.id.skillContainer);
            this.skillContainer = skillContainer;
            TextView killCountText = (TextView) view.findViewById(R.id.kill_count);
            this.killCountText = killCountText;
            TextView assistCountText = (TextView) view.findViewById(R.id.ass_count);
            this.assistCountText = assistCountText;
            TextView deathCountText = (TextView) view.findViewById(R.id.death_count);
            this.deathCountText = deathCountText;
            TextView towerCountText = (TextView) view.findViewById(R.id.tower_count);
            this.towerCountText = towerCountText;
            TextView armyCountText = (TextView) view.findViewById(R.id.army_count);
            this.armyCountText = armyCountText;
            TextView moneyCountText = (TextView) view.findViewById(R.id.money_count);
            this.moneyCountText = moneyCountText;
        }

        public final FrameLayout getRoleHeadLayout() {
            return this.roleHeadLayout;
        }

        public final ImageView getRoleImage() {
            return this.roleImage;
        }

        public final TextView getRoleNameText() {
            return this.roleNameText;
        }

        public final TextView getEloText() {
            return this.eloText;
        }

        public final TextView getWinRateText() {
            return this.winRateText;
        }

        public final TextView getKdaText() {
            return this.kdaText;
        }

        public final LinearLayout getEquipContainer() {
            return this.equipContainer;
        }

        public final LinearLayout getSkillContainer() {
            return this.skillContainer;
        }

        public final TextView getKillCountText() {
            return this.killCountText;
        }

        public final TextView getAssistCountText() {
            return this.assistCountText;
        }

        public final TextView getDeathCountText() {
            return this.deathCountText;
        }

        public final TextView getTowerCountText() {
            return this.towerCountText;
        }

        public final TextView getArmyCountText() {
            return this.armyCountText;
        }

        public final TextView getMoneyCountText() {
            return this.moneyCountText;
        }
    }

    /**
     * Header-row holder: the result label, whose colour and text show win or loss, and one line of
     * team totals.
     */
    @StabilityInferred(parameters = 0)
    public static final class TeamResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView matchResultText;
        public final TextView matchKdaText;

        public TeamResultViewHolder(View view) {
            super(view);
            TextView matchResultText = (TextView) view.findViewById(R.id.matchResult);
            this.matchResultText = matchResultText;
            TextView matchKdaText = (TextView) view.findViewById(R.id.matchKdam);
            this.matchKdaText = matchKdaText;
        }

        public final TextView getMatchResultText() {
            return this.matchResultText;
        }

        public final TextView getMatchKdaText() {
            return this.matchKdaText;
        }
    }
}
