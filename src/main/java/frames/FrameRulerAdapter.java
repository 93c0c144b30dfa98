package frames;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elsavia.film.R;

import adapter.BaseRecyclerAdapter;
import ui.DensityUtils;
import util.ScreenUtils;

/**
 * The frames of the frame track, each showing the video frame at its start, after a spacer of half
 * the screen so that time 0 sits under the centre line.
 */
public class FrameRulerAdapter extends BaseRecyclerAdapter<ImageRequest> {

    public FrameRulerAdapter(Context context) {
        super(R.layout.item_video_frame_adapter_list);
        View spacer = new View(context);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context) / 2, DensityUtils.dp2px(1.0F)));
        addHeaderView(spacer, -1, 0);
    }

    @Override
    public void bindItem(BaseRvHolder holder, ImageRequest item) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = Math.round(item.getWidth());
        params.height = item.getHeight();
        holder.itemView.setLayoutParams(params);
        ImageView frame = holder.getView(R.id.iv_frame);
        Glide.with(frame).load(item.getInput()).apply(RequestOptions.frameOf(item.getStartTime() * 1000)).into(frame);
    }
}
