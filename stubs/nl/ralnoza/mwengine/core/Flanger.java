// Stand-in for MWEngine's Flanger: it passes the sound through.
package nl.ralnoza.mwengine.core;

public class Flanger extends BaseProcessor {
}
