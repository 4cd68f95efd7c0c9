/*
 * Builds and reads the socket message envelope of first, second and data: the two packData
 * overloads wrap a payload under "data" beside the two codes, one yielding a fastjson string and
 * one a SafeJson. parse reads first and second, picks an IMCustomAttachment subclass from them,
 * and hands the "data" object to its fromJson. Any exception while parsing is printed, and the
 * method returns whatever attachment it had assigned by then, or null.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.bean.attachmsg.RoomQueueMsgAttachment;
import com.velnonex.live.http.JsonFormatter;

public class SocketAttachParser {
    /**
     * 日志Tag
     */
    private static final String TAG = "IMCustomAttachParser";

    /**
     * data is left out entirely when null, so the receiver finds no "data" key; for example
     * packData(2, 1, null) gives an object with only first 2 and second 1.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("first", first);
        jsonObject.put("second", second);
        if (data != null) {
            jsonObject.put("data", data);
        }
        return jsonObject.toJSONString();
    }

    public static IMCustomAttachment parse(String json) {
        LogUtil.logDebugChunked(TAG, JsonFormatter.formatJson(json));
        IMCustomAttachment attachment = null;
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // A missing first or second makes getInteger return null and the unboxing throw, which
            // the catch turns into a null result.
            int first = jsonObject.getInteger("first");
            int second = jsonObject.getInteger("second");

            // These three second codes pick the fruit turntable attachment whatever first is,
            // built from the raw data string; if first also matches a case below, the switch
            // replaces it.
            if (second == 691 || second == 661 || second == 671) {
                attachment = new FruitTurntableMsgAttachment(first, second, jsonObject.getString("data"));
            }

            switch (first) {
                case 1:
                    attachment = new AuctionAttachment(first, second);
                    break;
                case 8:
                    attachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 2:
                    attachment = new RoomTipAttachment(first, second);
                    break;
                // 普通礼物
                case 3:
                case 14:
                    attachment = new GiftAttachment(first, second);
                    break;
                // 爆炸礼物
                case 31:
                    attachment = new BurstGiftAttachment(first, second);
                    break;
                case 9:
                    attachment = new FaceAttachment(first, second);
                    break;
                case 12:
                    attachment = new MultiGiftAttachment(first, second);
                    break;
                case 48:
                    attachment = new LuckyGiftAttachment(first, second);
                    break;
                case 46:
                    attachment = new RedPacketNewAttachment(first, second);
                    break;
                case 15:
                    attachment = new PublicChatRoomAttachment(first, second);
                    break;
                case 16:
                    attachment = new LotteryBoxAttachment(first, second);
                    break;
                case 73:
                    attachment = new MessageActivityOpenAttachment(first, second);
                    break;
                // For first 33 only second 1 yields an attachment; any other second keeps the
                // earlier choice, null unless the turntable codes matched.
                case 33:
                    if (second == 1) {
                        attachment = new RoomCharmAttachment(first, second);
                    }
                    break;
                case 35:
                    attachment = new RoomCharmAttachment(first, second);
                    break;
                case 17:
                    attachment = new MicInListAttachment(first, second);
                    break;
                case 34:
                    attachment = new FingerGuessingGameAttachment(first, second);
                    break;
                default:
                    break;
            }

            // first 331 discards whatever was chosen above and ignores the data payload, returning
            // a bare IMCustomAttachment with second forced to 1.
            if (first == 331) {
                attachment = new IMCustomAttachment();
                attachment.setFirst(331);
                attachment.setSecond(1);
            } else {
                JSONObject data = jsonObject.getJSONObject("data");
                // fromJson runs only when some attachment was chosen, so unknown codes return null
                // without reading data.
                if (attachment != null) {
                    attachment.fromJson(data);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    /**
     * SafeJson counterpart of the string packData: same keys and the same omission of a null data,
     * but it returns the object rather than a string.
     */
    public static SafeJson packData(int first, int second, SafeJson data) {
        SafeJson json = new SafeJson();
        json.putInt("first", first);
        json.putInt("second", second);
        if (data != null) {
            json.putObject("data", data);
        }
        return json;
    }
}
