/*
 * Binds the item_order_record_list_adapter layout: a LinearLayout root with six TextViews. inflate
 * delegates to bind, which resolves the six views in declaration order and fails fast on the first
 * one absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.e0.ViewBinding;

import com.elsavia.film.R;

public final class ItemOrderRecordListAdapterBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView tvDeleteOrder;

    public final TextView tvEnterVideo;

    public final TextView tvOrderStatusName;

    public final TextView tvTransliterationLanguage;

    public final TextView tvVideoDuration;

    public final TextView tvVideoName;

    private ItemOrderRecordListAdapterBinding(LinearLayout rootView,
            TextView tvDeleteOrder, TextView tvEnterVideo,
            TextView tvOrderStatusName, TextView tvTransliterationLanguage,
            TextView tvVideoDuration, TextView tvVideoName) {
        this.rootView = rootView;
        this.tvDeleteOrder = tvDeleteOrder;
        this.tvEnterVideo = tvEnterVideo;
        this.tvOrderStatusName = tvOrderStatusName;
        this.tvTransliterationLanguage = tvTransliterationLanguage;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoName = tvVideoName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemOrderRecordListAdapterBinding inflate(LayoutInflater inflater) {
        // Inflates detached from any parent, so layout parameters from a parent are not applied.
        return inflate(inflater, null, false);
    }

    public static ItemOrderRecordListAdapterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; attachment, when requested,
        // is done with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order_record_list_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderRecordListAdapterBinding bind(View rootView) {
        // Each missing view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // Example: a root missing only tv_order_status_name passes the delete-order and
            // enter-video checks, breaks on the third, and the exception names
            // tv_order_status_name.
            id = R.id.tv_delete_order;
            TextView tvDeleteOrder = rootView.findViewById(id);
            if (tvDeleteOrder == null) {
                break missingId;
            }

            id = R.id.tv_enter_video;
            TextView tvEnterVideo = rootView.findViewById(id);
            if (tvEnterVideo == null) {
                break missingId;
            }

            id = R.id.tv_order_status_name;
            TextView tvOrderStatusName = rootView.findViewById(id);
            if (tvOrderStatusName == null) {
                break missingId;
            }

            id = R.id.tv_transliteration_language;
            TextView tvTransliterationLanguage = rootView.findViewById(id);
            if (tvTransliterationLanguage == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            TextView tvVideoDuration = rootView.findViewById(id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_name;
            TextView tvVideoName = rootView.findViewById(id);
            if (tvVideoName == null) {
                break missingId;
            }

            // With all six views found, the holder keeps direct references, so later access needs
            // no lookups; the cast requires a LinearLayout root.
            return new ItemOrderRecordListAdapterBinding((LinearLayout) rootView, tvDeleteOrder,
                    tvEnterVideo, tvOrderStatusName, tvTransliterationLanguage, tvVideoDuration,
                    tvVideoName);
        }
        // Resolves the failing ID to its full resource name; a NullPointerException is thrown
        // rather than returning null, so a wrong layout is caught at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
