/*
 * Acts as a transparent pass-through screen that opens a room through Navigator and then closes
 * itself. launch passes the uid and cover as intent extras, and onCreate reads them back, opens
 * the room and finishes at once; a touch on the content area or any returning activity result also
 * finishes it.
 */
package com.vellador.xxm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.MvpView;
import com.velnonex.live.navigation.Navigator;

public class EmptyActivity extends BaseMvpActivity implements MvpView {

    public static void launch(Context mContext, long uid, String cover) {
        Intent intent = new Intent(mContext, EmptyActivity.class);
        // NEW_TASK lets launch be called with a non-activity context such as the application or a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("uid", uid);
        intent.putExtra("cover", cover);
        mContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent);
        //点击外围，结束界面
        findViewById(com.huawei.hms.pay.R.id.content_layout).setOnTouchListener((v, event) -> onTouchFinish(v, event));

        // A missing uid extra reads as 0 and a missing cover as null.
        Navigator.INSTANCE.openRoom(EmptyActivity.this, getIntent().getLongExtra("uid", 0), getIntent().getStringExtra("cover"));
        finish();
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    private boolean onTouchFinish(View view, MotionEvent motionEvent) {
        finish();
        // Returning false leaves the touch unconsumed so other handlers still receive it.
        return false;
    }
}
