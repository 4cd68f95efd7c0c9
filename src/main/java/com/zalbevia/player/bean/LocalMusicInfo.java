/*
 * Holds one song found on the device: its name, artist names, length, media-store id, file path
 * and a flag for whether it sits in the player's list. Each field is public, and each getter and
 * setter reads or writes it directly with no checks, so null names, paths and lists pass through
 * unchanged.
 */
package com.zalbevia.player.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class LocalMusicInfo implements java.io.Serializable {

    /**
     * artistNames may hold several names; the setter stores the caller's list itself, so later
     * changes to that list show here too.
     */
    public java.util.List<String> artistNames;

    /** Length in seconds. */
    public long duration;

    /** The song's id in the device's media store. */
    public long localId;

    /** The file's path. */
    public String localUri;

    public String songName;

    public boolean inPlayerList;

    public java.util.List<String> getArtistNames() {
        return artistNames;
    }

    public void setArtistNames(java.util.List<String> artistNames) {
        this.artistNames = artistNames;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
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

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }
}
