/*
 * Describes the Equipment entity to ObjectBox: its stored name, entity id 3, one Property per
 * field, the factory for EquipmentCursor and how to read an object's id. All of it sits in static
 * fields, and each interface method returns one of them. The single __INSTANCE is therefore the
 * shared description that the cursor and the store use.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "Equipment".
 */
public final class Equipment_ implements EntityInfo<Equipment> {
    public static final String __DB_NAME = "Equipment";
    /**
     * getEntityId returns the literal 3 rather than this field, so the two must be changed
     * together.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Equipment";
    public static final Class<Equipment> __ENTITY_CLASS = Equipment.class;
    public static final CursorFactory<Equipment> __CURSOR_FACTORY = new EquipmentCursor.Factory();
    public static final EquipmentIdGetter __ID_GETTER = new EquipmentIdGetter();
    /**
     * Declared before the Property fields because each one passes __INSTANCE to its constructor.
     * Static fields initialize in text order, so moving this below them would hand them null.
     */
    public static final Equipment_ __INSTANCE = new Equipment_();

    /**
     * The arguments are the owner, the ordinal, the property id, the Java type and the name. The
     * id property also passes true, marking it as the key, and its stored name. EquipmentCursor
     * reads the third argument through .id, so renumbering it changes what put writes.
     */
    public static final Property<Equipment> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Equipment> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Equipment> image = new Property<>(__INSTANCE, 2, 3, String.class, "image");
    public static final Property<Equipment> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public static final Property<Equipment> purchasePrice = new Property<>(__INSTANCE, 4, 5, String.class, "purchasePrice");
    public static final Property<Equipment> compoundPrice = new Property<>(__INSTANCE, 5, 6, String.class, "compoundPrice");
    public static final Property<Equipment> attribute = new Property<>(__INSTANCE, 6, 7, String.class, "attribute");
    public static final Property<Equipment> effect = new Property<>(__INSTANCE, 7, 8, String.class, "effect");

    /**
     * Entries follow ordinals 0 to 7, so index i holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Equipment>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            image,
            type,
            purchasePrice,
            compoundPrice,
            attribute,
            effect
    };

    public static final Property<Equipment> __ID_PROPERTY = id;

    static final class EquipmentIdGetter implements IdGetter<Equipment> {
        public EquipmentIdGetter() {}

        @Override
        public long getId(Equipment object) {
            // The store learns an object's key here, which is the value that EquipmentCursor.put
            // sets with setId after writing.
            return object.getId();
        }
    }

    public Property<Equipment> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Equipment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Equipment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Equipment> getIdGetter() {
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
        return 3;
    }

    @Override
    public String getEntityName() {
        // Matches __ENTITY_NAME and __DB_NAME, which are separate literals.
        return "Equipment";
    }
}
