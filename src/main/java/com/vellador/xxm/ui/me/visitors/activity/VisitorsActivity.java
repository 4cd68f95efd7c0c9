/*
 * Shows the user's visitors as a vertical list grouped under sticky date headers, with
 * pull-to-refresh and paged load-more. onResume, pull-to-refresh and onReloadDate each reset
 * currentPage to 1 and call loadVisitors, which passes the page to the presenter; results are
 * handled in showVisitors, which fills the shared visitors list and the adapter, or in showError.
 * Tapping a row's follow button calls IPraiseCore praise or cancelPraise, after saving the row in
 * praisePosition and clickedVisitor. The onPraise, onCanceledPraise and onPraiseFaith callbacks
 * then dismiss the progress dialog, and the first two use that saved state to redraw one row.
 */
package com.vellador.xxm.ui.me.visitors.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.vellador.xxm.ui.module.visitors.listener.VisitorTouchListener;
import com.vellador.xxm.ui.visitors.adapter.VisitorAdapter;
import com.vellador.xxm.ui.visitors.presenter.VisitorPresenter;
import com.vellador.xxm.ui.visitors.view.VisitorView;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.vellador.xxm.utils.DateUtil;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.hncxco.library_utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.ArrayList;
import java.util.List;

@PresenterBinding(VisitorPresenter.class)
public class VisitorsActivity extends BaseMvpActivity<VisitorView, VisitorPresenter> implements VisitorView {

    /**
     * One-based page number sent to the presenter. It is incremented before each load-more request
     * and decremented in showError when a later page fails, so page 3 failing falls back to 2 and
     * the next load-more asks for 3 again.
     */
    private int currentPage = 1;
    /**
     * All rows loaded so far, across pages. It is cleared only when page 1 arrives, and
     * clickedPosition indexes into it.
     */
    private List<VisitorBean.DataBean.VisitorListBean> visitors = new ArrayList<>();
    private VisitorsAdapter adapter;

    private int requestCode = 101;

    /**
     * Built in initRecyclerAndRefresh and handed to the header touch listener in
     * initRecyclerListeners, so those two must run in that order.
     */
    private StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * Screen width in pixels minus 136 dp. On a 1080-pixel-wide screen where 136 dp comes to 408
     * px, this is 672.
     */
    private int itemWidth;
    /**
     * Overwritten on every bind, so it holds the most recently bound row, not one the user picked.
     */
    private VisitorBean.DataBean.VisitorListBean selectedVisitor;
    /**
     * Taken from each non-empty response; it is not reset when an empty page arrives.
     */
    private int memberLevel;

    @BindView(R.id.rv_visitors)
    RecyclerView rv;

    @BindView(R.id.srl_black)
    SmartRefreshLayout srlBlack;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_balck)
    View ll_balck;

    /**
     * Only the back row is wired here, and tapping it closes the screen; any other id does
     * nothing.
     */
    @OnClick({R.id.ll_balck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_balck:
                finish();
                break;
        }
    }

    /**
     * Looks up the row's child views once per holder, so rebinding a recycled row does not search
     * the layout again.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView userIdView;
        private TextView visitDateView;
        private ImageView memberLevelView;
        private ImageView genderView;
        private ImageView countryIconView;
        private DrawableTextView followButton;

        private LevelView levelView;

        private DrawableTextView onlineStatusView;
        private MarqueeTextView nameView;

        private TextView medalView;
        private RecyclerView medalRecyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            visitDateView = itemView.findViewById(R.id.tv_visitorDate);
            medalView = itemView.findViewById(R.id.tv_medal);
            userIdView = itemView.findViewById(R.id.tv_user_id);
            avatarView = itemView.findViewById(R.id.imageView);
            genderView = itemView.findViewById(R.id.iv_gender);
            countryIconView = itemView.findViewById(R.id.iv_country_icon);
            memberLevelView = itemView.findViewById(R.id.iv_user_memberlevel);
            nameView = itemView.findViewById(R.id.mt_userName);
            followButton = itemView.findViewById(R.id.attention_img);
            onlineStatusView = itemView.findViewById(R.id.dt_onlineStatus);
            levelView = itemView.findViewById(R.id.level_info);
            medalRecyclerView = itemView.findViewById(R.id.rv_medal);
        }


    }

    /**
     * Holds the single text view of a date group header.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_time);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        ButterKnife.bind(this);
        // The view is attached to the presenter before any load, so results from onResume's first
        // request have somewhere to go.
        getMvpPresenter().attachMvpView(this);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(dm);
        // itemWidth is computed once from the display width, so it is not updated when the window
        // size changes.
        itemWidth = dm.widthPixels - DensityUtil.dp2px(this, 136.0F);

        initRecyclerAndRefresh();

        initRecyclerListeners();

    }

    /**
     * Adapter position of the last touched row, set by VisitorTouchListener. It starts at 0, and
     * the avatar and follow handlers check it against visitors.size() before use.
     */
    private int clickedPosition;
    /**
     * Visitor whose follow change is pending; the praise callbacks compare its uid with the one
     * reported before changing it.
     */
    private VisitorBean.DataBean.VisitorListBean clickedVisitor;

    private void initRecyclerListeners() {
        // remembers the last touched row; the follow and avatar handlers read the visitor from it
        rv.addOnItemTouchListener(new VisitorTouchListener(this, new VisitorTouchListener.OnVisitorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
            }
        }));

        // Header taps are routed to this listener, but its handler does nothing.
        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rv, stickyDecoration);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
            }
        });
        rv.addOnItemTouchListener(touchListener);
    }

    /**
     * The sticky decoration is built from the same adapter as the list, so getHeaderId decides
     * which rows share a header. Load-more starts off and is switched on only by showVisitors.
     */
    private void initRecyclerAndRefresh() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        adapter = new VisitorsAdapter();
        rv.setAdapter(adapter);
        rv.setLayoutManager(linearLayoutManager);
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        rv.addItemDecoration(stickyDecoration);

        srlBlack.setEnableRefresh(true);
        srlBlack.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, and showVisitors then replaces the
                // whole list.
                currentPage = 1;
                loadVisitors();
                Log.e("activity=====>", "下拉刷新--mCurrentCounter==" + currentPage);
            }

        });

        // Load-more fires only on an explicit pull-up, never by itself on reaching the end.
        srlBlack.setEnableAutoLoadMore(false);


    }

    /**
     * The reply comes back through showVisitors or showError, both of which read currentPage to
     * tell a first page from a later one.
     */
    private void loadVisitors() {
        getMvpPresenter().loadVisitors(currentPage);
    }

    /**
     * When page 1 fails, the refresh indicator stops and the network error state is shown. When a
     * later page fails, load-more stops, currentPage is rolled back and the message is shown as a
     * toast.
     */
    @Override
    public void showError(String msg) {
        getDialogManager().dismissDialog();
        if (currentPage == 1) {
            srlBlack.finishRefresh(0);
            showNetworkErr();
        } else {
            srlBlack.finishLoadMore(0);
            currentPage--;
            toast(msg);
        }
    }


    /**
     * Row storage and access (getVisitor, addVisitors, clear) come from VisitorAdapter; this
     * subclass adds the row and header views and the follow and avatar actions.
     */
    private class VisitorsAdapter extends VisitorAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_header, parent, false);
            return new HeaderViewHolder(view);
        }

        /**
         * A visitor whose date string equals DateUtil's current date gets the recent-visitors
         * label; any other visitor's header shows the date string itself.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VisitorBean.DataBean.VisitorListBean visitor = getVisitor(position);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            final String currentDate = DateUtil.getCurrentDate();
            if (visitor.getVisitorDate2().equals(currentDate)) {
                headerViewHolder.dateView.setText(getString(R.string.recent_visitors));
            } else {
                headerViewHolder.dateView.setText(visitor.getVisitorDate2());
            }
        }

        /**
         * Dashes are removed and the rest is decoded as a long, so "12-34" gives 1234. Rows with
         * equal date strings therefore get equal ids and share one header.
         */
        @Override
        public long getHeaderId(int position) {
            final VisitorBean.DataBean.VisitorListBean visitor = getVisitor(position);
            return Long.decode(visitor.getVisitorDate2().replace("-", ""));
        }

        /**
         * Returns without a request when clickedPosition is outside the list. Otherwise it saves
         * the bound position and its visitor for the callbacks, shows a progress dialog that each
         * praise callback dismisses, and sends the request for the visitor at clickedPosition.
         */
        private void onPraiseClicked(int position, View view) {
            if (clickedPosition < 0 || clickedPosition >= visitors.size()) {
                return;
            }

            praisePosition = position;
            clickedVisitor = getVisitor(position);

            getDialogManager().showProgressDialog(VisitorsActivity.this, getString(R.string.waiting_text));
            // Relation 0 means not followed yet, so a follow is sent; any other value sends a
            // cancel.
            if (visitors.get(clickedPosition).getVisitorRelation() == 0) {
                CoreManager.getCore(IPraiseCore.class).praise(visitors.get(clickedPosition).getUid());
            } else {
                CoreManager.getCore(IPraiseCore.class).cancelPraise(visitors.get(clickedPosition).getUid(), true);
            }
        }

        /**
         * The lint check is silenced because the click lambdas capture position; they keep the
         * value it had at bind time.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            selectedVisitor = getVisitor(position);
            // A null visitor leaves the holder showing whatever it was last bound to.
            if (selectedVisitor == null) {
                return;
            }

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            UserInfoViewHelper.INSTANCE.setNickname(itemViewHolder.nameView,
                    selectedVisitor.getMemberLevel(),
                    selectedVisitor.getNick());

            // Relation 0 gives the follow label in white, 1 the followed label in grey on another
            // background, and any other value a third label in white.
            int visitorRelation = selectedVisitor.getVisitorRelation();
            if (visitorRelation == 0) {
                itemViewHolder.followButton.setText(getString(R.string.fans_focus));
                itemViewHolder.followButton.setBackgroundResource(R.drawable.shape_follow_normal);
                itemViewHolder.followButton.setTextColor(getResources().getColor(R.color.white));
            } else if (visitorRelation == 1) {
                itemViewHolder.followButton.setText(getString(R.string.had_focus_ta));
                itemViewHolder.followButton.setBackgroundResource(R.drawable.shape_follow_normal_or);
                itemViewHolder.followButton.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            } else {
                itemViewHolder.followButton.setText(getString(R.string.fans_tips_01));
                itemViewHolder.followButton.setBackgroundResource(R.drawable.shape_follow_normal);
                itemViewHolder.followButton.setTextColor(getResources().getColor(R.color.white));
            }

            UserInfoViewHelper.INSTANCE.setOnlineStatus(itemViewHolder.onlineStatusView,
                    selectedVisitor.getOnlineStatus(),
                    selectedVisitor.getGender());

            // An empty medal string clears the text, since recycled holders may still show a
            // previous row's medal.
            if (TextUtils.isEmpty(selectedVisitor.getMedalImgStr())) {
                itemViewHolder.medalView.setText("");
            } else {
                UiUtilsKt.setMedalText(itemViewHolder.medalView, selectedVisitor.getMedalImgStr());
            }

            // The default avatar image is shown until the visitor's avatar loads, and if it does
            // not load.
            ImageLoader.loadCenterCrop(VisitorsActivity.this, selectedVisitor.getAvatar(), itemViewHolder.avatarView, R.drawable.ic_default_circle_avatar);

            // Opens the profile of the visitor at clickedPosition. It also sets praisePosition and
            // clickedVisitor, which the praise callbacks read later.
            itemViewHolder.avatarView.setOnClickListener(view -> {
                if (clickedPosition < 0 || clickedPosition >= visitors.size()) {
                    return;
                }
                praisePosition = position;
                clickedVisitor = getVisitor(position);
                UserNavigator.openUserProfile(VisitorsActivity.this, visitors.get(clickedPosition).getUid());
            });

            UserInfoViewHelper.INSTANCE.setCountry(itemViewHolder.countryIconView,
                    null,
                    selectedVisitor.getCountryCode());


            // The visit date is turned into a string by the + "" concatenation; an empty formatted
            // result hides the date view instead of leaving blank space.
            final String visitorDate = DateUtil.formatRelativeTime(selectedVisitor.getVisitorDate() + "", null);
            if (visitorDate.equals("")) {
                itemViewHolder.visitDateView.setVisibility(View.GONE);
            } else {
                itemViewHolder.visitDateView.setVisibility(View.VISIBLE);
                itemViewHolder.visitDateView.setText(visitorDate);
            }

            UserInfoViewHelper.INSTANCE.setUserId(itemViewHolder.userIdView,
                    String.valueOf(selectedVisitor.getErbanNo()));

            UserInfoViewHelper.INSTANCE.setGender(itemViewHolder.genderView,
                    null,
                    selectedVisitor.getGender());

            UserInfoViewHelper.INSTANCE.setVipIcon(itemViewHolder.memberLevelView,
                    selectedVisitor.getMemberLevel());

            // Assigned on every bind, replacing any listener set for a previous row on the same
            // recycled holder.
            itemViewHolder.followButton.setOnClickListener(view -> onPraiseClicked(position, view));

        }

        /**
         * Every row uses the same layout, whatever viewType is passed in.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * -1 means no follow change is pending. It is set by a follow or avatar tap and reset once a
     * matching callback updates the row.
     */
    private int praisePosition = -1;

    /**
     * The row is changed only when a change is pending and the uid matches clickedVisitor; the
     * success toast is shown either way.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        getDialogManager().dismissDialog();

        if (adapter != null && praisePosition != -1 && clickedVisitor != null && clickedVisitor.getUid() == uid) {
            clickedVisitor.setVisitorRelation(1);
            adapter.notifyItemChanged(praisePosition);
            praisePosition = -1;
        }

        toast(getString(R.string.fan_success));
    }

    /**
     * The result flag is not read. If nothing is pending or the uid differs, it returns right
     * after closing the dialog, with no toast.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean result) {
        getDialogManager().dismissDialog();
        if (adapter == null || praisePosition == -1 || clickedVisitor == null || clickedVisitor.getUid() != uid) {
            return;
        }
        clickedVisitor.setVisitorRelation(0);
        adapter.notifyItemChanged(praisePosition);
        praisePosition = -1;

    }

    /**
     * On a failed follow request, the message is shown and the progress dialog closed; the row and
     * the pending state are left as they were.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onPraiseFaith(String faith) {
        toast(faith);
        getDialogManager().dismissDialog();
    }

    /**
     * Retry from the network error state shows the loading view and starts again at page 1.
     */
    @Override
    public void onReloadDate() {
        super.onReloadDate();
        showLoading();
        currentPage = 1;
        loadVisitors();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well, so onCreate does not load data itself. It also runs on
        // every return to the screen, starting again from page 1.
        currentPage = 1;
        loadVisitors();
        Log.e("VisitorsActivity", "=====onResume");
    }

    /**
     * Page 1 replaces the list and a later page appends to it; a page with fewer than 10 rows
     * counts as the last. For example, page 1 with 10 rows turns load-more on, and page 2 with 4
     * rows makes 14 rows and marks no more data.
     */
    @Override
    public void showVisitors(VisitorBean visitorBean) {
        // The refresh indicator is stopped on every reply, empty or not.
        srlBlack.finishRefresh(0);
        getDialogManager().dismissDialog();
        // An empty or missing list stops further loading. If this was a later page, finishLoadMoreWithNoMoreData
        // is also called. getData() must not be null whenever visitorBean is not null.
        if (visitorBean == null || CollectionUtils.isEmpty(visitorBean.getData().getVisitorList())) {
            srlBlack.setEnableLoadMore(false);
            if (currentPage != 1) {
                srlBlack.finishLoadMoreWithNoMoreData();
            } else {
                // An empty first page still clears the list, so rows left from before do not stay
                // on screen.
                visitors.clear();
                adapter.clear();
            }
        } else {
            memberLevel = visitorBean.getData().getMemberLevel();
            Log.e("memberLevel====>>", memberLevel + "");
            if (currentPage == 1) {
                srlBlack.setVisibility(View.VISIBLE);
                visitors.clear();
                adapter.clear();
                List<VisitorBean.DataBean.VisitorListBean> data = visitorBean.getData().getVisitorList();
                visitors.addAll(data);
                adapter.addVisitors(visitors);
                Log.e("visitorList=======>>", visitors.size() + "");
                // 10 is the page size this screen assumes; a shorter page means no more pages
                // follow.
                if (visitorBean.getData().getVisitorList().size() < 10) {
                    srlBlack.setEnableLoadMore(false);
                } else {
                    srlBlack.setEnableLoadMore(true);
                    // The load-more listener is set again on each full page, replacing the
                    // previous one, which does the same thing.
                    srlBlack.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshlayout) {
                            currentPage++;
                            loadVisitors();
                            Log.e("activity=====>", "上拉加载--mCurrentCounter==" + currentPage);
                        }
                    });

                }

            } else {
                Log.e("else=====>", "--mCurrentCounter==");
                srlBlack.finishLoadMore();
                srlBlack.setVisibility(View.VISIBLE);
                // The adapter is cleared and refilled from the whole visitors list, not only the
                // new page, so its order always matches visitors and clickedPosition indexes both.
                adapter.clear();
                List<VisitorBean.DataBean.VisitorListBean> data = visitorBean.getData().getVisitorList();
                visitors.addAll(data);
                adapter.addVisitors(visitors);
                if (visitorBean.getData().getVisitorList().size() < 10) {
                    srlBlack.setEnableLoadMore(false);
                    srlBlack.finishLoadMoreWithNoMoreData();
                } else {
                    srlBlack.setEnableLoadMore(true);
                    srlBlack.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshlayout) {
                            currentPage++;
                            loadVisitors();
                            Log.e("activity=====>", "上拉加载--mCurrentCounter==" + currentPage);
                        }
                    });

                }

            }

        }
    }

}
