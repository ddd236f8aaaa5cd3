/*
 * Describes the HeroDetail entity to ObjectBox: its names, model entity id, a long id key, twelve
 * String properties, how to read an id and how to make a cursor. A single shared instance owns
 * every Property, and the cursor factory builds HeroDetailCursor. The interface getters just
 * return the static fields, so the cursor, the id getter and the store all read the same metadata.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HeroDetail_ implements EntityInfo<HeroDetail> {

    public static final Class<HeroDetail> __ENTITY_CLASS = HeroDetail.class;
    public static final String __ENTITY_NAME = "HeroDetail";
    public static final String __DB_NAME = "HeroDetail";
    public final static int __ENTITY_ID = 4;
    public static final CursorFactory<HeroDetail> __CURSOR_FACTORY = new HeroDetailCursor.Factory();
    public final static HeroDetail_.HeroDetailIdGetter __ID_GETTER = new HeroDetail_.HeroDetailIdGetter();
    /**
     * This field must stay above the Property fields, which pass it as their owner, because static
     * fields initialize in textual order.
     */
    public final static HeroDetail_ __INSTANCE = new HeroDetail_();

    /**
     * The arguments are ordinal, model property id, Java type, name, the id flag and database
     * name, and the true flag marks id as the key.
     */
    public final static Property<HeroDetail> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<HeroDetail> image = new Property<>(__INSTANCE, 1, 2, String.class, "image");
    /**
     * From here on the ordinal and the property id differ. For example, story is ordinal 2 but id
     * 16, and healthPoint is ordinal 3 with id 6, so no code may assume one equals the other.
     */
    public final static Property<HeroDetail> story = new Property<>(__INSTANCE, 2, 16, String.class, "story");
    public final static Property<HeroDetail> healthPoint = new Property<>(__INSTANCE, 3, 6, String.class, "healthPoint");
    public final static Property<HeroDetail> magicPoint = new Property<>(__INSTANCE, 4, 7, String.class, "magicPoint");
    public final static Property<HeroDetail> physicalAttack = new Property<>(__INSTANCE, 5, 8, String.class, "physicalAttack");
    public final static Property<HeroDetail> magicAttack = new Property<>(__INSTANCE, 6, 9, String.class, "magicAttack");
    public final static Property<HeroDetail> physicalDefense = new Property<>(__INSTANCE, 7, 10, String.class, "physicalDefense");
    public final static Property<HeroDetail> magicDefense = new Property<>(__INSTANCE, 8, 11, String.class, "magicDefense");
    public final static Property<HeroDetail> crit = new Property<>(__INSTANCE, 9, 12, String.class, "crit");
    public final static Property<HeroDetail> attackSpeed = new Property<>(__INSTANCE, 10, 13, String.class, "attackSpeed");
    public final static Property<HeroDetail> attackRange = new Property<>(__INSTANCE, 11, 14, String.class, "attackRange");
    public final static Property<HeroDetail> movementSpeed = new Property<>(__INSTANCE, 12, 15, String.class, "movementSpeed");

    /**
     * Each property's array position equals its ordinal, from id at 0 to movementSpeed at 12.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HeroDetail>[] __ALL_PROPERTIES = new Property[]{
            id,
            image,
            story,
            healthPoint,
            magicPoint,
            physicalAttack,
            magicAttack,
            physicalDefense,
            magicDefense,
            crit,
            attackSpeed,
            attackRange,
            movementSpeed
    };

    public final static Property<HeroDetail> __ID_PROPERTY = id;

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * it for every other user.
     */
    @Override
    public Property<HeroDetail>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<HeroDetail> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<HeroDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<HeroDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<HeroDetail> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName(){
        return __ENTITY_NAME;
    }

    /**
     * Reads the key straight from HeroDetail.getId(), and HeroDetailCursor uses this same instance
     * through its ID_GETTER field.
     */
    public static final class HeroDetailIdGetter implements IdGetter<HeroDetail> {
        @Override
        public long getId(HeroDetail object) {
            return object.getId();
        }
    }
}
