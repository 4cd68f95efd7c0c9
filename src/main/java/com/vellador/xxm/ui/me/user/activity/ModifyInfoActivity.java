/*
 * Lets the user edit one profile text, chosen by the "title" extra, and hands the result back to
 * the caller. onCreate binds the views and wires the toolbar. init then picks which field shows
 * and its length limit. initData fills that field from the cached user info of the current uid. On
 * save, non-blank description text is returned as "content"; otherwise the nick, stripped of tabs
 * and line breaks, is returned as "contentNick".
 */
package com.vellador.xxm.ui.me.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.vellador.xxm.base.activity.BaseActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.regex.Pattern;

public class ModifyInfoActivity extends BaseActivity {
    private EditText contentEditText;
    private EditText nickEditText;
    private String title;
    private AppToolBar toolBar;
    private CoordinatorLayout coordinatorLayout;

    private void init() {
        String title = getIntent().getStringExtra("title");
        this.title = title;
        // The user_info_tips_06 title caps the description at 60 characters, while
        // user_info_tips_01 shows the nick field capped at 50 and hides the description.
        if (title.equals(getString(R.string.user_info_tips_06))) {
            this.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        } else if (this.title.equals(getString(R.string.user_info_tips_01))) {
            this.nickEditText.setVisibility(View.VISIBLE);
            this.contentEditText.setVisibility(View.GONE);
            this.nickEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        setToolBarTitle(this.title);
    }

    private void initData() {
        UserInfo userInfo;
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid);
        // Any title other than user_info_tips_06 fills the nick field, even when that field stays
        // hidden.
        if (!StringUtil.isEmpty(this.title) && userInfo != null) {
            if (this.title.equals(getString(R.string.user_info_tips_06))) {
                this.contentEditText.setText(userInfo.getUserDesc());
                return;
            }
            this.nickEditText.setText(userInfo.getNick());
        }
    }

    private void onSaveClick(View view) {
        String content = this.contentEditText.getText().toString();
        String nick = stripLineBreaks(this.nickEditText.getText().toString());
        // Non-blank description text wins, and the nick is only checked when the description is
        // blank; result code -1 is Activity.RESULT_OK.
        if (!content.trim().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(-1, intent);
            finish();
        } else if (!nick.trim().isEmpty()) {
            Intent intent2 = new Intent();
            intent2.putExtra("contentNick", nick);
            setResult(-1, intent2);
            finish();
        } else {
            // Reached when both texts are blank after trimming; duration -1 is
            // Snackbar.LENGTH_SHORT.
            Snackbar.make(this.coordinatorLayout, R.string.user_info_tips, -1).show();
        }
    }

    private void bindViews() {
        this.toolBar = (AppToolBar) findViewById(R.id.toolbar);
        this.contentEditText = (EditText) findViewById(R.id.et_content);
        this.nickEditText = (EditText) findViewById(R.id.et_content_nick);
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.layout_coordinator);
    }

    private void setupToolBar() {
        back(this.toolBar);
        this.toolBar.setOnRightBtnClickListener(view -> onSaveClick(view));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modify_info);
        // Views must be bound before setupToolBar and init use them, and init must store title
        // before initData reads it.
        bindViews();
        setupToolBar();
        init();
        initData();
    }

    public void setToolBarTitle(String str) {
        this.toolBar.setTitle(str);
    }

    // Removes tabs and line breaks.
    public static String stripLineBreaks(String str) {
        // For example "a\tb\r\nc" becomes "abc", while spaces are kept.
        return Pattern.compile("\t|\r|\n").matcher(str).replaceAll("");
    }
}
