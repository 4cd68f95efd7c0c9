package com.vellador.xxm.ui.me.medal.model;

import java.io.Serializable;

/** Answer of /medal/use/activate: data holds the medal with the gear now activated. */
public class ActivateModel implements Serializable {

    private ActivatedMedal data;

    public ActivatedMedal getData() {
        return data;
    }

    public static class ActivatedMedal implements Serializable {
        private int medalId;
        private int gears;
        private String imageUrl;

        public int getMedalId() { return medalId; }
        public int getGears() { return gears; }
        public String getImageUrl() { return imageUrl; }
    }
}
