/*
 * Stand-in for the LRecyclerView library, which no registry serves (see README): only the members
 * that the app calls.
 */
package cn.quavolor.lrecyclerview.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
