/*
 * Shows the cached signed-in user's nick and signature, and opens ModifyInfoActivity for one of
 * them with a request code. On the result, it posts that single field to the update endpoint. The
 * user the server returns replaces the cache through IUserCore and is shown again. On errors, the
 * progress dialog closes and a toast shows.
 */
package com.vellador.xxm.ui.me.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellador.xxm.base.activity.BaseActivity;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;

/**
 * Editing one's own profile (Me → edit): the nickname and the signature, each edited on
 * ModifyInfoActivity, which hands the text back; the text is then saved to the backend and the
 * cached user replaced by the answer.
 */
public class UserInfoModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tie a result back to the field being edited. onActivityResult reads a
     * different extra key for each.
     */
    private static final int REQUEST_NICK = 1;
    private static final int REQUEST_DESC = 2;

    private TextView tvNick;
    private TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify);
        tvNick = findViewById(R.id.tv_nick);
        tvDesc = findViewById(R.id.tv_desc);
        findViewById(R.id.ll_balck).setOnClickListener(this);
        tvNick.setOnClickListener(this);
        tvDesc.setOnClickListener(this);
        show(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo());
    }

    /**
     * Null-safe: with no cached user, the labels keep their layout text.
     */
    private void show(UserInfo userInfo) {
        if (userInfo != null) {
            tvNick.setText(userInfo.getNick());
            tvDesc.setText(userInfo.getUserDesc());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.tv_nick:
                edit(R.string.user_info_tips_01, REQUEST_NICK);
                break;
            case R.id.tv_desc:
                edit(R.string.user_info_tips_06, REQUEST_DESC);
                break;
        }
    }

    /**
     * Only the title is passed, so the editor gets no current value from here.
     */
    private void edit(int title, int requestCode) {
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        intent.putExtra("title", getString(title));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits, or results without data, send nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Each save adds just one field to the default params, so the other field is not sent.
        Map<String, String> params = CommonParams.getDefaultParams();
        // The code and the extra must match: a nick result carries "contentNick" and a signature
        // result carries "content". Any other pairing returns with no request and no dialog.
        if (requestCode == REQUEST_NICK && data.hasExtra("contentNick")) {
            params.put("nick", data.getStringExtra("contentNick"));
        } else if (requestCode == REQUEST_DESC && data.hasExtra("content")) {
            params.put("userDesc", data.getStringExtra("content"));
        } else {
            return;
        }
        // Shown before the request. Both callbacks dismiss it, so it closes whichever way the
        // request ends.
        getDialogManager().showProgressDialog(this, getString(R.string.user_info_saving));
        OkHttpManager.getInstance().doPostRequest(UriProvider.updateUserInfo(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<UserInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        getDialogManager().dismissDialog();
                        toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<UserInfo> response) {
                        getDialogManager().dismissDialog();
                        // Success needs a response, its success flag and its data. The cache is
                        // updated before the labels, so the rest of the app reads the new values.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            CoreManager.getCore(IUserCore.class).updateUserInfo(response.getData());
                            show(response.getData());
                        } else {
                            // Shows the server's message, or null when no response object arrived.
                            toast(response == null ? null : response.getMessage());
                        }
                    }
                });
    }
}
