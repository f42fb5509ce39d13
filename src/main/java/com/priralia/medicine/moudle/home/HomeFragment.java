/*
 * Builds the home screen of a medical exam study app. initData starts three independent POST
 * requests (tour list, top ads, teacher list) that fill two RecyclerViews and a Banner when they
 * succeed, and ties the status bar and search bar colors to scroll position. Each time the
 * fragment resumes it refreshes the exam countdown and the last test count, and each entering
 * transition checks the login session. The last-test request sets the hadTest flag that
 * testContinue reads, and a share dialog's choice flows into shareToWX, which picks the WeChat
 * timeline or chat target.
 */
package com.priralia.medicine.moudle.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseFragment;
import com.priralia.medicine.entities.AdvertisementEntity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.TeacherEntity;
import com.priralia.medicine.entities.TestCountEntity;
import com.priralia.medicine.entities.TestStartTimeEntity;
import com.priralia.medicine.entities.TourEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.moudle.home.fragment.SelectTypeFragment;
import com.priralia.medicine.moudle.home.teacherAdapter.TeacherAdapter;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.test.SearchQuestionActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.moudle.tour.TourActivity;
import com.priralia.medicine.moudle.tour.TourAdapter;
import com.priralia.medicine.utils.GlideImageLoader;
import com.priralia.medicine.utils.NetworkUtils;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.wxapi.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.home_page_content_all)
    protected LinearLayout home_page;
    @BindView(R.id.tour_list_item)
    protected RecyclerView recyclerView;
    @BindView(R.id.teacher_list_recycler)
    protected RecyclerView teacher_recy;
    @BindView(R.id.scrollView)
    protected NestedScrollView scrollView;
    @BindView(R.id.home_search_tool)
    protected LinearLayout home_search_tool;
    /**
     * Stays hidden until a countdown response arrives with a non-negative day count.
     */
    @BindView(R.id.test_start_time)
    TextView test_start_time;

    /**
     * Overwritten with the last test count whenever that request succeeds on resume.
     */
    @BindView(R.id.last_num_tips)
    TextView last_num_tips;

    @BindView(R.id.seach_txt)
    EditText seach_txt;

    /**
     * Kept so alert can tell whether a prompt is already on screen and avoid opening a second one.
     */
    private AlertView alertView;
    /**
     * Set true by the first successful last-test-count response and never reset here, so it stays
     * true for the fragment's lifetime.
     */
    private boolean hadTest = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The three list requests run asynchronously in no fixed order, and each fills only its own
     * view, so any of them can fail without affecting the others.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        onGetTourDataList();
        onGetAdList();
        onGetTeacherDataList();

        // scrollview滑动时设置状态栏颜色
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header block's height is the scroll distance over which the bar fades, so
                // scrolling past the header keeps the fraction at 1.
                int headerHeight = home_page.getHeight();
                int uDelta = Math.min(scrollY, headerHeight);
                // Maps the clamped scroll to 0..255; with headerHeight 1000 and scrollY 30 this is
                // 30/1000*255 = 7.65, cast to 7, which takes the color1 branch. A zero height
                // gives 0/0 as NaN, which casts to 0.
                int alpha = (int) (((float) uDelta / (float) headerHeight) * 255);

                // Alpha values from 12 to 17 match no branch, so within that range the previous
                // color is kept.
                if (alpha <= 4) {
                    home_search_tool.setBackgroundColor(getActivity().getApplication().getResources().getColor(R.color.home_search_bar_color0));
                    setAnyBarAlpha(R.color.home_search_bar_color0);
                } else if (alpha > 4 && alpha < 12) {
                    setAnyBarAlpha(R.color.home_search_bar_color1);
                    home_search_tool.setBackgroundColor(getActivity().getApplication().getResources().getColor(R.color.home_search_bar_color1));
                } else if (alpha >= 18) {
                    setAnyBarAlpha(R.color.home_search_bar_color4);
                    home_search_tool.setBackgroundColor(getActivity().getApplication().getResources().getColor(R.color.home_search_bar_color4));
                }
            }
        });

        // 禁止EditText弹出键盘
        seach_txt.setInputType(InputType.TYPE_NULL);
        // Input type TYPE_NULL stops the soft keyboard, while focus is still taken so a tap
        // reaches the click handler that opens the search screen.
        seach_txt.setFocusable(true);
        seach_txt.setFocusableInTouchMode(true);
        seach_txt.requestFocus();
        seach_txt.requestFocusFromTouch();
    }

    /**
     * 设置状态栏颜色
     */
    private void setAnyBarAlpha(int colorId) {
        // setStatusBarColor needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // the window to paint that color; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorId));
        }
    }

    /**
     * One handler for all home tiles; most open a screen directly, while continue, listen, more
     * tours and share run extra checks first.
     */
    @OnClick({R.id.seach_txt, R.id.rl_re_talk, R.id.rl_wrong_answer, R.id.rl_simulation, R.id.rl_one, R.id.rl_think_tank, R.id.rl_practice,
            R.id.rl_share, R.id.rl_vip, R.id.continue_test, R.id.tingke, R.id.tour_list_more, R.id.system_msg, R.id.share_to_wx})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.seach_txt:
                startActivity(SearchQuestionActivity.class);
                break;
            case R.id.rl_re_talk:
                startActivity(TalkActivity.class);
                break;
            case R.id.rl_wrong_answer:
                startActivity(WrongAnswerActivity.class);
                break;
            case R.id.rl_simulation:
                startActivity(SimulationActivity.class);
                break;
            case R.id.rl_one:
                startActivity(OneToOneActivity.class);
                break;
            case R.id.rl_think_tank:
                startActivity(ThinkTankActivity.class);
                break;
            case R.id.rl_practice:
                startActivity(PracticeDetailActivity.class);
                break;
            case R.id.rl_share:
                startActivity(ShareActivity.class);
                break;
            case R.id.rl_vip:
                startActivity(VipActivity.class);
                break;
            case R.id.continue_test:
                testContinue();
                break;
            case R.id.tingke:
                alert("还没老师发布课程哦");
                break;
            case R.id.tour_list_more:
                // When PageManager has no home page info, the tap does nothing.
                PageInfo pageInfo = PageManager.getHomePage();
                if (pageInfo != null) {
                    TourActivity.startTourActivity(getActivity(), pageInfo);
                }
                break;
            case R.id.system_msg:
                startActivity(SystemMessgeActivity.class);
                break;
            case R.id.share_to_wx:
                selectShareType();
                break;
        }
    }

    /**
     * A new dialog is built only when none exists or the last one has been dismissed; its single
     * button just closes it.
     */
    private void alert(String tips) {
        if (alertView == null || !alertView.isShowing()) {
            alertView = new AlertView("温馨提示", tips, null,
                    new String[]{"确认"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                }
            });
            alertView.setCancelable(true).show();
        }
    }


    private void onGetTourDataList() {

        // Asks for at most five tours ordered by the hot sort key with object type 1, all sent as
        // string form fields.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("limit", "5");
        params.put("sortBy", "hot");
        params.put("objectType", "1");

        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        okHttpHelper.doPost("http://api.example/SNS/MsgHdr/UserTour/p_tour_list", params, new BaseCallback<TourEntity>() {

            @Override
            public void onSuccess(Response response, TourEntity result) {
                // An empty tour list leaves the RecyclerView without an adapter, so nothing is
                // shown; errors are ignored in the same way.
                if (null != result && result.isSuccess() && result.getObject().getUserTourList().size() > 0) {

                    //创建适配器
                    final TourAdapter tourAdapter = new TourAdapter(getActivity(), R.layout.item_tour_list, result.getObject().getUserTourList());
                    //创建布局管理
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1) {
                        // Vertical scrolling is turned off so the outer NestedScrollView scrolls
                        // the whole page instead of the list scrolling inside it.
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };

                    //设置布局管理
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    gridLayoutManager.canScrollVertically();

                    // Auto measure lets the list take the full height of its items, which the
                    // non-scrolling layout manager relies on to show every row.
                    recyclerView.setLayoutManager(gridLayoutManager);
                    //设置适配器
                    recyclerView.setAdapter(tourAdapter);
                    //设置固定大小
                    teacher_recy.setHasFixedSize(true);
                    teacher_recy.setNestedScrollingEnabled(false);
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Fetches up to five teachers; unlike the tour list, its layout manager keeps vertical
     * scrolling, and nested scrolling is turned off on the view instead.
     */
    private void onGetTeacherDataList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("limit", "5");

        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        okHttpHelper.doPost("http://api.example/SNS/MsgHdr/UserMain/p_teacher_list", params, new BaseCallback<TeacherEntity>() {
            @Override
            public void onSuccess(Response response, TeacherEntity result) {
                // The list is bound only when the request succeeds and returns at least one
                // teacher.
                if (null != result && result.isSuccess() && result.getObject().getUserMainList().size() > 0) {
                    //创建适配器
                    final TeacherAdapter teacherAdapter = new TeacherAdapter(getActivity(), R.layout.item_teacher_list, result.getObject().getUserMainList());
                    //创建布局管理
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    //设置布局管理
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    gridLayoutManager.canScrollVertically();
                    teacher_recy.setLayoutManager(gridLayoutManager);
                    //设置适配器
                    teacher_recy.setAdapter(teacherAdapter);
                    //设置固定大小
                    teacher_recy.setHasFixedSize(true);
                    teacher_recy.setNestedScrollingEnabled(false);
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });

    }

    /**
     * Sends an empty parameter map; the banner starts only if at least one advertisement comes
     * back.
     */
    private void onGetAdList() {
        HashMap<String, String> params = new HashMap<String, String>();
        final OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        okHttpHelper.doPost("http://api.example/SNS/MsgHdr/Advertisement/p_cms_ad_top", params, new BaseCallback<AdvertisementEntity>() {
            @Override
            public void onSuccess(Response response, AdvertisementEntity result) {
                if (null != result && result.isSuccess() && result.getObject().getAdvertisementList().size() > 0) {
                    playAd(result);
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Turns each advertisement's picture path into a full image URL, sizes the banner from the
     * screen width and starts the carousel.
     */
    private void playAd(AdvertisementEntity advertisements) {
        List<AdvertisementEntity.Object.AdvertisementList> adList = advertisements.getObject().getAdvertisementList();
        List<String> bannerList = new ArrayList<>();

        for (int i = 0; i < adList.size(); i++) {
            // getPictureContent is treated as a path relative to the service base, so it is joined
            // to that prefix without a separator.
            bannerList.add("http://api.example/SNS/" + adList.get(i).getPictureContent());
        }

        //确定屏幕宽度
        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        //设置广告的长宽比
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is half the screen width, giving a 2:1 banner; a 1080 px wide screen gives 540
        // px.
        params.height = (int) (point.x / 2.0);
        banner.setLayoutParams(params);

        //设置轮播间隔与图片加载器
        banner.setDelayTime(5 * 1000);
        // Each slide shows for 5000 ms; images are loaded through GlideImageLoader and start()
        // begins playback.
        banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so the countdown and last test count reflect changes
        // made on other screens.
        super.onResume();
        getTestData();
        getTestCount();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The login check runs only for entering transitions, so it repeats each time the fragment
        // is shown with an animation, not when it leaves.
        if (enter) {
            isUserLogin();
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    // 获取考试时间
    private void getTestData() {
        OkHttpHelper.getInstance().doPost("http://api.example/SNS/MsgHdr/PortalAd/test_datetime",
                new HashMap<String, String>(), new BaseCallback<TestStartTimeEntity>() {
            @Override
            public void onSuccess(Response response, final TestStartTimeEntity result) {
                if (result != null && result.isSuccess()) {
                    long data = result.getObject().getStartDate();
                    // A negative day count leaves the text and visibility unchanged, so the label
                    // stays hidden unless an earlier response showed it.
                    if (data >= 0) {
                        test_start_time.setText("距离考试还有  " + data + "  天");
                        test_start_time.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {


            }
        });
    }

    // 判断用户是否登录
    private void isUserLogin() {
        // A network error is ignored, so only a server response that is missing or not successful
        // counts as an expired session.
        OkHttpHelper.getInstance().doPost("http://api.example/SNS/MsgHdr/UserMain/u_is_login", new HashMap<String, String>(), new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                // The dialog cannot be cancelled; its only button leads to the login screen.
                if (result == null || !result.isSuccess()) {
                    new AlertView("温馨提示", "登录已过期，请重新登录", null, new String[]{"重新登录"}, null,
                            getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            startActivity(LoginActivity.class);
                            // Finishing the host activity keeps the user from going back to the
                            // home screen without logging in again.
                            getActivity().finish();
                        }
                    }).setCancelable(false).show();
                }

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * A successful response marks that a previous test exists and shows its count on the continue
     * tile.
     */
    private void getTestCount() {
        OkHttpHelper.getInstance().doPost("http://api.example/eLearning/MsgHdr/LpStudentTest/u_last_test_count",
                new HashMap<String, String>(), new BaseCallback<TestCountEntity>() {
            @Override
            public void onSuccess(Response response, final TestCountEntity result) {
                if (result != null && result.isSuccess()) {
                    // testContinue relies on this flag to decide whether there is anything to
                    // resume.
                    hadTest = true;
                    last_num_tips.setText("继续上次练习\t\t" + result.getObject().getTestCount());
                }
            }

            @Override
            public void onError(Call call, IOException e) {


            }
        });
    }

    /**
     * Resumes the last test: online it lets ThinkTankMainActivity load the state from the network,
     * offline it rebuilds the page from the saved offset and parameters.
     */
    private void testContinue() {
        if (!hadTest) {
            ToastUtils.showLong("您还没做题记录哦，快去真题试试吧");
        } else {
            PageInfo continuePage = PageManager.getPageInfo("test_main");
            Intent intent = new Intent(getActivity(), ThinkTankMainActivity.class);
            // The "isFromNet" extra of "1" tells the target screen to fetch progress itself, so no
            // offset is passed on this path.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                intent.putExtra("isFromNet", "1");
                intent.putExtra("pageInfo", continuePage);
                startActivity(intent);
            } else {
                // Offline resume needs both the saved offset and the saved page parameter; if
                // either is empty, there is no usable record.
                String testLastOffset = PreferencesUtils.getString(getActivity(), "testLastOffset");
                String testContinueParam = PreferencesUtils.getString(getActivity(), "testContinueParam");
                if (!StringUtils.isEmpty(testLastOffset) && !StringUtils.isEmpty(testContinueParam)) {
                    boolean isTestEnd = PreferencesUtils.getBoolean(getActivity(), "isTestEnd");
                    // A finished test cannot be resumed offline, so the user is asked to pick a
                    // new one.
                    if (isTestEnd) {
                        ToastUtils.showShort("上次作答已全部完成，请重新选择试题");
                    } else {
                        continuePage.setPageParam(testContinueParam);
                        intent.putExtra("pageInfo", continuePage);
                        intent.putExtra("offset", testLastOffset);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("您还没有答题记录");
                }
            }
        }
    }


    /**
     * Shows a two-option sheet whose position is passed to shareToWX, where 0 means timeline and 1
     * means chat.
     */
    private void selectShareType() {
        SelectTypeFragment selectTypeFragment = new SelectTypeFragment();
        selectTypeFragment.setFragmentTitleStr("分享到");
        selectTypeFragment.setType1Name("朋友圈");
        selectTypeFragment.setImg1Local(R.mipmap.icon_wx_quan);
        selectTypeFragment.setType2Name("微信好友");
        selectTypeFragment.setImg2Local(R.mipmap.icon_weixin);
        selectTypeFragment.show(getActivity().getFragmentManager(), "");
        selectTypeFragment.setOnSelectTypeListener(new SelectTypeFragment.OnSelectTypeListener() {
            @Override
            public void getSelectType(int position) {
                shareToWX(position);
            }
        });
    }

    // 微信分享
    private void shareToWX(int type) {
        // A new API instance is created and registered on every share, before the install check.
        IWXAPI api = null;
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WX_APP_ID");
        // Sharing goes ahead only if the WeChat app is installed; otherwise a toast is shown and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没安装微信,请先安装微信");
        } else {
            String url = "http://sj.qq.com/myapp/detail.htm?apkName=com.priralia.medicine";
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = getResources().getString(R.string.app_name);
            msg.description = "给你分享一个很好很实用的执业医师备考应用，让你轻松应对医学考试";

            // The thumbnail is attached only when the logo decodes; bmpToByteArray is called with
            // true for the bitmap it is given.
            Bitmap mBmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

            if (null != mBmp1) {
                msg.thumbData = Util.bmpToByteArray(mBmp1, true);
            }

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction tag.
            req.transaction = "webpage" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // A position other than 0 or 1 leaves the scene unset, so the SDK's default is used.
            if (0 == type) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (1 == type) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);

        }

    }
}
