/*
 * Loads the friend list from the activity service and shows it in a vertical RecyclerView,
 * optionally handing an item listener to the adapter. onFindViews must run before initiate,
 * because initiate uses recyclerView to set the layout manager, empty view and adapter. initiate
 * then sends the request on an IO thread and handles the result on the main thread. The
 * subscription is kept so onDestroy can dispose of it.
 */
package com.vellador.xxm.ui.friend.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseFragment;
import com.vellador.xxm.ui.me.shopping.adapter.FriendListGiftAdapter;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.data.bean.FindFriendsBean;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FriendListFragment extends BaseFragment {
  private RecyclerView recyclerView;
  private FriendListGiftAdapter adapter;
  /**
   * Read only inside initiate, so it must be set before initiate runs; a later assignment never
   * reaches the adapter.
   */
  public FriendListGiftAdapter.ItemListener listener;
  private Disposable friendsDisposable;

  
  /**
   * Acts only on a non-empty list; null or empty input leaves the status and adapter as they were.
   */
  private void showFriends(List<FindFriendsBean> list) {
    if (list != null && list.size() > 0) {
      hideStatus();
      adapter.setNewData(list);
      adapter.notifyDataSetChanged();
    }
  }
  


  @Override
  public void initiate() {
    adapter = new FriendListGiftAdapter(R.layout.list_item_share_fans, 28);
    // The listener is copied only when non-null, so a null field leaves the adapter's own listener
    // untouched.
    if (listener != null) {
      ((FriendListGiftAdapter)adapter).listener = listener;
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter.setEmptyView(getEmptyView(recyclerView,getString(R.string.no_frenids_text)));
    recyclerView.setAdapter(adapter);
    Map<String,String> params = CommonParams.getDefaultParams();
    //请求好友 
    ActivityApi.getInstance().getService()
        .findFriends(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult<List<FindFriendsBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
              // Kept so onDestroy can cancel a request that is still running.
              friendsDisposable = d;
            }

            @Override
            public void onSuccess(ServiceResult<List<FindFriendsBean>> result) {
              // A failed response and a null payload both take the same path as a network error:
              // showFriends(null), which changes nothing.
              if (result.isSuccess() && result.getData() != null) {
                showFriends(result.getData());
              } else {
                showFriends(null);
              }
            }

            @Override
            public void onError(Throwable e) {
              showFriends(null);
            }
          });

  }
  
  @Override
  public void onFindViews() {
    recyclerView = mView.findViewById(R.id.rv_list);
  }
  
  @Override
  public int getRootLayoutId() {
    return R.layout.fragment_list;
  }
  
  @Override
  public void onSetListener() {
  }

  @Override
  public void onDestroy() {
    // The null check covers a subscription that never started. Disposing stops callbacks from
    // reaching views after destroy.
    if (friendsDisposable != null && !friendsDisposable.isDisposed()) {
      friendsDisposable.dispose();
    }
    super.onDestroy();
  }
  
}
