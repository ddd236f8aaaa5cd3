/*
 * Holds the static description of SelnoVex for ObjectBox: its stored name, entity id 19, nine
 * property descriptors, the factory that builds SelnoVexCursor and the id getter. The interface
 * methods return these shared fields, so __INSTANCE is the one description the store uses for this
 * entity.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "SelnoVex".
 */
public final class SelnoVex_ implements EntityInfo<SelnoVex> {
    public static final String __DB_NAME = "SelnoVex";
    /**
     * getEntityId returns the literal 19, so change both together.
     */
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "SelnoVex";
    public static final Class<SelnoVex> __ENTITY_CLASS = SelnoVex.class;
    public static final CursorFactory<SelnoVex> __CURSOR_FACTORY = new SelnoVexCursor.Factory();
    public static final SelnoVexIdGetter __ID_GETTER = new SelnoVexIdGetter();
    /**
     * Must come before the Property fields, which pass it to their constructors. Static fields
     * initialize in text order, so placing it later would give them null.
     */
    public static final SelnoVex_ __INSTANCE = new SelnoVex_();

    /**
     * SelnoVexCursor copies each field's id into its __ID_ constants when it loads, so renumbering
     * these changes what put writes. Only id passes true.
     */
    public static final Property<SelnoVex> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * For every field here the property id is the ordinal plus one; for example, title has ordinal
     * 1 and id 2.
     */
    public static final Property<SelnoVex> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");
    public static final Property<SelnoVex> date = new Property<>(__INSTANCE, 2, 3, String.class, "date");
    public static final Property<SelnoVex> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public static final Property<SelnoVex> image = new Property<>(__INSTANCE, 4, 5, String.class, "image");
    public static final Property<SelnoVex> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");
    public static final Property<SelnoVex> url = new Property<>(__INSTANCE, 6, 7, String.class, "url");
    public static final Property<SelnoVex> banner = new Property<>(__INSTANCE, 7, 8, boolean.class, "banner");
    /**
     * imageType has the last ordinal, 8, so the table below has nine entries, one for each ordinal
     * from 0 to 8.
     */
    public static final Property<SelnoVex> imageType = new Property<>(__INSTANCE, 8, 9, int.class, "imageType");

    /**
     * Entries follow ordinal order, so index i holds the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SelnoVex>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            date,
            type,
            image,
            content,
            url,
            banner,
            imageType
    };

    public static final Property<SelnoVex> __ID_PROPERTY = id;

    static final class SelnoVexIdGetter implements IdGetter<SelnoVex> {
        public SelnoVexIdGetter() {}

        @Override
        public long getId(SelnoVex object) {
            // The store reads keys through this getter, which returns what put last wrote with
            // setId.
            return object.getId();
        }
    }

    public Property<SelnoVex> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<SelnoVex>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SelnoVex> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SelnoVex> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SelnoVex> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID.
        return 19;
    }

    @Override
    public String getEntityName() {
        return "SelnoVex";
    }
}
