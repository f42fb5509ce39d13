/*
 * Bottom sheet offering camera, album or cancel for a new avatar. onCreate sets the dialog style.
 * onCreateView stretches the dialog window along the bottom and wires the three buttons to
 * onClick. Both photo choices go through startPhotoActivity, which launches the picker from the
 * host Activity with request code 34 and closes the sheet. The host must be the Activity that
 * handles that code, because the result never comes back to this fragment.
 */
package com.priralia.medicine.moudle.user;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.priralia.medicine.R;

/**
 * 修改头像选择操作界面：拍照或从相册选择。
 * 结果交给 UserInfoUpdatePhotoActivity.onActivityResult，请求码 34，Bitmap 放在 extra "data" 中。
 */
public class UserUpdatePhotoDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * UserInfoUpdatePhotoActivity.onActivityResult 处理的请求码
     */
    private static final int REQUEST_PHOTO = 34;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window can be reshaped here because the dialog already exists when onCreateView
        // runs. Zero decor padding plus MATCH_PARENT width lets the sheet reach both screen edges
        // instead of keeping the theme's inset.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View view = inflater.inflate(R.layout.fragment_dialog_update_photo, container, false);
        view.findViewById(R.id.update_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.update_photo_album).setOnClickListener(this);
        view.findViewById(R.id.update_photo_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, so it has to stay in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MOptionSelectDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_photo_camera:
                //拍照，不指定输出文件时相机把缩略图放在 extra "data" 中返回
                startPhotoActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                break;
            case R.id.update_photo_album:
                //相册选择后裁剪，裁剪结果放在 extra "data" 中返回
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The crop extras ask the picker's cropper for a 1:1 square scaled to 200 by 200
                // pixels.
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 200);
                intent.putExtra("outputY", 200);
                intent.putExtra("return-data", true);
                startPhotoActivity(intent);
                break;
            case R.id.update_photo_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    //由 Activity 发起，结果才会回到 Activity 的 onActivityResult
    private void startPhotoActivity(Intent intent) {
        getActivity().startActivityForResult(intent, REQUEST_PHOTO);
        // dismiss runs right after launching, so the sheet is already gone when the picker
        // returns.
        dismiss();
    }
}
