/*
 * Callback contract that adapters call when a row is tapped.
 */
package app.listener;

import android.view.View;

/** A tap on a list item: its position and its view. */
public interface ItemClickListener {
    void onItemClick(int position, View itemView);
}
