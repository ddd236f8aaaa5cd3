/*
 * Adds spacing around each RecyclerView item: the full spacing on both sides, half of it on the
 * bottom, and half on the top of the first item only.
 */
package app.hero;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing2) {
        this.spacing = spacing2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the first row gets a top offset, so the gap between rows is spacing / 2. Spacing 48
        // gives 24, and an odd spacing of 5 gives 2.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = this.spacing / 2;
        }
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing / 2;
    }
}
