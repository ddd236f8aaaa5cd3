/*
 * Holds a hero's name, id, type and avatar, set once through the constructor; there are no
 * setters, so a Hero does not change after creation.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A hero of the older hero screens (UNCode is the hero's id as text). */
public class Hero {
    private String heroName;
    private String UNCode;
    private String heroType;
    private String avatarUrl;

    /**
     * No argument is checked, so nulls are stored and read back as given.
     */
    public Hero(String heroName, String UNCode, String heroType, String avatarUrl) {
        this.heroName = heroName;
        this.UNCode = UNCode;
        this.heroType = heroType;
        this.avatarUrl = avatarUrl;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getUNCode() {
        return UNCode;
    }

    public String getHeroType() {
        return heroType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
