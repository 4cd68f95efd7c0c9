/*
 * Lets the user search guilds by a typed id or name and apply to join one. Text changes are
 * debounced through a Handler: each change cancels the pending search and schedules a new one.
 * When that runs, it calls the presenter's selectValidUnion. Results, errors and the join outcome
 * come back through the GuildApplyView callbacks. A successful application closes this screen and
 * opens the anchor-apply screen.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.mine.MineRepository;
import com.vellador.xxm.ui.guild.presenter.UnionApplyPresenter;
import com.vellador.xxm.ui.guild.member.view.GuildApplyView;
import com.vellador.xxm.ui.me.guild.adapter.AnchorApplyAdapter;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.util.util.NetworkUtil;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.navigation.Navigator;

@PresenterBinding(UnionApplyPresenter.class)
public class SearchGuildListActivity extends BaseMvpActivity<GuildApplyView, UnionApplyPresenter> implements GuildApplyView {


  private RecyclerView recyclerView;
  private AnchorApplyAdapter adapter;
  private EditText searchEdit;
  private TextView cancelView;
  /**
   * Carries the delayed search; its messages always use what = 0, which lets each new keystroke
   * and onDestroy cancel a pending search.
   */
  private Handler handler = new SearchHandler();
  /**
   * Sent with every search; nothing in this class changes it, so searches always ask for the first
   * page.
   */
  private int page = 1;
  private UserInfo userInfo;
  private MineRepository userManager;

  private void initViews() {
    recyclerView = findViewById(R.id.recycler_view);
    cancelView = findViewById(R.id.cancel);
    searchEdit = findViewById(R.id.search_edit);
    searchEdit.setHint(R.string.search_hint_id_guild);
    // The watcher has to exist before this call; it is a field initializer, so it is set up when
    // the object is built.
    searchEdit.addTextChangedListener(textWatcher);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AnchorApplyAdapter();
    recyclerView.setAdapter(adapter);
    cancelView.setOnClickListener(this::onCancelClick);
    adapter.setListener(new AnchorApplyAdapter.OnApplyItemListener() {
      @Override
      public void onRowClick(AnchorApplyBean.DataBean bean) {
      }

      @Override
      public void onFindHimClick(final AnchorApplyBean.DataBean dataBean) {
        String replace = SearchGuildListActivity.this.getString(R.string.Join_the_guild);

        getDialogManager().showOkCancelDialog(replace, true, 0, new DialogManager.ConfirmListener() {
          @Override
          public void onOk() {
            showLoading();
            if (userInfo != null) {
              // The join request uses the current user's uid, nick and phone when a user is
              // loaded, and fixed values otherwise.
              getMvpPresenter().applyUnion(dataBean.getId(), userInfo.getUid() + "", userInfo.getNick(), userInfo.getPhone(), "123456", "Android添加");
            } else {
              getMvpPresenter().applyUnion(dataBean.getId(), "1", "1", "1", "1", "Android添加");
            }
          }

          @Override
          public void onCancel() {
            DialogCallbackHelper.dispatchAction(this);
          }
        });

      }
    });
    // Opens the soft keyboard when the search box gains focus and hides it when the box loses
    // focus.
    searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          Log.e("Focus=======>>", "true");
          showKeyboard(true);
        } else {
          Log.e("Focus=======>>", "false");
          showKeyboard(false);
        }
      }
    });
    // Focusing the box at once makes the focus listener open the keyboard as soon as the screen
    // opens.
    searchEdit.requestFocus();
  }

  protected void showKeyboard(boolean show) {
    InputMethodManager imm = (InputMethodManager) this
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (show) {
      // With no focused view there is no target for showSoftInput, so the keyboard is forced open
      // with toggleSoftInput.
      if (getCurrentFocus() == null) {
        Log.e("Focus=======>>", "true11111");
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      } else {
        Log.e("Focus=======>>", "true222222");
        imm.showSoftInput(getCurrentFocus(), 0);
      }
    } else {
      Log.e("Focus=======>>", "false111111111");
      // Hiding needs the focused view's window token, so nothing is done when no view has focus.
      if (getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  private void onCancelClick(View view) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_guild_list);
    getMvpPresenter().attachMvpView(this);
    addView(StatusBarUtil.StatusBarLightMode(this));
    userManager = new MineRepository();
    userInfo = userManager.getCurrentUserInfo();
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Dropping the pending message before teardown stops a delayed search from reaching the
    // presenter after the screen is destroyed.
    handler.removeMessages(0);
    searchEdit.removeTextChangedListener(textWatcher);
    super.onDestroy();
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      LogUtil.i("afterTextChanged", s.toString());
      // Each change cancels the search still waiting and clears the old results. Typing "a" and
      // then "ab" within 800 ms leaves only the search for "ab".
      handler.removeMessages(0);
      adapter.setNewData(null);
      adapter.notifyDataSetChanged();
      // Empty text shows the no-data state and schedules no search.
      if (StringUtil.isEmpty(s.toString())) {
        showNoData();
      } else {
        showLoading();
        // Debounce: search only once typing has paused for 800 ms
        Message message = Message.obtain();
        message.what = 0;
        message.obj = s.toString();
        handler.sendMessageDelayed(message, 800);
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  };

  @Override
  public View.OnClickListener getLoadListener() {
    // Retry repeats the search with the box's current text, with surrounding spaces removed.
    return view -> {
      showLoading();
      getMvpPresenter().selectValidUnion(page, searchEdit.getText().toString().trim());
    };
  }

  @Override
  public void showErrorMessage(String message) {
    hideStatus();
    toast(message);
  }

  @Override
  public void showSuccessMessage(String message) {
    hideStatus();
    // With a network connection this shows the no-data placeholder, and without one the
    // network-error state.
    if (NetworkUtil.isNetworkAvailable(this)) {
      showNoData();
    } else {
      showNetworkErr();
    }
    searchEdit.requestFocus();
  }

  @Override
  public void showNoData() {
    showNoData(getString(R.string.search_no_data));
  }

  @Override
  public void showBaseResult(BaseBean bean) {
    hideStatus();
    // Only code 200 closes this screen and opens the anchor-apply screen with argument 1; any
    // other code just hides the loading state.
    if (bean.getCode() == 200) {
      toast(getString(R.string.application_submitted));
      finish();
      Navigator.INSTANCE.openAnchorApply(SearchGuildListActivity.this, 1);
    }
  }

  @Override
  public void showAnchorApply(AnchorApplyBean applyBean) {
    hideStatus();
    // A null bean or an empty list shows the no-data placeholder; otherwise the results replace
    // the adapter's list.
    if (applyBean == null || applyBean.getData().size() <= 0) {
      showNoData();
    } else {
      adapter.setNewData(applyBean.getData());
    }
    searchEdit.requestFocus();
  }

  /**
   * Runs on the thread whose looper it was created with and starts the search for the text stored
   * in the message.
   */
  private class SearchHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // obj holds the query text as it was when the message was scheduled, not the text in the box
      // when the message runs.
      String id = (String) msg.obj;
      getMvpPresenter().selectValidUnion(page, id);
    }
  }
}
