/*
 * Describes Skill to ObjectBox with skillId as its key and seven more properties: the int id and
 * six Strings. The shared instance owns each Property, and the cursor factory builds SkillCursor.
 * SkillIdGetter reads the key from getSkillId, so store lookups key on skillId while id stays an
 * ordinary stored value.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Skill_ implements EntityInfo<Skill> {

    public static final Class<Skill> __ENTITY_CLASS = Skill.class;
    public static final String __ENTITY_NAME = "Skill";
    public static final String __DB_NAME = "Skill";
    public final static int __ENTITY_ID = 5;
    public static final CursorFactory<Skill> __CURSOR_FACTORY = new SkillCursor.Factory();
    public final static Skill_.SkillIdGetter __ID_GETTER = new Skill_.SkillIdGetter();
    /**
     * This field stays above the Property fields that take it as their owner, since static fields
     * initialize in textual order.
     */
    public final static Skill_ __INSTANCE = new Skill_();

    /**
     * Only skillId passes true as the id flag and it gets property id 1, while the field named id
     * gets property id 2.
     */
    public final static Property<Skill> skillId = new Property<>(__INSTANCE, 0, 1, long.class, "skillId", true, "skillId");
    public final static Property<Skill> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");
    public final static Property<Skill> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public final static Property<Skill> image = new Property<>(__INSTANCE, 3, 4, String.class, "image");
    public final static Property<Skill> shortcut = new Property<>(__INSTANCE, 4, 5, String.class, "shortcut");
    public final static Property<Skill> consume = new Property<>(__INSTANCE, 5, 6, String.class, "consume");
    public final static Property<Skill> cd = new Property<>(__INSTANCE, 6, 7, String.class, "cd");
    public final static Property<Skill> effect = new Property<>(__INSTANCE, 7, 8, String.class, "effect");

    /**
     * The array follows the ordinals, with skillId at 0 through effect at 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Skill>[] __ALL_PROPERTIES = new Property[]{
            skillId,
            id,
            name,
            image,
            shortcut,
            consume,
            cd,
            effect
    };

    public final static Property<Skill> __ID_PROPERTY = skillId;

    @Override
    public Property<Skill>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Skill> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Skill> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Skill> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<Skill> getEntityClass() {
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
        return  __ENTITY_NAME;
    }

    /**
     * Returns getSkillId() rather than getId(), which keeps the key in step with __ID_PROPERTY.
     */
    public static final class SkillIdGetter implements IdGetter<Skill> {
        @Override
        public long getId(Skill object) {
            return object.getSkillId();
        }
    }
}
