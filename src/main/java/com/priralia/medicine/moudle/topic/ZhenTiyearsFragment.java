/*
 * Shows a web page of exam questions filtered by subject, together with a search field used as a
 * button, a segmented control that switches the page, two horizontal title rows and an expandable
 * subject, chapter and knowledge-point progress list built from in-memory data. The subject id is
 * read from preferences, falls back to "1", and is written into the parameter string of a shared
 * PageInfo before the web view wrapper is built. Picking a new subject rewrites those parameters,
 * saves the choice and reloads. The WebViewUtil wrapper is created on the first entering
 * transition and reloaded on later ones, except while a subject pick is pending, when
 * onActivityResult does the reload. Each entering transition also checks the login state with the
 * server and forces a re-login dialog on failure.
 */
package com.priralia.medicine.moudle.topic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.adapter.RVAdapter;
import com.priralia.medicine.base.BaseFragment;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.moudle.home.bean.Chapter;
import com.priralia.medicine.moudle.home.bean.Item;
import com.priralia.medicine.moudle.home.bean.KnowledgePoint;
import com.priralia.medicine.moudle.home.bean.Subject;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.test.SearchQuestionActivity;
import com.priralia.medicine.moudle.test.TestSelectSubject;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.ScreenUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.WebViewUtil;
import com.priralia.medicine.widget.MaxListView;
import com.priralia.medicine.widget.SegmentedControlItem;
import com.priralia.medicine.widget.SegmentedControlView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lifecycle entry points are initData from BaseFragment, onCreateAnimation for page loading and
 * onActivityResult for the subject pick; the list-binding methods work only on in-memory data.
 */
public class ZhenTiyearsFragment extends BaseFragment {

    /**
     * Page descriptor looked up by the key "test_sort_year"; its URI is switched by the segmented
     * control, and its parameter string is rewritten so that it carries one subject entry.
     */
    PageInfo pageInfo = PageManager.getPageInfo("test_sort_year");

    @BindView(R.id.zhenti_list_webview)
    WebView webView;

    /**
     * Built lazily on the first entering transition from pageInfo and webView, and null until
     * then; onActivityResult reloads through it.
     */
    private WebViewUtil mywebview;

    /**
     * Request code for the subject picker, matched again in onActivityResult.
     */
    private int requestSubject = 10012;
    /**
     * Current subject id, restored from preferences or defaulted to "1", and replaced by the
     * picker's result.
     */
    private String subject = null;
    /**
     * True from the moment the subject picker is launched until its result is handled; while it is
     * set, an entering transition does not reload the web view.
     */
    private boolean toSelectSubject = false;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Restore the last picked subject; an empty stored value falls back to subject "1".
        subject = PreferencesUtils.getString(getActivity(), "subjectId");
        if (StringUtils.isEmpty(subject)) {
            subject = "1";
        }

        // Strip any earlier subject parameter first, then append the current one, joining with "&"
        // only when other parameters remain; e.g. "type=2&subject=5" becomes "type=2", then
        // "type=2&subject=1".
        resetPageInfoSubjectId();
        if (StringUtils.isEmpty(pageInfo.getPageParam())) {
            pageInfo.setPageParam(pageInfo.getPageParam() + "subject=" + subject);
        } else {
            pageInfo.setPageParam(pageInfo.getPageParam() + "&subject=" + subject);
        }

        // TYPE_NULL keeps the soft keyboard from opening, so the field behaves as a button whose
        // tap onClick routes to the search screen.
        seach_txt.setInputType(InputType.TYPE_NULL);
        seach_txt.setFocusable(true);
        seach_txt.setFocusableInTouchMode(true);
        seach_txt.requestFocus();
        seach_txt.requestFocusFromTouch();
        setLeftButtonImg(R.mipmap.watch);
        // Fills the segmented control and the in-memory lists, then initView gives both title
        // RecyclerViews horizontal layouts.
        loadData();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhenti_years;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The left icon opens the subject picker for a result; a tap on the search field opens
     * SearchQuestionActivity.
     */
    @OnClick({R.id.iv_left, R.id.seach_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                selectSubject();
                break;
            case R.id.seach_txt:
                startActivity(SearchQuestionActivity.class);
                break;
        }
    }

    @BindView(R.id.seach_txt)
    EditText seach_txt;

    /**
     * Four-segment control filled in loadData; its listener changes the page URI.
     */
    @BindView(R.id.segmentedcontrolview)
    SegmentedControlView segmentedcontrolview;

    /**
     * Populates the segmented control, builds the title row items with the first entry of each
     * list selected, and creates one sample subject holding two chapters of one knowledge point
     * each.
     */
    private void loadData() {
//        获取数据
        List<SegmentedControlItem> items = new ArrayList<>();
        items.add(new SegmentedControlItem("年份"));
        items.add(new SegmentedControlItem("学科"));
        items.add(new SegmentedControlItem("高频考点"));
        items.add(new SegmentedControlItem("最新大纲"));
        segmentedcontrolview.addItems(items);

        segmentedcontrolview.setOnSegItemClickListener(new SegmentedControlView.OnSegItemClickListener() {
            @Override
            public void onItemClick(SegmentedControlItem item, int position) {

                // Positions 0 and 1 point the shared pageInfo at another URI and load its URL in
                // the web view.
                switch (position) {
                    case 0:
                        pageInfo.setPageUri("test_sort_year");
                        webView.loadUrl(pageInfo.getPageUrl());
                        break;
                    case 1:
                        pageInfo.setPageUri("test_spot");
                        webView.loadUrl(pageInfo.getPageUrl());
                        break;
                }
            }
        });
        // The first item of each list starts selected; the title adapters keep exactly one item
        // selected through setSelected.
        titleMain.add(new Item("基础", true));
        titleMain.add(new Item("临床", false));
        titleMain.add(new Item("预付", false));
        titleMain.add(new Item("人文", false));
        titleCi.add(new Item("设定题量", true));
        titleCi.add(new Item("最新大纲", false));


        List<KnowledgePoint> knowledgePoints1 = new ArrayList<>();
        knowledgePoints1.add(new KnowledgePoint("知识点1", 100, 20, 10, "28\"/题"));
        List<KnowledgePoint> knowledgePoints2 = new ArrayList<>();
        knowledgePoints2.add(new KnowledgePoint("知识点2", 100, 20, 10, "28\"/题"));
        List<Chapter> characters1 = new ArrayList<>();
        characters1.add(new Chapter("第二篇 呼吸系统", 100, 20, 10, "28\"/题", knowledgePoints1));
        characters1.add(new Chapter("第六章 肺部感染性疾病", 100, 20, 10, "28\"/题", knowledgePoints2));
        subjects.add(new Subject("生理学", 100, 20, 10, "28\"/题", characters1));

    }

    /**
     * Both title lists scroll horizontally; their adapters are attached separately by setMainRV
     * and setCiRV.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMain.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCi.setLayoutManager(linearLayoutManager2);

    }

    /**
     * Backing lists for the main and secondary title rows; each Item carries its text and an
     * isSelect flag that drives the selected look.
     */
    List<Item> titleMain = new ArrayList<>();
    List<Item> titleCi = new ArrayList<>();

    /**
     * Items share the screen width in up to four equal columns. On a 1080 px wide screen, four or
     * more items get 270 px each and three items get 360 px; with more than four, the row scrolls.
     * The list must not be empty, because the width is divided by its size.
     */
    private void setMainRV() {
        final int whige = ScreenUtils.getScreenWidth(getActivity());
        // Every item gets the same height, scaled by AutoUtils from the design size 135.
        final int itemHeigt = AutoUtils.getPercentWidthSizeBigger(135);
        final int mainWhige;
        if (titleMain.size() >= 4) {
            mainWhige = whige / 4;
        } else {
            mainWhige = whige / titleMain.size();
        }
        rvMain.setAdapter(new RVAdapter<Item>(getActivity(), R.layout.rv_data_item, titleMain) {
            @Override
            protected void convert(ViewHolder holder, Item dataBtn, final int position) {
                holder.setText(R.id.text, dataBtn.text);
                AutoRelativeLayout arlView = (AutoRelativeLayout) holder.getView(R.id.arl);
                // A fixed width and height are set on every bind, because rows are recycled and
                // each must take this row's size.
                AutoRelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(mainWhige, itemHeigt);
                arlView.setLayoutParams(lp);
                arlView.setGravity(Gravity.CENTER);
                TextView view = (TextView) holder.getView(R.id.text);
                // The text view's selected state mirrors the isSelect flag, so selected-state
                // styling follows the model.
                view.setSelected(dataBtn.isSelect);
                view.setGravity(Gravity.CENTER);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured for each bind, so a tap marks only this row's item.
                        setSelected(position);
                    }
                });
            }

            //            切换选中
            private void setSelected(int position) {
                // Clears every flag and then sets one, so exactly one item is selected after any
                // tap; notifyDataSetChanged rebinds all rows to show it.
                for (Item data :
                        titleMain) {
                    data.isSelect = false;
                }
                titleMain.get(position).isSelect = true;

                notifyDataSetChanged();
            }
        });
    }

    /**
     * 次titleRv
     */
    private void setCiRV() {
        // Same sizing as setMainRV, but with two columns: on a 1080 px screen each of two or more
        // items is 540 px wide, and a single item takes the full width.
        final int whige = ScreenUtils.getScreenWidth(getActivity());
        final int itemHeigt = AutoUtils.getPercentWidthSizeBigger(135);
        final int ciWhige;
        if (titleCi.size() >= 2) {
            ciWhige = whige / 2;
        } else {
            ciWhige = whige / titleCi.size();
        }
        rvCi.setAdapter(new RVAdapter<Item>(getActivity(), R.layout.rv_data_item, titleCi) {
            @Override
            protected void convert(ViewHolder holder, Item dataBtn, final int position) {
                holder.setText(R.id.text, dataBtn.text);
                AutoRelativeLayout arlView = (AutoRelativeLayout) holder.getView(R.id.arl);
                AutoRelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(ciWhige, itemHeigt);
                arlView.setLayoutParams(lp);
                arlView.setGravity(Gravity.CENTER);
                TextView view = (TextView) holder.getView(R.id.text);
                view.setSelected(dataBtn.isSelect);
                view.setGravity(Gravity.CENTER);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelected(position);
                    }
                });
            }

            //            切换选中
            private void setSelected(int position) {
                // Same single-selection rule as the main row, applied to titleCi.
                for (Item data :
                        titleCi) {
                    data.isSelect = false;
                }
                titleCi.get(position).isSelect = true;

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Top level of the expandable list; each Subject holds chapters and each chapter holds
     * knowledge points, and their isOpen flags keep the expanded state across row recycling.
     */
    List<Subject> subjects = new ArrayList<>();

    /**
     * Binds a three-level list: each subject row contains a MaxListView of chapters, and each
     * chapter row contains a MaxListView of knowledge points, with a fresh adapter built at each
     * level on every bind. Every level shows done/total counts, a correct rate and a two-part
     * progress bar.
     */
    public void setListView() {
        lv.setAdapter(new CommonAdapter<Subject>(getActivity(), R.layout.lv_subject_item, subjects) {

            @Override
            protected void convert(final com.zhy.adapter.abslistview.ViewHolder holder, final Subject item, final int sposition) {
                holder.setText(R.id.title_tv, item.text);
                // The counts are cast to int so they show as whole numbers, e.g. "20/100".
                holder.setText(R.id.context_tv, (int) item.completeCount + "/" + (int) item.allCount);
                // The shown value is the correct share of completed questions, times 100, truncated
                // to an int by the cast. The same formula is used at chapter and knowledge-point
                // level.
                int correctRate = (int) ((item.completeCount - item.errorCount) / item.completeCount * 100);
                holder.setText(R.id.topic_title_tv, correctRate + "%");
                holder.setText(R.id.topic_context_tv, item.completeTime);
                // Bar widths scale a 630 design width by the completed and wrong shares of all
                // questions. With 20 of 100 done and 10 wrong, and the scaled width taken as 630,
                // completeWidth is 126 and errorWidth is 63. The correct part then gets 126 - 63 =
                // 63 and the error part 63, so together they span the completed share.
                int width = AutoUtils.getPercentWidthSizeBigger(630);
                int height = AutoUtils.getPercentHeightSizeBigger(20);
                int completeWidth = (int) (width * (item.completeCount / item.allCount));
                int errorWidth = (int) (width * (item.errorCount / item.allCount));

                AutoLinearLayout.LayoutParams completeLp = new AutoLinearLayout.LayoutParams(completeWidth - errorWidth, height);
                AutoLinearLayout.LayoutParams errorLp = new AutoLinearLayout.LayoutParams(errorWidth, height);

                holder.getConvertView().findViewById(R.id.complete_line_v).setLayoutParams(completeLp);
                holder.getConvertView().findViewById(R.id.err_line_v).setLayoutParams(errorLp);

                // Both views are looked up once per bind and captured by the click listener below,
                // so it toggles only this row.
                final MaxListView chaptersListView = (MaxListView) holder.getConvertView().findViewById(R.id.maxlv);
                final ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.open_img);
                holder.getConvertView().findViewById(R.id.open_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A subject without chapters cannot expand.
                        if (item.chapters == null || item.chapters.size() == 0) {
                            return;
                        }
                        // Collapsing also closes every chapter and rebinds, so the subject opens
                        // again with its chapters folded.
                        if (item.isOpen) {
                            chaptersListView.setVisibility(View.GONE);
                            img.setImageResource(R.mipmap.shouqi);
                            ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.white);
                            if (item.chapters != null && item.chapters.size() > 0) {
                                for (Chapter chapter : item.chapters) {
                                    chapter.isOpen = false;
                                }
                                notifyDataSetChanged();
                            }
                        } else {
                            chaptersListView.setVisibility(View.VISIBLE);
                            img.setImageResource(R.mipmap.zhankai);
                            ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.gray);
                        }
                        // The flag flips only after the views are changed, so the branch above
                        // reads the old state.
                        item.isOpen = !item.isOpen;

                    }
                });
                //展开收起效果初始化
                if (item.isOpen) {
                    chaptersListView.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.zhankai);
                    ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.gray);
                } else {
                    chaptersListView.setVisibility(View.GONE);
                    img.setImageResource(R.mipmap.shouqi);
                }

//                chapter查询
                chaptersListView.setAdapter(new CommonAdapter<Chapter>(getContext(), R.layout.lv_chapter_item, item.chapters) {
                    @Override
                    protected void convert(final com.zhy.adapter.abslistview.ViewHolder holder, final Chapter chapterItem, final int cposition) {
                        // Chapter rows use the same count, rate and bar rules as the subject row.
                        holder.setText(R.id.title_tv, chapterItem.text);
                        holder.setText(R.id.context_tv, (int) chapterItem.completeCount + "/" + (int) chapterItem.allCount);
                        int correctRate = (int) ((chapterItem.completeCount - chapterItem.errorCount) / chapterItem.completeCount * 100);
                        holder.setText(R.id.topic_title_tv, "正确率" + correctRate + "%");
                        holder.setText(R.id.topic_context_tv, chapterItem.completeTime);
                        int width = AutoUtils.getPercentWidthSizeBigger(630);
                        int height = AutoUtils.getPercentHeightSizeBigger(20);
                        int completeWidth = (int) (width * (chapterItem.completeCount / chapterItem.allCount));
                        int errorWidth = (int) (width * (chapterItem.errorCount / chapterItem.allCount));
                        AutoLinearLayout.LayoutParams completeLp = new AutoLinearLayout.LayoutParams(completeWidth - errorWidth, height);
                        AutoLinearLayout.LayoutParams errorLp = new AutoLinearLayout.LayoutParams(errorWidth, height);
                        holder.getConvertView().findViewById(R.id.complete_line_v).setLayoutParams(completeLp);
                        holder.getConvertView().findViewById(R.id.err_line_v).setLayoutParams(errorLp);
                        // The last chapter row of a subject gets the lighter bottom line that
                        // closes the subject block; the other rows get gray lines.
                        if (item.chapters.size() - 1 == cposition) {
                            ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.f9f9fa);
                            (holder.getConvertView().findViewById(R.id.top_line_v)).setBackgroundResource(R.color.gray);
                        } else {
                            ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.gray);
                            holder.getConvertView().findViewById(R.id.top_line_v).setBackgroundResource(R.color.gray);
                        }
                        final ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.open_img);
                        final MaxListView knowledgePointListView = (MaxListView) holder.getConvertView().findViewById(R.id.maxlv);
//                knowledgePoint查询
                        if (chapterItem.knowledgePoints == null || chapterItem.knowledgePoints.size() == 0) {
                            img.setImageResource(R.mipmap.zhankai);
                        } else {
                            if (chapterItem.isOpen) {
                                knowledgePointListView.setVisibility(View.VISIBLE);
                                img.setImageResource(R.mipmap.zhankai);
                                ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.gray);
                            } else {
                                knowledgePointListView.setVisibility(View.GONE);
                                img.setImageResource(R.mipmap.shouqi);
                            }
                        }
                        holder.getConvertView().findViewById(R.id.open_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chapters without knowledge points ignore taps. Otherwise only
                                // this chapter toggles: the views are changed directly, and the
                                // flag restores them on the next bind.
                                if (chapterItem.knowledgePoints == null || chapterItem.knowledgePoints.size() == 0) {
                                    return;
                                }
                                if (chapterItem.isOpen) {
                                    knowledgePointListView.setVisibility(View.GONE);
                                    img.setImageResource(R.mipmap.shouqi);
                                    ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.f9f9fa);
                                } else {
                                    knowledgePointListView.setVisibility(View.VISIBLE);
                                    img.setImageResource(R.mipmap.zhankai);
                                    ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.gray);
                                }
                                chapterItem.isOpen = !chapterItem.isOpen;

                            }
                        });
                        knowledgePointListView.setAdapter(new CommonAdapter<KnowledgePoint>(getActivity(), R.layout.lv_knowleddge_point_item, chapterItem.knowledgePoints) {
                            @Override
                            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, KnowledgePoint kPItem, int position) {
                                holder.setText(R.id.title_tv, kPItem.text);
                                holder.setText(R.id.context_tv, (int) kPItem.completeCount + "/" + (int) kPItem.allCount);
                                int correctRate = (int) ((kPItem.completeCount - kPItem.errorCount) / kPItem.completeCount * 100);
                                holder.setText(R.id.topic_title_tv, "正确率" + correctRate + "%");
                                holder.setText(R.id.topic_context_tv, kPItem.completeTime);

                                int width = AutoUtils.getPercentWidthSizeBigger(630);
                                int height = AutoUtils.getPercentHeightSizeBigger(20);
                                int completeWidth = (int) (width * (kPItem.completeCount / kPItem.allCount));
                                int errorWidth = (int) (width * (kPItem.errorCount / kPItem.allCount));

                                AutoLinearLayout.LayoutParams completeLp = new AutoLinearLayout.LayoutParams(completeWidth - errorWidth, height);
                                AutoLinearLayout.LayoutParams errorLp = new AutoLinearLayout.LayoutParams(errorWidth, height);

                                holder.getConvertView().findViewById(R.id.complete_line_v).setLayoutParams(completeLp);
                                holder.getConvertView().findViewById(R.id.err_line_v).setLayoutParams(errorLp);

                                // The lighter bottom line goes only to the final knowledge point
                                // of the subject's last chapter, the bottom row of the whole
                                // subject block.
                                if (item.chapters.size() - 1 == cposition && chapterItem.knowledgePoints.size() - 1 == position) {
                                    ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.f9f9fa);
                                    ((View) holder.getConvertView().findViewById(R.id.top_line_v)).setBackgroundResource(R.color.gray);
                                } else {
                                    ((View) holder.getConvertView().findViewById(R.id.bottom_line_v)).setBackgroundResource(R.color.gray);
                                    ((View) holder.getConvertView().findViewById(R.id.top_line_v)).setBackgroundResource(R.color.gray);
                                }
                                // AutoUtils.auto adapts the row's view sizes to the screen; the
                                // "auto" tag marks a convert view that is already adapted, so a
                                // recycled row is not adapted a second time.
                                final View viewK = holder.getConvertView();
                                if (viewK.getTag() == null) {
                                    AutoUtils.auto(holder.getConvertView());
                                    viewK.setTag("auto");
                                }
                            }
                        });
                        // Same one-time guard for chapter rows; each level tags its own convert
                        // view.
                        final View viewK = holder.getConvertView();
                        if (viewK.getTag() == null) {
                            AutoUtils.auto(holder.getConvertView());
                            viewK.setTag("auto");
                        }
                    }
                });
                // Subject rows get the same one-time guard.
                final View viewK = holder.getConvertView();
                if (viewK.getTag() == null) {
                    AutoUtils.auto(holder.getConvertView());
                    viewK.setTag("auto");
                }
            }
        });
    }

    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.rv_ci)
    RecyclerView rvCi;
    @BindView(R.id.lv)
    ListView lv;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the subject picker's result is handled; a null intent or an empty subjectId keeps
        // the old subject but still clears the pending flag.
        if (requestCode == requestSubject) {
            // The pick is handled here, so the next showing of the tab reloads again.
            toSelectSubject = false;
            if (data != null) {
                String _subjectId = data.getStringExtra("subjectId");
                if (!StringUtils.isEmpty(_subjectId)) {
                    subject = _subjectId;
                    // The pick is saved so initData restores it next time, and the page parameters
                    // are then rebuilt the same way as in initData before the reload.
                    PreferencesUtils.putString(getActivity(), "subjectId", _subjectId);

                    resetPageInfoSubjectId();
                    if (StringUtils.isEmpty(pageInfo.getPageParam())) {
                        pageInfo.setPageParam(pageInfo.getPageParam() + "subject=" + subject);
                    } else {
                        pageInfo.setPageParam(pageInfo.getPageParam() + "&subject=" + subject);
                    }
                    // mywebview is only assigned in onCreateAnimation, so the fragment must have
                    // entered once before a result arrives.
                    mywebview.reload();
                }
            }
        }
    }

    /**
     * The flag is set before launching, so the reload on re-entry is skipped until
     * onActivityResult applies the new subject; the current id goes along as the "subject" extra.
     */
    private void selectSubject() {
        toSelectSubject = true;
        Intent intent = new Intent(getActivity(), TestSelectSubject.class);
        intent.putExtra("subject", subject);
        startActivityForResult(intent, requestSubject);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Each entering transition checks login and then loads the page: the first time it builds
        // WebViewUtil, and later it reloads unless a subject pick is pending.
        if (enter) {
            isUserLogin();

            if (pageInfo != null && mywebview == null) {
                mywebview = new WebViewUtil(pageInfo, webView, getActivity());
            } else if (mywebview != null && !toSelectSubject) {
                mywebview.reload();
                toSelectSubject = false;
            }
            //            兼容状态栏颜色
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
                // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
                // and both exist from Lollipop on, hence the version check.
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.home_search_bar_color4));
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }




    /**
     * Removes every "&"-separated pair whose text contains "subject" anywhere: "a=1&subject=2&b=3"
     * becomes "a=1&b=3", and "subject=2" alone becomes "". When no pair contains it, pageParam is
     * left untouched.
     */
    private void resetPageInfoSubjectId() {
        String params = pageInfo.getPageParam();
        String newParams = "";
        if (params.contains("subject")) {
            String[] param = params.split("&");
            for (String paramData :
                    param) {
                if (!paramData.contains("subject")) {
                    // Each kept pair gets a trailing "&", which is trimmed below.
                    newParams += paramData + "&";
                }
            }

//            删除字符串最后个&
            if (StringUtils.isNotEmpty(newParams)) {
                newParams = newParams.substring(0, newParams.length() - 1);
            }

            pageInfo.setPageParam(newParams);
        }
    }

    /**
     * Asks the server whether the session is still valid, posting no parameters; it runs on every
     * entering transition.
     */
    private void isUserLogin() {
        OkHttpHelper.getInstance().doPost("http://app.medicine.example/SNS/MsgHdr/UserMain/u_is_login", new HashMap<String, Object>(), new BaseCallback<BaseEntity>() {
            @Override
            public void onSuccess(Response res, BaseEntity responseEntity) {
                // A null or unsuccessful response shows a dialog that cannot be dismissed; its
                // only button opens LoginActivity and finishes the hosting activity.
                if (responseEntity == null || !responseEntity.isSuccess()) {
                    new AlertView("温馨提示", "登录已过期，请重新登录", null, new String[]{"重新登录"}, null, getActivity(),
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            startActivity(LoginActivity.class);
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


}
