package com.veldavio.zhenguose.base.constant;

import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.module.mine.bean.OssBean;
import com.veldavio.zhenguose.net.api.MallCenterApi;

import io.reactivex.Flowable;
import retrofit2.http.GET;

/**
 * 商城与短视频接口
 */
public interface ApiService extends MallCenterApi {

    /**
     * 上传文件用的OSS临时凭证
     */
    @GET("zhenguose/app/v1/common/sts")
    Flowable<CommonResponse<OssBean>> getStsToken();
}
