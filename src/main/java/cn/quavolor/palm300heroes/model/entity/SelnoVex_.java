package cn.quavolor.palm300heroes.model.entity;

import c.a.b.a_2;
import c.a.b.b_2;
import c.a.d_2;
import c.a.i_2;

/**
 * Properties for entity "SelnoVex".
 */
public final class SelnoVex_ implements d_2<SelnoVex> {
    public static final String __DB_NAME = "SelnoVex";
    /**
     * Also returned as the literal 19 by getEntityId, and the name strings are repeated in
     * getEntityName; keep them equal.
     */
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "SelnoVex";
    public static final Class<SelnoVex> __ENTITY_CLASS = SelnoVex.class;
    public static final a_2<SelnoVex> __CURSOR_FACTORY = new SelnoVexCursor.Factory();
    public static final SelnoVexIdGetter __ID_GETTER = new SelnoVexIdGetter();
    /**
     * Must stay above the property fields, since Java runs static initializers in order and an
     * earlier property would receive null.
     */
    public static final SelnoVex_ __INSTANCE = new SelnoVex_();

    /**
     * SelnoVexCursor copies each field's id into its __ID_ constants when it loads, so renumbering
     * these changes what put writes. Only id passes true.
     */
    public static final i_2<SelnoVex> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<SelnoVex> title = new i_2<>(__INSTANCE, 1, 2, String.class, "title");
    public static final i_2<SelnoVex> date = new i_2<>(__INSTANCE, 2, 3, String.class, "date");
    public static final i_2<SelnoVex> type = new i_2<>(__INSTANCE, 3, 4, String.class, "type");
    public static final i_2<SelnoVex> image = new i_2<>(__INSTANCE, 4, 5, String.class, "image");
    public static final i_2<SelnoVex> content = new i_2<>(__INSTANCE, 5, 6, String.class, "content");
    public static final i_2<SelnoVex> url = new i_2<>(__INSTANCE, 6, 7, String.class, "url");
    /**
     * Declared as boolean; the cursor converts it to 1 or 0 when storing.
     */
    public static final i_2<SelnoVex> banner = new i_2<>(__INSTANCE, 7, 8, boolean.class, "banner");

    /**
     * Same order as the fields above, with id first.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<SelnoVex>[] __ALL_PROPERTIES = new i_2[]{
            id,
            title,
            date,
            type,
            image,
            content,
            url,
            banner
    };

    /**
     * Declared after id so it holds that field and not null.
     */
    public static final i_2<SelnoVex> __ID_PROPERTY = id;

    static final class SelnoVexIdGetter implements b_2<SelnoVex> {
        public SelnoVexIdGetter() {}

        @Override
        public long getId(SelnoVex object) {
            return object.getId();
        }
    }

    public i_2<SelnoVex> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public i_2<SelnoVex>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2<SelnoVex> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b_2<SelnoVex> getIdGetter() {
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
        // A literal kept equal to __ENTITY_ID by hand.
        return 19;
    }

    @Override
    public String getEntityName() {
        return "SelnoVex";
    }
}
