/*
 * View contract for the audio-record screen that adds nothing beyond MvpView.
 */
package com.zalbevia.audio;

import com.pelridor.erban.libcommon.base.MvpView;

public interface IAudioRecordView extends MvpView {

}
