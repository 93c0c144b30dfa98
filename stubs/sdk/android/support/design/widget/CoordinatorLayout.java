// Stand-in for a class of the old Android support library: SmartRefreshLayout (refresh-layout-kernel), as served,
// is compiled against the support library and names these classes; each one is the AndroidX class it became.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
