package com.zalbevia.file;

import com.blankj.utilcode.util.FileUtils;
import com.vellador.xxm.api.ActivityApi;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.IdUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileCoreImpl extends AbstractBaseCore implements IFileCore {


    /**
     * Media type string parsed into the request body of every upload part.
     */
    private final String Type = "image/*";

    /**
     * One listener slot, used only by the three-argument uploadPhoto; setting a new listener
     * replaces the old one, and while it is null those results are dropped.
     */
    private onUploadSateListener onUploadSateListener;

    /**
     * Builds the name sent in the part from a new id and the local extension, so for "avatar.png"
     * only "png" survives, giving "<id>.png".
     */
    private String getFileName(File file) {
        return IdUtil.newId() + "." + FileUtils.getFileExtension(file);
    }

    private String getKeyName(File file, String keyName) {
        return "user/" + CoreManager.getCore(IAuthCore.class).getCurrentUid() + "/" + keyName + IdUtil.newId() + "." + FileUtils.getFileExtension(file);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setUploadSateListener(onUploadSateListener onUploadSateListener) {
        this.onUploadSateListener = onUploadSateListener;
    }

    /**
     * Callbacks for the three-argument uploadPhoto: uploadSuccess receives the server's data
     * string, and uploadFail covers both a server-reported failure and a transport error.
     */
    public interface onUploadSateListener {
        void uploadSuccess(String imgKey);

        void uploadFail();
    }

    @Override
    public void upload(File file, String keyName) {
        // The whole file becomes the request body; its local name is not sent, only the generated
        // one.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileAvatar", getFileName(file), RequestBody.create(MediaType.parse(Type), file));
        // subscribeOn puts the network call on an IO thread, and observeOn moves the callbacks
        // below to the main thread, where clients are notified.
        ActivityApi.getInstance().downloadFile(body, keyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<String> result) {
                        // A response that arrives but reports failure is treated like a transport
                        // error, and both send "onUploadPhotoFail". A failed upload() is therefore
                        // reported under the same event as a failed uploadPhoto().
                        if (result.isSuccess()) {
                            notifyClients(IFileCoreClient.class, "onUpload", result.getData());
                        } else {
                            notifyClients(IFileCoreClient.class, "onUploadPhotoFail");
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Only the exception message is logged, not its stack trace.
                        LogUtil.logDebugChunked("uploadPhoto", "onError: ex=" + ex.getMessage());
                        notifyClients(IFileCoreClient.class, "onUploadPhotoFail");
                    }
                });

    }

    @Override
    public void uploadPhoto(File file, String keyName) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileAvatar", getFileName(file), RequestBody.create(MediaType.parse(Type), file));
        ActivityApi.getInstance().downloadFile(body, keyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<String> result) {
                        if (result.isSuccess()) {
                            // Differs from upload only in the success event name, "onUploadPhoto"
                            // instead of "onUpload".
                            notifyClients(IFileCoreClient.class, "onUploadPhoto", result.getData());
                        } else {
                            notifyClients(IFileCoreClient.class, "onUploadPhotoFail");
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LogUtil.logDebugChunked("uploadPhoto", "onError: ex=" + ex.getMessage());
                        notifyClients(IFileCoreClient.class, "onUploadPhotoFail");
                    }
                });
    }

    @Override
    public void uploadPhoto(File file, boolean bool, String keyName) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileAvatar", getFileName(file), RequestBody.create(MediaType.parse(Type), file));
        ActivityApi.getInstance().downloadFile(body, keyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<String> result) {
                        if (result.isSuccess()) {
                            // The listener is read when the result arrives, not when the upload
                            // starts. A listener set or cleared in between is the one that gets
                            // called.
                            if (onUploadSateListener != null) {
                                onUploadSateListener.uploadSuccess(result.getData());
                            }
                        } else {
                            if (onUploadSateListener != null) {
                                onUploadSateListener.uploadFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LogUtil.logDebugChunked("uploadPhoto", "onError: ex=" + ex.getMessage());
                        if (onUploadSateListener != null) {
                            onUploadSateListener.uploadFail();
                        }
                    }
                });

    }

    @Override
    public void download() {

    }


}
