package com.vellador.xxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helper: starts the stand-ins, launches the app from its launcher and follows the screens it opens. */
public final class AppDriver {
    private static BackendServer server;

    private AppDriver() {
    }

    /** Starts the backend stand-in on loopback and points the app's setting at it; call before the app starts. */
    public static BackendServer startStandIns() throws Exception {
        if (server == null) {
            server = new BackendServer().start();
        }
        System.setProperty("velnonex.api.url", server.baseUrl());
        return server;
    }

    /** Logs the app in through its auth core as an account the stand-in knows, and waits until it is. */
    public static long login(String phone, String password) throws Exception {
        com.zalbevia.auth.IAuthCore auth = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class);
        long uid = server.state().login(phone, password).uid;
        auth.login(phone, password, "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid, 15000);
        return uid;
    }

    /** Enters a room through the app's room signalling, as the room screen does; 200 or the relay's error code. */
    public static int enterRoom(long roomId, long ownerUid) throws Exception {
        com.zalbevia.room.bean.RoomInfo info = new com.zalbevia.room.bean.RoomInfo();
        info.setRoomId(roomId);
        info.setUid(ownerUid);
        int[] code = {0};
        com.zalbevia.manager.SocketActionManager.get().enterRoom(info, new com.pelridor.xchat_framework.im.IMProCallBack() {
            @Override
            public void onSuccessPro(com.pelridor.xchat_framework.im.IMReportBean imReportBean) {
                code[0] = 200;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        await(() -> code[0] != 0, 15000);
        return code[0];
    }

    /** Another member's own client: posts a form to the backend stand-in as that account and returns its answer. */
    public static com.google.gson.JsonObject post(String path, com.velnonex.backend.BackendState.Account as, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("uid=" + as.uid + "&ticket=" + java.net.URLEncoder.encode(as.ticket, "UTF-8"));
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream os = con.getOutputStream()) {
            os.write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = con.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the main looper in real time until the condition holds; fails when the time is up. */
    public static void await(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, in real time, until the app starts another activity or the time is up. */
    public static Intent awaitNextActivity(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(50);
        }
    }

    /**
     * This machine has no store app: binding to the store's billing service fails, as on a device
     * without it, and the billing client answers that billing is unavailable (nothing is paid).
     */
    public static void withoutStore() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
    }

    /** As await(condition, 15000), for callers that don't declare InterruptedException. */
    public static void await(BooleanSupplier condition) {
        try {
            await(condition, 15000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until every request of the app's HTTP client is answered and every answer handled. */
    public static void awaitQuiet() {
        await(() -> com.pelridor.erban.libcommon.net.rxnet.OkHttpManager.getInstance().getClient().dispatcher()
                .runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Logs out whoever is in, signs up a new account through the app's auth core and waits for the login; its uid. */
    public static long signUpAndLogin(String phone) {
        com.zalbevia.auth.IAuthCore auth = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class);
        // a request still out, or still to be sent by a pending answer, with the old ticket would come
        // back 403 after the new login, and the app would log the new account out
        awaitQuiet();
        auth.logout();
        awaitQuiet();
        auth.register(phone, "pw" + phone, "");
        await(auth::isLogin);
        return auth.getCurrentUid();
    }

    /** The text of the latest toast (the app shows them through ToastUtils, with its own view), or null. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Posts a form straight to the backend stand-in (sign-up, standin/* routes) and returns the body. */
    public static String post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) body.add(keysAndValues[i], keysAndValues[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Signs a new account up on the stand-in and logs the app in with it; returns its phone. */
    public static String logInNewAccount() throws Exception {
        UriProvider.init(server.baseUrl());
        String phone = "5557" + (System.nanoTime() % 1000000);
        post("/acc/signup", "phone", phone, "password", "pass-123");
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        long before = auth.getCurrentUid();
        auth.login(phone, "pass-123", "");
        await(() -> auth.getCurrentUid() != before && !auth.getTicket().isEmpty());
        return phone;
    }

    /**
     * Signs a new account up and logs it in, then starts the app from its launcher and follows the
     * start flow to MainActivity (system prompts pass unanswered); returns Main.
     */
    public static com.vellador.xxm.ui.MainActivity startLoggedIn() throws Exception {
        signUpAndLogin("5550" + System.nanoTime() % 1000000);
        return startMain();
    }

    // shell

    /** As awaitNextActivity, passing over system screens (intents with no component, such as the permission prompt). */
    public static Intent awaitNextScreen(long millis) throws InterruptedException {
        Intent next;
        while ((next = awaitNextActivity(millis)) != null && next.getComponent() == null) {
        }
        return next;
    }

    // home

    /** The page of Main's Home pager (Mine, Hot, Discover) of the given class, once Main shows it. */
    public static <T extends androidx.fragment.app.Fragment> T homePage(com.vellador.xxm.ui.MainActivity main, Class<T> page) {
        await(() -> {
            androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            return f != null && f.getView() != null && f.getChildFragmentManager().getFragments().stream().anyMatch(c -> page.isInstance(c) && c.getView() != null);
        });
        androidx.fragment.app.Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " in the Home pager");
    }

    /** Lays a list out tall enough to hold all its rows, so each row has its view holder. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
    }

    /** Lays out every list under the view (see layOut); returns the view's visible texts as visibleTexts does. */
    public static List<String> layOutLists(Activity activity) {
        layOutAll(activity.getWindow().getDecorView());
        return visibleTexts(activity);
    }

    private static void layOutAll(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            layOut(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOutAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Pulls the view's content down from its top, as a finger does to refresh it, and lets go. */
    public static void pullDown(View view) {
        drag(view, false);
        // Robolectric runs the spinner's animation to its end but, unlike a drawn frame, does not tell
        // the view (View.onAnimationEnd), at which the layout calls its refresh listener
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        try {
            java.lang.reflect.Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ended.invoke(((ViewGroup) view).getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pushes the view's content up from its bottom, as a finger does at a list's end to load more, and lets go. */
    public static void pullUp(View view) {
        drag(view, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In the window laid out, drags a finger 1000 px along the view's middle, from 10 px inside its
     * top down (or its bottom up), and lets go.
     */
    private static void drag(View view, boolean up) {
        fitWindow(view.getRootView());
        float x = view.getWidth() / 2f;
        float y = up ? view.getHeight() - 10 : 10;
        float step = up ? -100 : 100;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + step * 10, 0));
    }

    // pay

    /** Opens Main's Me tab and clicks the entry with this id; the screen it starts, started (null if none). */
    public static Activity clickMeEntry(com.vellador.xxm.ui.MainActivity main, int id) throws Exception {
        ViewGroup tabs = main.findViewById(com.pelridor.erban.R.id.main_tab_layout);
        tap(((ViewGroup) tabs.getChildAt(3)).getChildAt(0));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MeFragment") != null);
        View me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // the permission prompt and anything else Main started before
        }
        tap(me.findViewById(id));
        next = awaitNextActivity(15000);
        return next == null ? null : start(next);
    }

    /** The first visible view showing exactly this text under root, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the app from its launcher, as the account already logged in, and follows the start flow to Main. */
    public static com.vellador.xxm.ui.MainActivity startMain() throws Exception {
        // ButterKnife's clicks wait for a main-looper post that ends them; Robolectric drops the
        // posts a test leaves queued, and without this every click of the next test would be dropped
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Activity activity = launch();
        Intent next;
        while (!(activity instanceof com.vellador.xxm.ui.MainActivity) && (next = awaitNextActivity(15000)) != null) {
            if (next.getComponent() != null) {
                activity = start(next);
            }
        }
        return (com.vellador.xxm.ui.MainActivity) activity;
    }

    /** The list under the view whose adapter is of the given class, laid out; null if none. */
    public static androidx.recyclerview.widget.RecyclerView listWith(View root, Class<?> adapter) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView && adapter.isInstance(((androidx.recyclerview.widget.RecyclerView) root).getAdapter())) {
            layOut(root);
            return (androidx.recyclerview.widget.RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = listWith(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row of the list whose texts hold the given text. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        clickRow(list, text, View.NO_ID);
    }

    /** Clicks the view of that id (the row itself for NO_ID) in the row whose texts hold the given text. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, String text, int viewId) {
        layOut(list);
        // bound rows fill in on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                tap(viewId == View.NO_ID ? list.getChildAt(i) : list.getChildAt(i).findViewById(viewId));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    // me
    /** Opens Main's Me tab with its tab button and returns the Me page's view. */
    public static View openMe(com.vellador.xxm.ui.MainActivity main) {
        ViewGroup tabs = main.findViewById(com.pelridor.erban.R.id.main_tab_layout);
        tap(((ViewGroup) tabs.getChildAt(3)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
    }

    /** Clicks an entry of the Me page and returns the screen it opens, started (system screens passed). */
    public static Activity openFromMe(com.vellador.xxm.ui.MainActivity main, int entryId) throws Exception {
        View me = openMe(main);
        while (awaitNextActivity(300) != null) {
            // screens Main asked for before (the permission prompt) are passed by
        }
        tap(me.findViewById(entryId));
        Intent next;
        do {
            next = awaitNextActivity(15000);
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            throw new AssertionError("the entry opened no screen; toast: " + toastText());
        }
        return start(next);
    }

    /**
     * Taps the view as a user does: the window is laid out at its own size and the view brought in
     * (its pager page chosen, its list or scrolling parent scrolled to it); fails unless it is then
     * shown, inside the window, has a size, shows a word or an image of its own or in a shown child,
     * and a touch on it reaches it first.
     */
    public static boolean tap(View view) {
        // where the view lies is read before the looper runs on (a list may lay its rows out again)
        view = bringIn(view);
        checkTappable(view, name(view));
        checkReached(view, view, name(view));
        return view.performClick();
    }

    /**
     * Taps the row at this position of a ListView as a user does: the list is scrolled to it; the row
     * must then be shown, inside the window, have a size and show a word or an image (as for tap),
     * and a touch on it must reach the list or the row; then the list's item click runs for it.
     */
    public static boolean tapItem(android.widget.AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        fitWindow(list.getRootView());
        list.setSelection(position);
        fitWindow(list.getRootView());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        checkTappable(row, "row " + position);
        checkReached(row, list, "row " + position);
        return list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Lays the window that holds root out at the size the screen gives it, as the system does. */
    private static void fitWindow(View root) {
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        forceLayout(root);
        root.measure(windowSpec(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, screen.widthPixels),
                windowSpec(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height, screen.heightPixels));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        settleScrolls(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves each view's running scroll (a pager's swipe to its page) on to where its clock has it, as a drawn frame does. */
    private static void settleScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settleScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static int windowSpec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Brings the view in as a user does, in the window laid out at its own size: the pager page that
     * holds it is chosen, each list that holds it is scrolled to its row (the row's view found again,
     * as the list may have bound another), and its scrolling parents are scrolled to it.
     */
    private static View bringIn(View view) {
        View root = view.getRootView();
        // the lists that hold the view, outermost first: each with the row's position and the path of
        // child indexes from the row's view down to the next list or to the view
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        List<Integer> rows = new ArrayList<>();
        List<List<Integer>> paths = new ArrayList<>();
        List<Integer> path = new ArrayList<>();
        View child = view;
        for (android.view.ViewParent p = view.getParent(); p instanceof ViewGroup; child = (View) p, p = p.getParent()) {
            if (p instanceof androidx.recyclerview.widget.RecyclerView) {
                lists.add(0, (androidx.recyclerview.widget.RecyclerView) p);
                // where the list lays the row out now (its adapter position is unknown while an update waits)
                rows.add(0, ((androidx.recyclerview.widget.RecyclerView) p).getChildLayoutPosition(child));
                paths.add(0, path);
                path = new ArrayList<>();
            } else {
                path.add(0, ((ViewGroup) p).indexOfChild(child));
            }
        }
        View found = view;
        // a list that takes new rows while the window settles lays them out again: the row is found once more
        for (int attempt = 0; attempt < 3 && (attempt == 0 || !found.isAttachedToWindow()); attempt++) {
            fitWindow(root);
            choosePage(root, lists.isEmpty() ? view : lists.get(0));
            found = lists.isEmpty() ? view : lists.get(0);
            for (int i = 0; i < lists.size(); i++) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) found;
                if (rows.get(i) == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    // a row the list is taking out: it is tapped where it lies
                    return view;
                }
                list.requestRectangleOnScreen(new android.graphics.Rect(0, 0, list.getWidth(), list.getHeight()), true);
                list.scrollToPosition(rows.get(i));
                fitWindow(root);
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(rows.get(i));
                if (holder == null) {
                    throw new AssertionError("row " + rows.get(i) + " of " + name(list) + " is not shown");
                }
                found = holder.itemView;
                for (int index : paths.get(i)) {
                    found = ((ViewGroup) found).getChildAt(index);
                }
            }
            found.requestRectangleOnScreen(new android.graphics.Rect(0, 0, found.getWidth(), found.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found;
    }

    /** Chooses, in each pager that holds the view, the page that holds it, as a user swipes to it. */
    private static void choosePage(View root, View view) {
        View child = view;
        for (android.view.ViewParent p = view.getParent(); p instanceof ViewGroup; child = (View) p, p = p.getParent()) {
            if (p instanceof androidx.viewpager.widget.ViewPager) {
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) p;
                if (pager.getScrollX() != child.getLeft() - pager.getPaddingLeft()) {
                    // a pager scrolls to a page on drawn frames, which don't come here: it is set there at once
                    try {
                        java.lang.reflect.Method info = androidx.viewpager.widget.ViewPager.class.getDeclaredMethod("infoForChild", View.class);
                        java.lang.reflect.Method set = androidx.viewpager.widget.ViewPager.class.getDeclaredMethod("setCurrentItemInternal", int.class, boolean.class, boolean.class);
                        info.setAccessible(true);
                        set.setAccessible(true);
                        Object page = info.invoke(pager, child);
                        java.lang.reflect.Field position = page.getClass().getDeclaredField("position");
                        position.setAccessible(true);
                        set.invoke(pager, position.getInt(page), false, true);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                    fitWindow(root);
                }
            }
        }
    }

    /**
     * Fails unless a touch somewhere on the view's shown part, inside the window, first reaches the
     * view itself or the taker (a list for its rows), as Android dispatches it: from the window's root
     * down, each group's children from the top of the drawing order.
     */
    private static void checkReached(View view, View taker, String name) {
        View root = view.getRootView();
        android.graphics.Rect shown = new android.graphics.Rect();
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        android.graphics.Rect window = new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight());
        if (!view.getGlobalVisibleRect(shown) || !shown.intersect(window)) {
            throw new AssertionError(name + " lies outside the window, at " + (at[0] - rootAt[0]) + "," + (at[1] - rootAt[1]) + chain(view));
        }
        View first = null;
        // the middle first, then the rest of what shows of it
        float[][] spots = {{0.5f, 0.5f}, {0.25f, 0.5f}, {0.75f, 0.5f}, {0.5f, 0.25f}, {0.5f, 0.75f},
                {0.1f, 0.1f}, {0.9f, 0.1f}, {0.1f, 0.9f}, {0.9f, 0.9f}};
        for (float[] spot : spots) {
            View reached = touched(root, shown.left + spot[0] * (shown.width() - 1), shown.top + spot[1] * (shown.height() - 1));
            if (reached == view || reached == taker) {
                return;
            }
            if (first == null) {
                first = reached;
            }
        }
        throw new AssertionError(name + " is covered: a touch on it reaches " + (first == null ? "nothing" : name(first)));
    }

    /** The view that takes a touch at x, y of the window (down, then cancelled): the deepest touch target. */
    private static View touched(View root, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        View taken = null;
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            java.lang.reflect.Field child = first.getType().getDeclaredField("child");
            first.setAccessible(true);
            child.setAccessible(true);
            if (root.dispatchTouchEvent(down)) {
                taken = root;
                Object target;
                while (taken instanceof ViewGroup && (target = first.get(taken)) != null) {
                    taken = (View) child.get(target);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            android.view.MotionEvent cancel = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_CANCEL, x, y, 0);
            root.dispatchTouchEvent(cancel);
            cancel.recycle();
            down.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return taken;
    }

    /**
     * The texts of the window that holds root, laid out at its own size, that are drawn over other
     * texts, as "text x text" pairs: each shown text's lines, where the window shows them.
     */
    public static List<String> textsOverTexts(View root) {
        root = root.getRootView();
        fitWindow(root);
        List<TextView> texts = new ArrayList<>();
        List<android.graphics.Rect> places = new ArrayList<>();
        collectTexts(root, texts, places);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                if (android.graphics.Rect.intersects(places.get(i), places.get(j))) {
                    found.add("'" + texts.get(i).getText() + "' x '" + texts.get(j).getText() + "'");
                }
            }
        }
        return found;
    }

    private static void collectTexts(View view, List<TextView> texts, List<android.graphics.Rect> places) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            TextView text = (TextView) view;
            android.graphics.Rect shown = new android.graphics.Rect();
            android.text.Layout lines = text.getLayout();
            if (lines != null && text.getGlobalVisibleRect(shown)) {
                float left = Float.MAX_VALUE;
                float right = 0;
                for (int i = 0; i < lines.getLineCount(); i++) {
                    left = Math.min(left, lines.getLineLeft(i));
                    right = Math.max(right, lines.getLineRight(i));
                }
                int[] at = new int[2];
                text.getLocationInWindow(at);
                int x = at[0] + text.getCompoundPaddingLeft() - text.getScrollX();
                android.graphics.Rect place = new android.graphics.Rect(x + (int) left, at[1] + text.getCompoundPaddingTop(),
                        x + (int) Math.ceil(right), at[1] + text.getHeight() - text.getCompoundPaddingBottom());
                if (place.intersect(shown)) {
                    texts.add(text);
                    places.add(place);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts, places);
            }
        }
    }

    /** The view and its parents, each with its place, size, scroll and whether it shows, for a failure's message. */
    private static String chain(View view) {
        StringBuilder chain = new StringBuilder();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            chain.append(" < ").append(name(v)).append(v.getVisibility() == View.VISIBLE ? "@" : "(hidden)@").append(v.getLeft()).append(",")
                    .append(v.getTop()).append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append(" s").append(v.getScrollX());
        }
        return chain.toString();
    }

    private static void checkTappable(View view, String name) {
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown" + chain(view));
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has no size");
        }
        if (!showsWordOrImage(view)) {
            throw new AssertionError(name + " shows no word or image");
        }
    }

    /** The shown views under root that have a click listener but no size, or no word or image (see tap). */
    public static List<String> untappable(View root) {
        List<String> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.hasOnClickListeners() && root.isShown() && !showsWordOrImage(root)) {
            found.add(name(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(untappable(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    private static boolean showsWordOrImage(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0) {
                return true;
            }
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawablesRelative()) {
                if (d != null) {
                    return true;
                }
            }
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            return true;
        }
        // art set as the view's background, or a control that draws itself (a switch)
        if (view.getBackground() != null && !(view.getBackground() instanceof android.graphics.drawable.ColorDrawable)) {
            return true;
        }
        for (Class<?> c = view.getClass(); !c.getName().startsWith("android"); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // not this class: look at its parent
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWordOrImage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the shown text (or the nearest clickable view holding it) under root; false when none shows it. */
    public static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return tap(v);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user leaves a screen (back): it pauses, stops and is destroyed, as on a device. */
    public static void leave(Activity screen) {
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        screen.finish();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the screens still open, newest first, from the stack the application keeps
     * (ActivityStackManager): Robolectric keeps a test's screens, and the core clients they
     * registered, alive into the next test.
     */
    public static void closeScreens() {
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        Activity screen;
        while ((screen = com.velnonex.live.activity.ActivityStackManager.INSTANCE.getTopActivity()) != null) {
            try {
                instrumentation.callActivityOnPause(screen);
                instrumentation.callActivityOnStop(screen);
                instrumentation.callActivityOnDestroy(screen);
            } catch (RuntimeException e) {
                System.err.println("closing " + screen + ": " + e);
            }
            // a screen whose destroy failed before it reached the application's callback
            if (com.velnonex.live.activity.ActivityStackManager.INSTANCE.getTopActivity() == screen) {
                com.velnonex.live.activity.ActivityStackManager.INSTANCE.removeActivity(screen);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
