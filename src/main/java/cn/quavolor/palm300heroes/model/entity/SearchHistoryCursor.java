/*
 * Writes SearchHistory objects into an ObjectBox store in a single native call, then stores the
 * returned key on the object. The nested Factory, held by SearchHistory_, builds these cursors for
 * a transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity class SearchHistory.
 */
public final class SearchHistoryCursor extends Cursor<SearchHistory> {
    public static final SearchHistory_.SearchHistoryIdGetter ID_GETTER = SearchHistory_.__ID_GETTER;

    public static final int __ID_type = SearchHistory_.type.id;
    public static final int __ID_text = SearchHistory_.text.id;

    public SearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given SearchHistory in this cursor's Box and returns its new key.
     */
    @Override
    public final long put(SearchHistory entity) {
        String text = entity.getText();
        int __id3 = text != null ? __ID_text : 0;
        // Flag 3 both starts and completes the object, since its one string and one number fit in
        // one call. A null text gets property id 0 and is left out. type goes in the first long
        // slot and is always written. An id of 0 is given a new key by the store.
        long id = collect313311(cursor, entity.getId(), 3,
                __id3, text, 0, null, 0, null, 0, null, __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<SearchHistory> {
        public Factory() {}

        @Override
        public Cursor<SearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryCursor(tx, cursor, boxStore);
        }
    }
}
