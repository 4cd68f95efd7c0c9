package com.zalbevia.file;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IFileCoreClient extends ICoreClient {
    String METHOD_ON_UPLOAD = "onUpload";
    String METHOD_ON_UPLOAD_FAIL = "onUploadFail";
}
