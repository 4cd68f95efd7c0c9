package com.zalbevia.pay.bean;

/**
 * 实体: the wallet after an exchange, with the award the exchange won (if any).
 */
public class ExchangeAwardInfo extends WalletInfo {

    public String drawMsg;

    public String drawUrl;

    public String getDrawMsg() {
        return drawMsg;
    }

    public void setDrawMsg(String drawMsg) {
        this.drawMsg = drawMsg;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }
}
