package cn.quavolor.palm300heroes.model.entity;

import g.a.d_2;
import g.a.i_2;
import g.a.k.a;
import g.a.k.b;

/**
 * Static description of the Skill entity, entity number 5.
 */
public final class Skill_ implements d_2<Skill> {

    public static final Class<Skill> __ENTITY_CLASS = Skill.class;
    public static final String __ENTITY_NAME = "Skill";
    public static final String __DB_NAME = "Skill";
    public final static int __ENTITY_ID = 5;
    public static final a<Skill> __CURSOR_FACTORY = new SkillCursor.Factory();
    public final static Skill_.SkillIdGetter __ID_GETTER = new Skill_.SkillIdGetter();
    public final static Skill_ __INSTANCE = new Skill_();

    /**
     * skillId is declared first and is the id property. The int property id comes second, with
     * number 2.
     */
    public final static i_2<Skill> skillId = new i_2<>(__INSTANCE, 0, 1, long.class, "skillId", true, "skillId");
    public final static i_2<Skill> id = new i_2<>(__INSTANCE, 1, 2, int.class, "id");
    public final static i_2<Skill> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public final static i_2<Skill> image = new i_2<>(__INSTANCE, 3, 4, String.class, "image");
    public final static i_2<Skill> shortcut = new i_2<>(__INSTANCE, 4, 5, String.class, "shortcut");
    public final static i_2<Skill> consume = new i_2<>(__INSTANCE, 5, 6, String.class, "consume");
    public final static i_2<Skill> cd = new i_2<>(__INSTANCE, 6, 7, String.class, "cd");
    public final static i_2<Skill> effect = new i_2<>(__INSTANCE, 7, 8, String.class, "effect");

    @SuppressWarnings("unchecked")
    public final static i_2<Skill>[] __ALL_PROPERTIES = new i_2[]{
            skillId,
            id,
            name,
            image,
            shortcut,
            consume,
            cd,
            effect
    };

    /**
     * Points at skillId, so lookups by key use skillId and not the field named id.
     */
    public final static i_2<Skill> __ID_PROPERTY = skillId;

    @Override
    public i_2<Skill>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i_2<Skill> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<Skill> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<Skill> getIdGetter() {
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
     * Returns skillId. Returning getId() here would hand the store the int field instead of the
     * key.
     */
    public static final class SkillIdGetter implements b<Skill> {
        @Override
        public long getId(Skill object) {
            return object.getSkillId();
        }
    }
}
