/*
 * MVP view callbacks for room consumption: the presenter delivers either the wrapped result list
 * or an error message.
 */
package com.vellador.xxm.room.onlineuser;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;

public interface RoomConsumeView extends MvpView {

    void showConsumeList(ServiceResult<List<RoomConsumeInfo>> result);

    void showError(String error);
}
