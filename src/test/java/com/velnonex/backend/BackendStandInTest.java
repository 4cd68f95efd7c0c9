package com.velnonex.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendStandInTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = con.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream()) {
            in.transferTo(bos);
        }
        return JsonParser.parseString(bos.toString("UTF-8")).getAsJsonObject();
    }

    private JsonObject data(JsonObject res) {
        assertEquals(res.toString(), 200, res.get("code").getAsInt());
        return res.getAsJsonObject("data");
    }

    @Test
    public void giftMovesGoldToReceiversDiamondsAndBadTicketIsRefused() throws Exception {
        data(post("/acc/signup", "phone", "5550001", "password", "pw1"));
        data(post("/acc/signup", "phone", "5550002", "password", "pw2"));
        assertEquals(1002, post("/acc/signup", "phone", "5550001", "password", "x").get("code").getAsInt());

        JsonObject owner = data(post("/oauth/token", "phone", "5550001", "password", "pw1"));
        JsonObject fan = data(post("/oauth/token", "phone", "5550002", "password", "pw2"));
        String ownerUid = owner.get("uid").getAsString();
        String fanUid = fan.get("uid").getAsString();
        // auto login: the access token buys a fresh ticket
        String fanTicket = data(post("/oauth/ticket", "access_token", fan.get("access_token").getAsString()))
                .getAsJsonArray("tickets").get(0).getAsJsonObject().get("ticket").getAsString();
        assertNotEquals(fan.get("ticket").getAsString(), fanTicket);
        assertEquals(200, post("/purse/query", "uid", fanUid, "ticket", fan.get("ticket").getAsString()).get("code").getAsInt());
        String ownerTicket = owner.get("ticket").getAsString();

        JsonObject room = data(post("/room/open", "uid", ownerUid, "ticket", ownerTicket, "title", "Evening talk"));
        assertEquals("Evening talk", room.get("title").getAsString());
        data(post("/userroom/in", "uid", fanUid, "ticket", fanTicket, "roomUid", ownerUid));
        assertEquals(1, data(post("/room/get", "uid", ownerUid)).get("onlineNum").getAsInt());

        data(post("/standin/grantGold", "uid", fanUid, "goldNum", "250"));
        data(post("/gift/sendV3", "uid", fanUid, "ticket", fanTicket, "giftId", "2", "giftNum", "2",
                "targetUid", ownerUid, "roomUid", ownerUid));
        assertEquals(50, data(post("/purse/query", "uid", fanUid, "ticket", fanTicket)).get("goldNum").getAsLong());
        assertEquals(200, data(post("/purse/query", "uid", ownerUid, "ticket", ownerTicket)).get("diamondNum").getAsLong());
        assertEquals(200, data(post("/user/get", "queryUid", ownerUid)).get("charmValue").getAsLong());

        JsonObject tooDear = post("/gift/sendV3", "uid", fanUid, "ticket", fanTicket, "giftId", "2", "giftNum", "1",
                "targetUid", ownerUid, "roomUid", ownerUid);
        assertEquals(2103, tooDear.get("code").getAsInt());
        assertEquals(50, data(post("/purse/query", "uid", fanUid, "ticket", fanTicket)).get("goldNum").getAsLong());

        // a missing ticket, a made-up one and one ended by logout are all refused with 403
        assertEquals(403, post("/room/open", "uid", fanUid).get("code").getAsInt());
        assertEquals(403, post("/purse/query", "uid", fanUid, "ticket", "not-a-ticket").get("code").getAsInt());
        assertEquals(200, post("/acc/logout", "access_token", fan.get("access_token").getAsString()).get("code").getAsInt());
        assertEquals(403, post("/purse/query", "uid", fanUid, "ticket", fanTicket).get("code").getAsInt());
        assertTrue(server.paths().contains("/gift/sendV3"));
    }
}
