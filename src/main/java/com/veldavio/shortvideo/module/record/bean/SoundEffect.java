/*
 * Value object holding a display name, an icon resource id and an integer type, all set once in
 * the constructor and only read back through getters.
 */
package com.veldavio.shortvideo.module.record.bean;

/**
 * 一个音效（变声或混响）：名称、图标和交给录制器的类型
 */
public class SoundEffect {
    private String name;
    private int iconRes;
    private int type;

    public SoundEffect(String name, int iconRes, int type) {
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }
}
