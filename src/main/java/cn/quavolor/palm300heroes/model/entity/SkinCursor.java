/*
 * Writes Skin objects in one native call: name and image as strings, the field named id as a long
 * value, and skinId as the key. The key the store returns is stored back through setSkinId.
 * Property ids and the key getter come from Skin_.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SkinCursor extends Cursor<Skin> {
    private final static Skin_.SkinIdGetter ID_GETTER = Skin_.__ID_GETTER;

    private final static int __ID_id = Skin_.id.id;
    private final static int __ID_name = Skin_.name.id;
    private final static int __ID_image = Skin_.image.id;

    public SkinCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Skin_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Skin entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Skin entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        // The id field is passed with its property id whatever its value, even 0, so only the two
        // strings can be left out of the record.
        int __id3 = __ID_id;
        long __entityId = entity.getId();

        // A skinId of 0 asks the store for a new key.
        long skinId = entity.getSkinId();
        // flag 3: single-chunk put (first and complete)
        long __assignedId = collect313311(cursor, skinId, 3,
                __id1, name, __id2, image, 0, null, 0, null, __id3, __entityId, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setSkinId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Skin> {
        @Override
        public Cursor<Skin> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SkinCursor(tx, cursor, boxStore);
        }
    }
}
