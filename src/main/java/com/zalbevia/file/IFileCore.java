/*
 * Contract for the file core: upload entry points, plus string constants that are key prefixes,
 * each ending in "/", for user images, headers, published activities, feedback, web, room and
 * recorded audio.
 */
package com.zalbevia.file;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.io.File;

public interface IFileCore extends IBaseCore {
    String USER_IMG = "userImg/";
    String USER_HEADER = "userHeader/";
    String USER_PUBLISH_ACTIVITY = "userPublishActivity/";
    String USER_FEEDBACK = "userFeedback/";
    String USER_WEB = "userWeb/";
    String USER_ROOM = "userRoom/";
    String USER_RECORD_AUDIO = "userRecordAudio/";
    void upload(File file, String keyName);

    /**
     * 图片上传方法
     */
    void uploadPhoto(File file, String key);

    void uploadPhoto(File file, boolean isOnlyGallery, String key);

    void download();

}
