package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list adapters: a {@link BaseQuickAdapter} of one item layout whose rows are
 * {@link BaseRvHolder}s. Subclasses bind a row in convert(holder, item) or bindItem(holder, item), and a
 * partial refresh in bindPayload; setItems/addItems replace and extend the rows.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseRvHolder> {
    public BaseRecyclerAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data == null ? new ArrayList<>() : data);
    }

    @NonNull
    @Override
    protected BaseRvHolder createBaseViewHolder(@NonNull View view) {
        return new BaseRvHolder(view);
    }

    private CompositeDisposable disposables;

    @Override
    protected void convert(@NonNull BaseRvHolder holder, T item) {
        bindItem(holder, item);
    }

    @Override
    protected void convert(@NonNull BaseRvHolder holder, T item, @NonNull List<?> payloads) {
        bindPayload(holder, item, payloads);
    }

    public void bindItem(BaseRvHolder holder, T item) {
    }

    public void bindPayload(BaseRvHolder holder, T item, @NonNull List<?> payloads) {
    }

    public void setItems(Collection<? extends T> items) {
        setList(items);
    }

    public void setData(Collection<? extends T> items) {
        setList(items);
    }

    /** Whether the adapter holds no items. */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public void addItems(Collection<? extends T> items) {
        addData(items);
    }

    /** Whether an adapter position (headers included) is the last item's. */
    public boolean isLastPosition(int position) {
        return position == getItemOffset() + getData().size() - 1;
    }

    public boolean hasHeaderView() {
        return hasHeaderLayout();
    }

    /** Redraws one row (adapter position, headers included) with a payload for bindPayload. */
    public void refreshItem(int position, Object payload) {
        notifyItemChanged(position, payload);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** Rows before the first item (the headers). */
    public int getItemOffset() {
        return getHeaderLayoutCount();
    }

    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    public void attachHeaderView(View view) {
        addHeaderView(view);
    }

    public void addAll(Collection<? extends T> items) {
        addData(items);
    }

    /** Whether index is a position in the data (headers not counted). */
    public boolean isValidIndex(int index) {
        return index >= 0 && index < getData().size();
    }

    /** Runs on the list's thread after its current layout pass, or at once when not attached. */
    public void postSafely(Runnable action) {
        RecyclerView list = getRecyclerViewOrNull();
        if (list != null) {
            list.post(action);
        } else {
            action.run();
        }
    }

    /** Keeps a row's background work, e.g. a cover being decoded. */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (disposables != null) {
            disposables.clear();
        }
    }
}
