/*
 * Checks who GuildMemberPresenter lets see a member's detail data. The test logs in new accounts
 * in turn: the first creates a union and becomes its president, the second applies to it as the
 * member, and the third queries as an outsider. Each presenter call is observed through a
 * recording Screen that stores whichever view callback arrives. The presenter acts as the
 * currently logged-in user, so the order of logins decides each outcome.
 */
package com.vellador.xxm.ui.guild.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.zalbevia.auth.IAuthCore;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member's day-by-day data is shown to the guild's president (and the member),
 * not to anyone else; once the president removes the member, the president no longer sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildMemberPresenterTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Recording view: detail and error keep the last values passed in, and removed marks
     * showEmptyState; notices also go into error, so every wait ends on either a result or a
     * message.
     */
    static class Screen implements GuildMemberView {
        MemberDetailDataBean detail;
        String error;
        boolean removed;

        @Override public void showMemberDetail(MemberDetailDataBean bean) { detail = bean; }
        @Override public void showGuildError(String message) { error = message; }
        @Override public void showEmptyState() { removed = true; }
        @Override public void showNotice(String notice) { error = notice; }
    }

    private static long uid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    private static Screen detailOf(long memberUid) throws Exception {
        Screen screen = new Screen();
        GuildMemberPresenter presenter = new GuildMemberPresenter();
        presenter.attachMvpView(screen);
        // The uid is cast to int, so a uid beyond int range would be truncated; the empty strings
        // and page 1 are passed as they are.
        presenter.findUnionMemberDetailData("", "", (int) memberUid, 1);
        // Ends on the first detail or error; the caller checks which one arrived.
        AppDriver.await(() -> screen.detail != null || screen.error != null);
        return screen;
    }

    private static void logInAgain(String phone) throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        long before = auth.getCurrentUid();
        // Relies on the account from logInNewAccount having the password pass-123.
        auth.login(phone, "pass-123", "");
        // A changed uid marks the switch to the other account.
        AppDriver.await(() -> auth.getCurrentUid() != before);
    }

    @Test
    public void onlyThePresidentSeesAMembersDaysUntilTheMemberIsRemoved() throws Exception {
        String presidentPhone = AppDriver.logInNewAccount();
        long unionId = new JSONObject(AppDriver.post("/standin/createUnion", "uid", String.valueOf(uid())))
                .getJSONObject("data").getLong("unionId");
        AppDriver.logInNewAccount();
        long member = uid();
        // Code 200 in the reply means the member's application was accepted.
        assertEquals(200, new JSONObject(AppDriver.post("/union/apply", "ticket",
                CoreManager.getCore(IAuthCore.class).getTicket(), "unionId", String.valueOf(unionId))).getInt("code"));

        AppDriver.logInNewAccount();
        Screen outsider = detailOf(member);
        assertEquals("only the president or the member may see this", outsider.error);

        logInAgain(presidentPhone);
        Screen seen = detailOf(member);
        // If no detail arrived, the error text becomes the failure message.
        assertNotNull(seen.error, seen.detail);
        // Seven entries are expected in the member's day-by-day data.
        assertEquals(7, seen.detail.getData().getUnionMemberData().size());

        Screen removal = new Screen();
        GuildMemberPresenter presenter = new GuildMemberPresenter();
        presenter.attachMvpView(removal);
        // Called while the president is logged in; success is reported through showEmptyState.
        presenter.delUnionMember(String.valueOf(unionId), String.valueOf(member));
        AppDriver.await(() -> removal.removed || removal.error != null);
        assertTrue(removal.error, removal.removed);

        Screen after = detailOf(member);
        assertEquals("only the president or the member may see this", after.error);
    }
}
