/*
 * Writes Skill objects in two native chunks. The first carries name, image, shortcut and consume,
 * and the second carries cd, effect and the int field named id, together with skillId as the key.
 * The key the store assigns is written back through setSkillId, so skillId, not id, identifies the
 * record. Property ids come from Skill_, and getId reads the key through Skill_'s getter.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SkillCursor extends Cursor<Skill> {
    private final static Skill_.SkillIdGetter ID_GETTER = Skill_.__ID_GETTER;

    private final static int __ID_id = Skill_.id.id;
    private final static int __ID_name = Skill_.name.id;
    private final static int __ID_image = Skill_.image.id;
    private final static int __ID_shortcut = Skill_.shortcut.id;
    private final static int __ID_consume = Skill_.consume.id;
    private final static int __ID_cd = Skill_.cd.id;
    private final static int __ID_effect = Skill_.effect.id;

    public SkillCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Skill_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Skill entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Skill entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        String shortcut = entity.getShortcut();
        int __id3 = shortcut != null ? __ID_shortcut : 0;
        String consume = entity.getConsume();
        int __id4 = consume != null ? __ID_consume : 0;

        // flag 1: first chunk of a multi-part put
        collect400000(cursor, 0, 1, __id1, name, __id2, image, __id3, shortcut, __id4, consume);

        String cd = entity.getCd();
        int __id5 = cd != null ? __ID_cd : 0;
        String effect = entity.getEffect();
        int __id6 = effect != null ? __ID_effect : 0;
        // The field named id is not the key here. Its value is always sent with its nonzero
        // property id, 2, in a long slot, so it is written even when it is 0.
        int __id7 = __ID_id;
        long __entityId = entity.getId();

        // A skillId of 0 makes the store assign a new key, which then replaces it on the object.
        long skillId = entity.getSkillId();
        // flag 2: last chunk, completes the put and assigns the id
        long __assignedId = collect313311(cursor, skillId, 2, __id5, cd, __id6, effect, 0, null, 0, null, __id7, __entityId, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setSkillId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Skill> {
        @Override
        public Cursor<Skill> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SkillCursor(tx, cursor, boxStore);
        }
    }
}
