/*
 * Stand-in for the LRecyclerView library, which no registry serves (see README): only the members
 * that the app calls.
 */
package cn.quavolor.lrecyclerview.interfaces;

/** Called when the user taps the footer of a list whose load failed. */
public interface OnNetWorkErrorListener {
    void reload();
}
