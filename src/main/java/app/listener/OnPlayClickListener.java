/*
 * Callback contract for taps on a row's play button.
 */
package app.listener;

import android.widget.ImageButton;

/** A tap on a list row's play button: its position and the button. */
public interface OnPlayClickListener {
    void onPlayClick(int position, ImageButton playButton);
}
