// Stand-in for Advanced Luban (me.shaohui.advancedluban.OnCompressListener), which is not served here: told
// when a compression starts, and its result file or error.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
