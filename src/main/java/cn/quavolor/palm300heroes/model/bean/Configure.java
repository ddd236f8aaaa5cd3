/*
 * Holds one nullable Long id, set by constructor or setter; the empty constructor leaves it null.
 */
package cn.quavolor.palm300heroes.model.bean;

/**
 * 配置信息
 */

public class Configure {

    private Long id;

    public Configure(Long id) {
        this.id = id;
    }

    public Configure() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
