/*
 * Writes MediaGift objects into the store in one native call that carries name, url and image
 * together with the object's id. It then sets the id the store returns back on the object.
 * Property ids and the id getter come from MediaGift_, and the nested Factory builds a cursor for
 * each transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MediaGiftCursor extends Cursor<MediaGift> {
    private final static MediaGift_.MediaGiftIdGetter ID_GETTER = MediaGift_.__ID_GETTER;

    private final static int __ID_name = MediaGift_.name.id;
    private final static int __ID_url = MediaGift_.url.id;
    private final static int __ID_image = MediaGift_.image.id;

    public MediaGiftCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MediaGift_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MediaGift entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MediaGift entity) {
        String name = entity.getName();
        // A zero in place of a property id leaves a null field out of the record.
        int __id1 = name != null ? __ID_name : 0;
        String url = entity.getUrl();
        int __id2 = url != null ? __ID_url : 0;
        String image = entity.getImage();
        int __id3 = image != null ? __ID_image : 0;

        // An id of 0 makes the store assign a new one. The call below fills only the three string
        // slots and gives every other slot a zero id, so nothing else is written.
        long id = entity.getId();
        // flag 3: single-chunk put (first and complete)
        long __assignedId = collect313311(cursor, id, 3,
                __id1, name, __id2, url, __id3, image, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<MediaGift> {
        @Override
        public Cursor<MediaGift> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MediaGiftCursor(tx, cursor, boxStore);
        }
    }
}
