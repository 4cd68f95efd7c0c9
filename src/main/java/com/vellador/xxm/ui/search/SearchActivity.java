/*
 * Searches rooms by typed text and keeps a short search history. Typing is debounced through
 * SearchHandler: each change cancels the pending message and posts a new one a second later, and
 * only that message calls roomSearch on IRoomCore. Results arrive in onSearchRoom or
 * onSearchRoomFail, which fill SearchAdapter or switch the empty-state views through
 * updateEmptyState. History is a SafeJson whose keys are the terms, saved as a string under the
 * search_history preference and drawn as tags; tapping a tag puts its text back into the edit box,
 * which restarts the debounce.
 */
package com.vellador.xxm.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.base.activity.BaseActivity;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.PreferenceUtils;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private TextView cancelButton;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private View historyLayout;
    private TagFlowLayout flowSearch;
    private View clearHistoryButton;
    private SearchAdapter adapter;

    private LayoutInflater layoutInflater;
    private TagAdapter<String> tagAdapter;

    private TextView errorTips;
    private TextView noDataTips;
    private TextView refreshButton;
    private ImageView noContentImage;
    /**
     * Search terms are the keys and every value is an empty string; it is loaded in onCreate,
     * replaced on clear, and reloaded in saveSearchHistory if still null.
     */
    private SafeJson searchHistory;
    private Handler handler = new SearchHandler();

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Cancels any search still waiting before deciding, so only the latest text is searched:
        // typing "a" then "ab" within a second leaves one message carrying "ab".
        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.logInfoChunked("afterTextChanged", s.toString());
            handler.removeMessages(0);
            // Empty text clears the results at once and shows the no_data message without a
            // refresh button; no search is posted.
            if (StringUtil.isEmpty(s.toString())) {
                adapter.setNewData(null);
                adapter.notifyDataSetChanged();
                updateEmptyState(false, getString(R.string.no_data), true);
            } else {
                Message message = Message.obtain();
                message.what = 0;
                message.obj = s.toString();
                // The 1000 ms delay is the debounce window.
                handler.sendMessageDelayed(message, 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        addView(StatusBarUtil.StatusBarLightMode(this));

        initViews();
        // Must follow initViews, because showSearchHistory uses historyLayout and flowSearch.
        loadSearchHistory();
    }

    /**
     * Writes an empty string rather than deleting the key, the same empty default that
     * loadSearchHistory parses.
     */
    private void clearSearchHistory() {
        PreferenceUtils.put(this, "search_history", "");
        searchHistory = new SafeJson();
        showSearchHistory();
    }

    private void loadSearchHistory() {
        String s = (String) PreferenceUtils.get(this, "search_history", "");
        searchHistory = SafeJson.fromArgs(s);
        showSearchHistory();
    }

    /**
     * The watcher is attached only after all views are found, and the adapter is set right after,
     * before any text can change.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        errorTips = findViewById(R.id.tv_error_tips);
        errorTips = findViewById(R.id.tv_error_tips);
        refreshButton = findViewById(R.id.btn_refresh);
        noDataTips = findViewById(R.id.tv_no_data_tips);
        noContentImage = findViewById(R.id.noContentImage);
        flowSearch = findViewById(R.id.flow_search);
        cancelButton = findViewById(R.id.cancel);
        historyLayout = findViewById(R.id.ll_search_history_bg);
        clearHistoryButton = findViewById(R.id.iv_search_clear_history);
        searchEdit = findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(searchTextWatcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(this);
        recyclerView.setAdapter(adapter);
        cancelButton.setOnClickListener(this::onCancelClick);
        clearHistoryButton.setOnClickListener(this::onClearHistoryClick);
        adapter.clickListener = this::onHistoryItemClick;
        showKeyboard(true);
    }

    /**
     * With no focused view the soft input is toggled forced; otherwise it is shown for the focused
     * view. Closing acts only when a view has focus.
     */
    protected void showKeyboard(boolean open) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) {
            if (getCurrentFocus() == null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Runs the search at once, skipping the one-second delay, with the trimmed current text.
     */
    private void searchRoom(View refreshButton) {
        showLoading();
        CoreManager.getCore(IRoomCore.class).roomSearch(searchEdit.getText().toString().trim());
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onClearHistoryClick(View clearHistoryButton) {
        clearSearchHistory();
    }

    /**
     * Saves the current trimmed edit text as a history term.
     */
    private void onHistoryItemClick(int position) {
        saveSearchHistory(searchEdit.getText().toString().trim());
    }


    /**
     * showMessage hides the list and shows the image and tips, showRefresh shows the retry button,
     * and the no-data tips view is always hidden; the text is set even when its view is hidden.
     */
    public void updateEmptyState(boolean showRefresh, String errorMessages, boolean showMessage) {
        refreshButton.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        errorTips.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        errorTips.setText(errorMessages);
        recyclerView.setVisibility(showMessage ? View.GONE : View.VISIBLE);
        noContentImage.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        noDataTips.setVisibility(View.GONE);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // While the list has rows no load listener is offered; otherwise the base activity gets
        // searchRoom for retrying.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0) {
            return null;
        }
        return this::searchRoom;
    }

    private class SearchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSearchLoading();
            String searchKey = (String) msg.obj;
            CoreManager.getCore(IRoomCore.class).roomSearch(searchKey);
        }
    }

    private void showSearchLoading() {
        showLoading();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed search so it cannot run after the activity is gone.
        handler.removeMessages(0);
        searchEdit.removeTextChangedListener(searchTextWatcher);
        super.onDestroy();
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onSearchRoom(List<HomeRoom> rooms) {
        Log.e("onSearchRoom====>>", "onSearchRoom");
        if (rooms != null && rooms.size() > 0) {
            // showMessage is false, so the "1" text lands on a hidden view.
            updateEmptyState(false, "1", false);
            adapter.setNewData(rooms);
        } else {
            updateEmptyState(false, getString(R.string.search_no_data), true);
        }
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onSearchRoomFail(String s) {
        // Shows the refresh button with the fetch-error text; the failure string passed in is not
        // displayed.
        updateEmptyState(true, getString(R.string.fetch_data_error_tips_01), true);
    }

    @Override
    public void showNoData() {
        updateEmptyState(false, getString(R.string.search_no_data), true);
    }

    /**
     * Null or empty terms are ignored. With 10 or more keys the first key from getKeys is removed
     * before the new term is put, so 10 stored terms drop to 9 and then return to 10. The whole
     * set is written back to preferences and the tags are redrawn.
     */
    private void saveSearchHistory(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        if (null == searchHistory) {
            String s = (String) PreferenceUtils.get(this, "search_history", "");
            searchHistory = SafeJson.fromArgs(s);
        }
        String[] keys = searchHistory.getKeys();
        if (keys.length > 9) {
            searchHistory.remove(keys[0]);
        }
        searchHistory.putString(searchKey, "");
        PreferenceUtils.put(this, "search_history", searchHistory.toString());
        showSearchHistory();
    }

    /**
     * Rebuilds the tag adapter from the current keys each call, reversed so the last key in
     * getKeys order shows first; with no keys the history block is hidden.
     */
    private void showSearchHistory() {
        List<String> list = new ArrayList<>();
        String[] keys = searchHistory.getKeys();
        for (String key : keys) {
            list.add(key);
        }
        if (list.size() > 0) {
            Collections.reverse(list);
            historyLayout.setVisibility(View.VISIBLE);
            layoutInflater = LayoutInflater.from(this);
            tagAdapter = new TagAdapter<String>(list) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.tv_flowlayout_menu_search,
                            flowSearch, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowSearch.setAdapter(tagAdapter);
            flowSearch.setOnTagClickListener((view, position, parent) -> onTagClick(list, view, position, parent));
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * setText fires the text watcher, so a search for the tag text runs one second later; the
     * cursor is moved to the end, and false is returned to the tag layout's listener.
     */
    private boolean onTagClick(List<String> list, View view, int position, FlowLayout parent) {
        searchEdit.setText(list.get(position));
        searchEdit.setSelection(searchEdit.getText().length());
        return false;
    }

}
