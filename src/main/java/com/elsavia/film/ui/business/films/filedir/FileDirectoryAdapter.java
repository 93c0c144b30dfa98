/*
 * Shows one folder listing, where folders get a folder icon and files get a check mark. At most
 * one file is tracked as selected, by adapter position. A click on a file moves the selection and
 * refreshes the old and new rows. A click on any row reaches the listener, and replacing the list
 * clears the selection.
 */
package com.elsavia.film.ui.business.films.filedir;

import android.view.View;
import android.widget.ImageView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.entity.file.FileInformation;

import java.util.Collection;

import ui.ViewUtils;

import adapter.BaseRecyclerAdapter;

public class FileDirectoryAdapter extends BaseRecyclerAdapter<FileInformation> {

    /**
     * -1 means no file is selected; a folder click never sets it.
     */
    public int selectedPosition = -1;
    public OnSelectListener onSelectListener;

    public FileDirectoryAdapter() {
        super(R.layout.item_file_directory);
    }

    @Override
    public void bindItem(BaseRvHolder holder, final FileInformation file) {
        boolean isFolder = file.isDirectory();

        // 根据类型设置icon显示
        ImageView directoryIconImg = holder.getView(R.id.ivDirectoryIcon);
        ImageView fileSelectImg = holder.getView(R.id.ivFileSelect);
        ViewUtils.setVisibility(fileSelectImg, isFolder ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(directoryIconImg, isFolder ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tvFileName, file.getName());
        // The position is captured at bind time and is used both for the check mark and by the
        // click handler.
        final int position = holder.getBindingAdapterPosition();
        ViewUtils.setSelected(fileSelectImg, position == selectedPosition);
        ViewUtils.setOnClick(holder.itemView, v -> onItemClick(file, position, v));
    }

    private void onItemClick(FileInformation file, int position, View v) {
        if (!file.isDirectory()) {
            // Tapping the file that is already selected does nothing, not even a callback.
            if (selectedPosition == position) {
                return;
            }
            // The old row is refreshed so its check mark can clear.
            if (selectedPosition != -1) {
                refreshItem(selectedPosition);
            }
            selectedPosition = position;
            refreshItem(selectedPosition);
        }
        // Folders skip the selection change but still reach the listener, so the screen can enter
        // them.
        if (onSelectListener != null) {
            onSelectListener.onSelect(file);
        }
    }

    @Override
    public void setList(Collection<? extends FileInformation> data) {
        // Old positions mean nothing in a new listing, so the selection is reset before the data
        // changes.
        selectedPosition = -1;
        super.setList(data);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(FileInformation file);
    }
}
