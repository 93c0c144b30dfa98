package source;

/**
 * A caller's hook for a data source's request, handed to BaseSource.create.
 */
public interface RequestListener {
}
