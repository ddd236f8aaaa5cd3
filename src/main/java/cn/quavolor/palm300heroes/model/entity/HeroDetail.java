/*
 * Holds one hero's detail record as an ObjectBox entity: a long id plus twelve text fields for
 * image, story and stat values. Both constructors set every field, the no-argument one to 0 and
 * empty strings. Each field then has a plain getter and setter with no checks.
 */
package cn.quavolor.palm300heroes.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public final class HeroDetail {
    @Id
    private long id;
    private String image;
    private String story;
    /**
     * Stats are kept as strings, so values such as attack speed are stored and returned exactly as
     * given; anything that compares or sums them has to parse them first.
     */
    private String healthPoint;
    private String magicPoint;
    private String physicalAttack;
    private String magicAttack;
    private String physicalDefense;
    private String magicDefense;
    private String crit;
    private String attackSpeed;
    private String attackRange;
    private String movementSpeed;

    /**
     * Takes all thirteen values by position. Twelve parameters are Strings, so swapping two, say
     * crit and attackSpeed, still compiles and silently stores each in the other's field.
     */
    public HeroDetail(long id, String image, String story, String healthPoint, String magicPoint, String physicalAttack, String magicAttack, String physicalDefense, String magicDefense, String crit, String attackSpeed, String attackRange, String movementSpeed) {
        this.id = id;
        this.image = image;
        this.story = story;
        this.healthPoint = healthPoint;
        this.magicPoint = magicPoint;
        this.physicalAttack = physicalAttack;
        this.magicAttack = magicAttack;
        this.physicalDefense = physicalDefense;
        this.magicDefense = magicDefense;
        this.crit = crit;
        this.attackSpeed = attackSpeed;
        this.attackRange = attackRange;
        this.movementSpeed = movementSpeed;
    }

    /**
     * Delegates to the full constructor, so a no-argument instance has id 0 and no null field;
     * nulls can only arrive through the other constructor or a setter.
     */
    public HeroDetail() {
        this(0L, "", "",
                "", "", "",
                "", "", "",
                "", "", "",
                "");

    }

    public final String getAttackRange() {
        return attackRange;
    }

    public final String getAttackSpeed() {
        return attackSpeed;
    }

    public final String getCrit() {
        return crit;
    }

    public final String getHealthPoint() {
        return healthPoint;
    }

    public final long getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getMagicAttack() {
        return magicAttack;
    }

    public final String getMagicDefense() {
        return magicDefense;
    }

    public final String getMagicPoint() {
        return magicPoint;
    }

    public final String getMovementSpeed() {
        return movementSpeed;
    }

    public final String getPhysicalAttack() {
        return physicalAttack;
    }

    public final String getPhysicalDefense() {
        return physicalDefense;
    }

    public final String getStory() {
        return story;
    }

    /**
     * Setters accept any value, null included, and return nothing to chain.
     */
    public final void setAttackRange(String attackRange) {
        this.attackRange = attackRange;
    }

    public final void setAttackSpeed(String attackSpeed) {
        this.attackSpeed = attackSpeed;
    }

    public final void setCrit(String crit) {
        this.crit = crit;
    }

    public final void setHealthPoint(String healthPoint) {
        this.healthPoint = healthPoint;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setMagicAttack(String magicAttack) {
        this.magicAttack = magicAttack;
    }

    public final void setMagicDefense(String magicDefense) {
        this.magicDefense = magicDefense;
    }

    public final void setMagicPoint(String magicPoint) {
        this.magicPoint = magicPoint;
    }

    public final void setMovementSpeed(String movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    public final void setPhysicalAttack(String physicalAttack) {
        this.physicalAttack = physicalAttack;
    }

    public final void setPhysicalDefense(String physicalDefense) {
        this.physicalDefense = physicalDefense;
    }

    public final void setStory(String story) {
        this.story = story;
    }

}
