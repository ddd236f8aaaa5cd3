/*
 * Getter-only holder for a skill; with no setters or constructor arguments, only reflection sets
 * its fields, and unset ones read null.
 */
package cn.quavolor.palm300heroes.model.bean;

/** A fight skill (召唤师技能): its level, cooldown and its effects in the arena (jjc) and on the battlefield (zc). */
public class FightSkill {
    private String name;
    private String picture;
    /**
     * level and cd are text, not numbers, and are not parsed here.
     */
    private String level;
    private String cd;
    private String jjc;
    private String zc;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getLevel() {
        return level;
    }

    public String getCd() {
        return cd;
    }

    public String getJjc() {
        return jjc;
    }

    public String getZc() {
        return zc;
    }
}
