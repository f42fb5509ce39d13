/*
 * Screen for posting a question with a title, content, an optional picture, an optional reward
 * price and a chosen recipient. The recipient can be a teacher or student picked in TourActivity,
 * an open question, or the weixin option. On submit the title and price are checked, then
 * uploadImage runs, then submitQue posts the question. If the reward switch is on, selectPayWay
 * then opens SelectTypeFragment, whose listener pays for the question id held in queId. The fields
 * realImagePath, uploadPath, replierId and queId carry state between these steps. When started
 * with a questionId extra, the content box is prefilled from the ACache entry for that id, or from
 * the network if no entry exists.
 */
package com.priralia.medicine.moudle.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.priralia.medicine.R;
import com.priralia.medicine.alipay.AliPayCallBack;
import com.priralia.medicine.alipay.AliPayUtil;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.QuestionAddEntity;
import com.priralia.medicine.entities.TestQuestionEntity;
import com.priralia.medicine.entities.TestResultDetailEntity;
import com.priralia.medicine.entities.UploadEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.SelectTypeFragment;
import com.priralia.medicine.moudle.tour.TourActivity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.SDCardUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.wxapi.WXPayUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ThinkTankMain3Activity extends BaseActivity {

    @BindView(R.id.add_que_content)
    protected EditText content;
    @BindView(R.id.add_que_title)
    protected EditText title;
    @BindView(R.id.qiangda_select_btn)
    protected RadioButton qiangdaBtn;
    @BindView(R.id.select_tea_btn)
    protected RadioButton teaBtn;
    @BindView(R.id.select_stu_btn)
    protected RadioButton stuBtn;
    @BindView(R.id.add_que_ispay)
    protected SwitchView isPay;
    @BindView(R.id.price_number)
    protected EditText price;
    @BindView(R.id.add_que_pic)
    protected ImageView picture;
    @BindView(R.id.add_que_tea_name)
    protected TextView teacherName;
    @BindView(R.id.add_que_stu_name)
    protected TextView stuName;
    @BindView(R.id.weixin_select_btn)
    RadioButton weixin_select_btn;
    /**
     * Local path of the picked picture. When it is null, uploadImage skips the upload; the
     * long-press delete option sets it back to null.
     */
    private String realImagePath = null;
    /**
     * Server file path from the last successful upload, sent as imgUrl. A failed upload leaves it
     * unchanged.
     */
    private String uploadPath = null;
    @BindView(R.id.add_que_jia)
    protected ImageView morePrice;
    @BindView(R.id.add_que_jian)
    protected ImageView lessPrice;

    /**
     * Set once the server accepts the question. After that, submitQue does not post again: it goes
     * straight to payment or closes the screen.
     */
    private String queId;
    /**
     * Id of the chosen recipient, taken from the picker result. It is null for an open question,
     * and onQiangdaClick and onSelectWX clear it.
     */
    private String replierId = null;
    /**
     * The values 1 and 2 also serve as request codes for the picker, so onActivityResult can tell
     * a student pick from a teacher pick.
     */
    private int replierTypeStu = 1;
    private int replierTypeTea = 2;
    private ACache aCache;

    @Override
    public void initData(Bundle savedInstanceState) {
        aCache = ACache.get(this);
        setTitleText("提问");

        // Decimal number input lets the price hold values such as 0.5.
        price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        Intent intent = getIntent();
        if (intent != null) {
            if (StringUtils.isNotEmpty(intent.getStringExtra("questionId"))) {
                getQuestionDetail(intent.getStringExtra("questionId"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_probem2;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.add_que_jia, R.id.add_que_pic, R.id.select_tea_btn, R.id.select_stu_btn, R.id.iv_left, R.id.add_que_ispay,
            R.id.qiangda_select_btn, R.id.add_que_submit, R.id.add_que_jian, R.id.add_que_stu_name, R.id.add_que_tea_name,R.id.weixin_select_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left:
                finish();
                break;
            // Tapping the name label only reopens the picker. The radio button does the same and
            // also unchecks the other options.
            case R.id.add_que_tea_name:// 发给老师
                onSelectResponer(replierTypeTea);
                break;
            case R.id.select_tea_btn:// 发给老师
                onSelectResponer(replierTypeTea);
                onTeacherClick();
                break;
            case R.id.add_que_stu_name:// 发给同学调用
                onSelectResponer(replierTypeStu);
                break;
            case R.id.select_stu_btn:// 发给同学调用
                onSelectResponer(replierTypeStu);
                onStudentClick();
                break;
            case R.id.qiangda_select_btn:
                onQiangdaClick();
                break;
            case R.id.weixin_select_btn:
                onSelectWX();
                break;
            case R.id.add_que_ispay:// 打赏
                // Showing or hiding the price controls has no effect on the typed price itself. At
                // submit, the price is read and checked only while the switch is open.
                if (isPay.isOpened()) {
                    price.setVisibility(View.VISIBLE);
                    morePrice.setVisibility(View.VISIBLE);
                    lessPrice.setVisibility(View.VISIBLE);
                } else {
                    price.setVisibility(View.GONE);
                    morePrice.setVisibility(View.GONE);
                    lessPrice.setVisibility(View.GONE);
                }
                break;
            case R.id.add_que_jia:
                changePrice(true);
                break;
            case R.id.add_que_jian:
                changePrice(false);
                break;
            case R.id.add_que_pic:
                selectPic();
                break;
            // With the reward switch on, the price must parse to at least 0.01. Text that cannot
            // be parsed counts as 0, so "abc" and "0.005" are both rejected here.
            case R.id.add_que_submit:
                // 提交提问

                String _title = title.getText().toString().trim();
                if (StringUtils.isEmpty(_title)) {
                    ToastUtils.showShort("提问标题不能为空");
                    title.setFocusable(true);
                    return;
                }

                String _price = price.getText().toString().trim();
                if (isPay.isOpened()) {
                    if (StringUtils.isEmpty(_price)) {
                        price.setFocusable(true);
                        ToastUtils.showShort("请输入价格");
                        return;
                    }
                    double _priceValue;
                    try {
                        _priceValue = Double.valueOf(_price);
                    } catch (NumberFormatException e) {
                        _priceValue = 0;
                    }
                    if (_priceValue < 0.01) {
                        price.setFocusable(true);
                        ToastUtils.showShort("出价不得低于0.01元");
                        return;
                    }

                }

                // Every outcome of uploadImage ends in submitQue, so the question is posted
                // whether or not a picture was uploaded.
                uploadImage();

                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The result of the image picker comes back to onActivityResult with request code 0x21.
        startActivityForResult(intent, 0x21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picker results are matched by request code 0x21. Recipient results are matched by result
        // code 0x01, and then told apart by request code.
        if (requestCode == 0x21) {
            //得到选择的图片 返回的图片
            if (intent != null) {
                if (intent.getData() != null) {
                    //这是本地图片路径
                    realImagePath = SDCardUtils.getImagePath(intent.getData(), null, this);
                    //设置到imageview上 在这里 你也可以使用自定义的imageview
                    final Bitmap bitmap = BitmapFactory.decodeFile(realImagePath);
                    // If decoding fails, only a toast is shown and the previous image stays in the
                    // view.
                    if (bitmap != null) {
                        picture.setImageBitmap(bitmap);
                    } else {
                        ToastUtils.showShort("选择图片出错");
                    }

                    // Long press offers delete. Delete restores the placeholder and clears
                    // realImagePath, so no upload is attempted. Returning true consumes the long
                    // click, so the lifted finger does not also open the picker.
                    picture.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String[] opt = {"删除"};
                            AlertDialog.Builder builder = new AlertDialog.Builder(ThinkTankMain3Activity.this);
                            builder.setPositiveButton("取消", null)
                                    .setItems(opt, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                picture.setImageBitmap(null);
                                                picture.setImageResource(R.mipmap.shangchuan);
                                                realImagePath = null;
                                            }
                                        }
                                    });
                            builder.show();
                            return true;
                        }
                    });

                }
            }
        } else if (resultCode == 0x01) {
            //信息接收
            if (intent != null) {
                String params = intent.getStringExtra("returnData");
                if (params != null) {
                    // The picker returns "id&name"; for example "42&A" sets replierId to "42" and
                    // shows the name A. Any other number of parts is ignored. A trailing empty
                    // part is dropped by split, so "42&" gives one part and is ignored.
                    String[] selectedUserInfo = params.split("&");
                    if(selectedUserInfo.length==2){
                        // After a teacher pick, the teacher radio is hidden and the name label
                        // shown, while the student radio stays visible so the choice can be
                        // switched. A student pick mirrors this.
                        if (requestCode == replierTypeTea) {
                            stuBtn.setVisibility(View.VISIBLE);
                            teaBtn.setVisibility(View.GONE);
                            teacherName.setVisibility(View.VISIBLE);
                            stuName.setVisibility(View.GONE);
                            teacherName.setText("已选 " + selectedUserInfo[1]);
                        } else if (requestCode == replierTypeStu) {
                            stuBtn.setVisibility(View.GONE);
                            teaBtn.setVisibility(View.VISIBLE);
                            teacherName.setVisibility(View.GONE);
                            stuName.setVisibility(View.VISIBLE);
                            stuName.setText("已选 " + selectedUserInfo[1]);
                        }
                        replierId=selectedUserInfo[0];
                    }
                }
            }
        }
    }

    private void submitQue() {
        // These first two branches handle a repeat submit after the question was already posted,
        // so it is not created twice.
        if (isPay.isOpened() &&
                !StringUtils.isEmpty(queId)) {
            // 已经发布提问了，并且为打赏提问 ------> 需要支付
            selectPayWay(queId);
            return;
        } else if (!isPay.isOpened() &&
                !StringUtils.isEmpty(queId)) {
            // 已经发布的免费的提问 ------> 不需要支付
            finish();
            return;
        }

        // 1、校验参数
        if (StringUtils.isEmpty(title.getText().toString().trim())) {
            ToastUtils.showShort("请输入提问标题");
            title.setFocusable(true);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("queTitle", title.getText().toString().trim());
        params.put("queContent", content.getText().toString().trim());

        // Optional fields are sent only when present. Without replierId the question goes out with
        // no chosen recipient.
        if (!StringUtils.isEmpty(replierId)) {
            params.put("replierId", replierId);
        }

        if (isPay.isOpened()) {
            // The price is sent exactly as typed, after trimming.
            params.put("quePrice", price.getText().toString().trim());
        }

        if (!StringUtils.isEmpty(uploadPath)) {
            params.put("imgUrl", uploadPath);
        }

        OkHttpHelper.getInstance().doPost("http://app.service.example/SNS/MsgHdr/QuestionMain/u_qa_add", params, new SpotsCallBack<QuestionAddEntity>(this, "正在发布提问...") {
            @Override
            public void onSuccess(Response response, QuestionAddEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {
                    // queId is saved before payment, so a later submit opens payment again instead
                    // of posting a new question.
                    queId = result.getObject().getQueId() + "";
                    if (isPay.isOpened()) {
                        selectPayWay(result.getObject().getQueId() + "");
                    } else {
                        ToastUtils.showShort("发布成功");
                        finish();
                    }
                } else {
                    ToastUtils.showShort("发布失败");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("网络异常");
            }
        });
    }

    private void uploadImage() {

        // 如果存在图片资源，则先上传图片
        if (!StringUtils.isEmpty(realImagePath)) {

            // Both an unsuccessful result and a network error still call submitQue. The question
            // is then posted without a new picture and with whatever uploadPath already holds.
            OkHttpHelper.getInstance().upLoadFile("http://app.service.example/SNS/MsgHdr/PortalFileManager/u_resource_upload", new File(realImagePath), new
                    SpotsCallBack<UploadEntity>(this, "正在发布提问...") {
                @Override
                public void onSuccess(Response response, UploadEntity uploadResult) {
                    super.onSuccess(response, uploadResult);
                    // 后台操作成功
                    if (uploadResult != null && uploadResult.isSuccess()) {
                        uploadPath = uploadResult.getObject().getFilePath();
                        submitQue();
                    } else {
                        submitQue();
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    submitQue();
                }
            });
        } else {
            submitQue();
        }
    }

    /**
     * Steps the price by 1. Empty or unparseable text is left as it is. Because the sum is a float
     * turned into a string, "3" becomes "4.0". A step down is applied only if the result stays at
     * or above 0.01, so "0.5" stays "0.5".
     */
    private void changePrice(boolean isAdd) {
        String _price = price.getText().toString().trim();
        if (!StringUtils.isEmpty(_price)) {
            try {
                Float.valueOf(_price);
            } catch (NumberFormatException e) {
                return;
            }
            if (isAdd) {
                float priceAdd = Float.valueOf(_price);
                priceAdd += 1;
                _price = priceAdd + "";

            } else {
                float priceSub = Float.valueOf(_price);
                priceSub -= 1;
                if (priceSub >= 0.01) {
                    _price = priceSub + "";
                }
            }
        }
        price.setText(_price);
    }

    /**
     * Switches to an open question: both recipient radios shown, both name labels hidden, all
     * other options unchecked and replierId cleared.
     */
    private void onQiangdaClick() {
        stuBtn.setVisibility(View.VISIBLE);
        teaBtn.setVisibility(View.VISIBLE);
        teacherName.setVisibility(View.GONE);
        stuName.setVisibility(View.GONE);
        stuBtn.setChecked(false);
        teaBtn.setChecked(false);
        weixin_select_btn.setChecked(false);
        replierId = null;

    }

    /**
     * These buttons are unchecked by hand so that only the teacher option stays checked; the
     * tapped button keeps the state its own click gave it.
     */
    private void onTeacherClick() {
        stuBtn.setChecked(false);
        qiangdaBtn.setChecked(false);
        weixin_select_btn.setChecked(false);
    }

    private void onStudentClick() {
        teaBtn.setChecked(false);
        qiangdaBtn.setChecked(false);
        weixin_select_btn.setChecked(false);
    }

    /**
     * Same reset as onQiangdaClick, except that the weixin button is checked explicitly.
     */
    private void onSelectWX() {
        stuBtn.setVisibility(View.VISIBLE);
        teaBtn.setVisibility(View.VISIBLE);
        teacherName.setVisibility(View.GONE);
        stuName.setVisibility(View.GONE);
        stuBtn.setChecked(false);
        teaBtn.setChecked(false);
        replierId = null;
        qiangdaBtn.setChecked(false);
        weixin_select_btn.setChecked(true);
    }

    /**
     * Opens TourActivity with the page info for choose_friend or choose_teacher, using the type as
     * the request code. Any other type does nothing.
     */
    private void onSelectResponer(int type) {
        if (type == replierTypeStu) {
            PageInfo pageInfo = PageManager.getPageInfo("choose_friend");
            Intent intent = new Intent(this, TourActivity.class);
            intent.putExtra("pageInfo", pageInfo);
            startActivityForResult(intent, replierTypeStu);
        } else if (type == replierTypeTea) {
            PageInfo pageInfo = PageManager.getPageInfo("choose_teacher");
            Intent intent = new Intent(this, TourActivity.class);
            intent.putExtra("pageInfo", pageInfo);
            startActivityForResult(intent, replierTypeTea);
        }
    }

    /**
     * Type 0 starts WXPayUtil and type 1 starts AliPayUtil, both with the question id from the
     * queId field. Only the Alipay callback is handled here: it shows its message and closes the
     * screen on success.
     */
    SelectTypeFragment.OnSelectTypeListener listener = new SelectTypeFragment.OnSelectTypeListener() {
        @Override
        public void getSelectType(int type) {

            HashMap<String, String> params = new HashMap<>();
            params.put("objectType", "5");
            params.put("objectId", queId);

            if (type == 0) {
                WXPayUtil wxPay = new WXPayUtil(getApplicationContext());
                wxPay.requestWXPay(params);
            } else if (type == 1) {
                AliPayUtil aliPay = new AliPayUtil(ThinkTankMain3Activity.this);
                aliPay.requestAliPay(params, new AliPayCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        ToastUtils.showShort(msg);
                        if (isSuccess) {
                            finish();
                        }
                    }
                });
            }
        }
    };

    private void selectPayWay(String queId) {

        // The listener reads the queId field for the payment, so that field must already be set
        // when the dialog is shown.
        SelectTypeFragment selectTypeFragment = new SelectTypeFragment();
        selectTypeFragment.setOnSelectTypeListener(listener);
        selectTypeFragment.show(getFragmentManager(), "");
    }

    /**
     * 获取问题详情
     */
    private void getQuestionDetail(String queId) {
        if (StringUtils.isEmpty(queId)) {
            return;
        }

        // A cached entry is parsed as TestResultDetailEntity, and its testDetail question name
        // fills the content. If the entry exists but has no object, the code falls through to the
        // network request.
        if (aCache != null) {
            String jsonData = aCache.getAsString(queId);
            if (jsonData != null) {
                TestResultDetailEntity testResultDetailEntity = JsonUtils.fromJson(jsonData, TestResultDetailEntity.class);
                if (testResultDetailEntity.getObject() != null) {
                    setQuestionContent(testResultDetailEntity.getObject().getTestDetail().getQuestionName());
                    return;
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", queId);
        // On network failure, or when the question name is empty, the content box is left
        // untouched.
        OkHttpHelper.getInstance().doPost("http://app.service.example/eLearning/MsgHdr/LpTestQuestion/u_question_detail", params, new BaseCallback<TestQuestionEntity>() {
            @Override
            public void onSuccess(Response response, TestQuestionEntity result) {
                if (result != null && result.isSuccess()) {
                    String questionDetail = result.getObject().getLpTestQuestion().getQuestionName();
                    if (!StringUtils.isEmpty(questionDetail)) {
                        setQuestionContent(questionDetail);
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * 设置问题内容
     *
     * @param questionDetail
     */
    private void setQuestionContent(String questionDetail) {

        // Removes the p tags and splits on "<br />". The first segment ends with a newline, and
        // each later segment is indented with two tabs. For example, "<p>A<br />B</p>" becomes
        // "A\n\t\tB\n". An empty input gives just "\n".
        String detail = "";
        String[] details = questionDetail.replaceAll("<p>", "").replaceAll("</p>", "").split("<br />");
        for (int i = 0; i < details.length; i++) {
            if (i == 0) {
                detail = details[0] + "\n";
            } else {
                detail = detail + "\t\t" + details[i] + "\n";
            }
        }
        content.setText(detail);
    }
}
