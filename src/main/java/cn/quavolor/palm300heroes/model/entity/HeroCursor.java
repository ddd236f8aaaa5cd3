/*
 * Writes Hero objects into the ObjectBox store with one native collect call per put. That call
 * carries three strings, the position value and the hide flag, takes the object id from getId, and
 * its returned id is written back through setId. Hero_ supplies the property ids and a Factory
 * that creates this cursor for each transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Hero}. Implements low-level database (JNI) access.
 * You usually should not need to use this class directly.
 */
public final class HeroCursor extends Cursor<Hero> {
    private final static Hero_.HeroIdGetter ID_GETTER = Hero_.__ID_GETTER;

    private final static int __ID_position = Hero_.position.id;
    private final static int __ID_name = Hero_.name.id;
    private final static int __ID_type = Hero_.type.id;
    private final static int __ID_headImage = Hero_.headImage.id;
    private final static int __ID_hide = Hero_.hide.id;

    public HeroCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, Hero_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Hero entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Hero entity) {
        String name = entity.getName();
        // Null strings pass property id 0, the same as the unused slots, so none pairs a real
        // property id with null.
        int __id2 = name != null ? __ID_name : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        String headImage = entity.getHeadImage();
        int __id4 = headImage != null ? __ID_headImage : 0;

        // hide is a boolean but goes in a numeric slot, so true is sent as 1 and false as 0;
        // position is sent as read from getPosition.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, name, __id3, type, __id4, headImage,
                0, null, __ID_position, entity.getPosition(), __ID_hide, entity.getHide() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Hero> {
        @Override
        public Cursor<Hero> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new HeroCursor(tx, rawCursor, boxStore);
        }
    }
}
