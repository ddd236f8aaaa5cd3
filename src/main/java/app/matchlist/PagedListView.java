/*
 * Paged list callbacks: replace or append rows, end a load, or mark that there is no more data.
 */
package app.matchlist;

import java.util.List;

public interface PagedListView<T> extends MessageView {
    void finishLoading(boolean addToEnd);

    void onNoMoreData();

    void showData(List<? extends T> list, boolean addToEnd);
}
