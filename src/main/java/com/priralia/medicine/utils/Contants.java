/*
 * Holds application-wide constants: server endpoint addresses, key names, request codes, file
 * suffixes, prices and user-facing messages. Every field is static final with a constant value, so
 * the compiler copies it into each class that reads it; changing a value means recompiling those
 * classes too. Each endpoint is written out as one full string rather than built from SERVICE_IP
 * and the system segments at the bottom. Changing the host therefore means editing every endpoint
 * string, as well as SERVICE_IP.
 */
package com.priralia.medicine.utils;

public class Contants {
	/**
	 * Payment endpoint on the SNS system. This one and the endpoints after it share one layout:
	 * host, system segment, MsgHdr, module name and action name.
	 */
	public static final String WEIXINPAY="http://app.service.example/SNS/MsgHdr/WeiXin/u_weixin_pay";
	public static final String WeiXinAppId="YOUR_WEIXIN_APP_ID";
	/**
	 * Automatic login endpoint. It sits on the same system and handler prefix as the payment
	 * endpoint above and differs only in its module and action names.
	 */
	public static final String WEIXINLOGIN="http://app.service.example/SNS/MsgHdr/WeiXin/do_auto_login";
	public static final String HandlerWindows = "UIPage";
	public static final String P_COMMENT_LIST = "http://app.service.example/SNS/MsgHdr/CommonComment/p_comment_list";
	/**
	 * Adding and deleting comments are separate actions within the same comment module, so each
	 * has its own endpoint.
	 */
	public static final String U_COMMENT_ADD = "http://app.service.example/SNS/MsgHdr/CommonComment/u_comment_add";
	public static final String U_COMMENT_DEL = "http://app.service.example/SNS/MsgHdr/CommonComment/u_comment_del";
	/**
	 * U_COMMENT and P_COMMENT_LIST point to different actions of the same module: u_comment_list
	 * and p_comment_list.
	 */
	public static final String U_COMMENT = "http://app.service.example/SNS/MsgHdr/CommonComment/u_comment_list";
	
	// 首页广告
	public static final String P_CMS_AD_TOP = "http://app.service.example/SNS/MsgHdr/Advertisement/p_cms_ad_top";
	
	// 问答中心 - 最新问题列表
	public static final String U_QA_LIST = "http://app.service.example/SNS/MsgHdr/QuestionMain/u_qa_list";
	
	// 问答中心 - 发表问题
	public static final String U_QA_ADD = "http://app.service.example/SNS/MsgHdr/QuestionMain/u_qa_add";

	// 问答中心 - 问题回答列表
	public static final String U_QA_ANSWER_LIST = "http://app.service.example/SNS/MsgHdr/QuestionAnswer/u_qa_answer_list";

	// 问答中心 - 回答问题
	public static final String U_QA_ANSWER_ADD = "http://app.service.example/SNS/MsgHdr/QuestionAnswer/u_qa_answer_add";
	
	/**
	 * Minimum prices for asking, answering and teaching, held as doubles. 0.01 has no exact binary
	 * double form, so arithmetic on these values can show small rounding differences.
	 */
	public static final double addQueLestPrice= 0.01 ;//提问
	public static final double answerLestPrice =  0.01;//回答
	public static final double addLessonLestPrice =  0.01;//教学
	
	// 登录
	public static final String LOGIN ="http://app.service.example/SNS/MsgHdr/SSO/login";
	// 登录退出
	public static final String LOGOUT ="http://app.service.example/SNS/MsgHdr/SSO/logout";
	// 用户注册
	public static final String REGISTER = "http://app.service.example/SNS/MsgHdr/SSO/register";
	// 密码修改
	public static final String CHANGE_PWD = "http://app.service.example/SNS/MsgHdr/SSO/change_pwd";
	// 生成安全验证码
	public static final String SEC_CODE = "http://app.service.example/SNS/MsgHdr/SSO/gen_sec_code";
	// 验证安全验证码
	public static final String CHECK_SEC_CODE= "http://app.service.example/SNS/MsgHdr/SSO/check_sec_code";
	// 重置密码
	public static final String RESET_PWD = "http://app.service.example/SNS/MsgHdr/SSO/reset_pwd";
	// 发送短信验证码
	public static final String U_SMS_CODE = "http://app.service.example/SNS/MsgHdr/UserMain/u_sms_code";
	
	// 个人空间 - 用户收藏列表
	public static final String U_FAV = "http://app.service.example/SNS/MsgHdr/FavoriteMain/u_favor_list";

	// 在线服务 - 服务包详情
	public static final String P_SERVICE_DETAIL = "http://app.service.example/SNS/MsgHdr/ServicePackageInfo/p_service_detail";

	// 在线服务 - 服务列表
	public static final String P_SERVICE_LIST = "http://app.service.example/SNS/MsgHdr/ServicePackageInfo/p_service_list";

	// 在线服务 - 老师列表
	public static final String P_TEACHER_LIST = "http://app.service.example/SNS/MsgHdr/UserMain/p_teacher_list";

	// 在线服务 - 老师详情
	public static final String P_TEACHER_DETAIL = "http://app.service.example/SNS/MsgHdr/UserMain/p_teacher_detail";

	// 跳转compment
	public static final String optTypeGetHtmlBodyContent = "getHtmlBodyContent";

	// 查看评价
	public static final String optTypeGetHtmlId= "getHtmlId";
	// 保存评价内容
	public static final String optTypeSaveHtmlBodyContent = "saveHtmlBodyContent";
	// 返回html中内容
	public static final String optTypeGetHtmlContent = "getHtmlContent";
	// 进行权限支付
	public static final String optTypePay = "pay";
	// 打开一个新的lessonwindow
	public static final String optTypeNewWindow = "windowsNew";
	// 支付vip
	public static final String optTypeBuyVip = "buyVip";
	// 关闭当前页面
	public static final String optTypeFinishThisPage = "finish";
	// 支付课程
	public static final String optTypeBuyLesson = "buyLesson";
	// 获得测试答案分析
	public static final String optTypeTestResultAnalysis = "testResultAnalysis";
	
	// 在线服务 - 通知用户打开专业维护
	public static final String U_CREDENTIALS = "http://app.service.example/SNS/MsgHdr/UserMain/u_credentials";

	// 在线服务 - 保存用户专业信息
	public static final String SAVE_CREDENTIALS = "http://app.service.example/SNS/MsgHdr/UserMain/save_credentials";

	// 在线服务 - 支付宝支付
	public static final String U_ALI_PAY = "http://app.service.example/SNS/MsgHdr/Alipay/u_ali_pay";

	// 逛逛 - 添加今日逛
	public static final String P_TOUR_ADD = "http://app.service.example/SNS/MsgHdr/UserTour/p_tour_add";

	// 逛逛 - 今日逛列表
	public static final String P_TOUR_LIST = "http://app.service.example/SNS/MsgHdr/UserTour/p_tour_list";

	// 逛逛 - 逛记录列表
	public static final String P_TOUR_NOTE_LIST = "http://app.service.example/SNS/MsgHdr/UserTour/p_tour_note_list";

	// 逛逛 - 今日逛删除
	public static final String P_TOUR_DEL = "http://app.service.example/SNS/MsgHdr/UserTour/p_tour_del";

	// 逛逛 - 更改逛记录
	public static final String P_TOUR_NOTE_UPDATE = "http://app.service.example/SNS/MsgHdr/UserTour/p_tour_note_update";

	// 逛逛 - 今日逛统计
	public static final String P_TOUR_COUNT = "http://app.service.example/SNS/MsgHdr/UserTour/p_tour_count";

	// 其他 - 意见反馈
	public static final String SUGGESTION = "http://app.service.example/SNS/MsgHdr/CommonCorrect/u_correct_add";

	// 首次进入 
	public static final String TEST_DATETIME = "http://app.service.example/SNS/MsgHdr/PortalAd/test_datetime";

	// 个人中心 - 用户信息变更
	public static final String U_INFO_UPDATE = "http://app.service.example/SNS/MsgHdr/UserMain/u_info_update";

	// 个人中心 - 用户信息
	public static final String U_INFO = "http://app.service.example/SNS/MsgHdr/UserMain/u_info";
	
	// 个人中心 - 用户网络请求前状态校验
	public static final String U_IS_LOGIN = "http://app.service.example/SNS/MsgHdr/UserMain/u_is_login";
	
	// 个人中心 - 关注用户
	public static final String U_ATTENTION_ADD = "http://app.service.example/SNS/MsgHdr/UserFriends/u_attention_add";
	
	// 个人中心 - 添加收藏
	public static final String U_FAVOR_ADD = "http://app.service.example/SNS/MsgHdr/FavoriteMain/u_favor_add";

	// 上传资源文件
	public static final String U_RESOURCE_UPLOAD = "http://app.service.example/SNS/MsgHdr/PortalFileManager/u_resource_upload";
	
	// 个人中心 - 求购用户修改信息
	public static final String U_WANTED_CHANGE = "http://app.service.example/SNS/MsgHdr/UserWanted/u_wanted_change";

	// 个人中心 - 老师添加课堂视频
	public static final String T_SUBJECT_ADD = "http://app.service.example/eLearning/MsgHdr/LpTeacherLesson/t_subject_add";

	// 教材清单 - 根据用户查询相关教材
	public static final String P_BOOK_LIST = "http://app.service.example/eLearning/MsgHdr/LpBook/p_book_list";
	
	// 练习详情 - 试题详情
	public static final String LpTestQuestion = "http://app.service.example/eLearning/MsgHdr/LpTestQuestion/u_question_detail";
	
	// 练习详情 - 关键词查询
	public static final String U_SEARCHER_QUESTION = "http://app.service.example/eLearning/MsgHdr/LpTestQuestion/u_searcher_question";
	
	// 练习详情 - 错题列表
	public static final String S_WRONG_QUESTION_LIST = "http://app.service.example/eLearning/MsgHdr/LpStudentWrongQuestion/s_wrong_question_list";
	
	// 练习详情 - 添加错题
	public static final String S_WRONG_QUESTION_UPDATE = "http://app.service.example/eLearning/MsgHdr/LpStudentWrongQuestion/s_wrong_question_update";
	
	// 练习详情 - 新的考试步骤，得到考题
	public static final String S_TEST_PAPER = "http://app.service.example/eLearning/MsgHdr/LpStudentTest/s_test_paper";
	
	// 练习卷、模拟卷生成
	public static final String S_TEST_CARD = "http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_card";
	
	/**
	 * PRACTICE_TEST_CARD and SIMULATION_TEST_CARD are two distinct tags for the two kinds of
	 * generated test card; code that compares against them relies on the two values staying
	 * different.
	 */
	public static final String PRACTICE_TEST_CARD = "practice_test_card";
	
	public static final String SIMULATION_TEST_CARD = "simulation_test_card";
	
	// 考试详情 提交考题
	public static final String S_TEST_SUBMIT = "http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_submit";
	
	// 考试成绩
	public static final String S_TEST_DETAIL_RESULT = "http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result";
	
	// 继续考试 查询是否存在未考完考试
	public static final String S_TEST_RESUME = "http://app.service.example/eLearning/MsgHdr/LpStudentTest/s_test_resume";
	
	// 考试列表
	public static final String U_LAST_TEST_COUNT = "http://app.service.example/eLearning/MsgHdr/LpStudentTest/u_last_test_count";
	
	// 考试报告
	public static final String S_TEST_DETAIL_REPORT = "http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_report";
	
	// 考试报告详情
	public static final String S_TEST_REPORT_DETAIL = "http://app.service.example/eLearning/MsgHdr/LpStudentTest/s_test_report_detail";
	
	// 考试详情
	public static final String S_TEST_DETAIL_LIST = "http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_list";
	
	//	学习时长请求
	public static final String S_TEST_STUDYTIME = "http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_study_time";


	/**
	 * From here the strings are lookup key names, not addresses. Each value is fixed text that the
	 * writer and the reader of a stored or passed value must both use.
	 */
	public static final String FLIP_STYLE = "flipStyle";

	/**
	 * Prefix for local file URIs. It already ends in a slash, so joining it with a path that
	 * starts with a slash gives four slashes in a row.
	 */
	public static final String file = "file:///";

	/**
	 * Key name only; the question id itself travels under this key.
	 */
	public static final String RANDOM_QUESTION_ID = "random_question_id";

	// 模拟考试页面返回标记
	public static final String testLastOffset = "testLastOffset";

	// 点击进入测试详情
	public static final String testContinue = "testContinue";

	// 点击进入测试详情 带参数
	public static final String testContinueParam = "testContinueParam";

	// 模拟考试头部，开发结束标记
	public static final String isTestEnd = "isTestEnd";

	// 学习时长
	public static final String studyTimeChart = "studyTimeChart";
	// 今日逛微信分享描述
	public static final String WEIXIN_SHARE_DESCRIPTION="给你分享一个很好很实用的执业医师备考应用，让你轻松应对医学考试";
	// 夜间模式
	public static final String ISNIGHT = "isNight";

	/**
	 * The returnData key and the codes below are plain values; requestCode is 0 and responCode is
	 * 1.
	 */
	public static final String returnData = "returnData";

	public static final int requestCode = 0;

	public static final int responCode = 1;

	/**
	 * The camera, album and crop codes are consecutive values 32 to 34. Because they are distinct
	 * from 0, 1 and 100 to 103, a handler switching on the code can tell every request apart.
	 */
	public static final int openCameraRequestCode = 32;

	public static final int openAlbumRequestCode = 33;

	public static final int cutPhotoRequestCode = 34;

	/**
	 * selectBookCode, selectPianCode, selectZhangCode and selectJieCode are the consecutive values
	 * 100 to 103.
	 */
	public static final int selectBookCode = 100;

	public static final int selectPianCode = 101;

	public static final int selectZhangCode = 102;

	public static final int selectJieCode = 103;

	/**
	 * Custom scheme prefix that differs from both http and file, so a string can be identified as
	 * a bridge call with startsWith.
	 */
	public static final String bridge= "appbridge://";

	public static final String MY_WRONG_QUESTION = "my_wrong_question";
	
	/**
	 * Path segments for the two server systems that every endpoint above uses. Each starts and
	 * ends with a slash, so SERVICE_IP + SNS_SYSTEM yields the base of an SNS endpoint.
	 */
	public static final String SNS_SYSTEM = "/SNS/";

	public static final String ELEARNING_SYSTEM = "/eLearning/";
	
	/**
	 * The base host has no trailing slash, so the system segments, which begin with one, can be
	 * appended directly.
	 */
	public static final String SERVICE_IP = "http://app.service.example";

	/**
	 * The messages from here on are Chinese user-facing texts, for a missing network, an expired
	 * login, a system fault and a network fault.
	 */
	public static final String networkDosentWork = "网络连接不可用,请检查网络连接";

	public static final String sessionError = "登录已过期，请重新登录";

	public static final String sysError= "系统异常";

	public static final String netError= "网络连接异常";

	/**
	 * Despite the Error suffix, this text confirms that a report was received and will be handled;
	 * it is not an error message.
	 */
	public static final String suggestionError= "已收到您的举报信息，我们将会在第一时间进行处理";

	/**
	 * Download page for the app, selected by its package name in the query string.
	 */
	public static final String APP_DOWN_URL= "http://sj.qq.com/myapp/detail.htm?apkName=com.priralia.medicine";

	/**
	 * Session sync endpoints for the SNS and eLearning systems. The two differ only in their
	 * system segment, so each system keeps its own copy.
	 */
	public static final String SECURITYDOG_LOGIN_SNS = "http://app.service.example/SNS/MsgHdr/SSO/synch";
	
	public static final String SECURITYDOG_LOGIN_ELE = "http://app.service.example/eLearning/MsgHdr/SSO/synch";

	public static final String command = "command";

	/**
	 * Document suffixes include the leading dot, so endsWith can test a file name such as
	 * book.epub directly.
	 */
	public static final String SUFFIX_CHM = ".chm";
	public static final String SUFFIX_EPUB = ".epub";
	public static final String SUFFIX_PDF = ".pdf";
	public static final String SUFFIX_TXT = ".txt";

	/**
	 * The string value is requestData even though the field name ends in date; callers receive the
	 * value, not the field name.
	 */
	public static final String api_request_date = "requestData";
}
