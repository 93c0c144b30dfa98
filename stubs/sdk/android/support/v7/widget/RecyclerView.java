// Stand-in for a class of the old Android support library: SmartRefreshLayout (refresh-layout-kernel), as served,
// is compiled against the support library and names these classes; each one is the AndroidX class it became.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
