/*
 * Stand-in for the LRecyclerView library, which no registry serves (see README): only the members
 * that the app calls.
 */
package cn.quavolor.lrecyclerview.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
