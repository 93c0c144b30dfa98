package androidx.databinding.library.baseAdapters;

/**
 * The data-binding library's variable ids: only "_all".
 */
public class BR {
    public static final int _all = 0;
}
