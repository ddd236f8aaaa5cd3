/*
 * Holds the metadata for the Hero entity: its names, entity id 2, a cursor factory taken from
 * HeroCursor, and one static descriptor for each of id, position, name, type, headImage and hide.
 * The interface getters return these static fields unchanged. The nested getter reads the key from
 * Hero.getId().
 */
package cn.quavolor.palm300heroes.model.entity;

import g.a.d_2;
import g.a.i_2;
import g.a.k.a;
import g.a.k.b;

public final class Hero_ implements d_2<Hero> {

    public static final Class<Hero> __ENTITY_CLASS = Hero.class;
    public static final String __ENTITY_NAME = "Hero";
    public static final String __DB_NAME = "Hero";
    public final static int __ENTITY_ID = 2;
    public static final a<Hero> __CURSOR_FACTORY = new HeroCursor.Factory();
    public final static Hero_.HeroIdGetter __ID_GETTER = new Hero_.HeroIdGetter();
    /**
     * Declared before the descriptors because each of them receives this instance in its
     * constructor, and static fields initialize in textual order.
     */
    public final static Hero_ __INSTANCE = new Hero_();

    /**
     * The first number matches each descriptor's place in __ALL_PROPERTIES, from id at 0 to hide
     * at 5. Only id also passes true and a second name, and it is the one assigned to
     * __ID_PROPERTY.
     */
    public final static i_2<Hero> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static i_2<Hero> position = new i_2<>(__INSTANCE, 1, 2, int.class, "position");
    public final static i_2<Hero> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public final static i_2<Hero> type = new i_2<>(__INSTANCE, 3, 4, String.class, "type");
    public final static i_2<Hero> headImage = new i_2<>(__INSTANCE, 4, 5, String.class, "headImage");
    public final static i_2<Hero> hide = new i_2<>(__INSTANCE, 5, 6, boolean.class, "hide");

    @SuppressWarnings("unchecked")
    public final static i_2<Hero>[] __ALL_PROPERTIES = new i_2[]{
            id,
            position,
            name,
            type,
            headImage,
            hide
    };

    public final static i_2<Hero> __ID_PROPERTY = id;

    /**
     * Hands back the shared static array, not a copy.
     */
    @Override
    public i_2<Hero>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i_2<Hero> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<Hero> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<Hero> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<Hero> getEntityClass() {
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
     * Returns Hero.getId() unchanged, so the key is whatever value the object holds at the time of
     * the call.
     */
    public static final class HeroIdGetter implements b<Hero> {
        @Override
        public long getId(Hero object) {
            return object.getId();
        }
    }
}
