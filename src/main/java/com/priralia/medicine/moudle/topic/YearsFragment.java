/*
 * Builds a screen with a horizontal, single-select strip of option tabs above a list of subjects,
 * each of which can expand to show its chapters with counts, correct rate and a progress bar.
 * onCreateView fills the shared lists with fixed sample data, finds the two views, and then
 * attaches an adapter to each. The adapters keep references to the field lists and store the UI
 * state in them: the isSelect flag on each Item and the isOpen flag on each Subject and Chapter.
 * After a flag changes, notifyDataSetChanged rebinds the rows so that every visible row reflects
 * the new state.
 */
package com.priralia.medicine.moudle.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.RVAdapter;
import com.priralia.medicine.moudle.home.bean.Chapter;
import com.priralia.medicine.moudle.home.bean.Item;
import com.priralia.medicine.moudle.home.bean.KnowledgePoint;
import com.priralia.medicine.moudle.home.bean.Subject;
import com.priralia.medicine.utils.ScreenUtils;
import com.priralia.medicine.widget.MaxListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class YearsFragment extends Fragment {
    RecyclerView rvCi;
    /**
     * Tab labels for the horizontal strip, each with a selected flag. The first one added starts
     * as the selected tab.
     */
    List<Item> titleMain = new ArrayList<>();
    List<Item> titleCi = new ArrayList<>();
    /**
     * Subjects shown in the main list. The adapter in setListView reads this list and also toggles
     * each subject's isOpen flag.
     */
    List<Subject> subjects = new ArrayList<>();
    ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_years, null);
        // The data is loaded first and the views are found before initView runs, because initView
        // hands these lists to adapters and uses rvCi and lv directly.
        loadData();
        setView(view);
        initView();
        return view;
    }

    /**
     * Fills the lists with fixed sample records. The only subject holds two chapters whose own
     * chapter lists are null.
     */
    private void loadData() {
        titleCi.add(new Item("设定题量", true));
        titleCi.add(new Item("最新大纲", false));

        List<KnowledgePoint> knowledgePoints1 = new ArrayList<>();

        knowledgePoints1.add(new KnowledgePoint("知识点1", 100, 20, 10, "28\"/题"));
        List<KnowledgePoint> knowledgePoints2 = new ArrayList<>();
        knowledgePoints2.add(new KnowledgePoint("知识点2", 100, 20, 10, "28\"/题"));
        List<Chapter> characters1 = new ArrayList<>();
        characters1.add(new Chapter("第一单元", 100, 20, 10, "28\"/题", null));
        characters1.add(new Chapter("第二单元", 100, 20, 10, "28\"/题", null));
        subjects.add(new Subject("生理学", 100, 20, 10, "28\"/题", characters1));
    }

    private void setView(View view) {
        rvCi = (RecyclerView) view.findViewById(R.id.rv_ci);
        lv = (ListView) view.findViewById(R.id.lv);
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCi.setLayoutManager(linearLayoutManager2);

        setCiRV();
        setListView();
    }

    private void setCiRV() {
        final int whige = ScreenUtils.getScreenWidth(getActivity());
        final int itemHeigt = AutoUtils.getPercentWidthSizeBigger(135);
        // Each tab gets half the screen width once there are two or more tabs, so two tabs split
        // the screen evenly. A single tab takes the full width.
        final int ciWhige = titleCi.size() >= 2 ? whige / 2 : whige / titleCi.size();
        rvCi.setAdapter(new RVAdapter<Item>(getActivity(), R.layout.rv_data_item, titleCi) {
            @Override
            protected void convert(ViewHolder holder, final Item dataBtn, final int position) {
                holder.setText(R.id.text, dataBtn.text);

                AutoRelativeLayout arlView = (AutoRelativeLayout) holder.getView(R.id.arl);

                // Replaces the row's layout size with the computed tab width and the scaled
                // 135-unit height, so the tab widths set above take effect whatever the layout
                // file says.
                AutoRelativeLayout.LayoutParams lp
                        = new AutoRelativeLayout.LayoutParams(ciWhige, itemHeigt);
                arlView.setLayoutParams(lp);
                arlView.setGravity(Gravity.CENTER);

                TextView view = (TextView) holder.getView(R.id.text);
                // The selected state drives the text view's selected drawable and colour state, so
                // the look follows the item's isSelect flag on every bind.
                view.setSelected(dataBtn.isSelect);

                view.setGravity(Gravity.CENTER);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelected(position);
                    }
                });
            }

            // Keeps exactly one tab selected: every flag is cleared, the clicked position is set,
            // and the strip is rebound so each row picks up its new selected state.
            private void setSelected(int position) {
                for (final Item item : titleCi) {
                    item.isSelect = false;
                }
                titleCi.get(position).isSelect = true;
                notifyDataSetChanged();
            }
        });
    }

    public void setListView() {
        lv.setAdapter(new CommonAdapter<Subject>(getActivity(), R.layout.lv_subject_item, subjects) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final Subject item, final int sposition) {
                holder.getView(R.id.tv_fraction).setVisibility(View.VISIBLE);
                holder.setText(R.id.title_tv, item.text);
                holder.setText(R.id.context_tv, (int) item.completeCount + "/" + (int) item.allCount);
                // The correct rate is the share of completed questions that were not wrong, scaled
                // to a percentage and truncated. For fractional counts, 20 completed with 5 wrong
                // gives (15/20)*100 = 75%.
                int correctRate = (int) (((item.completeCount - item.errorCount) / item.completeCount) * 100);
                holder.setText(R.id.topic_title_tv, correctRate + "%");
                holder.setText(R.id.topic_context_tv, item.completeTime);

                int width = AutoUtils.getPercentWidthSizeBigger(630);
                int height = AutoUtils.getPercentHeightSizeBigger(20);
                // Both widths are fractions of the scaled 630-unit bar. The complete bar gets
                // completeWidth minus errorWidth and the error bar gets errorWidth, so together
                // they span the completed share. For example, with 20 of 100 done and 5 wrong, the
                // bar is 15% complete plus 5% error.
                int completeWidth = (int) ((width) * (item.completeCount / item.allCount));
                int errorWidth = (int) ((width) * (item.errorCount / item.allCount));
                AutoLinearLayout.LayoutParams completeLp = new AutoLinearLayout.LayoutParams(completeWidth - errorWidth, height);
                AutoLinearLayout.LayoutParams errorLp = new AutoLinearLayout.LayoutParams(errorWidth, height);
                holder.getConvertView().findViewById(R.id.complete_line_v).setLayoutParams(completeLp);
                holder.getConvertView().findViewById(R.id.err_line_v).setLayoutParams(errorLp);


                final MaxListView chaptersListView = (MaxListView) holder.getConvertView().findViewById(R.id.maxlv);
                final ImageView img = (ImageView) holder.getConvertView().findViewById(R.id.open_img);
                holder.getConvertView().findViewById(R.id.open_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A subject with no chapters has nothing to expand, so the click is
                        // ignored and isOpen stays false.
                        if (item.chapters == null || item.chapters.size() == 0) {
                            return;
                        }

                        // Collapsing hides the chapter list and also resets every chapter's isOpen
                        // flag. The rebind that follows then draws the chapters closed the next
                        // time the subject is opened.
                        if (item.isOpen) {
                            chaptersListView.setVisibility(View.GONE);
                            img.setImageResource(R.mipmap.shouqi);
                            holder.getConvertView().findViewById(R.id.bottom_line_v).setBackgroundResource(R.color.white);

                            if (item.chapters != null && item.chapters.size() > 0) {
                                for (final Chapter chapter : item.chapters) {
                                    chapter.isOpen = false;
                                }
                                notifyDataSetChanged();
                            }
                        } else {
                            chaptersListView.setVisibility(View.VISIBLE);
                            img.setImageResource(R.mipmap.zhankai);
                            holder.getConvertView().findViewById(R.id.bottom_line_v).setBackgroundResource(R.color.gray);
                        }
                        // The flag is flipped after the views change. It lives on the Subject, so
                        // the expanded state survives when the row view is recycled.
                        item.isOpen = !item.isOpen;
                    }
                });

                // Views are recycled between subjects, so each bind reapplies the visibility and
                // arrow image from the stored isOpen flag instead of trusting what the view showed
                // before.
                if (item.isOpen) {
                    chaptersListView.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.zhankai);
                    holder.getConvertView().findViewById(R.id.bottom_line_v).setBackgroundResource(R.color.gray);
                } else {
                    chaptersListView.setVisibility(View.GONE);
                    img.setImageResource(R.mipmap.shouqi);
                }
                // A fresh chapter adapter is attached on every bind, over the current subject's
                // chapters list.
                chaptersListView.setAdapter(new CommonAdapter<Chapter>(getContext(), R.layout.lv_knowleddge_point_item, item.chapters) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, Chapter chapterItem, int cposition) {
                        holder.getView(R.id.tv_fraction).setVisibility(View.VISIBLE);
                        holder.setText(R.id.title_tv, chapterItem.text);
                        holder.setText(R.id.context_tv, (int) chapterItem.completeCount + "/" + (int) chapterItem.allCount);
                        // Uses the same rate formula as the subject row, with a text prefix in
                        // front of the percentage.
                        int correctRate = (int) (((chapterItem.completeCount - chapterItem.errorCount) / chapterItem.completeCount) * 100);
                        holder.setText(R.id.topic_title_tv, "正确率" + correctRate + "%");
                        holder.setText(R.id.topic_context_tv, chapterItem.completeTime);

                        int width = AutoUtils.getPercentWidthSizeBigger(630);
                        int height = AutoUtils.getPercentHeightSizeBigger(20);
                        // Uses the same split-bar arithmetic as the subject row, scaled from the
                        // chapter's own counts.
                        int completeWidth = (int) ((width) * (chapterItem.completeCount / chapterItem.allCount));
                        int errorWidth = (int) ((width) * (chapterItem.errorCount / chapterItem.allCount));
                        AutoLinearLayout.LayoutParams completeLp = new AutoLinearLayout.LayoutParams(completeWidth - errorWidth, height);
                        AutoLinearLayout.LayoutParams errorLp = new AutoLinearLayout.LayoutParams(errorWidth, height);
                        holder.getConvertView().findViewById(R.id.complete_line_v).setLayoutParams(completeLp);
                        holder.getConvertView().findViewById(R.id.err_line_v).setLayoutParams(errorLp);

                        // The last chapter gets a different bottom-line colour from the gray
                        // separators above it, which marks the end of the expanded block.
                        if (item.chapters.size() - 1 == cposition) {
                            holder.getConvertView().findViewById(R.id.bottom_line_v).setBackgroundResource(R.color.f9f9fa);

                            holder.getConvertView().findViewById(R.id.top_line_v).setBackgroundResource(R.color.gray);
                        } else {
                            holder.getConvertView().findViewById(R.id.bottom_line_v).setBackgroundResource(R.color.gray);
                            holder.getConvertView().findViewById(R.id.top_line_v).setBackgroundResource(R.color.gray);
                        }

                        // Chapter rows are recycled views of their own, so they need the same
                        // one-time scaling guard.
                        View viewK = holder.getConvertView();
                        if (viewK.getTag() == null) {
                            AutoUtils.auto(holder.getConvertView());
                            viewK.setTag("auto");
                        }
                    }
                });

                // scale a recycled view for the screen only the first time it is bound
                View viewK = holder.getConvertView();
                if (viewK.getTag() == null) {
                    AutoUtils.auto(holder.getConvertView());
                    viewK.setTag("auto");
                }
            }
        });
    }
}
