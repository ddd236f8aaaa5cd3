/*
 * RecyclerView adapter that reports zero items, so the RecyclerView never creates or binds a
 * holder through it.
 */
package cn.quavolor.palm300heroes.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The rows under a hero's stats header, which holds all that the stats page shows: none. */
public class HeroDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HeroDataAdapter(Context context) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder wraps a bare View in an anonymous subclass, because RecyclerView.ViewHolder
        // is abstract.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
