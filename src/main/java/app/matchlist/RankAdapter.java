/*
 * Binds a list of Rank entries to RecyclerView rows inflated from item_role_rank.
 * onCreateViewHolder inflates a row, and RankViewHolder looks up its four text views once.
 * onBindViewHolder then fills those views from the Rank at the row's position, and getItemCount
 * reports the list size. The list is stored as given, so rows show whatever it holds when they are
 * bound.
 */
package app.matchlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.Rank;

import java.util.List;



@StabilityInferred(parameters = 0)
public final class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    public final Context context;

    public final List<Rank> ranks;

    @StabilityInferred(parameters = 0)
    public static final class RankViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final TextView changeView;

        public final TextView rankView;

        public final TextView valueView;

        /**
         * Looks up the four text views once per row, so rebinding a recycled row does not search
         * the view tree again.
         */
        public RankViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.rankTitle);
            this.changeView = (TextView) itemView.findViewById(R.id.rankChange);
            this.rankView = (TextView) itemView.findViewById(R.id.roleRank);
            this.valueView = (TextView) itemView.findViewById(R.id.rankValue);
        }

        public final TextView getChangeView() {
            return this.changeView;
        }

        public final TextView getRankView() {
            return this.rankView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getValueView() {
            return this.valueView;
        }
    }

    /**
     * The list is kept by reference, not copied, so later changes only reach the screen through
     * RecyclerView's notify calls.
     */
    public RankAdapter(Context context, List<Rank> dataList) {
        this.context = context;
        this.ranks = dataList;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        String rankChangeSymbol;
        Long rankChangeValue;
        Rank rank = this.ranks.get(position);
        holder.getTitleView().setText(rank.getRankName());
        // Zero counts as a rise: rankChange 0 gets the red colour and the up arrow, and any
        // negative value gets the green colour and the down arrow.
        if (rank.getRankChange() >= 0) {
            holder.getChangeView().setTextColor(Color.parseColor("#FF2D2D"));
        } else {
            holder.getChangeView().setTextColor(Color.parseColor("#79FF79"));
        }
        TextView changeView = holder.getChangeView();
        if (rank.getRankChange() >= 0) {
            rankChangeSymbol = "↑";
        } else {
            rankChangeSymbol = "↓";
        }
        // A negative change is shown as its magnitude after the down arrow, so -3 becomes "↓3"
        // while 5 becomes "↑5".
        if (rank.getRankChange() >= 0) {
            rankChangeValue = Long.valueOf(rank.getRankChange());
        } else {
            rankChangeValue = Long.valueOf(Math.abs(rank.getRankChange()));
        }
        changeView.setText(rankChangeSymbol + rankChangeValue);
        holder.getRankView().setText("排名：" + Long.valueOf(rank.getRank()));
        holder.getValueView().setText(rank.getValueName() + "：" + rank.getValue());
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent for layout params but passes attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_role_rank, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.ranks.size();
    }
}
