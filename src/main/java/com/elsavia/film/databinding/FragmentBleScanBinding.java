/*
 * Holds typed references to the fourteen id-bound views of the fragment_ble_scan layout, including
 * a RecyclerView, a LottieAnimationView and a Button. It offers static factories that inflate the
 * layout or bind an existing tree of it. Each non-deprecated factory supplies DataBindingUtil's
 * default component and delegates. The deprecated ones pass the layout id to ViewDataBinding and
 * cast the result to this type. FragmentBleScanBindingImpl finds the views and passes them to the
 * constructor, which only stores them.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.R;

public abstract class FragmentBleScanBinding extends ViewDataBinding  {

    public final RelativeLayout bottomUi;

    public final RecyclerView deviceRecycleview;

    public final ImageView failImg;

    public final LinearLayout failMore;

    public final Button failRetryBtn;

    public final TextView failTitle;

    public final TextView failTitle1;

    public final LottieAnimationView lottieAnim;

    public final TextView retryScan;

    public final LinearLayout scanAnim;

    public final RelativeLayout scanFailLayout;

    public final TextView scanHelp;

    public final RelativeLayout searchLayout;

    public final TextView title1;

    /**
     * Parameters are in alphabetical order by field name, not by view id, so the subclass's casts
     * look shuffled: bottomUi comes from bindings[6] and title1 from bindings[4].
     */
    public FragmentBleScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomUi, RecyclerView deviceRecycleview, ImageView failImg
        , LinearLayout failMore, Button failRetryBtn, TextView failTitle, TextView failTitle1
        , LottieAnimationView lottieAnim, TextView retryScan, LinearLayout scanAnim
        , RelativeLayout scanFailLayout, TextView scanHelp, RelativeLayout searchLayout, TextView title1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomUi = bottomUi;
        this.deviceRecycleview = deviceRecycleview;
        this.failImg = failImg;
        this.failMore = failMore;
        this.failRetryBtn = failRetryBtn;
        this.failTitle = failTitle;
        this.failTitle1 = failTitle1;
        this.lottieAnim = lottieAnim;
        this.retryScan = retryScan;
        this.scanAnim = scanAnim;
        this.scanFailLayout = scanFailLayout;
        this.scanHelp = scanHelp;
        this.searchLayout = searchLayout;
        this.title1 = title1;
    }

    public static FragmentBleScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBleScanBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the tree is built detached and gets no layout params from a
        // parent.
        return (FragmentBleScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ble_scan, null, false, component);
    }

    public static FragmentBleScanBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBleScanBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout params, and attachToRoot decides whether the new tree is also added
        // to it.
        return (FragmentBleScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ble_scan, root, attachToRoot, component);
    }

    public static FragmentBleScanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBleScanBinding bind(View view, Object component) {
        // Wraps a view tree that already exists; nothing is inflated.
        return (FragmentBleScanBinding)bind(component, view, R.layout.fragment_ble_scan);
    }
}
