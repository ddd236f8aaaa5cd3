package cn.quavolor.palm300heroes.model.entity;

import g.a.c;
import g.a.g_2;

public class MyObjectBox {

    private static byte[] getModel() {
        g_2 modelBuilder = new g_2();
        modelBuilder.d(24, 2226036383152055810L);

        modelBuilder.e(0, 0L);
        modelBuilder.f(0, 0L);
        buildEntityMediaGift(modelBuilder);
        return modelBuilder.a();
    }

    /**
     * The pair given to entityBuilder.e, (4, 3872056765559609318L), is the same pair given to the
     * last property, image.
     */
    private static void buildEntityMediaGift(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("MediaGift");
        entityBuilder.d(10, 8621520137949605632L);
        entityBuilder.e(4, 3872056765559609318L);

        g_2.b propertyBuilder;

        propertyBuilder = entityBuilder.f("id", 6);
        propertyBuilder.d(1, 4447127191138888335L);
        propertyBuilder.c(129);

        propertyBuilder = entityBuilder.f("name", 9);
        propertyBuilder.d(2, 1109155972247081154L);

        propertyBuilder = entityBuilder.f("url", 9);
        propertyBuilder.d(3, 1232298099775794243L);

        propertyBuilder = entityBuilder.f("image", 9);
        propertyBuilder.d(4, 3872056765559609318L);
        entityBuilder.c();
    }

    /**
     * Registers MediaGift_ only, matching the single entity that getModel builds.
     */
    public static c builder() {
        c builder = new c(getModel());
        builder.f(MediaGift_.__INSTANCE);
        return builder;
    }
}
