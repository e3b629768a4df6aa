/*
 * Wraps one shared object-storage client that uploads files, downloads objects into the app's
 * Downloads folder and builds long-lived signed links. getInstance builds the client once and
 * keeps it in a static field; every other method uses that client and so must run after
 * getInstance. Uploads and downloads are asynchronous: the SDK's completion callbacks are turned
 * into OssUploadCallback calls or local files. When the system property zhenguose.oss.endpoint is
 * set, it serves as the client endpoint and also rewrites the authority of signed links.
 */
package com.veldavio.zhenguose.data.img;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.veldavio.zhenguose.app.MyApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class OSSUtil {
    /**
     * Sole instance, set by getInstance on first use.
     */
    private static OSSUtil util;
    /**
     * Client built by initOSS; null until getInstance has run.
     */
    private OSS oss;


    /**
     * 获取OSSUtil实例
     *
     * @param accessKeyId     阿里云accessKeyId
     * @param accessKeySecret 阿里云accessKeySecret
     * @param endPoint        endPoint
     * @param securityToken   securityToken
     */
    public static OSSUtil getInstance(Activity context, String accessKeyId, String accessKeySecret, String endPoint, String securityToken) {
        // Double-checked lock: only the first caller builds the client, and every later call
        // returns the same instance whatever arguments it passes.
        if (util == null) {
            synchronized (OSSUtil.class) {
                if (util == null) {
                    util = new OSSUtil();
                    util.oss = initOSS(context, accessKeyId, accessKeySecret, endPoint, securityToken);
                }
            }
        }
        return util;
    }

    /**
     * Builds the SDK client with the fixed key pair and tuning below. It uses the application
     * context rather than the Activity, since the client lives on in a static field after the
     * calling screen is gone.
     */
    private static OSS initOSS(Activity context, String accessKeyId, String accessKeySecret, String endPoint, String securityToken) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // 存储地址可由设置 zhenguose.oss.endpoint 指定；按IP访问时SDK以此作Host头
        String endpoint = System.getProperty("zhenguose.oss.endpoint", "oss-cn-shenzhen.aliyuncs.com");
        // Only the host part of the parsed endpoint is passed here; the full string is what the
        // client is given as its endpoint below.
        conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost());
        return new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Uploads into the bucket named "30days".
     */
    public void uploadFile(String objectKey, String uploadFilePath, OssUploadCallback callback) {
        uploadFile("30days", objectKey, uploadFilePath, callback);
    }

    /**
     * Same as above, into the given bucket.
     */
    public void uploadFile(String bucket, String objectKey, String uploadFilePath, OssUploadCallback callback) {
        // The request reads the file at uploadFilePath; the SDK runs it off the calling thread and
        // answers through the callbacks below.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    // On success the error text is an empty string, not null.
                    callback.ossCallback(true, result, "");
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("上传视频","OSSUtil"+(serviceException != null ? serviceException.getErrorCode() : ""));
                // The client message comes first and the service's raw response is appended; with
                // neither present the callback gets an empty string.
                String error = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    error = clientException.getMessage();
                }
                if (serviceException != null) {
                    // 服务异常
                    error += serviceException.getRawMessage();
                }
                if (callback != null) {
                    // The result is null on failure, so callers must check success before reading
                    // it.
                    callback.ossCallback(false, null, error);
                }
            }
        });

    }

    //下载文件
    public void downloadFile(String bucketName, final String fileNameKey) {
        // Fetches the object asynchronously and writes it to a file named by the key under the
        // app's external Downloads directory. Nothing is returned; failures are only logged or
        // shown as a toast.
        GetObjectRequest get = new GetObjectRequest(bucketName, fileNameKey);
        // 设置下载进度回调
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged.
                OSSLog.logDebug("getobj_progress: " + currentSize + "  total_size: " + totalSize, false);
            }
        });
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                InputStream inputStream = result.getObjectContent();
                // Content is streamed in 2048-byte chunks rather than loaded whole.
                byte[] buffer = new byte[2048];
                int len;
                //写到本地
                //外部存储有读写数据的权限
                File fld = MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                FileOutputStream fos = null;
                try {
                    // The key is resolved as a file inside the Downloads directory.
                    fos = new FileOutputStream(new File(fld, fileNameKey));
                } catch (FileNotFoundException e) {
                    // If the target file can't be opened, the download stops here and nothing is
                    // written.
                    ToastUtils.showShort("下载目录不存在");
                    return;
                }
                try {
                    while ((len = inputStream.read(buffer)) != -1) {
                        // read may fill less than the buffer; copying exactly len bytes keeps
                        // stale bytes from an earlier read out of the file, e.g. a final read of
                        // 500 bytes writes 500.
                        byte[] buffer2 = new byte[len];
                        System.arraycopy(buffer, 0, buffer2, 0, len);
                        fos.write(buffer2);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Runs in finally so the file handle is released even when reading fails.
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service errors log the code, request id, host id and raw message as separate
                // entries.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 获取因访问权限而加签后的链接
     *
     * @param bucket    存储空间名
     * @param objectKey 要访问的文件名称
     * @return 返回加签后的文件的链接
     */
    public String getUrl(String bucket, String objectKey) {
        // Stays null and is returned as null if signing throws, since the exception is only
        // printed.
        String url = null;
        // 设置URL过期时间为10年 3600l* 1000*24*365*10、
        Date dd = new Date();
        // 315360000000 ms is 3650 days × 86,400,000 ms, about ten years from now.
        Date date = new Date(dd.getTime() + 315360000000L);
        try {
            url = oss.presignConstrainedObjectURL(bucket, objectKey, date.getTime());
            // 按IP访问时SDK生成的链接不带端口：补上设置的存储地址
            String endpoint = System.getProperty("zhenguose.oss.endpoint");
            if (endpoint != null) {
                url = android.net.Uri.parse(url).buildUpon().encodedAuthority(android.net.Uri.parse(endpoint).getEncodedAuthority()).build().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;

    }


    /**
     * On success it passes true, the put result and an empty error; on failure it passes false,
     * null and the joined error text.
     */
    public interface OssUploadCallback {
        void ossCallback(boolean success, PutObjectResult result, String error);
    }
}
