/*
 * Mutable holder for one recording's name, album, artist, path and duration. It is filled through
 * setters, and fields stay null or 0 until set.
 */
package com.gallanex.voiceeffects.funnyvoice.ModelClass;

/**
 * One saved recording under Music/Voice Changer, as listed by CreationActivity.
 */
public class AudioData {
    private String aName;
    private String aAlbum;
    private String aArtist;
    private String aPath;
    /**
     * The length is kept as a primitive long, so it reads 0 rather than null when never set.
     */
    private long aDuration;

    public String getaName() { return aName; }
    public void setaName(String aName) { this.aName = aName; }
    public void setaAlbum(String aAlbum) { this.aAlbum = aAlbum; }
    public String getaArtist() { return aArtist; }
    public void setaArtist(String aArtist) { this.aArtist = aArtist; }
    public String getaPath() { return aPath; }
    public void setaPath(String aPath) { this.aPath = aPath; }
    public long getaDuration() { return aDuration; }
    public void setaDuration(long aDuration) { this.aDuration = aDuration; }
}
