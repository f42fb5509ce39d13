/*
 * Shows the details of one VIP package and starts payment for it. initData reads "vipId" from the
 * launching intent and posts it as "packageId" to the detail endpoint. On success the day count,
 * name, description and amount fill the bound TextViews, and the name and amount are copied into
 * the static vipName and vipPrice. Tapping open_vip shows SelectTypeFragment, whose listener pays
 * through WeChat or Alipay. After a successful Alipay result, PaySuccessActivity opens with the
 * name and price read back from the TextViews.
 */
package com.priralia.medicine.moudle.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.alipay.AliPayCallBack;
import com.priralia.medicine.alipay.AliPayUtil;
import com.priralia.medicine.alipay.PaySuccessActivity;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.VIPDetailEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.fragment.SelectTypeFragment;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.wxapi.WXPayUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ClassName:VipOpenActivity
 * Description: vip激活详情
 */
public class VipOpenActivity extends BaseActivity {

    /**
     * 标题
     */
    private static final String TITLE = "开通VIP";


    @BindView(R.id.day_number)
    TextView dayNumber;

    @BindView(R.id.vip_txt)
    TextView vipTxt;

    @BindView(R.id.vip_detail_desc)
    TextView vipDetailDesc;

    @BindView(R.id.vip_detail_price)
    TextView vipDetailPrice;

    /**
     * Null when the intent carries no "vipId" extra.
     */
    private String vipId;

    /**
     * Public and static, so it is shared by all instances. It is set from the detail response and
     * nulled in onDestroy, so readers see null before details load and after destruction.
     */
    public static String vipName;

    /**
     * The amount in text form, with the same lifetime as vipName.
     */
    public static String vipPrice;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(TITLE);
        Intent intent = getIntent();
        if (null != intent) {
            vipId = intent.getStringExtra("vipId");

            // Only an id that passes StringUtils.isNotEmpty triggers the request; otherwise the
            // TextViews keep their layout defaults.
            if (StringUtils.isNotEmpty(vipId))
                getVIPDetail(vipId);
        }

        //添加当前的activity到集合
        PageManager.addActivity("VipOpenActivity", this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_open;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The switch has no default, so clicks from other ids do nothing.
     */
    @Override
    @OnClick({R.id.open_vip, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.open_vip:
                selectPayWay();
                break;
        }
    }

    /**
     * A new fragment is made for each tap, and the listener is attached before show so the choice
     * reaches getSelectType.
     */
    private void selectPayWay() {
        SelectTypeFragment selectTypeFragment = new SelectTypeFragment();
        selectTypeFragment.setOnSelectTypeListener(listener);
        selectTypeFragment.show(getFragmentManager(), "");
    }

    /**
     * Created with the activity; it reads vipId only when a choice is made, so it sees the value
     * set in initData.
     */
    SelectTypeFragment.OnSelectTypeListener listener = new SelectTypeFragment.OnSelectTypeListener() {

        @Override
        public void getSelectType(int position) {
            HashMap<String, String> params = new HashMap<>();
            // Both payment paths send the same map: the fixed objectType "3" plus the package id
            // as objectId.
            params.put("objectType", "3");
            params.put("objectId", vipId);
            // Position 0 selects WeChat, position 1 selects Alipay, and any other position does
            // nothing.
            if (position == 0) {
                //微信
                WXPayUtil wxPayUtil = new WXPayUtil(getApplicationContext());
                // No callback is passed here, so on this path the activity itself never opens
                // PaySuccessActivity.
                wxPayUtil.requestWXPay(params);
            } else if (position == 1) {
                //支付宝
                AliPayUtil aliPay = new AliPayUtil(VipOpenActivity.this);
                aliPay.requestAliPay(params, new AliPayCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String result) {
                        // The result text is shown whether or not the payment succeeded.
                        ToastUtils.showShort(result);
                        if (isSuccess) {
                            Intent intent = new Intent(VipOpenActivity.this, PaySuccessActivity.class);
                            // The name and price are taken from the TextViews, not the static
                            // fields; if details never loaded, these are the layout's default
                            // texts.
                            intent.putExtra("vipName", vipTxt.getText().toString());
                            intent.putExtra("vipPrice", vipDetailPrice.getText().toString());
                            startActivity(intent);
                        }

                    }
                });

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared after the base teardown so other screens stop seeing this
        // package once the activity is gone.
        vipName = null;
        vipPrice = null;
    }

    private void getVIPDetail(String id) {
        String url = "http://app.example/SNS/MsgHdr/ServicePackageInfo/p_service_detail";
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", id);
        OkHttpHelper.getInstance().doPost(url, params, new SpotsCallBack<VIPDetailEntity>(this, "正在加载...") {
            @Override
            public void onSuccess(Response response, VIPDetailEntity result) {
                super.onSuccess(response, result);
                if (result != null && result.isSuccess()) {
                    // The day count gets the suffix appended, so a validity period of 30 shows as
                    // "30天".
                    dayNumber.setText(result.getObject().getSpi().getValidityPeriod()+"天");
                    vipTxt.setText(result.getObject().getSpi().getPackageName());
                    vipDetailDesc.setText(result.getObject().getSpi().getPackageDescribe());
                    // Concatenating with "" turns the amount into its string form before it is set
                    // on the view.
                    vipDetailPrice.setText(result.getObject().getSpi().getAmount() + "");
                    vipName = result.getObject().getSpi().getPackageName();
                    vipPrice = result.getObject().getSpi().getAmount() + "";

                } else {
                    // A null result and one whose isSuccess is false are handled alike; the views
                    // and statics are left unchanged.
                    ToastUtils.showShort("系统异常");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("网络连接异常");
            }
        });
    }
}
