/*
 * Writes FightSkill objects into the ObjectBox store. put has five string fields, but
 * collect313311 has only three string slots. So it sends name, image, level and effect through
 * collect400000 first, then cd with the object id through collect313311, whose return value
 * becomes the object's id. FightSkill_ supplies the property ids and a Factory that builds this
 * cursor for each transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link FightSkill}. Implements low-level database (JNI) access.
 * You usually should not need to use this class directly.
 */
public final class FightSkillCursor extends Cursor<FightSkill> {
    private final static FightSkill_.FightSkillIdGetter ID_GETTER = FightSkill_.__ID_GETTER;

    private final static int __ID_name = FightSkill_.name.id;
    private final static int __ID_image = FightSkill_.image.id;
    private final static int __ID_level = FightSkill_.level.id;
    private final static int __ID_effect = FightSkill_.effect.id;
    private final static int __ID_cd = FightSkill_.cd.id;

    public FightSkillCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, FightSkill_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FightSkill entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FightSkill entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        String level = entity.getLevel();
        int __id3 = level != null ? __ID_level : 0;
        String effect = entity.getEffect();
        // A null string goes with property id 0, like the unused slots, so a null never carries a
        // real property id.
        int __id5 = effect != null ? __ID_effect : 0;

        // The put is split over this call and the one below, made in this order; this one carries
        // no object id, and only the second takes the id and returns the assigned one.
        collect400000(cursor, 0, 1,
                __id1, name, __id2, image, __id3, level, __id5, effect);

        String cd = entity.getCd();
        int __id6 = cd != null ? __ID_cd : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id6, cd, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the returned id back lets later calls such as getId see it.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<FightSkill> {
        @Override
        public Cursor<FightSkill> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new FightSkillCursor(tx, rawCursor, boxStore);
        }
    }
}
