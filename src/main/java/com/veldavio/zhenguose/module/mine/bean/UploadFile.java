/*
 * Pairs a file's display name with its path, both supplied through the constructor.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class UploadFile {
    public String fileName;//名字
    public String filePath;//文件路径

    public UploadFile(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
