/*
 * Two-method callback: uploadSuccess receives a list of file paths, uploadFail an error message.
 */
package com.veldavio.zhenguose.module.imp;

import java.util.List;

public interface UploadFileCallback {
    void uploadSuccess(List<String> filePathList);
    void uploadFail(String errMsg);
}
