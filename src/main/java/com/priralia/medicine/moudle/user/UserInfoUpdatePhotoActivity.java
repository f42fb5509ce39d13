/*
 * Screen that shows the current avatar and lets the user replace it. The image path comes in the
 * launching Intent's extras under "imgPath" and is loaded into the image view. Tapping the image
 * or the title-bar right text checks storage write permission on API 23 and later, then opens
 * UserUpdatePhotoDialogFragment. A picked image comes back through onActivityResult as a Bitmap;
 * it is written to external storage and uploaded, and the file path the server returns is then
 * posted as the user's new image path. The screen closes when the upload fails or when the save
 * succeeds.
 */
package com.priralia.medicine.moudle.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.UploadEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.ImageUtils;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.GlideUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户修改头像页面
 */

public class UserInfoUpdatePhotoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife binding, and also one of the click targets that are routed to onClick.
     */
    @BindView(R.id.update_info_photo)
    protected ImageView imageView;

    private AlertDialog dialog;
    //需要申请的权限
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code used when opening the system app settings page, and the only code
     * onRequestPermissionsResult reacts to.
     */
    private int reqPer = 1001;

    //修改头像选择操作界面
    private UserUpdatePhotoDialogFragment userUpdatePhoto = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("修改头像");
        setRightText("。。。");
        Bundle bundle = getIntent().getExtras();
        // Callers must put extras on the Intent, because getExtras would return null without them.
        // A missing key only yields null, which init ignores.
        String imgPath = bundle.getString("imgPath");
        init(imgPath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_update_photo;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 控件点击事件
     * @param v 当前点击的控件
     */
    @Override
    @OnClick({R.id.iv_left,R.id.update_info_photo,R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The right title text and the avatar image take the same path: both pass through the
            // permission check before the picker opens.
            case R.id.tv_right:
            case R.id.update_info_photo:
                toSelectPhoto();
                break;
            default:
                break;
        }
    }

    /*-----------操作相册-------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            //系统相册路径获取头像
            case 34:
                // A result with request code 34 is read as a Bitmap under the "data" extra. The
                // view is updated at once, before the upload, so it shows the new image even if
                // the upload later fails.
                if(data != null){
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = bundle.getParcelable("data");
                    if(bitmap != null){
                        imageView.setImageBitmap(bitmap);
                        uploadImage(bitmap);
                    }
                }
                break;
            default:
                break;
        }

    }

    /*-----------操作图片-------------*/

    /**
     * 初始化加载图片
     */
    private void init(String path) {
        // A null or empty path leaves the layout's own image in place; otherwise GlideUtils loads
        // the path, with the default avatar passed for both fallback images.
        if(!StringUtils.isEmpty(path)){
            GlideUtils.getInstance().loadImageViewLoding(getApplicationContext(),path,imageView, R.mipmap.ic_default_avatar,R.mipmap.ic_default_avatar);
        }
    }

    /**
     * 手机相册获取头像
     */
    private void selectPhoto() {
        // A new fragment is created on every call; the tag is only its lookup name in the fragment
        // manager.
        userUpdatePhoto = new UserUpdatePhotoDialogFragment();
        userUpdatePhoto.show(getFragmentManager(),"ErrorCorrectionFragment");
    }

    //关闭头像选择弹窗
    private void dismissPWindow(){
        // Does nothing before the first selectPhoto has run.
        if(userUpdatePhoto != null){
            userUpdatePhoto.dismiss();
        }
    }

    /**
     * 在相册处打开前先增加权限检测
     */
    private void toSelectPhoto(){
        //版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查存储权限是否已经获取
            int i = ContextCompat.checkSelfPermission(this, permissions[0]);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // Any open picker is closed before the explanation dialog appears, so the two
                // never show together.
                dismissPWindow();
                showDialogTipUserRequestPermission();
                //有权限-相册
            }else {
                selectPhoto();
            }
        } else {
            // Below API 23, storage permission is granted at install time, so the picker opens
            // directly.
            selectPhoto();
        }
    }

    /**
     * 上传图片服务器
     * @param bitmap 要上传的头像
     */
    private void uploadImage(Bitmap bitmap) {
        if(bitmap != null){
            // The file goes into a jzkd folder at the root of external storage. Its name is the
            // current time in milliseconds, so a time of 123456 gives 123456.png, and each upload
            // writes a new file.
            String dirPath = Environment.getExternalStorageDirectory() + "/jzkd/";
            String fileName = System.currentTimeMillis() + ".png";
            //保存文件
            ImageUtils.savePhotoToSDCard(bitmap,dirPath,fileName);
            // The upload reads the file that was just written, so savePhotoToSDCard must run
            // first. SpotsCallBack is given this activity and an uploading message.
            OkHttpHelper.getInstance().upLoadFile("http://app.medicine.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(dirPath + fileName), new SpotsCallBack<UploadEntity>(this,"正在上传...") {

                @Override
                public void onSuccess(Response response, UploadEntity result) {
                    super.onSuccess(response, result);
                    // A null result or a failed flag shows a toast and closes the screen. A
                    // successful result with no object returns without saving.
                    if(result == null || !result.isSuccess()){
                        ToastUtils.showShort("上传失败");

                        finish();
                        return;
                    }
                    if(result.getObject() != null){
                        // Only the server-side file path is passed on; the second request links
                        // that path to the user.
                        saveInfo(result.getObject().getFilePath());
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    // Network or IO errors show a toast and close the screen, the same as a
                    // rejected upload.
                    super.onError(call, e);
                    ToastUtils.showShort("上传失败");
                    finish();
                }
            });

        }
    }

    /**
     * 保存用户所更改的内容
     */
    private void saveInfo(String filePath) {
        // The form body holds isJson=1, the uploaded file path and the userId stored in
        // preferences.
        HashMap<String, String> params = new HashMap<>();
        params.put("isJson","1");//是否json请求
        params.put("imagePath",filePath);
        String userId = PreferencesUtils.getString(getApplicationContext(), "userId");
        params.put("userId",userId);
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/UserMain/u_info_update",params,new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                // A failed save keeps the screen open so the user can try again; only success
                // closes it.
                if(result == null || !result.isSuccess()){
                    ToastUtils.showShort("保存失败");
                    return;
                }
                ToastUtils.showShort("保存成功");
                finish();
            }
            @Override
            public void onError(Call call, IOException e) {
                ToastUtils.showShort("保存失败");
            }
        });
    }


    /*-------------------权限处理------------------*/

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for reqPer are handled, and only on API 23 and later.
        if(requestCode == reqPer && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //具体权限分配值，进行回调，进行操作。PERMISSION_GRANTED--权限被允许  状态码 0
            if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                if(!b){
                    ToastUtils.showShort("权限获取失败");
                    finish();
                }else {
                    finish();
                }
            }else {
                // Granting the permission does not reopen the picker; the user has to tap again.
                ToastUtils.showShort("权限获取成功");
            }

        }
    }

    //如果用户拒绝了弹出框提示界面
    private void showDialogTipUserRequestPermission() {

        // The dialog cannot be cancelled, so the user must choose between opening settings and
        // cancelling, which closes the screen.
        new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("修改头像需要读取您的手机图片信息，请先将存储权限开启；否则，您将无法正常使用该功能.\n请在-应用设置-权限-中，允许使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //打开系统权限
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }


    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    private void showDialogTipUserGoToAppSettting() {
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许支付宝使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        // Opens the system details page for this app. The result returns under reqPer, which falls
        // into onActivityResult's default branch, so coming back leaves the screen as it was.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's package name picks which app's settings page opens.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, reqPer);
    }
}
