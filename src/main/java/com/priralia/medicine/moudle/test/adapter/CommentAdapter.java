/*
 * Binds each top-level comment in a list to its row and manages that row's thread of replies.
 * convert fills in the counts, icons, author and text, then wires three click paths. Expanding the
 * reply area loads the first 8 replies; the load-more link asks for 8 more than the count kept in
 * its tag_2; the options control opens a dialog that can post a reply, copy the text or pass
 * delete and report requests to an outside listener. Every path that loads replies builds a fresh
 * CommentResponseAdapter and gives it one shared reload listener. The tag_2 count, the
 * reply-counter text and the reply area's visibility are the per-row state these paths read and
 * change.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.CommentEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.topic.CommentDialogFragment;
import com.priralia.medicine.moudle.topic.CommentItemOptDialog;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.CircleImageView;
import com.priralia.medicine.widget.GlideUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Rows are CommentEntity.Object.CommonCommentList items; the same type is reused for the nested
 * replies fetched with parentCommentId.
 */
public class CommentAdapter extends SimpleAdapter<CommentEntity.Object.CommonCommentList> {

	/**
	 * Needed for its fragment manager when showing dialogs, and as the context for the add and
	 * delete callbacks; while it is null the options control does nothing.
	 */
	private Activity activity;
	/**
	 * Set by both constructors.
	 */
	private Context mContext;
	/**
	 * Optional; when null, the dialog's delete and report choices on a top-level comment are
	 * ignored.
	 */
	private OnCommentItemOptListener onCommentItemOptListener;

	public void setOnCommentItemOptListener(OnCommentItemOptListener onCommentItemOptListener) {
		this.onCommentItemOptListener = onCommentItemOptListener;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Runs each time a row is bound, so every listener below captures this row's item and views; a
	 * recycled row gets new listeners and a reset reply area.
	 */
	@Override
	protected void convert(final ViewHolder viewHoder, final CommentEntity.Object.CommonCommentList item) {

		// The title view in the shared layout is hidden because comment rows have no title.
		final TextView jiyifangfa_title = (TextView) viewHoder.getView(R.id.jiyifangfa_title);
		jiyifangfa_title.setVisibility(View.GONE);
		viewHoder.setText(R.id.jiyifangfa_wanted_no, "" + item.getWantedCount());
		ImageView jiyifangfa_wanted_no_icon = (ImageView) viewHoder.getView(R.id.jiyifangfa_wanted_no_icon);
		// A wanted_state or favorState of 1 selects the highlighted icon; any other value selects
		// the plain one.
		if (item.getWanted_state() == 1) {
			jiyifangfa_wanted_no_icon.setBackgroundResource(R.mipmap.good_click);
		} else {
			jiyifangfa_wanted_no_icon.setBackgroundResource(R.mipmap.good);
		}
		View jiyifangfa_fav_num_icon = viewHoder.getView(R.id.jiyifangfa_fav_num_icon);
		if (item.getFavorState() == 1) {
			jiyifangfa_fav_num_icon.setBackgroundResource(R.mipmap.ic_myfavourt);
		} else {
			jiyifangfa_fav_num_icon.setBackgroundResource(R.mipmap.shoucang2);
		}
		viewHoder.setText(R.id.jiyifangfa_fav_num, "" + item.getFavorCount());
		viewHoder.setText(R.id.jiyifangfa_user_name, item.getNickName());
		viewHoder.setText(R.id.jiyifangfa_time, item.getCreateDatetiem());
		// The content is prefixed with a tab character, which indents its first line.
		viewHoder.setText(R.id.jiyifangfa_content, "\t" + item.getCommentContent());
		final TextView comment_num = (TextView) viewHoder.getView(R.id.jiyifangfa_comment_num);
		comment_num.setText("" + item.getCommonCount());
		// The avatar is loaded only when a path is present, with the default avatar as both
		// placeholder and error image.
		if (item.getImagePath() != null) {
			CircleImageView imageView = (CircleImageView) viewHoder.getView(R.id.jiyifangfa_head);
			String imagePath = item.getImagePath();
			GlideUtils.getInstance().loadCircleImageView(mContext, imagePath, imageView, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
		}

		final RelativeLayout jiyifangfa_comment_response_item = (RelativeLayout) viewHoder.getView(R.id.jiyifangfa_comment_response_item);
		final TextView moreComment = (TextView) viewHoder.getView(R.id.jiyifangfa_load_more_comment_response);

		final RecyclerView recyclerView = (RecyclerView) viewHoder.getView(R.id.jiyifangfa_comment_recycler_response);
		// A recycled row starts with its reply area collapsed.
		recyclerView.removeAllViews();
		jiyifangfa_comment_response_item.setVisibility(View.GONE);
		// tag_2 holds how many replies are currently loaded; 0 means none, and the load-more click
		// sends nothing in that state.
		moreComment.setTag(R.id.tag_2, 0);
		// optType 10 reloads the replies, 0 deletes the reply itemId, 1 reports it
		final CommentResponseAdapter.ReLoadCommentResponListener reloadListener = new CommentResponseAdapter.ReLoadCommentResponListener() {
			@Override
			public void reLoad(final int optType, final String itemId) {
				// Each action waits 1000 ms on a Handler created on the binding thread before it
				// acts.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (optType == 10) {
							HashMap<String, String> params = new HashMap<>();
							params.put("objectId", "" + item.getCommentId());
							params.put("objectType", "12");
							params.put("offset", "0");
							// A limit of -1 together with offset 0 requests the whole reply list
							// in one call.
							params.put("limit", "-1");
							params.put("parentCommentId", "" + item.getCommentId());
							params.put("isHot", "new");
							OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
								@Override
								public void onSuccess(Response response, final CommentEntity result) {
									super.onSuccess(response, result);
									if (result != null && result.isSuccess()) {
										if (result.getObject().getCommonCommentList().size() == 0) {
											ToastUtils.showShort("暂无评论信息");
											moreComment.setVisibility(View.GONE);
										} else {
											// Reuses the adapter already on the RecyclerView; it
											// must be a CommentResponseAdapter, which holds
											// because only this listener's owners install it.
											CommentResponseAdapter commentResponseAdapter = (CommentResponseAdapter) recyclerView.getAdapter();
											final List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
											moreComment.setTag(R.id.tag_2, commonCommentList.size());
											final List<CommentEntity.Object.CommonCommentList> commonCommentList2 = new ArrayList<>();
											// Appends only the replies past those already shown.
											// For example, with 3 shown and 5 returned, the loop
											// runs twice and adds the items at indexes 3 and 4 at
											// position 3.
											for (int i = 0; i < commonCommentList.size() - commentResponseAdapter.getItemCount(); i++) {
												commonCommentList2.add(commonCommentList.get(commentResponseAdapter.getItemCount() + i));
											}
											commentResponseAdapter.addData(commentResponseAdapter.getItemCount(), commonCommentList2);
											commentResponseAdapter.notifyDataSetChanged();
											recyclerView.setAdapter(commentResponseAdapter);
											moreComment.setVisibility(View.VISIBLE);
											jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);
											// Bumps the displayed reply count by one by parsing
											// the counter's own text, e.g. "4" becomes "5".
											comment_num.setText("" + (Integer.valueOf(comment_num.getText().toString()) + 1));
										}
									}
								}

								@Override
								public void onError(Call call, IOException e) {
									super.onError(call, e);
									ToastUtils.showShort("网络连接异常");
								}
							});
						} else if (optType == 0) {
							deleteComment(itemId, recyclerView, moreComment, jiyifangfa_comment_response_item, comment_num);
						} else if (optType == 1) {
							addSuggestion("17", itemId);
						}
					}
				}, 1000);
			}
		};
		moreComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the number of replies already loaded; this value is an Integer because
				// every setTag on tag_2 in this class stores an int.
				final int limit = (Integer) moreComment.getTag(R.id.tag_2);
				HashMap<String, String> params = new HashMap<>();
				params.put("objectId", "" + item.getCommentId());
				params.put("objectType", "12");
				params.put("offset", "0");
				// Asks for 8 more than are loaded, starting again at offset 0. With 8 loaded the
				// request uses limit 16, and the result replaces the whole list.
				params.put("limit", "" + (limit + 8));
				if (limit != 0) {
					params.put("parentCommentId", "" + item.getCommentId());
					OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
						@Override
						public void onSuccess(Response response, final CommentEntity result) {
							super.onSuccess(response, result);
							if (result != null && result.isSuccess()) {
								if (result.getObject().getCommonCommentList().size() == 0) {
									ToastUtils.showShort("暂无评论信息");
								} else {
									// A result no larger than the previous count means nothing new
									// came back; the toast is shown, but the list is still rebuilt
									// from the result.
									if (result.getObject().getCommonCommentList().size() <= limit) {
										ToastUtils.showShort("已无更多评论信息");
									}
									recyclerView.removeAllViews();
									List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
									moreComment.setTag(R.id.tag_2, commonCommentList.size());
									// A new adapter and a one-column GridLayoutManager are
									// installed on every load, so any replies the old adapter had
									// appended are replaced.
									CommentResponseAdapter commentResponseAdapter = new CommentResponseAdapter(mContext, R.layout.item_jiyifangfa_comment, commonCommentList);
									commentResponseAdapter.setActivity(activity);
									GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 1);
									gridLayoutManager1.setSmoothScrollbarEnabled(true);
									gridLayoutManager1.setAutoMeasureEnabled(true);
									gridLayoutManager1.canScrollVertically();
									recyclerView.setLayoutManager(gridLayoutManager1);
									recyclerView.setAdapter(commentResponseAdapter);
									recyclerView.setHasFixedSize(true);
									recyclerView.setNestedScrollingEnabled(false);
									moreComment.setVisibility(View.VISIBLE);
									jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);

									// Gives the new adapter the row's reload listener, so deletes,
									// reports and refreshes inside the reply list come back to
									// this row.
									commentResponseAdapter.setListener(reloadListener);
								}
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
		});

		final LinearLayout jiyifangfa_item_comment_control = (LinearLayout) viewHoder.getView(R.id.jiyifangfa_item_comment_control);
		final LinearLayout jiyifangfa_title_control = (LinearLayout) viewHoder.getView(R.id.jiyifangfa_title_control);
		jiyifangfa_title_control.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing happens until setActivity has been called, because the dialogs need the
				// activity's fragment manager.
				if (null != activity) {
					CommentItemOptDialog commentOptDialog = new CommentItemOptDialog();
					commentOptDialog.show(activity.getFragmentManager(), "ErrorCorrectionFragment");
					// Type 104 is set on the options dialog after show is called.
					commentOptDialog.setType(104);
					// The stored userMainId is compared with the comment's user id as strings; a
					// match marks the viewer as the author in the dialog.
					String userMainId = PreferencesUtils.getString(context, "userMainId");
					if (null != userMainId) {
						final String tourUserId = "" + item.getUsedId();
						if (userMainId.equals(tourUserId)) {
							commentOptDialog.setThisUser(true);
						}
					}
					CommentItemOptDialog.CommentItemOptDialogFragmentListener listener = new CommentItemOptDialog.CommentItemOptDialogFragmentListener() {
						@Override
						public void getItemDataFromDialogFragment(int type) {
							// Codes 100 to 104 open the reply editor; 2 copies the text; 3 and 4
							// are forwarded to onCommentItemOptListener as 1 and 0.
							if (type == 100 || type == 101 || type == 102 || type == 103 || type == 104) {
								CommentDialogFragment.CommentDialogFragmentListener commentDialogFragmentListener = new CommentDialogFragment.CommentDialogFragmentListener() {
									@Override
									public void getJiyifangfaData(String title, String content, String type) {
										// Only a submission of type "104" posts a reply to this
										// comment; other editor types are ignored here.
										if (type.equals("104")) {
											addComment("12", "" + item.getCommentId(), content, "" + item.getCommentId(), "" + item.getUsedId());
											// The counter bump and reply reload run 1000 ms after
											// addComment starts, not when it finishes, so the
											// reload can miss the new reply if posting takes
											// longer.
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													// Raises the visible reply count by one without
													// waiting for the server to confirm the post.
													comment_num.setText("" + (Integer.valueOf(comment_num.getText().toString()) + 1));
													HashMap<String, String> params = new HashMap<>();
													params.put("objectId", "" + item.getCommentId());
													params.put("objectType", "12");
													params.put("offset", "0");
													// Reloads every reply with limit -1 and sets tag_2
													// to the full count, so a later load-more click asks
													// for that count plus 8.
													params.put("limit", "-1");
													params.put("parentCommentId", "" + item.getCommentId());
													OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
														@Override
														public void onSuccess(Response response, final CommentEntity result) {
															super.onSuccess(response, result);
															if (result != null && result.isSuccess()) {
																recyclerView.removeAllViews();
																List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
																moreComment.setTag(R.id.tag_2, commonCommentList.size());
																final CommentResponseAdapter commentResponseAdapter = new CommentResponseAdapter(mContext, R.layout.item_jiyifangfa_comment, commonCommentList);
																commentResponseAdapter.setActivity(activity);
																GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 1);
																gridLayoutManager1.setSmoothScrollbarEnabled(true);
																gridLayoutManager1.setAutoMeasureEnabled(true);
																gridLayoutManager1.canScrollVertically();
																recyclerView.setLayoutManager(gridLayoutManager1);
																recyclerView.setAdapter(commentResponseAdapter);
																recyclerView.setHasFixedSize(true);
																recyclerView.setNestedScrollingEnabled(false);
																moreComment.setVisibility(View.VISIBLE);
																jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);

																commentResponseAdapter.setListener(reloadListener);
															}
														}

														@Override
														public void onError(Call call, IOException e) {
															super.onError(call, e);
															ToastUtils.showShort("网络连接异常");
														}
													});
												}
											}, 1000);
										}
									}
								};
								// The editor gets its type and the name of the user being replied
								// to after it is shown.
								CommentDialogFragment errorCorrectionFragment = new CommentDialogFragment();
								errorCorrectionFragment.setListener(commentDialogFragmentListener);
								errorCorrectionFragment.show(activity.getFragmentManager(), "ErrorCorrectionFragment");
								errorCorrectionFragment.setType(type + "");
								errorCorrectionFragment.setResponseUserName(item.getNickName());
							} else if (type == 2) {
								// Copies the plain comment content, without the tab added for
								// display.
								StringUtils.copyToClipboard(item.getCommentContent(), context);
							} else if (type == 3) {
								if (null != onCommentItemOptListener) {
									onCommentItemOptListener.CommentItemOpt(1, "" + item.getCommentId());
								}
							} else if (type == 4) {
								if (null != onCommentItemOptListener) {
									onCommentItemOptListener.CommentItemOpt(0, "" + item.getCommentId());
								}
							}
						}
					};
					commentOptDialog.setListener(listener);
				}
			}
		});

		jiyifangfa_item_comment_control.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The control toggles: a collapsed area triggers a load, and an expanded one is
				// collapsed.
				if (jiyifangfa_comment_response_item.getVisibility() == View.GONE) {
					HashMap<String, String> params = new HashMap<>();
					params.put("objectId", "" + item.getCommentId());
					params.put("objectType", "12");
					params.put("offset", "0");
					// The first expansion asks for at most 8 replies, the same step the load-more
					// link then adds.
					params.put("limit", "8");
					params.put("parentCommentId", "" + item.getCommentId());
					OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonComment/p_comment_list", params, new SpotsCallBack<CommentEntity>(mContext, "正在加载...") {
						@Override
						public void onSuccess(Response response, final CommentEntity result) {
							super.onSuccess(response, result);
							if (result != null && result.isSuccess()) {
								// An empty result leaves the area collapsed and hides the
								// load-more link.
								if (result.getObject().getCommonCommentList().size() == 0) {
									ToastUtils.showShort("暂无评论信息");
									moreComment.setVisibility(View.GONE);
								} else {
									recyclerView.removeAllViews();
									List<CommentEntity.Object.CommonCommentList> commonCommentList = result.getObject().getCommonCommentList();
									moreComment.setTag(R.id.tag_2, commonCommentList.size());
									final CommentResponseAdapter commentResponseAdapter = new CommentResponseAdapter(mContext, R.layout.item_jiyifangfa_comment, commonCommentList);
									commentResponseAdapter.setActivity(activity);
									GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 1);
									gridLayoutManager1.setSmoothScrollbarEnabled(true);
									gridLayoutManager1.setAutoMeasureEnabled(true);
									gridLayoutManager1.canScrollVertically();
									recyclerView.setLayoutManager(gridLayoutManager1);
									recyclerView.setAdapter(commentResponseAdapter);
									recyclerView.setHasFixedSize(true);
									recyclerView.setNestedScrollingEnabled(false);
									moreComment.setVisibility(View.VISIBLE);
									jiyifangfa_comment_response_item.setVisibility(View.VISIBLE);

									commentResponseAdapter.setListener(reloadListener);
								}
							}
						}

						@Override
						public void onError(Call call, IOException e) {
							super.onError(call, e);
							ToastUtils.showShort("网络连接异常");
						}
					});
				} else {
					// Collapsing clears the reply views and resets tag_2 to 0, so expanding again
					// starts from the first 8 replies.
					recyclerView.removeAllViews();
					jiyifangfa_comment_response_item.setVisibility(View.GONE);
					moreComment.setTag(R.id.tag_2, 0);
				}
			}
		});
	}

	/**
	 * Both constructors set mContext, which the avatar loader and all load callbacks use.
	 */
	public CommentAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
		mContext = context;
	}
	public CommentAdapter(Context context, int layoutResId, List<CommentEntity.Object.CommonCommentList> datas) {
		super(context, layoutResId, datas);
		mContext = context;
	}

	/**
	 * position is 0 for 删除 and 1 for 举报, and id is the comment id as a string.
	 */
	public interface OnCommentItemOptListener {
		void CommentItemOpt(int position, String id);
	}

	/**
	 * Posts a new comment; parentCommentId is sent only when parentId is not empty, and the result
	 * is reported only as a toast.
	 */
	private void addComment(String objectType, String objectId, String content, String parentId, String targetUserId) {
		HashMap<String, String> params = new HashMap<>();
		params.put("objectType", objectType);
		params.put("objectId", objectId);
		params.put("commentContent", content);
		if (StringUtils.isNotEmpty(parentId)) {
			params.put("parentCommentId", parentId);
		}
		params.put("targetUserId", targetUserId);
		OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonComment/u_comment_add", params, new SpotsCallBack<BaseEntity>(activity, "正在发布...") {
			@Override
			public void onSuccess(Response response, final BaseEntity result) {
				super.onSuccess(response, result);
				if (result != null && result.isSuccess()) {
					ToastUtils.showShort("发布成功");
				} else {
					ToastUtils.showShort("发布失败");
				}
			}

			@Override
			public void onError(Call call, IOException e) {
				super.onError(call, e);
				ToastUtils.showShort("网络连接异常");
			}
		});
	}

	/**
	 * Deletes the reply whose id is given and then updates the reply list, the load-more link, the
	 * reply area and the counter of the row the views belong to.
	 */
	private void deleteComment(final String id, final RecyclerView recyclerView, final TextView moreComment, final RelativeLayout jiyifangfa_comment_response_item, final TextView comment_num) {
		HashMap<String, String> params = new HashMap<>();
		params.put("commentId", id);
		OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonComment/u_comment_del", params, new SpotsCallBack<BaseEntity>(activity, "正在执行...") {
			@Override
			public void onSuccess(Response response, final BaseEntity result) {
				super.onSuccess(response, result);
				if (result != null && result.isSuccess()) {
					// Works on whatever CommentResponseAdapter is currently set on the row's
					// RecyclerView.
					CommentResponseAdapter commentResponseAdapter = (CommentResponseAdapter) recyclerView.getAdapter();
					List<CommentEntity.Object.CommonCommentList> commonCommentList = commentResponseAdapter.getDatas();
					CommentEntity.Object.CommonCommentList item = null;
					// Matches by comparing each reply's comment id as a string with id and stops
					// at the first match; if none matches, item stays null when passed to
					// removeItem.
					for (int i = 0; i < commonCommentList.size(); i++) {
						String commentId = "" + commonCommentList.get(i).getCommentId();
						if (commentId.equals(id)) {
							item = commonCommentList.get(i);
							break;
						}
					}
					commentResponseAdapter.removeItem(item);
					commentResponseAdapter.notifyDataSetChanged();
					recyclerView.setAdapter(commentResponseAdapter);
					// Both the check that hides the link and reply area and the new tag_2 value
					// are computed from the size of the list returned by getDatas. For example, a
					// size of 3 gives a tag of 2.
					if (commonCommentList.size() == 1) {
						moreComment.setVisibility(View.GONE);
						jiyifangfa_comment_response_item.setVisibility(View.GONE);
					}
					// Lowers the visible reply counter by one, e.g. "5" becomes "4".
					comment_num.setText("" + (Integer.valueOf(comment_num.getText().toString()) - 1));
					moreComment.setTag(R.id.tag_2, commonCommentList.size() - 1);
				} else {
					ToastUtils.showShort("系统异常");
					return;
				}
			}

			@Override
			public void onError(Call call, IOException e) {
				super.onError(call, e);
				ToastUtils.showShort("系统异常");
			}
		});
	}

	/**
	 * Files a report for the given object. The reload listener calls it with object type "17" and
	 * a reply id, and the only outcome is a toast.
	 */
	private void addSuggestion(String objectType, String objectId) {
		HashMap<String, String> params = new HashMap<>();
		params.put("objectId", objectId);
		params.put("objectType", objectType);
		OkHttpHelper.getInstance().doPost("http://app.example/SNS/MsgHdr/CommonCorrect/u_correct_add", params, new SpotsCallBack<BaseEntity>(context, "正在执行操作...") {
			@Override
			public void onSuccess(Response response, BaseEntity result) {
				super.onSuccess(response, result);
				if (result != null && result.isSuccess()) {
					ToastUtils.showShort("已收到您的举报信息，我们将会在第一时间进行处理");
				} else {
					ToastUtils.showShort("网络连接异常");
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
