/*
 * One role row of shop_user; insertShopUser writes name and image and then sets _id to the new row
 * key.
 */
package com.fensazo.wsjtds.bean;

/**
 * 角色库中的一个角色：名称和头像（资源id、文件路径或网址）
 */
public class ShopUserBean {
    private Long _id;
    private String name;
    /**
     * Stored as text in any of the forms the class comment lists, so readers must tell them apart
     * before loading it.
     */
    private String image;

    public ShopUserBean(Long _id, String name, String image) {
        this._id = _id;
        this.name = name;
        this.image = image;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
