/*
 * Adds a SpotsDialog to BaseCallback: the dialog is shown as soon as the callback is constructed
 * and dismissed in onSuccess or onError, so subclasses overriding those two methods must call
 * super to close it.
 */
package com.priralia.medicine.http;

import android.content.Context;

import com.priralia.medicine.utils.StringUtils;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private Context mContext;

    private SpotsDialog mDialog;

    public SpotsCallBack(Context context, String tips){
        // mContext must be assigned before initSpotsDialog runs, because the dialog is built from
        // it.
        mContext = context;
        initSpotsDialog(tips);
    }

    /**
     * 加载中动画
     * @param tips
     */

    private void initSpotsDialog(String tips){
        // This default text is used whenever StringUtils.isEmpty reports tips as empty; otherwise
        // tips is shown.
        String text = "Loading...";
        if(!StringUtils.isEmpty(tips)){
            text = tips;
        }
        mDialog = new SpotsDialog(mContext, text);
        showDialog();
    }


    /**
     * 显示加载动画
     */
    public void showDialog(){
        mDialog.show();
    }


    /**
     * 取消加载动画
     */
    public void dismissDialog(){
        mDialog.dismiss();
    }


    /**
     * 成功时 取消加载动画
     * @param response
     * @param t
     */
    @Override
    public void onSuccess(Response response, T t) {
        dismissDialog();
    }

    /**
     * 失败时 取消加载动画
     * @param request
     * @param exception
     */
    @Override
    public void onError(Call request, IOException exception) {
        dismissDialog();
    }
}
