package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.ui.business.home.banner.BannerRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the home fragment layout, with twenty required descendants of mixed platform,
 * library and app types. Every field points into the tree under rootView, so holding the binding
 * keeps that whole tree reachable.
 */
public final class FilmFragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout clStartSi;

    public final ImageView ivOpenSelectMode;

    public final ImageView ivScanQr;

    public final ImageView ivSelectAll;

    public final ImageView ivUserHead;

    public final LinearLayout llEditParent;

    public final LinearLayout llNoLoginParent;

    public final LinearLayout llSelectAll;

    public final LinearLayout llVideoImport;

    public final LinearLayout llVideoTake;

    public final RadioButton rbFilm;

    public final RadioButton rbSi;

    public final RecyclerView recyclerView;

    public final BannerRecyclerView recyclerViewBanner;

    public final RadioGroup rgRecordType;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tvCancel;

    public final TextView tvDelete;

    public final TextView tvLogin;

    public final LinearLayout viewStatus;

    public static FilmFragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while not attaching lets the inflater build the root's LayoutParams from
     * it. With a null parent, layout attributes on the root are dropped.
     */
    public static FilmFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558562, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Argument order must match the order bind passes the found views. Several arguments share a
     * type (six LinearLayouts, four ImageViews, three TextViews), so a swap still compiles and
     * silently binds the wrong view.
     */
    private FilmFragmentHomeBinding(LinearLayout rootView, ConstraintLayout clStartSi, ImageView ivOpenSelectMode, ImageView ivScanQr, ImageView ivSelectAll, ImageView ivUserHead, LinearLayout llEditParent, LinearLayout llNoLoginParent, LinearLayout llSelectAll, LinearLayout llVideoImport, LinearLayout llVideoTake, RadioButton rbFilm, RadioButton rbSi, RecyclerView recyclerView, BannerRecyclerView recyclerViewBanner, RadioGroup rgRecordType, SmartRefreshLayout smartRefreshLayout, TextView tvCancel, TextView tvDelete, TextView tvLogin, LinearLayout viewStatus) {
        this.rootView = rootView;
        this.clStartSi = clStartSi;
        this.ivOpenSelectMode = ivOpenSelectMode;
        this.ivScanQr = ivScanQr;
        this.ivSelectAll = ivSelectAll;
        this.ivUserHead = ivUserHead;
        this.llEditParent = llEditParent;
        this.llNoLoginParent = llNoLoginParent;
        this.llSelectAll = llSelectAll;
        this.llVideoImport = llVideoImport;
        this.llVideoTake = llVideoTake;
        this.rbFilm = rbFilm;
        this.rbSi = rbSi;
        this.recyclerView = recyclerView;
        this.recyclerViewBanner = recyclerViewBanner;
        this.rgRecordType = rgRecordType;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvLogin = tvLogin;
        this.viewStatus = viewStatus;
    }

    public static FilmFragmentHomeBinding bind(View view) {
        String missingId;
        // Twenty lookups run in sequence, each nested inside the previous null check. The first
        // missing child ends the chain, and i carries its ID to the exception.
        int i = 2131362008;
        ConstraintLayout constraintLayout = ViewBindings.<ConstraintLayout>findChildViewById(view, 2131362008);
        if (constraintLayout != null) {
            i = 2131362440;
            ImageView imageView1 = ViewBindings.findChildViewById(view, 2131362440);
            if (imageView1 != null) {
                i = 2131362454;
                ImageView imageView2 = ViewBindings.findChildViewById(view, 2131362454);
                if (imageView2 != null) {
                    i = 2131362456;
                    ImageView imageView3 = ViewBindings.findChildViewById(view, 2131362456);
                    if (imageView3 != null) {
                        i = 2131362488;
                        ImageView imageView4 = ViewBindings.findChildViewById(view, 2131362488);
                        if (imageView4 != null) {
                            i = 2131362569;
                            LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, 2131362569);
                            if (linearLayout1 != null) {
                                i = 2131362599;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, 2131362599);
                                if (linearLayout2 != null) {
                                    i = 2131362616;
                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, 2131362616);
                                    if (linearLayout3 != null) {
                                        i = 2131362648;
                                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, 2131362648);
                                        if (linearLayout4 != null) {
                                            i = 2131362650;
                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, 2131362650);
                                            if (linearLayout5 != null) {
                                                i = 2131362812;
                                                RadioButton radioButton1 = ViewBindings.findChildViewById(view, 2131362812);
                                                if (radioButton1 != null) {
                                                    i = 2131362816;
                                                    RadioButton radioButton2 = ViewBindings.findChildViewById(view, 2131362816);
                                                    if (radioButton2 != null) {
                                                        i = 2131362846;
                                                        RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(view, 2131362846);
                                                        if (recyclerView != null) {
                                                            i = 2131362847;
                                                            // The type argument only sets the return type. If a
                                                            // view of another type carries this ID, the failure
                                                            // is a ClassCastException at this assignment, not
                                                            // the null branch.
                                                            BannerRecyclerView bannerRecyclerView = ViewBindings.<BannerRecyclerView>findChildViewById(view, 2131362847);
                                                            if (bannerRecyclerView != null) {
                                                                i = 2131362861;
                                                                RadioGroup radioGroup = ViewBindings.<RadioGroup>findChildViewById(view, 2131362861);
                                                                if (radioGroup != null) {
                                                                    i = 2131362995;
                                                                    SmartRefreshLayout smartRefreshLayout = ViewBindings.<SmartRefreshLayout>findChildViewById(view, 2131362995);
                                                                    if (smartRefreshLayout != null) {
                                                                        i = 2131363158;
                                                                        TextView textView1 = ViewBindings.findChildViewById(view, 2131363158);
                                                                        if (textView1 != null) {
                                                                            i = 2131363188;
                                                                            TextView textView2 = ViewBindings.findChildViewById(view, 2131363188);
                                                                            if (textView2 != null) {
                                                                                i = 2131363263;
                                                                                TextView textView3 = ViewBindings.findChildViewById(view, 2131363263);
                                                                                if (textView3 != null) {
                                                                                    i = 2131363498;
                                                                                    // The last child is bound as a LinearLayout.
                                                                                    // Changing its element type in the layout requires
                                                                                    // changing the field type here too.
                                                                                    LinearLayout linearLayout6 = ViewBindings.findChildViewById(view, 2131363498);
                                                                                    // The binding is built only after every child is
                                                                                    // found, so a partial binding is never returned.
                                                                                    if (linearLayout6 != null)
                                                                                        return new FilmFragmentHomeBinding((LinearLayout)view, constraintLayout, imageView1, imageView2, imageView3, imageView4, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, radioButton1, radioButton2, recyclerView, bannerRecyclerView, radioGroup, smartRefreshLayout, textView1, textView2, textView3, linearLayout6);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the single failure exit. The lookups themselves return null rather than
        // throwing.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
