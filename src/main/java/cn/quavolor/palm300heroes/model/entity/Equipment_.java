package cn.quavolor.palm300heroes.model.entity;

import c.a.b.a_2;
import c.a.b.b_2;
import c.a.d_2;
import c.a.i_2;

/**
 * Properties for entity "Equipment".
 */
public final class Equipment_ implements d_2<Equipment> {
    /**
     * getDbName, getEntityId and getEntityName return the same values, the last two as literals,
     * so change them together.
     */
    public static final String __DB_NAME = "Equipment";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Equipment";
    public static final Class<Equipment> __ENTITY_CLASS = Equipment.class;
    public static final a_2<Equipment> __CURSOR_FACTORY = new EquipmentCursor.Factory();
    public static final EquipmentIdGetter __ID_GETTER = new EquipmentIdGetter();
    /**
     * Must stay above the property fields: Java runs static initializers in order, so a property
     * declared earlier would receive null here.
     */
    public static final Equipment_ __INSTANCE = new Equipment_();

    /**
     * EquipmentCursor copies each field's id into its __ID_ constants at load time, so renumbering
     * these changes what put writes. Only id passes true and is the one used as __ID_PROPERTY.
     */
    public static final i_2<Equipment> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<Equipment> name = new i_2<>(__INSTANCE, 1, 2, String.class, "name");
    public static final i_2<Equipment> image = new i_2<>(__INSTANCE, 2, 3, String.class, "image");
    public static final i_2<Equipment> type = new i_2<>(__INSTANCE, 3, 4, String.class, "type");
    public static final i_2<Equipment> purchasePrice = new i_2<>(__INSTANCE, 4, 5, String.class, "purchasePrice");
    public static final i_2<Equipment> compoundPrice = new i_2<>(__INSTANCE, 5, 6, String.class, "compoundPrice");
    public static final i_2<Equipment> attribute = new i_2<>(__INSTANCE, 6, 7, String.class, "attribute");
    public static final i_2<Equipment> effect = new i_2<>(__INSTANCE, 7, 8, String.class, "effect");

    /**
     * Same order as the fields above, with id first.
     */
    @SuppressWarnings("unchecked")
    public static final i_2<Equipment>[] __ALL_PROPERTIES = new i_2[]{
            id,
            name,
            image,
            type,
            purchasePrice,
            compoundPrice,
            attribute,
            effect
    };

    /**
     * Declared after id so it holds that field and not null.
     */
    public static final i_2<Equipment> __ID_PROPERTY = id;

    static final class EquipmentIdGetter implements b_2<Equipment> {
        public EquipmentIdGetter() {}

        @Override
        public long getId(Equipment object) {
            // Reads the value EquipmentCursor.put sets after each store.
            return object.getId();
        }
    }

    public i_2<Equipment> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public i_2<Equipment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2<Equipment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b_2<Equipment> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Equipment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // A literal that must be kept equal to __ENTITY_ID by hand.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "Equipment";
    }
}
