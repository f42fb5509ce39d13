/*
 * A full-width dialog for reporting an error in a question. The user picks one of six category
 * buttons, each mapped to a type code "0" to "5", types a description and may pick a gallery
 * image. On submit the image, if any, is uploaded, and the description, type code and uploaded
 * server path are passed to the host activity through TestErrorDialogFragmentListener. The host
 * activity must implement that interface, and setmContext should be called before use because the
 * permission check, image-path lookup and upload progress all use mContext.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priralia.medicine.R;
import com.priralia.medicine.entities.UploadEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.SDCardUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ErrorCorrectionFragment2 extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private RadioButton content, answer, resolve, point, subject, suggestion;
    private EditText editText;
    private ImageView imageView;
    private RadioGroup radioGroup;

    /**
     * Starts as the suggestion code, so a report submitted without choosing a category is sent as
     * type "5".
     */
    private String selectedType = "5";
    /**
     * Sentinel meaning no category button has been clicked yet.
     */
    private int clickItem = -100;
    /**
     * First holds the local file path chosen from the gallery. The upload callbacks then overwrite
     * it with the server path, or with "" on failure.
     */
    private String realImagePath = null;

    //设置上下文对象
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        // Adds 40 pixels of padding above and below the dialog content.
        win.getDecorView().setPadding(0, 40, 0, 40);

        WindowManager.LayoutParams lp = win.getAttributes();
        //设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The width and height changes take effect only once the modified params are written back
        // here.
        win.setAttributes(lp);
        View view = inflater.inflate(R.layout.fragment_dialog_error_correction, container);
        init(view);
        return view;
    }

    private void init(View view) {
        radioGroup = view.findViewById(R.id.test_que_error);
        editText = view.findViewById(R.id.ed_description);
        view.findViewById(R.id.test_error_cancel).setOnClickListener(this);
        view.findViewById(R.id.test_error_submit).setOnClickListener(this);
        content = view.findViewById(R.id.test_error_content);
        content.setOnClickListener(this);
        answer = view.findViewById(R.id.test_error_answer);
        answer.setOnClickListener(this);
        resolve = view.findViewById(R.id.test_error_resolve);
        resolve.setOnClickListener(this);
        point = view.findViewById(R.id.test_error_point);
        point.setOnClickListener(this);
        subject = view.findViewById(R.id.test_error_subject);
        subject.setOnClickListener(this);
        suggestion = view.findViewById(R.id.test_error_suggestion);
        suggestion.setOnClickListener(this);
        imageView = view.findViewById(R.id.jiucuo_img);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each category button maps to its type code: content "0", answer "1", resolve "2", point
        // "3", subject "4", suggestion "5".
        switch (v.getId()) {

            case R.id.test_error_content:
                clearItem(R.id.test_error_content, "0");
                break;
            case R.id.test_error_answer:
                clearItem(R.id.test_error_answer, "1");
                break;
            case R.id.test_error_resolve:
                clearItem(R.id.test_error_resolve, "2");
                break;
            case R.id.test_error_point:
                clearItem(R.id.test_error_point, "3");
                break;
            case R.id.test_error_subject:
                clearItem(R.id.test_error_subject, "4");
                break;
            case R.id.test_error_suggestion:
                clearItem(R.id.test_error_suggestion, "5");
                break;
            case R.id.jiucuo_img:
                selectImage();
                break;
            case R.id.test_error_submit:
                // A blank or whitespace-only description clears the field, shows a hint and keeps
                // the dialog open.
                if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                    editText.setText("");
                    editText.setFocusable(true);
                    editText.setHint("请输入纠错内容");
                } else {

                    // The dialog closes right away; the upload finishes afterwards and reports to
                    // the activity listener, not to this dialog's views.
                    uploadImage(realImagePath);
                    dismiss();
                }
                break;
            case R.id.test_error_cancel:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }


    }

    /**
     * Unchecks the previously clicked button by hand, then records the new one and its type code.
     * Example: clicking answer then point unchecks answer, sets clickItem to the point id and sets
     * selectedType to "3".
     */
    private void clearItem(int clickedId, String selectedType) {
        if (clickItem != -100) {
            switch (clickItem) {

                case R.id.test_error_content:
                    content.setChecked(false);
                    break;
                case R.id.test_error_answer:
                    answer.setChecked(false);
                    break;
                case R.id.test_error_resolve:
                    resolve.setChecked(false);
                    break;
                case R.id.test_error_point:
                    point.setChecked(false);
                    break;
                case R.id.test_error_subject:
                    subject.setChecked(false);
                    break;
                case R.id.test_error_suggestion:
                    suggestion.setChecked(false);
                    break;
                default:
                    break;
            }
            clickItem = clickedId;
        } else {
            clickItem = clickedId;
        }
        this.selectedType = selectedType;

    }

    /**
     * Set in onAttach and used by every upload outcome to hand the report to the host.
     */
    private TestErrorDialogFragmentListener testErrorDialogFragmentListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface makes this cast throw
        // ClassCastException.
        testErrorDialogFragmentListener = (TestErrorDialogFragmentListener) activity;
    }

    /**
     * Receives the trimmed description, the category code and either the uploaded server path or
     * "".
     */
    public interface TestErrorDialogFragmentListener {
        void getDataFromDialogFragment(String description, String correctionType, String imgPath);
    }

    /**
     * Opens the gallery under request code 33, which onActivityResult matches. Without permission
     * it shows a toast and does nothing else.
     */
    private void selectImage() {
        if (hasSdCardPermission()) {
            //打开手机中的相册
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 33);
        } else {
            ToastUtils.showLong("获取照片需要文件读写权限");
        }
    }

    /**
     * True on devices below Android M, where permissions are granted at install, when mContext is
     * null, or when write-storage permission is granted.
     */
    public boolean hasSdCardPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mContext == null
                || ContextCompat.checkSelfPermission(mContext, android.Manifest
                .permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;


    }

    //上传到服务器同一接口
    private void uploadImage(String imagePath) {
        if (StringUtils.isNotEmpty(imagePath)) {
            OkHttpHelper.getInstance().upLoadFile("http://api.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(imagePath), new SpotsCallBack<UploadEntity>(mContext, "正在加载图片...") {
                @Override
                public void onSuccess(Response response, UploadEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        // The local path is replaced by the path returned by the server, so the
                        // listener receives the uploaded location.
                        realImagePath = result.getObject().getFilePath();
                    } else {
                        ToastUtils.showShort("读取图片失败");
                        realImagePath = "";
                    }
                    testErrorDialogFragmentListener.getDataFromDialogFragment(editText.getText().toString().trim(), selectedType, realImagePath);
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    realImagePath = "";
                    testErrorDialogFragmentListener.getDataFromDialogFragment(editText.getText().toString().trim(), selectedType, realImagePath);
                }
            });
        } else {
            testErrorDialogFragmentListener.getDataFromDialogFragment(editText.getText().toString().trim(), selectedType, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && data != null) {
            //处理相册返回内容
            // The path is read only when the result carries an image URI.
            if (null != data.getData()) {
                // Turns the returned content URI into a file path; a new pick replaces any earlier
                // one.
                realImagePath =
                        SDCardUtils.getImagePath(data.getData(), null, mContext);
                if (!StringUtils.isEmpty(realImagePath)) {

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, the first decode reads only the image size,
                    // with no pixel memory allocated.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(realImagePath, opts);
                    // Doubles the sample size while halving again still covers the view. Example:
                    // a 4000x3000 image and a 500x400 view give sample 4, a 1000x750 decode,
                    // because at 8 the height 375 is below 400. If the view is not laid out yet
                    // (width 0), the sample stays 1.
                    int sample = 1;
                    while (imageView.getWidth() > 0
                            && opts.outWidth / (sample * 2) >= imageView.getWidth()
                            && opts.outHeight / (sample * 2) >= imageView.getHeight()) {
                        sample *= 2;
                    }
                    opts.inSampleSize = sample;
                    opts.inJustDecodeBounds = false;
                    // decodeFile returns null when the file cannot be read as an image, which the
                    // toast below reports.
                    Bitmap bm = BitmapFactory.decodeFile(realImagePath, opts);
                    if (bm != null) {
                        imageView.setImageBitmap(bm);
                    } else {
                        ToastUtils.showShort("选择图片出错");
                    }
                }
            }
        }
    }

}
