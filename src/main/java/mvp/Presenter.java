package mvp;

/**
 * The presenter type of the older MVP screens; it is the same contract as {@link BasePresenter}.
 */
public interface Presenter<V extends DialogView> extends BasePresenter<V> {
}
