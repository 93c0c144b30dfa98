/*
 * Shows up to five image slots for an upload picker. A slot whose imageId is
 * R.drawable.ic_add_image acts as the add-image placeholder, and every other slot shows a file
 * loaded from its path. Tapping a real image opens ImagePreviewDialog with its path, and tapping
 * the placeholder calls onAddClick. The delete icon removes the slot and appends a placeholder if
 * the new last slot is not one. Files are decoded down-sampled on an RxJava io thread and set on
 * the main thread. A path tag on each ImageView lets a finished load land only on a view still
 * meant to show that path.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.ImgListModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.dialog.ImagePreviewDialog;

import app.log.DebugLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    public Context context;
    public List<ImgListModel> images;
    /**
     * Optional: both call sites check it for null before calling it.
     */
    public OnImageActionListener listener;

    public interface OnImageActionListener {
        void onDelClick(View view, int position);

        void onAddClick(View view, int position);
    }

    public ImageListAdapter(Context context, List<ImgListModel> images) {
        this.context = context;
        this.images = images;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The handlers capture position at bind time. The notifyDataSetChanged call in addImage,
        // removeImage and updateImage rebinds every row, which refreshes those captured positions.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes first, then notifies the listener, then checks the new last slot. The
                // delete icon is hidden on the placeholder, so this only removes real images.
                // Removing one from a list of five real images leaves no placeholder, so one is
                // appended. That append passes the five-slot cap because the list has just shrunk
                // to four.
                removeImage(position);
                if (listener != null) {
                    listener.onDelClick(holder.imageView, position);
                }
                // 末项不是“添加”占位图时补回占位图
                if (images.get(getItemCount() - 1).getImageId() != R.drawable.ic_add_image) {
                    addImage(getItemCount(), new ImgListModel(R.drawable.ic_add_image, null));
                }
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag without a key holds the imageId written at the end of the bind, which
                // tells the placeholder apart from real images.
                if ((int) v.getTag() != R.drawable.ic_add_image) {
                    ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, images.get(position).getPath());
                    imagePreviewDialog.show();
                } else if (listener != null) {
                    listener.onAddClick(holder.imageView, position);
                }
            }
        });

        ImgListModel imgListModel = images.get(position);
        final int imageId = imgListModel.getImageId();
        if (imageId != R.drawable.ic_add_image) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            loadImage(imgListModel.getPath(), holder.imageView);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            // Clearing the path tag makes any load still running for this recycled view fail the
            // path check in loadImage, so that load cannot replace the placeholder.
            holder.imageView.setTag(R.id.iv_upload, null);
            holder.imageView.setImageResource(imageId);
        }
        holder.imageView.setTag(imageId);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void addImage(int position, ImgListModel image) {
        // The cap of five counts the placeholder too. Adds beyond it are dropped without any
        // notice.
        if (getItemCount() >= 5) return;
        images.add(position, image);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    public void removeImage(int position) {
        images.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void updateImage(int position, ImgListModel image) {
        images.set(position, image);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_upload);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }


    public final void loadImage(String filePath, ImageView imageView) {
        if (TextUtils.isEmpty(filePath) || imageView == null) {
            return;
        }
        // 后台线程解码图片，主线程设置到控件
        imageView.setTag(R.id.iv_upload, filePath);
        // Decode failures are only logged, and the view keeps whatever it already showed.
        Flowable.just(filePath)
                .subscribeOn(Schedulers.io())
                .map(this::loadScaledDrawable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    // A view reused for another path, or for the placeholder, no longer carries
                    // this path, so a result that arrives late is discarded.
                    if (filePath.equals(imageView.getTag(R.id.iv_upload))) {
                        applyDrawable(imageView, drawable);
                    }
                }, throwable -> DebugLog.error(throwable.getMessage()));
    }

    /**
     * First decodes only the bounds, then picks a power-of-two sample size, and then decodes the
     * pixels as RGB_565, which uses two bytes per pixel.
     */
    private Drawable loadScaledDrawable(String filename) {
        Bitmap bitmap;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        int targetWidth = 1080;
        int targetHeight = 1080;
        bitmapOptions.inDensity = 80;
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, bitmapOptions);
        int sampleSize = 1;
        // Doubles the sample size while both halved dimensions stay at or above 1080. For a
        // 4000x3000 file, size 2 gives 2000x1500, which passes; size 4 gives 1000x750, which
        // fails. The file is therefore decoded at sample size 2, about 2000x1500.
        while (bitmapOptions.outWidth / (sampleSize * 2) >= targetWidth
                && bitmapOptions.outHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        bitmapOptions.inSampleSize = sampleSize;
        bitmapOptions.inJustDecodeBounds = false;
        // If opening the stream throws, the error is logged and Drawable.createFromPath decodes
        // the file again without the sample size.
        try (FileInputStream inputStream = new FileInputStream(filename)) {
            bitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            DebugLog.error(e.getMessage());
        }
        return Drawable.createFromPath(filename);
    }

    /**
     * A null drawable leaves the current image in place.
     */
    public static void applyDrawable(ImageView image, Drawable drawable) {
        if (null != drawable)
            image.setImageDrawable(drawable);
    }

}
