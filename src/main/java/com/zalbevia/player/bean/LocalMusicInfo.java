package com.zalbevia.player.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class LocalMusicInfo implements java.io.Serializable {

    public java.util.List<String> artistNames;

    public String duration;

    public String songName;

    public boolean inPlayerList;

    public java.util.List<String> getArtistNames() {
        return artistNames;
    }

    public void setArtistNames(java.util.List<String> artistNames) {
        this.artistNames = artistNames;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public boolean isInPlayerList() {
        return inPlayerList;
    }

    public void setInPlayerList(boolean inPlayerList) {
        this.inPlayerList = inPlayerList;
    }
}
