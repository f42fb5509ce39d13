/*
 * Lets the user pick or photograph six certificate images, shows each one in its matching
 * ImageView and sends it to the server. A tap on one of the six image controls starts a storage
 * permission check on API 23 and up, then opens a chooser for camera or gallery, and records the
 * control's id in clickItem. The picked or captured file path is stored in file_name. showImage
 * then uses clickItem to choose both the target view and the server field key, uploads the file
 * and, when that succeeds, saves the returned server path under that key. On start, the
 * certificates already saved on the server are fetched and loaded into the six views.
 */
package com.priralia.medicine.moudle.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.MyCertificatesEntity;
import com.priralia.medicine.entities.UploadEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.SelectTypeFragment;
import com.priralia.medicine.utils.SDCardUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.GlideUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传证件---界面
 */
public class UploadActivity extends BaseActivity {

    @BindView(R.id.id_card_front_img)
    ImageView idFront;
    @BindView(R.id.id_card_back_img)
    ImageView idBack;
    @BindView(R.id.xueli_image)
    ImageView xueli;
    @BindView(R.id.xuewei_image)
    ImageView xuewei;
    @BindView(R.id.zhicheng_image)
    ImageView zhicheng;
    @BindView(R.id.zhiye_image)
    ImageView zhiye;
    /**
     * Kept so permission dialogs do not stack: a new one is built only when none exists yet or the
     * last one is no longer showing.
     */
    private AlertView alertView;
    private SelectTypeFragment selectTypeFragment = null;
    /**
     * Path of the image to show and upload, shared by the camera launch, the activity result and
     * the upload. After a camera launch it holds only the bare file name until onActivityResult
     * turns it into a full path.
     */
    private String file_name;
    /**
     * showImage reads this to choose the view and the upload key; with 0 no case matches, so
     * nothing is shown or sent.
     */
    private int clickItem = 0; // 被点击的证件控件id，0表示没有点击
    /**
     * 选中的证件图片
     */
    private Bitmap bitmap;


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("上传证件");
        // Starts the request that fills the six views with certificates already on the server; the
        // reply arrives later through its callback.
        initData();
        Intent intent = getIntent();
        // The right-hand text and the reminder dialog appear only when the starting intent carries
        // the isToBecomeTeacher extra; any non-null value counts.
        if (intent != null && intent.getStringExtra("isToBecomeTeacher") != null) {
            setRightText("确认证件无误");
            new AlertView("温馨提示", "申请成为老师之前请先确认您的证件信息是否齐全,如果证件照都已上传请点击右上角\"确认证件无误\"按钮", null, new String[]{"明白了"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                }
            }).setCancelable(true).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    @OnClick({2131558902, 2131558681, 2131558904, 2131558906, 2131558909, 2131558911, 2131558915, 2131558917, 2131559023})
    public void onClick(View view) {
        // Each image control starts the permission check and chooser first and then records its
        // id. The picker result comes back only after the user acts, so clickItem is already set
        // when showImage reads it.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.img_fragment_id_card_front:
                toSelectPhoto();
                clickItem = R.id.img_fragment_id_card_front;
                break;
            case R.id.img_fragment_id_card_back:
                toSelectPhoto();
                clickItem = R.id.img_fragment_id_card_back;
                break;
            case R.id.img_fragment_xueli:
                toSelectPhoto();
                clickItem = R.id.img_fragment_xueli;
                break;
            case R.id.img_fragment_xuewei:
                toSelectPhoto();
                clickItem = R.id.img_fragment_xuewei;
                break;
            case R.id.img_fragment_zhicheng:
                toSelectPhoto();
                clickItem = R.id.img_fragment_zhicheng;
                break;
            case R.id.img_fragment_zhiye:
                toSelectPhoto();
                clickItem = R.id.img_fragment_zhiye;
                break;
            default:
                break;
        }
    }


    /**
     * 弹窗询问用户是否开启存储权限
     */
    private void showDialogTipUserRequestPermission() {
        if (alertView == null || !alertView.isShowing()) {
            alertView = new AlertView("温馨提示", "修改头像需要读取您的手机图片信息，请先将存储权限开启,否则，您将无法正常使用该功能。请在-应用设置-权限-中，允许使用存储权限来保存用户数据", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // position is not checked, so any item this listener reports opens the app
                    // settings screen.
                    goToAppSetting();
                }
            });
            alertView.setCancelable(true).show();
        }
    }

    /***
     * 选择图片来源
     */
    private void selectPhoto() {
        selectTypeFragment = new SelectTypeFragment();
        selectTypeFragment.setImg1Local(0);
        selectTypeFragment.setImg2Local(0);
        selectTypeFragment.setType1Name("拍照");
        selectTypeFragment.setType2Name("从相册获取");
        selectTypeFragment.setFragmentTitleStr("选择证件图片");
        //监听选择事件
        selectTypeFragment.setOnSelectTypeListener(new SelectTypeFragment.OnSelectTypeListener() {
            @Override
            public void getSelectType(int index) {
                // Index 0 is the first entry, labelled for the camera, and 1 is the gallery entry;
                // any other index does nothing.
                if (index == 0) {
                    selectImageFromCamera();
                } else if (index == 1) {
                    selectImageFromSDCard();
                }
            }
        });
        selectTypeFragment.show(getFragmentManager(), "");
    }

    /***
     * 6.0以上需要询问用户 存储权限
     */
    private void toSelectPhoto() {
        // 6.0以上需要询问用户获取存储权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Only write access to external storage is checked. When it is missing, the user is
            // pointed to the settings screen through a dialog instead of a runtime permission
            // request.
            int permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 是否具备存储权限
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                // 弹窗询问用户是否开启权限
                showDialogTipUserRequestPermission();
            } else {
                // 如果已经获取到权限，直接选择图片
                selectPhoto();
            }
        } else {
            selectPhoto();
        }
    }


    /***
     * 上传图片
     */
    private void uploadImage(final String key) {
        // Nothing is sent while no image path is held. The key passes through unchanged so the
        // success handler can save the server path under the same field.
        if (file_name != null) {
            OkHttpHelper.getInstance().upLoadFile("https://app.service.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(file_name), new SpotsCallBack<UploadEntity>(this, "正在上传...") {
                @Override
                public void onSuccess(Response response, UploadEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        // The path the upload returns, not the local file path, is what gets
                        // stored under the key.
                        saveImage(key, result.getObject().getFilePath());
                    } else {
                        ToastUtils.showShort("系统异常,上传图片失败");
                    }
                }
                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                }
            });
        }
    }


    /**
     * 返回到App设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // onActivityResult has no branch for 7774, so coming back from settings changes nothing
        // here; the user taps the image again and the check runs anew.
        startActivityForResult(intent, 7774);
    }


    /***
     * 从图库选择图片
     */
    private void selectImageFromSDCard() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // 0x21 is the code onActivityResult matches for a gallery pick.
        startActivityForResult(getAlbum, 0x21);
    }

    /***
     * 拍照功能
     */
    private void selectImageFromCamera() {
        // Only the bare name is stored. For example, a clock value of 1234 gives 1234.png. The
        // camera writes that name into the external storage root, and onActivityResult later
        // rebuilds the full path from the same root.
        file_name = System.currentTimeMillis() + ".png";
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), file_name)));
        // 0x20 is the code onActivityResult matches for a camera capture.
        startActivityForResult(intent, 0x20);
    }

    /***
     * 获取图片之后的回调操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither branch checks resultCode; the gallery branch relies on the returned data and the
        // camera branch on the stored file name.
        if (requestCode == 0x21) {
            if (data != null) {
                Uri selectedImage = data.getData();
                String thePath;
                if (selectedImage != null) {
                    // The content Uri is turned into a file path because showImage decodes the
                    // image by path.
                    thePath = SDCardUtils.getImagePath(data.getData(), null, this);
                    file_name = thePath;
                    showImage();
                }
            }
        } else if (requestCode == 0x20) {
            if (!StringUtils.isEmpty(file_name)) {
                // Joins the storage root, a slash and the bare name, for example root/1234.png,
                // and stores the absolute result back in file_name.
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/" + file_name);
                file_name = temp.getAbsolutePath();
                showImage();
            }
        }
    }

    /***
     * 选择图片之后，显示图片到ImageView
     */
    private void showImage() {
        // decodeFile gives null when the file is missing or cannot be decoded, and then neither
        // the view nor the server is touched.
        bitmap = BitmapFactory.decodeFile(file_name);
        if (bitmap != null) {
            // clickItem selects both the view to update and the field key that uploadImage and
            // saveImage send.
            switch (clickItem) {
                case R.id.img_fragment_id_card_front:
                    idFront.setImageBitmap(bitmap);
                    uploadImage("identityPositiveUrl");
                    break;
                case R.id.img_fragment_id_card_back:
                    idBack.setImageBitmap(bitmap);
                    uploadImage("identityNegativeUrl");
                    break;
                case R.id.img_fragment_xueli:
                    xueli.setImageBitmap(bitmap);
                    uploadImage("educationUrl");
                    break;
                case R.id.img_fragment_xuewei:
                    xuewei.setImageBitmap(bitmap);
                    uploadImage("degreeUrl");
                    break;
                case R.id.img_fragment_zhicheng:
                    zhicheng.setImageBitmap(bitmap);
                    uploadImage("positionalTitlesUrl");
                    break;
                case R.id.img_fragment_zhiye:
                    zhiye.setImageBitmap(bitmap);
                    uploadImage("charteredUrl");
                    break;
                default:
                    break;
            }
        }
    }

    /***
     * 保存 单个图片接口
     */

    private void saveImage(final String key, String path) {
        // One field per call: the map holds only the given key, mapped to the uploaded path, for
        // example educationUrl to the returned file path.
        HashMap<String, String> params = new HashMap<>();
        params.put(key, path);
        OkHttpHelper.getInstance().doPost("https://app.service.example/SNS/MsgHdr/UserMain/save_credentials", params, new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                if (null != result && result.isSuccess()) {
                    ToastUtils.showShort("上传成功");
                } else {
                    ToastUtils.showShort("系统异常,上传图片失败");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ToastUtils.showShort("网络连接异常,上传图片失败");
            }
        });
    }

    /***
     * 初始化证件信息
     */
    private void initData() {
        // Posts an empty body. Each non-empty URL in the reply is loaded into its view, and empty
        // ones leave that view unchanged.
        OkHttpHelper.getInstance().doPost("https://app.service.example/SNS/MsgHdr/UserMain/u_credentials", "", new BaseCallback<MyCertificatesEntity>() {
            @Override
            public void onSuccess(Response response, MyCertificatesEntity result) {

                if (null != result && result.isSuccess()) {

                    GlideUtils glideUtils = GlideUtils.getInstance();

                    if (StringUtils.isNotEmpty(result.getObject().getIdentityPositiveUrl())) {
                        glideUtils.loadImageView(UploadActivity.this, result.getObject().getIdentityPositiveUrl(), idFront);
                    }

                    if (StringUtils.isNotEmpty(result.getObject().getIdentityNegativeUrl())) {
                        glideUtils.loadImageView(UploadActivity.this, result.getObject().getIdentityNegativeUrl(), idBack);
                    }

                    if (StringUtils.isNotEmpty(result.getObject().getEducationUrl())) {
                        glideUtils.loadImageView(UploadActivity.this, result.getObject().getEducationUrl(), xueli);
                    }

                    if (StringUtils.isNotEmpty(result.getObject().getDegreeUrl())) {
                        glideUtils.loadImageView(UploadActivity.this, result.getObject().getDegreeUrl(), xuewei);
                    }

                    if (StringUtils.isNotEmpty(result.getObject().getPositionalTitlesUrl())) {
                        glideUtils.loadImageView(UploadActivity.this, result.getObject().getPositionalTitlesUrl(), zhicheng);
                    }

                    if (StringUtils.isNotEmpty(result.getObject().getCharteredUrl())) {
                        glideUtils.loadImageView(UploadActivity.this, result.getObject().getCharteredUrl(), zhiye);
                    }

                }
            }

            // A failed request is ignored and the views are left as they are.
            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }


}
