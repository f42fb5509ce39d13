/*
 * Requests a WeChat Pay order from the server and hands the returned fields to the WeChat SDK.
 * requestWXPay posts the caller's map. On success the response is wrapped in a Message and passed
 * through myHandler, whose case 274 unwraps it and calls pay. pay checks that WeChat is installed
 * and recent enough before it sends the PayReq.
 */
package com.priralia.medicine.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priralia.medicine.entities.WeixinPayEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class WXPayUtil {
    /**
     * Used only when pay creates the WeChat API instance.
     */
    private Context context;

    Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // pay order data received from the server
                case 274:
                    // The entity travels as a Serializable under objData, the key set in
                    // requestWXPay.
                    Bundle bundle = msg.getData();
                    WeixinPayEntity data = (WeixinPayEntity) bundle.getSerializable("objData");
                    pay(data.getObject());
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    public WXPayUtil(Context context) {
        this.context = context;

    }

    /**
     * The map is posted unchanged; this class adds no fields of its own.
     */
    public void requestWXPay(HashMap<String, String> map) {
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/WeiXin/u_weixin_pay", map, new BaseCallback<WeixinPayEntity>() {
            @Override
            public void onSuccess(Response response, WeixinPayEntity weixinPayEntity) {
                if (weixinPayEntity != null && weixinPayEntity.isSuccess()) {
                    Message message = new Message();
                    message.what = 274;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("objData", weixinPayEntity);
                    message.setData(bundle);
                    // dispatchMessage calls the callback directly on the current thread rather
                    // than posting to the handler's queue, so pay runs inside this network
                    // callback.
                    myHandler.dispatchMessage(message);
                } else {
                    ToastUtils.showShort("网络异常");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ToastUtils.showShort("网络异常");
            }
        });
    }

    private void pay(WeixinPayEntity.Object object) {
        // A successful response with no object is treated as a failed order.
        if (object == null) {
            ToastUtils.showShort("网络异常，请尝试重新发起支付");
        } else {
            // A new API instance is created and registered on every call.
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp("WX_APP_ID");
            boolean isInstalled = api.isWXAppInstalled();
            if (!isInstalled) {
                ToastUtils.showShort("您还没安装微信,请先安装微信");
            } else {


                // The API level reported by the installed app must be at least this constant; a
                // lower level stops here with a toast.
                boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
                if (!isPaySupported) {
                    ToastUtils.showShort("您微信版本过低，不支持微信分享功能，请先更新");
                } else {

                    // Each PayReq field is copied straight from the server's order, and the pay
                    // result is not handled in this class.
                    PayReq req = new PayReq();
                    req.appId = object.getApp_id();
                    req.partnerId = object.getMch_id();
                    req.prepayId = object.getPrepay_id();
                    req.packageValue =object.getPackageValue();
                    req.nonceStr = object.getNonce_str();
                    req.timeStamp = object.getTimestamp();
                    req.sign = object.getSign();
                    api.sendReq(req);

                }
            }
        }
    }

}
