package adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: a {@link BaseQuickAdapter} of one item layout whose rows are
 * {@link BaseRvHolder}s. Subclasses bind a row in convert(holder, item).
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
}
