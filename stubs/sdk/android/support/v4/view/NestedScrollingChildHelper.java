// Stand-in for a class of the old Android support library: SmartRefreshLayout (refresh-layout-kernel), as served,
// is compiled against the support library and names these classes; each one is the AndroidX class it became.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
