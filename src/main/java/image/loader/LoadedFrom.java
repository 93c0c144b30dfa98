package image.loader;

/**
 * Ordinals follow declaration order; reordering changes ordinal() and compareTo.
 */
public enum LoadedFrom {
    /**
     * Loaded from network
     */
    NETWORK,
    /**
     * Loaded from disk cache
     */
    DISC_CACHE,
    /**
     * Loaded from memory cache
     */
    MEMORY_CACHE
}
