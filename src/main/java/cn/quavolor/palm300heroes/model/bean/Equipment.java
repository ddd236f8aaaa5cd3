/*
 * Holds an item's fields behind getters only; with no setters or constructor arguments, only
 * reflection fills them, and unset fields read null.
 */
package cn.quavolor.palm300heroes.model.bean;

/** An arena (JJC) item with its prices, attributes and skill. */
public class Equipment {
    private String name;
    private String picture;
    /**
     * Both prices are text, so callers parse them before any arithmetic.
     */
    private String purchasePrice;
    private String craftPrice;
    private String attribute;
    private String skill;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getCraftPrice() {
        return craftPrice;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getSkill() {
        return skill;
    }
}
