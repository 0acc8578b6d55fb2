/*
 * Empty abstract class with no members; it only declares the type.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud.extractors;

public abstract class SoundcloudPlaylistExtractor$$ExternalSyntheticBackport0 {
}
