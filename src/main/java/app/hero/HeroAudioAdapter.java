/*
 * Binds a list of hero audio entries to RecyclerView rows, each with a title, a subtitle, a play
 * button and a download icon. The list is used as given and is never changed here, and the item
 * count is its size. Clicks on the two controls are passed, with the row's position, to whichever
 * listeners were set through the setters. While no listener is set, those clicks are ignored.
 */
package app.hero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.HeroAudio;

import java.util.List;

import app.listener.ItemClickListener;
import app.listener.OnPlayClickListener;

import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class HeroAudioAdapter extends RecyclerView.Adapter<HeroAudioAdapter.HeroAudioViewHolder> {
    public ItemClickListener onDownloadClickListener;
    public OnPlayClickListener onPlayClickListener;
    /**
     * Read on every bind and every count query, so the owner must call a RecyclerView notify
     * method after changing it.
     */
    public final List<HeroAudio> audioList;

    public HeroAudioAdapter(List<HeroAudio> haList) {
        this.audioList = haList;
    }

    @Override
    public HeroAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_audio, parent, false);
        return new HeroAudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeroAudioViewHolder holder, int position) {
        HeroAudio audioEntity = this.audioList.get(position);
        // The title always shows the audio type.
        holder.getTitleView().setText(audioEntity.getTypes());
        // The subtitle prefers the translation. When the translation is empty, or it starts with
        // matches the fixed marker text, the title is shown instead.
        boolean z = audioEntity.getTrans().length() == 0;
        if (z || StringsKt.startsWith(audioEntity.getTrans(), "暂无翻译", false)) {
            holder.getSubtitleView().setText(audioEntity.getTitle());
        } else {
            holder.getSubtitleView().setText(audioEntity.getTrans());
        }
        // Both lambdas capture the position passed to this bind. The handlers read the listener
        // field only at click time, so a listener set after binding still receives clicks.
        holder.getDownloadIcon().setOnClickListener(v -> handleDownloadClick(this, position, v));
        holder.getPlayButton().setOnClickListener(v -> handlePlayClick(this, position, holder, v));
    }

    public static final void handleDownloadClick(HeroAudioAdapter adapter, int position, View v) {
        ItemClickListener onDownloadClickListener2 = adapter.onDownloadClickListener;
        if (onDownloadClickListener2 != null) {
            onDownloadClickListener2.onItemClick(position, v);
        }
    }

    /**
     * The play listener gets the holder's play button as an ImageButton rather than the clicked
     * view as a plain View.
     */
    public static final void handlePlayClick(HeroAudioAdapter adapter, int position, HeroAudioViewHolder holder, View v) {
        OnPlayClickListener onPlayClickListener2 = adapter.onPlayClickListener;
        if (onPlayClickListener2 != null) {
            onPlayClickListener2.onPlayClick(position, holder.getPlayButton());
        }
    }

    @Override
    public int getItemCount() {
        return this.audioList.size();
    }

    /**
     * Passing null clears the listener, after which download clicks do nothing.
     */
    public final void setOnDownloadClickListener(ItemClickListener onDownloadClickListener2) {
        this.onDownloadClickListener = onDownloadClickListener2;
    }

    public final void setOnPlayClickListener(OnPlayClickListener onPlayClickListener2) {
        this.onPlayClickListener = onPlayClickListener2;
    }

    /**
     * Looks up the four row views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    @StabilityInferred(parameters = 0)
    public static final class HeroAudioViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageButton playButton;
        public final TextView subtitleView;
        public final ImageView downloadIcon;

        public HeroAudioViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.haTitTV);
            this.playButton = (ImageButton) itemView.findViewById(R.id.haBtV);
            this.subtitleView = (TextView) itemView.findViewById(R.id.haTsTV);
            this.downloadIcon = (ImageView) itemView.findViewById(R.id.hadIV);
        }

        public final ImageButton getPlayButton() {
            return this.playButton;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getSubtitleView() {
            return this.subtitleView;
        }

        public final ImageView getDownloadIcon() {
            return this.downloadIcon;
        }
    }
}
