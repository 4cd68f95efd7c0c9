package com.vellador.xxm.bean.response;

import java.util.List;

/**
 * The end of a turntable round: every player with their final state.
 */
public class TurntableOverBean {

    private List<TurntableBean> resultList;

    public List<TurntableBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<TurntableBean> resultList) {
        this.resultList = resultList;
    }
}
