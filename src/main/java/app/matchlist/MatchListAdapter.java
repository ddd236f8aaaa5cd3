/*
 * Binds a list of MatchInfo rows into item_match_list rows for a RecyclerView. onCreateViewHolder
 * inflates a row, and MatchViewHolder looks up its views once. onBindViewHolder then fills those
 * views from the match at that position and picks the title strip and result colours from the
 * result code. The list is held by reference, not copied, so whoever changes it must then notify
 * this adapter or the LRecyclerViewAdapter wrapping it.
 */
package app.matchlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.MatchInfo;

import app.image.MatchStats;
import cn.quavolor.palm300heroes.R;
import app.image.ImageLoader;
import network.ApiClient;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class MatchListAdapter extends BaseListAdapter<MatchListAdapter.MatchViewHolder> {
    /**
     * Used to inflate rows and to resolve colour resources.
     */
    public final Context context;
    /**
     * The same list instance the caller passed in; MatchListFragment adds to it and clears it
     * directly.
     */
    public final List<MatchInfo> matches;

    public MatchListAdapter(Context context, List<MatchInfo> dataList) {
        this.context = context;
        this.matches = dataList;
    }

    /**
     * Fills every view in the holder on each bind, because a recycled holder still shows whatever
     * its previous row left behind.
     */
    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        MatchInfo match = this.matches.get(position);
        // The match's icon name is appended to a fixed image path, which goes through
        // ApiClient.serverUrl before the image is loaded.
        ImageLoader.load(holder.getRoleImage(), ApiClient.INSTANCE.serverUrl("http://300report.jumpw.com/static/images/" + match.getHeroIcon()));
        holder.getMatchTime().setText(match.getMatchDate());
        // A first win adds a bracketed marker after the hero name; otherwise the name is shown
        // alone.
        holder.getHeroName().setText(match.getFirstWin() ? match.getHeroName() + " (首胜)" : match.getHeroName());
        String modeName = MatchStats.INSTANCE.getModeName(match.getMatchType());
        // The average rating is appended only when elo is non-empty. For example, elo "1520" gives
        // the mode name, then a bracketed label and 1520, while an empty elo leaves just the mode
        // name.
        String matchTypeText = match.getElo().length() > 0
                ? modeName + " (平均团分：" + match.getElo() + ")" : modeName;
        holder.getMatchTypeView().setText(matchTypeText);
        holder.getScore().setText(match.getMatchScore());
        // An empty KDA sets empty text instead of a bare label, which also clears text left from
        // the holder's earlier row.
        holder.getKda().setText((match.getKda().length() > 0 ? "KDA：" + match.getKda() : ""));
        TextView matchResultView = holder.getMatchResultView();
        // Stays the unknown label for any result code other than 1, 2 or 3.
        String str = "未知";
        // Every branch, including default, sets both the strip background and the result text
        // colour, so a recycled holder never keeps the previous row's colours.
        switch (match.getMatchResult()) {
            case 1:
                // Result 1 uses the tea colour resource, resolved against the adapter's context.
                holder.getTitleContainer().setBackgroundColor(ContextCompat.getColor(this.context, R.color.tea));
                holder.getMatchResultView().setTextColor(ContextCompat.getColor(this.context, R.color.tea));
                str = "胜利";
                break;
            case 2:
                // Opaque red for both the background and the text.
                holder.getTitleContainer().setBackgroundColor(Color.RED);
                holder.getMatchResultView().setTextColor(Color.RED);
                str = "失败";
                break;
            case 3:
                holder.getTitleContainer().setBackgroundColor(-16776961);
                holder.getMatchResultView().setTextColor(-16776961);
                str = "逃跑";
                break;
            default:
                // No colour of a known result: no strip, grey text.
                holder.getTitleContainer().setBackgroundColor(0);
                holder.getMatchResultView().setTextColor(-7829368);
        }
        // The label is set once, after the switch, from whichever value the chosen branch left in
        // str.
        matchResultView.setText(str);
    }

    /**
     * The row is inflated with attachToRoot false, because the RecyclerView adds the row itself;
     * passing parent still gives the row its layout params.
     */
    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_match_list, parent, false);
        return new MatchViewHolder(inflate);
    }

    /**
     * Follows the shared list, so the count changes as soon as the fragment edits that list.
     */
    @Override
    public int getItemCount() {
        return this.matches.size();
    }

    /**
     * Caches the row's views so each bind reads fields instead of searching the view tree.
     */
    @StabilityInferred(parameters = 0)
    public static final class MatchViewHolder extends RecyclerView.ViewHolder {
        public final TextView heroName;
        public final TextView matchKda;
        public final TextView matchResult;
        public final TextView matchScore;
        public final TextView matchTime;
        public final TextView matchType;
        public final ImageView roleImage;
        public final FrameLayout titleContainer;

        /**
         * Each ID must exist in item_match_list; findViewById returns null for a missing one.
         */
        public MatchViewHolder(View itemView) {
            super(itemView);
            this.heroName = (TextView) itemView.findViewById(R.id.heroName);
            this.roleImage = (ImageView) itemView.findViewById(R.id.roleImage);
            this.matchType = (TextView) itemView.findViewById(R.id.matchType);
            this.matchTime = (TextView) itemView.findViewById(R.id.matchTime);
            this.matchResult = (TextView) itemView.findViewById(R.id.match_result);
            this.titleContainer = (FrameLayout) itemView.findViewById(R.id.titleContainer);
            this.matchScore = (TextView) itemView.findViewById(R.id.matchScore);
            this.matchKda = (TextView) itemView.findViewById(R.id.matchKda);
        }

        public final TextView getHeroName() {
            return this.heroName;
        }

        public final TextView getKda() {
            return this.matchKda;
        }

        public final TextView getMatchResultView() {
            return this.matchResult;
        }

        public final TextView getScore() {
            return this.matchScore;
        }

        public final TextView getMatchTime() {
            return this.matchTime;
        }

        public final TextView getMatchTypeView() {
            return this.matchType;
        }

        public final ImageView getRoleImage() {
            return this.roleImage;
        }

        public final FrameLayout getTitleContainer() {
            return this.titleContainer;
        }
    }
}
