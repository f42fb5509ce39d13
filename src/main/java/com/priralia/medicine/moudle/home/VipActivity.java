/*
 * Shows a list of VIP service packages fetched from the server. When the base activity calls
 * initData with the saved state, the activity sets the title, posts an empty parameter map to the
 * package-list endpoint through OkHttpHelper, and registers itself with PageManager under
 * "VipActivity". On a successful reply the callback builds a VipAdapter over the returned package
 * items and attaches it, with a one-column grid, to the bound RecyclerView. Otherwise it shows a
 * toast. The back arrow finishes the activity.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.VIPEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.home.teacherAdapter.VipAdapter;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ClassName:VipActivity
 * Description:成为vip列表
 */
public class VipActivity extends BaseActivity {

    private static final String TITLE = "成为vip";

    /**
     * Assigned by VipActivity_ViewBinding; it is null before binding and after unbind.
     */
    @BindView(R.id.vip_recyclerView)
    RecyclerView vip_recyclerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(TITLE);

        // Resolves to the private no-argument overload below, so this is not a recursive call.
        initData();

        //添加当前的activity到集合
        PageManager.addActivity("VipActivity", this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_list;
    }

    /**
     * No presenter is used.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Wired to the back arrow by VipActivity_ViewBinding; any other id falls to default and is
     * ignored.
     */
    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            default:
                break;
        }
    }

    private void initData() {
        String url = "http://app.example/SNS/MsgHdr/ServicePackageInfo/p_service_list";
        HashMap<String, String> params = new HashMap<>();
        // The anonymous callback holds this activity, which it uses both as the context for its
        // loading text and to reach vip_recyclerView.
        OkHttpHelper.getInstance().doPost(url, params, new SpotsCallBack<VIPEntity>(this, "正在加载...") {

            @Override
            public void onSuccess(Response response, VIPEntity result) {
                super.onSuccess(response, result);
                // A null result and one whose isSuccess is false both end in the same toast, and
                // the list stays empty.
                if (result != null && result.isSuccess()) {
                    VipAdapter adapter = new VipAdapter(VipActivity.this, R.layout.item_vip, result.getObject().getSpi());
                    // A span count of 1 lays the items out as a single column, like a plain
                    // vertical list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(VipActivity.this, 1);
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    gridLayoutManager.canScrollVertically();
                    vip_recyclerView.setLayoutManager(gridLayoutManager);
                    vip_recyclerView.setHasFixedSize(true);
                    vip_recyclerView.setNestedScrollingEnabled(true);
                    vip_recyclerView.setAdapter(adapter);
                } else {
                    ToastUtils.showShort("系统异常");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                // Runs after the base callback's own error handling.
                ToastUtils.showShort("网络连接异常");
            }
        });
    }
}
