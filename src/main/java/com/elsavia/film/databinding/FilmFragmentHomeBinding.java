/*
 * Binds the home fragment layout, holding twenty typed child references: LinearLayout containers,
 * image views, a radio group, two radio buttons, a plain RecyclerView, a BannerRecyclerView, a
 * SmartRefreshLayout, a ConstraintLayout and text views. Construction always runs inflate, then
 * bind, then the private constructor. bind walks the twenty IDs in a fixed order with one nested
 * null check per view, and the first missing view ends the walk with a NullPointerException naming
 * it. No instance is built unless every lookup succeeds, so code using the fields can dereference
 * them without null checks.
 */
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

import com.elsavia.film.R;
import com.elsavia.film.ui.business.home.banner.BannerRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FilmFragmentHomeBinding implements ViewBinding {
    /**
     * The layout root, typed as LinearLayout; getRoot returns it and the bind cast requires it.
     */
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

    /**
     * rbFilm and rbSi are found by their own IDs; bind does not check that they sit inside
     * rgRecordType.
     */
    public final RadioButton rbFilm;

    public final RadioButton rbSi;

    public final RecyclerView recyclerView;

    /**
     * Typed as the custom BannerRecyclerView, so the view at recycler_view_banner must be that
     * class or the assignment in bind throws ClassCastException.
     */
    public final BannerRecyclerView recyclerViewBanner;

    public final RadioGroup rgRecordType;

    /**
     * SmartRefreshLayout comes from the SmartRefresh library and is looked up like any other
     * child.
     */
    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tvCancel;

    public final TextView tvDelete;

    public final TextView tvLogin;

    /**
     * Typed as LinearLayout, so the layout's view_status element must be a LinearLayout for bind
     * to succeed.
     */
    public final LinearLayout viewStatus;

    public static FilmFragmentHomeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters
        // until the view is added to a parent.
        return inflate(inflater, null, false);
    }

    public static FilmFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; addView below performs
        // the attachment only when the flag asks for it.
        View view = inflater.inflate(R.layout.film_fragment_home, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Same object that bind received and cast to LinearLayout.
        return this.rootView;
    }

    /**
     * Private; bind passes the twenty found views in the same order as the fields are declared.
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
        // i tracks the ID being searched and is reassigned before each of the twenty lookups, so
        // whichever lookup returns null leaves i pointing at that view when control drops out of
        // the nesting.
        int i = R.id.cl_start_si;
        // The lookup searches the root's descendants for the ID and returns null when it is
        // absent, which drives the nested checks.
        ConstraintLayout constraintLayout = ViewBindings.<ConstraintLayout>findChildViewById(view, R.id.cl_start_si);
        if (constraintLayout != null) {
            i = R.id.iv_open_select_mode;
            ImageView imageView1 = ViewBindings.findChildViewById(view, R.id.iv_open_select_mode);
            if (imageView1 != null) {
                i = R.id.iv_scan_qr;
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.iv_scan_qr);
                if (imageView2 != null) {
                    i = R.id.iv_select_all;
                    ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.iv_select_all);
                    if (imageView3 != null) {
                        i = R.id.iv_user_head;
                        ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.iv_user_head);
                        if (imageView4 != null) {
                            i = R.id.ll_edit_parent;
                            LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, R.id.ll_edit_parent);
                            if (linearLayout1 != null) {
                                i = R.id.ll_no_login_parent;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.ll_no_login_parent);
                                if (linearLayout2 != null) {
                                    i = R.id.ll_select_all;
                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.ll_select_all);
                                    if (linearLayout3 != null) {
                                        i = R.id.ll_video_import;
                                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.ll_video_import);
                                        if (linearLayout4 != null) {
                                            i = R.id.ll_video_take;
                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, R.id.ll_video_take);
                                            if (linearLayout5 != null) {
                                                i = R.id.rb_film;
                                                RadioButton radioButton1 = ViewBindings.findChildViewById(view, R.id.rb_film);
                                                if (radioButton1 != null) {
                                                    i = R.id.rb_si;
                                                    RadioButton radioButton2 = ViewBindings.findChildViewById(view, R.id.rb_si);
                                                    if (radioButton2 != null) {
                                                        i = R.id.recycler_view;
                                                        // recycler_view and recycler_view_banner are
                                                        // separate IDs, each looked up and null-checked on
                                                        // its own.
                                                        RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(view, R.id.recycler_view);
                                                        if (recyclerView != null) {
                                                            i = R.id.recycler_view_banner;
                                                            BannerRecyclerView bannerRecyclerView = ViewBindings.<BannerRecyclerView>findChildViewById(view, R.id.recycler_view_banner);
                                                            if (bannerRecyclerView != null) {
                                                                i = R.id.rg_record_type;
                                                                RadioGroup radioGroup = ViewBindings.<RadioGroup>findChildViewById(view, R.id.rg_record_type);
                                                                if (radioGroup != null) {
                                                                    i = R.id.smart_refresh_layout;
                                                                    // The explicit type argument matches the field type;
                                                                    // a view of another class at this ID fails the cast.
                                                                    SmartRefreshLayout smartRefreshLayout = ViewBindings.<SmartRefreshLayout>findChildViewById(view, R.id.smart_refresh_layout);
                                                                    if (smartRefreshLayout != null) {
                                                                        i = R.id.tv_cancel;
                                                                        TextView textView1 = ViewBindings.findChildViewById(view, R.id.tv_cancel);
                                                                        if (textView1 != null) {
                                                                            i = R.id.tv_delete;
                                                                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_delete);
                                                                            if (textView2 != null) {
                                                                                i = R.id.tv_login;
                                                                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_login);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.view_status;
                                                                                    LinearLayout linearLayout6 = ViewBindings.findChildViewById(view, R.id.view_status);
                                                                                    // For example, if every view except view_status
                                                                                    // exists, nineteen checks pass and i is
                                                                                    // R.id.view_status when the exception below is
                                                                                    // thrown.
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
        // getResourceName maps the failing numeric ID to its full resource name for the exception
        // message.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
