/*
 * Plain holder for one skill: a nullable Long id and seven String fields, each with a getter and
 * setter and no checks. It is filled either all at once by the full constructor or one field at a
 * time after the empty one.
 */
package cn.quavolor.palm300heroes.model.bean;

/**
 * 技能
 */

public class Skill {

    /**
     * A Long, so it reads null until set; unboxing it to long before then throws
     * NullPointerException.
     */
    private Long id;
    /**
     * 英雄UN_CODE 编号
     */
    private String UNCode;
    /**
     * 技能名称
     */
    private String name;
    /**
     * 技能快捷键
     */
    private String shortcut;
    /**
     * CD时间
     */
    private String chilldown;
    /**
     * 消耗 包括蓝/ 怒气
     */
    private String consumption;
    /**
     * 效果
     */
    private String effectiveness;
    /**
     * 技能图片url
     */
    private String pictureUrl;

    /**
     * Arguments follow the field order and all but id are Strings, so swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public Skill(Long id, String UNCode, String name, String shortcut, String chilldown, String consumption, String effectiveness, String pictureUrl) {
        this.id = id;
        this.UNCode = UNCode;
        this.name = name;
        this.shortcut = shortcut;
        this.chilldown = chilldown;
        this.consumption = consumption;
        this.effectiveness = effectiveness;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Skill() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUNCode() {
        return UNCode;
    }

    public void setUNCode(String UNCode) {
        this.UNCode = UNCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    /**
     * Cooldown and consumption are returned as text, so any numeric use needs parsing first.
     */
    public String getChilldown() {
        return chilldown;
    }

    public void setChilldown(String chilldown) {
        this.chilldown = chilldown;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getEffectiveness() {
        return effectiveness;
    }

    public void setEffectiveness(String effectiveness) {
        this.effectiveness = effectiveness;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
