/*
 * Binds a list of Sound entries to item_sound rows, each showing a name, a content text and a play
 * icon. The adapter keeps the caller's list by reference, so the caller must call a notify method
 * after changing it. A row tap is passed to one optional listener along with the row's view,
 * holder, position and the whole list. Through the holder's getPlayButton, the listener can change
 * the icon to show playback.
 */
package cn.quavolor.palm300heroes.view.oldAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.bean.Sound;

/** A hero's voice lines, each with its play button; a tap on a row goes to the listener. */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundViewHolder> {
    private final Context context;
    /**
     * getItemCount and onBindViewHolder read this list live, so changes show up after the next
     * notify.
     */
    private final List<Sound> sounds;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public SoundAdapter(Context context, List<Sound> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new SoundViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        Sound sound = sounds.get(position);
        holder.name.setText(sound.getName());
        holder.content.setText(sound.getContent());
        // Resets the icon on every bind because a recycled holder may still show an icon a
        // listener changed.
        holder.playButton.setImageResource(R.drawable.ic_media_play);
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder, position, sounds);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SoundViewHolder holder, int position, List<Sound> list);
    }

    /**
     * getPlayButton is the public way for a listener to reach the icon.
     */
    public static class SoundViewHolder extends RecyclerView.ViewHolder {
        final ImageView playButton;
        final TextView name;
        final TextView content;

        SoundViewHolder(View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.soundPlay);
            name = itemView.findViewById(R.id.soundName);
            content = itemView.findViewById(R.id.soundContent);
        }

        public ImageView getPlayButton() {
            return playButton;
        }
    }
}
