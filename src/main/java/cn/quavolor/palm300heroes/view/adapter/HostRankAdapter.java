/*
 * Shows a ranking list that mixes heading rows and entry rows in one RecyclerView. getItemViewType
 * picks a type for each position from the substring in that item's url. onCreateViewHolder maps
 * the type to a heading holder or an entry holder. onBindViewHolder then tests the holder's class
 * to decide which fields to fill. Both row kinds read the same ListBean, with name and value
 * serving as title and time on heading rows.
 */
package cn.quavolor.palm300heroes.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.RecordRank;

import java.util.List;

/**
 * The raw Adapter type means holders arrive as the base ViewHolder, so onBindViewHolder must cast
 * them after an instanceof check.
 */
public class HostRankAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecordRank.RankBean.ListBean> items;

    public HostRankAdapter(Context context, List<RecordRank.RankBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 310 and any unknown type, including the default type that getItemViewType falls back to,
        // get the heading layout. Only 325 gets an entry row.
        switch (viewType) {
            case 310:
                return this.inflateViewHolder(parent, viewType);
            case 325:
                return this.inflateListViewHolder(parent, viewType);
            default:
                return this.inflateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type test because both branches read from it.
        RecordRank.RankBean.ListBean listBean = items.get(position);
        if (holder instanceof RankTitleViewHolder) {
            RankTitleViewHolder titleViewHolder = (RankTitleViewHolder) holder;
            titleViewHolder.title.setText(listBean.getName());
            // On heading rows the item's value is shown in the time view.
            titleViewHolder.time.setText(listBean.getValue());
        } else if (holder instanceof RankListViewHolder){
            RankListViewHolder listViewHolder = (RankListViewHolder) holder;

            listViewHolder.rank.setText(String.valueOf(listBean.getIndex()));
            listViewHolder.name.setText(listBean.getName());
            listViewHolder.value.setText(listBean.getValue());
            // The down form with the absolute value is built first and replaced only when the
            // change is zero or more. For example, -3 gives a down arrow and 3, while 0 and 5 give
            // up arrows with 0 and 5.
            long changeValue = listBean.getRankChange();
            String changeString = "<font  color='#79FF79'>↓" + Math.abs(changeValue) + "</font>";
            if (changeValue >= 0) {
                changeString = "<font  color='#FF2D2D'>↑" + changeValue + "</font>";
            }
            // Html.fromHtml turns the font tag into a coloured span, so the arrow and number take
            // the colour of their direction.
            listViewHolder.change.setText(Html.fromHtml(changeString));

        }
    }

    @Override
    public int getItemCount() {
        // The count covers heading and entry rows together, since both live in one list.
        return items.size();
    }

    @NonNull
    private RecyclerView.ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_rank_title, parent, false);
        return new HostRankAdapter.RankTitleViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder inflateListViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_rank_list, parent, false);
        return new HostRankAdapter.RankListViewHolder(view);
    }

    /**
     * The title check runs first, so a url matching both patterns becomes a heading. Every item
     * needs a non-null url here.
     */
    @Override
    public int getItemViewType(int position) {
         // 310: rank title row, 325: rank list row
         String key = items.get(position).getUrl();
         if (key.contains("rank.html?type=")) {
             return 310;
         }

         if (key.contains("list.html?name=")) {
             return 325;
         }

        // Neither pattern falls back to the default type, which onCreateViewHolder also renders as
        // a heading.
        return super.getItemViewType(position);
    }

    static class RankListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank)
        TextView rank;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.value)
        TextView value;

        @BindView(R.id.change)
        TextView change;

        @BindView(R.id.rootView)
        FrameLayout rootView;

        public RankListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RankTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.rootView)
        FrameLayout rootView;

        public RankTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
