/*
 * Builds the binary ObjectBox model and a store builder preset with it. getModel records the last
 * entity, index and relation ids, adds the MediaGift entity and serializes the result. builder
 * then registers MediaGift_ so the store can map that class. MediaGift is the only entity added
 * here.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(24, 2226036383152055810L);

        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityMediaGift(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityMediaGift(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MediaGift");
        entityBuilder.id(10, 8621520137949605632L);
        // The last property id and uid here are the same pair later given to image, which has the
        // highest property id used.
        entityBuilder.lastPropertyId(4, 3872056765559609318L);

        ModelBuilder.PropertyBuilder propertyBuilder;

        // Type code 6 goes to the long id and 9 goes to each String field, which mirrors the types
        // declared in MediaGift_.
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4447127191138888335L);
        propertyBuilder.flags(129);

        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(2, 1109155972247081154L);

        propertyBuilder = entityBuilder.property("url", 9);
        propertyBuilder.id(3, 1232298099775794243L);

        propertyBuilder = entityBuilder.property("image", 9);
        propertyBuilder.id(4, 3872056765559609318L);
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(MediaGift_.__INSTANCE);
        return builder;
    }
}
