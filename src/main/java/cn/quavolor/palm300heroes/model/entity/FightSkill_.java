/*
 * Describes the FightSkill entity to ObjectBox: six Property objects, with id as the id property
 * and all others strings. It also holds the name, entity id, class, cursor factory and id getter
 * returned by the EntityInfo methods. FightSkillCursor reads its property ids from these Property
 * fields, and queries can use the same constants.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FightSkill". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FightSkill_ implements EntityInfo<FightSkill> {
    public static final String __DB_NAME = "FightSkill";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "FightSkill";
    public static final Class<FightSkill> __ENTITY_CLASS = FightSkill.class;
    public static final CursorFactory<FightSkill> __CURSOR_FACTORY = new FightSkillCursor.Factory();
    public static final FightSkillIdGetter __ID_GETTER = new FightSkillIdGetter();
    /**
     * Has to be declared before the Property fields, since static fields initialise in text order
     * and each Property takes __INSTANCE; declared later it would still be null there.
     */
    public static final FightSkill_ __INSTANCE = new FightSkill_();

    /**
     * The true argument, given only to this property, marks id as the id property, the same one
     * __ID_PROPERTY names.
     */
    public final static Property<FightSkill> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<FightSkill> name =
            new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<FightSkill> image =
            new Property<>(__INSTANCE, 2, 3, String.class, "image");

    public final static Property<FightSkill> level =
            new Property<>(__INSTANCE, 3, 4, String.class, "level");

    public final static Property<FightSkill> effect =
            new Property<>(__INSTANCE, 4, 5, String.class, "effect");

    /**
     * A further property needs a constant here, an entry in __ALL_PROPERTIES and a slot in
     * FightSkillCursor.put, where cd already rides in the second collect call.
     */
    public final static Property<FightSkill> cd =
            new Property<>(__INSTANCE, 5, 6, String.class, "cd");

    /**
     * Order follows each property's second constructor argument, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FightSkill>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            image,
            level,
            effect,
            cd
    };

    public final static Property<FightSkill> __ID_PROPERTY = id;

    @Override
    public Property<FightSkill>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<FightSkill> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<FightSkill> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FightSkill> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FightSkill> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @SuppressWarnings("unchecked")
    public static final class FightSkillIdGetter implements IdGetter<FightSkill> {
        @Override
        public long getId(FightSkill object) {
            return object.getId();
        }
    }

}
