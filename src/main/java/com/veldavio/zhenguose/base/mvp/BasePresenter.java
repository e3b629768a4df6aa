/*
 * Shared presenter base that links a screen's view to RxJava work and ends that work when the
 * screen goes away. A caller must run attachView before anything else, because the other methods
 * use view and compositeDisposable without checking them. observe and execute put network work on
 * the io scheduler and deliver results on the Android main thread. Both apply the view's lifecycle
 * transformer, and both can show a loading dialog. uploadFile fetches temporary storage
 * credentials, then uploads the files one at a time and hands the resulting URLs, in input order,
 * to a callback. Its subscriptions go into compositeDisposable, so detachView cancels any work
 * still in flight.
 */
package com.veldavio.zhenguose.base.mvp;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.veldavio.zhenguose.base.constant.ApiService;
import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.base.network.RxSchedulers;
import com.veldavio.zhenguose.module.imp.UploadFileCallback;
import com.veldavio.zhenguose.module.mine.bean.OssBean;
import com.veldavio.zhenguose.module.mine.bean.UploadFile;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.data.img.OSSUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<V extends BaseView> {
    /**
     * Starts null, is created again on each attachView and is disposed in detachView, so
     * addDisposable works only after attachView has run.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Null before attachView and after detachView; observe, execute and uploadFile read it without
     * a null check.
     */
    protected V       view;
    private   ApiService apiService;


    /**
     * 获得view
     */
    public void attachView(V view) {
        this.view = view;
        // A new container is made on each attach because a disposed CompositeDisposable disposes
        // anything added to it later, which would cancel new subscriptions at once.
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 解绑view并释放订阅
     */
    public void detachView() {
        view = null;
        removeDisposable();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    //设置加载loading
    public <T> Observable<T> observe(Observable<T> observable) {
        // Uses no loading dialog and an empty message.
        return observe(observable, false, "");
    }

    public <T> Observable<T> observe(Observable<T> observable, final boolean showDialog) {
        return observe(observable, showDialog, "");
    }

    /**
     * Returns the chain without subscribing to it, so the caller decides when the request starts.
     */
    public <T> Observable<T> observe(Observable<T> observable, final boolean showDialog, final String message) {
        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (showDialog)
                            view.showLoading(message);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (showDialog)
                            view.hideLoading();
                    }
                })
                .compose(view.bindLifecycle());
    }

    /**
     * RxJava2
     */
    protected <T> void execute(Observable observable, BaseSubscriber<T> subscriber, boolean showDialog) {
         // Subscribes at once; the subscription is not added to compositeDisposable, so only the
         // lifecycle transformer ends it early.
         observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showDialog)
                        view.showLoading("正在加载...");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle())
                .subscribe(subscriber);
    }


    protected <T> void execute(Observable observable, BaseSubscriber<T> subscriber) {
        // The two-argument form always shows the loading dialog.
        execute(observable, subscriber, true);
    }

    public void addDisposable( Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void removeDisposable() {
        // The null check covers a detachView that comes without an earlier attachView.
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    public void  uploadFile( Activity activity, List<UploadFile> uploadFileList, UploadFileCallback uploadFileCallback){
        // First fetches temporary credentials; the upload chain starts only after they arrive with
        // non-null resultData.
        Disposable disposable = RetrofitManager.getRetrofitManager().getApiService().getStsToken()
                .compose(view.bindLifecycle())
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(
                        new Consumer<CommonResponse<OssBean>>() {
                            @Override
                            public void accept(CommonResponse<OssBean> ossBeanCommonResponse) throws Exception {


                                // A null resultData is reported as a failure to fetch OSS info, and
                                // so is a failed token request, in the error consumer below.
                                if (ossBeanCommonResponse.resultData!=null){
                                    OssBean ossBean= ossBeanCommonResponse.resultData;
                              // The endpoint host is built from the region field of the credential
                              // response.
                              final String   endpoint=ossBean.region+".aliyuncs.com";
                                    // Shown once for the whole batch, then hidden by the first URL
                                    // in onNext, or by onComplete when the list is empty.
                                    view.showLoading("");
                                    final   List<String> urls=new ArrayList<>();

                                    // concatMap subscribes to the next file only after the
                                    // previous inner Observable completes, so uploads run one at a
                                    // time and urls keeps the order of uploadFileList; files [a,
                                    // b] give [urlA, urlB].
                                    addDisposable(Observable.fromIterable(uploadFileList).concatMap(file -> {
                                        return Observable.create((ObservableOnSubscribe<String>)emitter -> {
                                            OSSUtil inst = OSSUtil.getInstance(activity,ossBean.accessKeyId,ossBean.accessKeySecret, endpoint,ossBean.securityToken);
                                            inst.uploadFile(ossBean.bucket, file.fileName, file.filePath, (success, request, result) -> {

                                                if (success) {
                                                    String url = inst.getUrl(ossBean.bucket,file.fileName);
                                                    try {
                                                        // Removes the query string, so "x/y.jpg?sig=1"
                                                        // becomes "x/y.jpg"; a URL with no '?' is kept
                                                        // whole.
                                                        url = url.split("\\?")[0];
                                                    } catch (Exception e) {
                                                    }
                                                    emitter.onNext(url);
                                                } else {
                                                    // A failed upload emits an empty string, not an
                                                    // error, so it still counts toward the total; with
                                                    // three files where the second fails, the callback
                                                    // gets [u1, "", u3] through uploadSuccess.
                                                    emitter.onNext("");
                                                }
                                                // Completing after exactly one item lets concatMap
                                                // move on to the next file.
                                                emitter.onComplete();
                                            });
                                        }).subscribeOn(Schedulers.io());

                                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            view.hideLoading();
                                            urls.add(s);
                                            // An empty uploadFileList emits nothing, so it is
                                            // reported on completion instead.
                                            if (urls.size()==uploadFileList.size()&&uploadFileCallback!=null){
                                                uploadFileCallback.uploadSuccess(urls);
                                            }
                                        }
                                    }, new Consumer<Throwable>(){
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // An error in the chain stops the batch, so no more
                                            // files upload and any URLs already gathered are not
                                            // passed on.
                                            LogUtils.e(throwable.getMessage());
                                            if (uploadFileCallback!=null){
                                                uploadFileCallback.uploadFail("上传失败");
                                            }
                                        }
                                    }, new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            // A non-empty list was already reported in onNext when
                                            // its last URL arrived, so this branch acts only on an
                                            // empty list.
                                            if (uploadFileList.isEmpty()) {
                                                view.hideLoading();
                                                if (uploadFileCallback!=null){
                                                    uploadFileCallback.uploadSuccess(urls);
                                                }
                                            }
                                        }
                                    }));
                                }else {
                                    if (uploadFileCallback!=null){
                                        uploadFileCallback.uploadFail("获取oss信息失败");
                                    }
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (uploadFileCallback!=null){
                                    uploadFileCallback.uploadFail("获取oss信息失败");
                                }
                            }
                        });

       // The token request and the inner upload subscription are both tracked, so detachView
       // cancels them.
       addDisposable(disposable);
    }

}
