package mvp;

/**
 * The view type of the older MVP screens; it is the same contract as {@link BaseView}.
 */
public interface DialogView extends BaseView {
}
