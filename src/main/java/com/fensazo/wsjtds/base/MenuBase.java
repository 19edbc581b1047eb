/*
 * Holds one grid tile whose three values are set once in the constructor and only read back
 * through getters.
 */
package com.fensazo.wsjtds.base;

/**
 * One tile of a tool grid: its label, its icon and the function id FunctionModel opens.
 */
public class MenuBase {
    private String name;
    private int imgId;
    private int f_id;

    public MenuBase(String name, int imgId, int f_id) {
        this.name = name;
        this.imgId = imgId;
        this.f_id = f_id;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }

    public int getF_id() {
        return f_id;
    }
}
