/*
 * Wires the film save layout to typed view fields. The static table gives seven view ids the slots
 * 1 to 7, and the public constructor has mapBindings resolve them into an array in one pass. The
 * private constructor then casts each slot, passes it to the superclass and keeps the root
 * RelativeLayout from slot 0 for itself. The layout binds no variables, so the rebind cycle only
 * moves a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.elsavia.film.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elsavia.film.R;

public class FragmentFilmSaveBindingImpl extends FragmentFilmSaveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
        // Each view id maps to the array slot its view lands in, and the private constructor reads
        // those same indexes; for example, slot 2 (image_film_save_progress) must stay the one
        // that is cast to SquareProgressBar.
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_film_save_title, 1);
        viewsWithIds.put(R.id.image_film_save_progress, 2);
        viewsWithIds.put(R.id.tv_film_save_msg, 3);
        viewsWithIds.put(R.id.tv_film_save_suggestion, 4);
        viewsWithIds.put(R.id.iv_film_save_share, 5);
        viewsWithIds.put(R.id.tv_film_save_share, 6);
        viewsWithIds.put(R.id.tv_film_save_confirm, 7);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFilmSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array size 8 is the top slot, 7, plus one, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFilmSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. A cast fails
        // with ClassCastException if a view's class in the layout changes.
        super(bindingComponent, root, 0
            , (com.elsavia.film.ui.widget.SquareProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
