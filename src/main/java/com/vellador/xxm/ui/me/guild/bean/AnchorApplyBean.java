/*
 * Wraps a list of guilds in BaseBean's code and message; each DataBean is one guild with its id,
 * name, image, unionErbanNo and unionNum.
 */
package com.vellador.xxm.ui.me.guild.bean;

import java.util.ArrayList;
import java.util.List;

/** /union/select: the guilds an anchor can apply to, one page of them. */
public class AnchorApplyBean extends BaseBean {

    private List<DataBean> data = new ArrayList<>();

    /**
     * Starts as an empty list, but the getter does not replace a null, so a null put in the field
     * reaches the caller.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private long unionErbanNo;
        private String unionName;
        private String unionImage;
        private int unionNum;

        public int getId() { return id; }
        public long getUnionErbanNo() { return unionErbanNo; }
        public String getUnionName() { return unionName; }
        public String getUnionImage() { return unionImage; }
        public int getUnionNum() { return unionNum; }
    }
}
