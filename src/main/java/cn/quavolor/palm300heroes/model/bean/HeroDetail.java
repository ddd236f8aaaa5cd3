/*
 * Carries one hero's stats, prices, picture and story text, all set once by the constructor and
 * read through getters. There are no setters, so an instance does not change after creation.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A hero's stats and story, as the older hero screen shows them. */
public class HeroDetail {
    private String pictureUrl;
    /**
     * Every stat is kept as text, not a number. A value with a unit or sign passes through
     * unchanged, and callers parse it before any arithmetic.
     */
    private String healthValue;
    private String magicPointValue;
    private String physicalAttackValue;
    private String magicAttackValue;
    private String physicalDefenseValue;
    private String magicDefenseValue;
    private String critValue;
    private String attackSpeedValue;
    private String attackRangeValue;
    private String movementSpeedValue;
    private String background;
    /**
     * Both prices are text too and are not parsed here.
     */
    private String coinsPrice;
    private String diamondPrice;

    /**
     * All fourteen parameters are Strings, so the compiler cannot catch swapped arguments. The
     * order is picture, health, magic points, physical attack, magic attack, physical defense,
     * magic defense, crit, attack speed, attack range, movement speed, background, coin price,
     * diamond price.
     */
    public HeroDetail(String pictureUrl, String healthValue, String magicPointValue, String physicalAttackValue, String magicAttackValue, String physicalDefenseValue, String magicDefenseValue, String critValue, String attackSpeedValue, String attackRangeValue, String movementSpeedValue, String background, String coinsPrice, String diamondPrice) {
        this.pictureUrl = pictureUrl;
        this.healthValue = healthValue;
        this.magicPointValue = magicPointValue;
        this.physicalAttackValue = physicalAttackValue;
        this.magicAttackValue = magicAttackValue;
        this.physicalDefenseValue = physicalDefenseValue;
        this.magicDefenseValue = magicDefenseValue;
        this.critValue = critValue;
        this.attackSpeedValue = attackSpeedValue;
        this.attackRangeValue = attackRangeValue;
        this.movementSpeedValue = movementSpeedValue;
        this.background = background;
        this.coinsPrice = coinsPrice;
        this.diamondPrice = diamondPrice;
    }

    /**
     * Each getter returns the stored reference with no default, so a null argument reads back as
     * null.
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getHealthValue() {
        return healthValue;
    }

    public String getMagicPointValue() {
        return magicPointValue;
    }

    public String getPhysicalAttackValue() {
        return physicalAttackValue;
    }

    public String getMagicAttackValue() {
        return magicAttackValue;
    }

    public String getPhysicalDefenseValue() {
        return physicalDefenseValue;
    }

    public String getMagicDefenseValue() {
        return magicDefenseValue;
    }

    public String getCritValue() {
        return critValue;
    }

    public String getAttackSpeedValue() {
        return attackSpeedValue;
    }

    public String getAttackRangeValue() {
        return attackRangeValue;
    }

    public String getMovementSpeedValue() {
        return movementSpeedValue;
    }

    public String getBackground() {
        return background;
    }

    public String getCoinsPrice() {
        return coinsPrice;
    }

    public String getDiamondPrice() {
        return diamondPrice;
    }
}
