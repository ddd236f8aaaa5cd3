/*
 * Writes HeroDetail objects into an ObjectBox store. put reads the twelve String properties
 * through the entity's getters and sends them to the native store in three chunks of four. It then
 * writes the id the store returns back into the object. Property ids come from the static metadata
 * in HeroDetail_, whose shared instance is also handed to the base Cursor, and the nested Factory
 * lets that metadata open a cursor inside a transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class HeroDetailCursor extends Cursor<HeroDetail> {
    /**
     * Reads the key through the metadata's own getter, which calls entity.getId(), so the cursor
     * and HeroDetail_ agree on where the id lives.
     */
    private final static HeroDetail_.HeroDetailIdGetter ID_GETTER = HeroDetail_.__ID_GETTER;

    /**
     * Model property ids are cached once at class load, and put passes these rather than ordinals,
     * so story sends 16 although it is the third property.
     */
    private final static int __ID_image = HeroDetail_.image.id;
    private final static int __ID_story = HeroDetail_.story.id;
    private final static int __ID_healthPoint = HeroDetail_.healthPoint.id;
    private final static int __ID_magicPoint = HeroDetail_.magicPoint.id;
    private final static int __ID_physicalAttack = HeroDetail_.physicalAttack.id;
    private final static int __ID_magicAttack = HeroDetail_.magicAttack.id;
    private final static int __ID_physicalDefense = HeroDetail_.physicalDefense.id;
    private final static int __ID_magicDefense = HeroDetail_.magicDefense.id;
    private final static int __ID_crit = HeroDetail_.crit.id;
    private final static int __ID_attackSpeed = HeroDetail_.attackSpeed.id;
    private final static int __ID_attackRange = HeroDetail_.attackRange.id;
    private final static int __ID_movementSpeed = HeroDetail_.movementSpeed.id;

    /**
     * Wraps a native cursor handle opened for the given transaction and binds it to the
     * HeroDetail_ metadata.
     */
    public HeroDetailCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HeroDetail_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HeroDetail entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HeroDetail entity) {
        String image = entity.getImage();
        // A zero property id marks a slot as empty, so a null field is left out of the written
        // record instead of being stored as a value.
        int __id1 = image != null ? __ID_image : 0;
        String story = entity.getStory();
        int __id2 = story != null ? __ID_story : 0;
        String healthPoint = entity.getHealthPoint();
        int __id3 = healthPoint != null ? __ID_healthPoint : 0;
        String magicPoint = entity.getMagicPoint();
        int __id4 = magicPoint != null ? __ID_magicPoint : 0;

        // flag 1: first chunk of a multi-part put
        collect400000(cursor, 0, 1, __id1, image, __id2, story, __id3, healthPoint, __id4, magicPoint);

        String physicalAttack = entity.getPhysicalAttack();
        int __id5 = physicalAttack != null ? __ID_physicalAttack : 0;
        String magicAttack = entity.getMagicAttack();
        int __id6 = magicAttack != null ? __ID_magicAttack : 0;
        String physicalDefense = entity.getPhysicalDefense();
        int __id7 = physicalDefense != null ? __ID_physicalDefense : 0;
        String magicDefense = entity.getMagicDefense();
        int __id8 = magicDefense != null ? __ID_magicDefense : 0;

        // Flag 0 marks a middle chunk, neither opening nor finishing the put, and the key stays 0
        // because the id travels only with the completing call.
        collect400000(cursor, 0, 0, __id5, physicalAttack, __id6, magicAttack, __id7, physicalDefense, __id8, magicDefense);

        String crit = entity.getCrit();
        int __id9 = crit != null ? __ID_crit : 0;
        String attackSpeed = entity.getAttackSpeed();
        int __id10 = attackSpeed != null ? __ID_attackSpeed : 0;
        String attackRange = entity.getAttackRange();
        int __id11 = attackRange != null ? __ID_attackRange : 0;
        String movementSpeed = entity.getMovementSpeed();
        int __id12 = movementSpeed != null ? __ID_movementSpeed : 0;

        // An id of 0 asks the store to assign a new one, while a nonzero id overwrites the record
        // that has that key.
        long id = entity.getId();
        // flag 2: last chunk, completes the put and assigns the id
        long __assignedId = collect400000(cursor, id, 2, __id9, crit, __id10, attackSpeed, __id11, attackRange, __id12, movementSpeed);
        // Setting the assigned id on the object means a second put of the same object updates its
        // record instead of inserting a copy.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Handed out through HeroDetail_.__CURSOR_FACTORY so the store can create a cursor for this
     * entity in whatever transaction it opens.
     */
    public static final class Factory implements CursorFactory<HeroDetail> {
        @Override
        public Cursor<HeroDetail> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HeroDetailCursor(tx, cursor, boxStore);
        }
    }
}
