/*
 * Picks one of two list fragments from the intent's type extra, sets a matching title, and places
 * the fragment in msg_list_container.
 */
package com.vellador.xxm.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelridor.erban.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.message.fragment.AttentionFragment;
import com.vellador.xxm.ui.message.fragment.FansListFragment;

/**
 * The user's follow list ("follow") or fans list ("fans") from the Me page, in one screen with a title bar.
 */
public class BaseHomeMsgListActivity extends BaseActivity {

    /**
     * Private, so other classes supply the type through start and the public TYPE constants.
     */
    private static final String EXTRA_TYPE = "type";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_FANS = "fans";

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, BaseHomeMsgListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_home_msg_list);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // Only an exact "fans" selects the fans list. "follow", null or any other value shows the
        // follow list.
        boolean fans = TYPE_FANS.equals(type);
        initTitleBar(getString(fans ? R.string.msg_list_fans_title : R.string.msg_list_follow_title));
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // placed only on first creation.
        if (savedInstanceState == null) {
            Fragment fragment = fans ? new FansListFragment() : new AttentionFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.msg_list_container, fragment).commit();
        }
    }
}
