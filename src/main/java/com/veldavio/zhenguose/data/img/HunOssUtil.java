/*
 * Uploads a list of local files one after another to object storage and hands the caller their
 * addresses in input order. Each file's object key is the hex MD5 of its contents plus its
 * extension, so identical files map to the same key. The signed link for each upload is cut at its
 * query string. Results are gathered on the main thread and reported once every file has answered;
 * if the stream errors, one fixed failure message is sent instead.
 */
package com.veldavio.zhenguose.data.img;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HunOssUtil {

    /**
     * concatMap subscribes to the next upload only after the previous one completes, so urls keeps
     * the order of files. With an empty list no item arrives, so neither callback method runs.
     */
    public static void uploadFile(Activity context, List<UploadFile> files, final UploadFileCallback callback) {
        final ArrayList<String> urls = new ArrayList<>();
        Observable<String> observable = Observable.fromIterable(files).concatMap(uploadFile -> Observable.<String>create(emitter -> {
            // Only the first call builds the shared client; later calls return it and ignore these
            // arguments.
            final OSSUtil ossUtil = OSSUtil.getInstance( context,"accessKeyId", "accessKeySecret", "endPoint", "token");
            String fileMd5 = bytesToHexString(FileUtils.getFileMD5(uploadFile.filePath));// 读文件获取md5
            String fileExtension = FileUtils.getFileExtension(uploadFile.filePath);
            String objectKey = fileMd5 + "." + fileExtension; // 以md5加扩展名作为对象名
            Log.e("OSSUtil", "upload file:" + uploadFile.filePath + ", fileMd5:" + fileMd5 + ", file extention:" + fileExtension);
            ossUtil.uploadFile(objectKey, uploadFile.filePath, (success, result, error) -> {
                if (success) {
                    String url = ossUtil.getUrl("30days", objectKey);
                    try {
                        // Keeps the text before the first "?", dropping the signature query so
                        // only the bare object address is reported.
                        String[] split = url.split("\\?");
                        url = split[0];
                    } catch (Exception e) {

                    }
                    emitter.onNext(url);
                } else {
                    // A failed upload still emits one item, an empty string, so the count below
                    // can reach files.size() and that slot holds a blank entry.
                    emitter.onNext("");
                }
                // Completing lets concatMap start the next file.
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io()));
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(url -> {
            urls.add(url);
            // Success is reported only when one result per input file has arrived.
            if (urls.size() == files.size()) {
                if (callback != null) {
                    callback.uploadSuccess(urls);
                }
            }
        }, e -> {
            // Any error ends the whole stream, so results already gathered are dropped and only
            // this fixed message is passed on.
            if (callback != null) {
                callback.uploadFail("上传失败");
            }
        });
    }

    /**
     * Writes each byte as two lowercase hex digits; null or empty input returns null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking to 0..255 stops negative bytes from sign-extending, e.g. (byte)-1 becomes
            // 255 and gives "ff" rather than "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values are padded, e.g. 10 gives "a", written as "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * uploadSuccess receives one entry per input file, in input order.
     */
    public interface UploadFileCallback {
        void uploadSuccess(List<String> urls);

        void uploadFail(String error);
    }

    public static class UploadFile {
        public String fileName;
        public String filePath;

        public UploadFile(String fileName, String filePath) {
            this.fileName = fileName;
            this.filePath = filePath;
        }
    }

}
