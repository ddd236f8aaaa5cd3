/*
 * Only type and name can be changed through methods; picture, recommend, belongTo, skill and level
 * have getters alone, so anything that fills them must write the fields directly.
 */
package cn.quavolor.palm300heroes.model.bean;

/**
 * A talent (天赋) of one of the three trees: type A, B or C names its tree; the talent list puts
 * rows of type T (titles, or blanks) between the trees.
 */
public class Talent {
    private String type;
    private String name;
    private String picture;
    private String recommend;
    private String belongTo;
    private String skill;
    /**
     * A primitive int, so a talent whose level was never filled reads as 0 rather than null.
     */
    private int level;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public String getSkill() {
        return skill;
    }

    public int getLevel() {
        return level;
    }
}
