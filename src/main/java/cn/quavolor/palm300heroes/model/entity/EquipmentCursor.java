/*
 * Writes Equipment objects into an ObjectBox store. put reads the seven string fields and passes
 * them to the native collect calls in two batches, then stores the returned key back on the
 * object. Property ids are copied once from Equipment_ into static constants. Equipment_ holds the
 * Factory that builds a cursor for a transaction.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity class Equipment.
 */
public final class EquipmentCursor extends Cursor<Equipment> {
    public static final Equipment_.EquipmentIdGetter ID_GETTER = Equipment_.__ID_GETTER;

    public static final int __ID_name = Equipment_.name.id;
    public static final int __ID_image = Equipment_.image.id;
    public static final int __ID_type = Equipment_.type.id;
    public static final int __ID_purchasePrice = Equipment_.purchasePrice.id;
    public static final int __ID_compoundPrice = Equipment_.compoundPrice.id;
    public static final int __ID_attribute = Equipment_.attribute.id;
    public static final int __ID_effect = Equipment_.effect.id;

    public EquipmentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Equipment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Equipment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given Equipment in this cursor's Box and returns its new key.
     */
    @Override
    public final long put(Equipment entity) {
        String name = entity.getName();
        // A property id of 0 makes the collect call leave that slot out, so a null name is not
        // written. Each string below follows the same pattern.
        int __id1 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        String purchasePrice = entity.getPurchasePrice();
        int __id4 = purchasePrice != null ? __ID_purchasePrice : 0;
        // Flag 1 opens a put that spans several calls, and the first four strings are collected
        // here. Nothing is complete until the later call with flag 2.
        collect400000(cursor, 0, 1, __id1, name, __id2,
                image, __id3, type, __id4, purchasePrice);

        String compoundPrice = entity.getCompoundPrice();
        int __id5 = compoundPrice != null ? __ID_compoundPrice : 0;
        String attribute = entity.getAttribute();
        int __id6 = attribute != null ? __ID_attribute : 0;
        String effect = entity.getEffect();
        int __id7 = effect != null ? __ID_effect : 0;
        // Flag 2 completes the object with the last three strings. The byte-array slot and all
        // eight number slots get id 0 because Equipment has none of those fields. The key sent is
        // the object's current id, and an id of 0 asks the store for a new key.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, compoundPrice, __id6, attribute, __id7, effect,
                0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the key back makes a later put of this object update the same record rather than
        // insert another.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Equipment> {
        public Factory() {}

        @Override
        public Cursor<Equipment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EquipmentCursor(tx, cursor, boxStore);
        }
    }
}
