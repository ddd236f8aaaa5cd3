/*
 * Describes the Skin entity to ObjectBox through static constants: fixed names, entity id 6, a
 * cursor factory, an id getter and four property descriptors. The interface getters hand those
 * constants back. The singleton __INSTANCE ties each property to this entity, and skinId serves as
 * the primary key.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Skin_ implements EntityInfo<Skin> {

    public static final String __DB_NAME = "Skin";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Skin";

    public static final Class<Skin> __ENTITY_CLASS = Skin.class;

    public static final CursorFactory<Skin> __CURSOR_FACTORY = new SkinCursor.Factory();

    public static final SkinIdGetter __ID_GETTER = new SkinIdGetter();

    // Must be initialized before the properties, which reference it
    public static final Skin_ __INSTANCE = new Skin_();

    /**
     * Arguments are ordinal 0, property id 1, Java type, name, the id flag (true here, so skinId
     * is the key) and the database column name.
     */
    public static final Property<Skin> skinId = new Property<>(__INSTANCE, 0, 1, long.class, "skinId", true, "skinId");

    public static final Property<Skin> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public static final Property<Skin> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<Skin> image = new Property<>(__INSTANCE, 3, 4, String.class, "image");

    /**
     * Array order follows the ordinals 0 to 3 given to the properties above.
     */
    public static final Property<Skin>[] __ALL_PROPERTIES = new Property[]{
            skinId,
            id,
            name,
            image
    };

    public static final Property<Skin> __ID_PROPERTY = skinId;

    public static final class SkinIdGetter implements IdGetter<Skin> {
      @Override
      public long getId(Skin object) {
        // Reads the key straight from the entity, so the object passed in must not be null.
        return object.getSkinId();
      }
    }

    @Override
    public CursorFactory<Skin> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Skin> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME; getEntityName and getEntityId likewise repeat
        // their constants, so a change must touch both places.
        return "Skin";
    }

    @Override
    public Property<Skin>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Skin> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return "Skin";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public Class<Skin> getEntityClass() {
        return Skin.class;
    }
}
