package cn.quavolor.palm300heroes.model.entity;

import g.a.d_2;
import g.a.i_2;
import g.a.k.a;
import g.a.k.b;

/**
 * Static description of the HeroDetail entity: its names, entity number 4, the property list, and
 * the id getter and cursor factory used by HeroDetailCursor.
 */
public final class HeroDetail_ implements d_2<HeroDetail> {

    public static final Class<HeroDetail> __ENTITY_CLASS = HeroDetail.class;
    public static final String __ENTITY_NAME = "HeroDetail";
    public static final String __DB_NAME = "HeroDetail";
    public final static int __ENTITY_ID = 4;
    public static final a<HeroDetail> __CURSOR_FACTORY = new HeroDetailCursor.Factory();
    public final static HeroDetail_.HeroDetailIdGetter __ID_GETTER = new HeroDetail_.HeroDetailIdGetter();
    /**
     * Must stay above the property fields. Static fields initialize in textual order, so a
     * property created before this line would receive null as its owner.
     */
    public final static HeroDetail_ __INSTANCE = new HeroDetail_();

    /**
     * HeroDetailCursor reads each property's second number through `.e` as the id it passes to the
     * store. The numbers don't follow declaration order (image 2, story 16, healthPoint 6), so
     * none of them should change when fields are reordered.
     */
    public final static i_2<HeroDetail> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static i_2<HeroDetail> image = new i_2<>(__INSTANCE, 1, 2, String.class, "image");
    public final static i_2<HeroDetail> story = new i_2<>(__INSTANCE, 2, 16, String.class, "story");
    public final static i_2<HeroDetail> healthPoint = new i_2<>(__INSTANCE, 3, 6, String.class, "healthPoint");
    public final static i_2<HeroDetail> magicPoint = new i_2<>(__INSTANCE, 4, 7, String.class, "magicPoint");
    public final static i_2<HeroDetail> physicalAttack = new i_2<>(__INSTANCE, 5, 8, String.class, "physicalAttack");
    public final static i_2<HeroDetail> magicAttack = new i_2<>(__INSTANCE, 6, 9, String.class, "magicAttack");
    public final static i_2<HeroDetail> physicalDefense = new i_2<>(__INSTANCE, 7, 10, String.class, "physicalDefense");
    public final static i_2<HeroDetail> magicDefense = new i_2<>(__INSTANCE, 8, 11, String.class, "magicDefense");
    public final static i_2<HeroDetail> crit = new i_2<>(__INSTANCE, 9, 12, String.class, "crit");
    public final static i_2<HeroDetail> attackSpeed = new i_2<>(__INSTANCE, 10, 13, String.class, "attackSpeed");
    public final static i_2<HeroDetail> attackRange = new i_2<>(__INSTANCE, 11, 14, String.class, "attackRange");
    public final static i_2<HeroDetail> movementSpeed = new i_2<>(__INSTANCE, 12, 15, String.class, "movementSpeed");

    /**
     * Must come after all the property fields, or the array would hold nulls. It lists id first,
     * then the fields in declaration order.
     */
    @SuppressWarnings("unchecked")
    public final static i_2<HeroDetail>[] __ALL_PROPERTIES = new i_2[]{
            id,
            image,
            story,
            healthPoint,
            magicPoint,
            physicalAttack,
            magicAttack,
            physicalDefense,
            magicDefense,
            crit,
            attackSpeed,
            attackRange,
            movementSpeed
    };

    public final static i_2<HeroDetail> __ID_PROPERTY = id;

    @Override
    public i_2<HeroDetail>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i_2<HeroDetail> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a<HeroDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<HeroDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<HeroDetail> getEntityClass() {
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
     * Used by HeroDetailCursor.getId. It reads the long id field.
     */
    public static final class HeroDetailIdGetter implements b<HeroDetail> {
        @Override
        public long getId(HeroDetail object) {
            return object.getId();
        }
    }
}
