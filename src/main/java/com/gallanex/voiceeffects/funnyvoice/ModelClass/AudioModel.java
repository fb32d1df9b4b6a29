/*
 * Mutable holder for one audio file's name, album, artist, path and duration. It is filled through
 * setters, and fields stay null until set.
 */
package com.gallanex.voiceeffects.funnyvoice.ModelClass;

/**
 * One device audio file from MediaStore, as listed by AllAudioActivity.
 */
public class AudioModel {
    private String aName;
    private String aAlbum;
    private String aArtist;
    private String aPath;
    /**
     * The length is boxed, so it is null until set. AudioListAdapter unboxes it and treats it as
     * milliseconds.
     */
    private Integer aDuration;

    public String getaName() { return aName; }
    public void setaName(String aName) { this.aName = aName; }
    public void setaAlbum(String aAlbum) { this.aAlbum = aAlbum; }
    public String getaArtist() { return aArtist; }
    public void setaArtist(String aArtist) { this.aArtist = aArtist; }
    public String getaPath() { return aPath; }
    public void setaPath(String aPath) { this.aPath = aPath; }
    public Integer getaDuration() { return aDuration; }
    public void setaDuration(Integer aDuration) { this.aDuration = aDuration; }
}
