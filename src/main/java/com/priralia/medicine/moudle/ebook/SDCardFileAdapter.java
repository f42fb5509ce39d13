/*
 * Turns SDCardFileEntity rows into file-browser items, picking an icon by FileType and reporting
 * taps to one OnFileClickListener set by the activity. Only directories and text files get a tap
 * action. A directory reports its path with "0" in the other three arguments. A text file reports
 * its path, "1", its name and its size. Other types get only an icon, plus a size when the type is
 * unrecognised.
 */
package com.priralia.medicine.moudle.ebook;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.FileType;
import com.priralia.medicine.entities.SDCardFileEntity;

import java.util.List;

public class SDCardFileAdapter extends SimpleAdapter<SDCardFileEntity> {
    /**
     * Null until setOnFileClickListener is called; taps are ignored while it is null.
     */
    private OnFileClickListener onFileClickListener;

    public SDCardFileAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);

    }

    public SDCardFileAdapter(Context mContext, int layoutId, List<SDCardFileEntity> dataList) {
        super(mContext, layoutId, dataList);

    }

    public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    @Override
    protected void convert(ViewHolder viewHoder, final SDCardFileEntity item) {
        ImageView imageView = viewHoder.getView(R.id.e_book_list_book_logo);
        View itemView = viewHoder.getView(R.id.sdcard_file_item);
        // A reused item view may still carry the handler of an earlier row, so it is cleared
        // first. Without this, an image row could open a folder it no longer shows.
        itemView.setOnClickListener(null);
        // A null file type skips every typed branch and ends in the generic icon branch.
        if (item.getFileType() != null && item.getFileType().equals(FileType.directory)) {
            imageView.setBackgroundResource(R.mipmap.file_icon_dir);
            // For a directory, the size slot shows the entity's child count instead of a byte
            // size.
            viewHoder.setText(R.id.e_book_list_book_size, "" + item.getChildCount());
            RelativeLayout relativeLayout = viewHoder.getView(R.id.sdcard_file_item);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFileClickListener != null)
                        onFileClickListener.getFilePath(item.getPath(), "0", "0", "0");
                }
            });
        } else if (item.getFileType() != null && item.getFileType().equals(FileType.apk)) {
            // These types set only their icon and register no tap action.
            imageView.setBackgroundResource(R.mipmap.file_icon_apk);
        } else if (item.getFileType() != null && item.getFileType().equals(FileType.video)) {
            imageView.setBackgroundResource(R.mipmap.file_icon_video);
        } else if (item.getFileType() != null && item.getFileType().equals(FileType.music)) {
            imageView.setBackgroundResource(R.mipmap.file_icon_music);
        } else if (item.getFileType() != null && item.getFileType().equals(FileType.zip)) {
            imageView.setBackgroundResource(R.mipmap.file_icon_zip);
        } else if (item.getFileType() != null && item.getFileType().equals(FileType.image)) {
            imageView.setBackgroundResource(R.mipmap.file_icon_image);
        } else if (item.getFileType() != null && item.getFileType().equals(FileType.txt)) {
            imageView.setBackgroundResource(R.mipmap.file_icon_txt);
            // Text files show their formatted size, and their tap passes type "1", which makes the
            // activity offer to save the file as a book.
            viewHoder.setText(R.id.e_book_list_book_size, "" + item.getSize());
            RelativeLayout relativeLayout = viewHoder.getView(R.id.sdcard_file_item);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFileClickListener != null)
                        onFileClickListener.getFilePath(item.getPath(), "1", "" + item.getName(), "" + item.getSize());

                }
            });
        } else {
            imageView.setBackgroundResource(R.mipmap.file_icon_other);
            viewHoder.setText(R.id.e_book_list_book_size, "" + item.getSize());
        }
        // The name is set after every branch, so each row shows its file name.
        viewHoder.setText(R.id.e_book_list_book_name, item.getName());
    }

    /**
     * Callback that passes every value as a string; fileType is "0" for a directory and "1" for a
     * text file.
     */
    public interface OnFileClickListener {
        public void getFilePath(String filePath, String fileType, String fileName, String fileSize);
    }
}
