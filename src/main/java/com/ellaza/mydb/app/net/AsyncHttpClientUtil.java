/*
 * Wraps one shared AsyncHttpClient in a singleton so that each screen's data need becomes one
 * asynchronous HTTP call to a fixed server. Every request method builds a RequestParams from its
 * arguments. Signed-in calls also add the static MyApp.uid and MyApp.code values. The method then
 * hands the call and a callback to the client and returns at once, so results arrive only through
 * that callback. The client and its persistent cookie store are created once, on the first
 * getInstance call, so cookies set by earlier responses travel with later requests.
 */
package com.ellaza.mydb.app.net;

import android.content.Context;

import com.ellaza.mydb.app.MyApp;
import com.ellaza.mydb.app.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

public class AsyncHttpClientUtil {
	/**
	 * Static and never reset in the shown code, so once created it lives for the whole process.
	 * Every request method dereferences it, so getInstance must run before any of them.
	 */
	private static AsyncHttpClient client;
	private static AsyncHttpClientUtil instance;

	private LoadingDialog mLoadingDialog;

	/**
	 * Assigned only in the branch that builds the client, so it keeps the context from the very
	 * first getInstance call.
	 */
	private Context mContext;

	/**
	 * Lazily creates the singleton. The constructor creates the static client, so after the first
	 * call both fields are non-null. Every later call returns the same object and ignores the
	 * context it passes.
	 */
	public static AsyncHttpClientUtil getInstance(Context context) {
		if (instance == null || client == null) {
			instance = new AsyncHttpClientUtil(context);
		}
		return instance;
	}

	/**
	 * Builds the client only when none exists. A second instance would therefore reuse the
	 * existing client and its cookie store.
	 */
	private AsyncHttpClientUtil(Context context) {
		if (client == null) {
			client = new AsyncHttpClient();

			// PersistentCookieStore keeps cookies in the context's shared preferences. Session
			// cookies therefore outlive the process and are attached to every later request from
			// this client.
			PersistentCookieStore myCookieStore = new PersistentCookieStore(
					context);
			client.setCookieStore(myCookieStore);
			mContext = context;
		}
	}

	/**
	 * Passing true interrupts requests already running as well as queued ones. Because all callers
	 * share one client, this cancels every screen's pending calls, not just the caller's.
	 */
	public void cancelRequests() {
		client.cancelAllRequests(true);
	}

	/**
	 * 首页轮播图
	 * 
	 * @param handler
	 */
	public void loadAds(DefaultAsyncCallback handler) {
		// Sent as a GET with no parameters, unlike most calls below, which POST form fields.
		client.get("http://www.mall-server.example/?/app/mobile/slides", handler);
	}

	/**
	 * 夺宝分类
	 * 
	 * @param handler
	 */
	public void loadCates(DefaultAsyncCallback handler) {
		client.get("http://www.mall-server.example/?/app/mobile/column", handler);
	}

	/**
	 * 首页公告
	 * 
	 * @param handler
	 */
	public void loadMsg(DefaultAsyncCallback handler) {
		client.get("http://www.mall-server.example/?/app/mobile/notice", handler);
	}

	/**
	 * 夺宝列表
	 * 
	 * @param order
	 * @param p
	 * @param handler
	 */
	public void loadShopList(String order, String p, DefaultAsyncCallback handler) {
		// Both values go as form fields. loadSearchList and loadClassifyList reuse the same list
		// endpoint and differ only in sending search or cateid in place of order.
		RequestParams par = new RequestParams();
		par.put("order", order);
		par.put("p", p);
		System.out.println("-------商品列表par ："+par);
		client.post("http://www.mall-server.example/?/app/mobile/glist", par, handler);
	}

	/**
	 * 夺宝首页常见问题
	 * 
	 * @param handler
	 */
	public void loadQuestion(DefaultAsyncCallback handler) {
		// POST without a RequestParams, so the request body carries no fields.
		client.post("http://www.mall-server.example/?/app/mobile/article", handler);
	}

	/**
	 * 夺宝详情
	 * 
	 * @param id
	 */
	public void loadShopDetails(String id, String prizeId, String qishu, String sid, String biaoshi,
			DefaultAsyncCallback handler) {
		// Only id is always sent. Each optional argument is added only when non-null, so callers
		// pass null to leave a field out. Example: loadShopDetails("5", null, "3", null, null, h)
		// sends id and qishu, plus logonuid when a session uid exists.
		RequestParams par = new RequestParams();
		par.put("id", id);
		if (prizeId != null) {
			par.put("yhid", prizeId);
		}
		if (biaoshi != null) {
			par.put("biaoshi", biaoshi);
		}
		if (sid != null) {
			par.put("sid", sid);
		}
		if (qishu != null) {
			par.put("qishu", qishu);
		}
		// logonuid comes from the static session rather than an argument. The same call therefore
		// sends different fields for signed-in and anonymous users.
		if (MyApp.uid != null) {
			par.put("logonuid", MyApp.uid);
		}
		System.out.println("----------商品详情par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/detail", par, handler);
	}

	/**
	 * 所有参与记录
	 * 
	 * @param shopid
	 * @param p
	 * @param handler
	 */
	public void loadAllRecord(String shopid, int p, DefaultAsyncCallback handler) {
		// The int page is converted with String.valueOf, so page 2 is sent as the text "2".
		RequestParams par = new RequestParams();
		par.put("shopid", shopid);
		par.put("p", String.valueOf(p));
		System.out.println("-----------所有参与记录par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/buyrecords", par, handler);
	}

	/**
	 * 往期揭晓
	 * 
	 * @param sid
	 * @param handler
	 */
	public void loadBefore(String sid, DefaultAsyncCallback handler) {
		// Sends only sid, with no session fields, so it works the same for anonymous users.
		RequestParams par = new RequestParams();
		par.put("sid", sid);
		System.out.println("-----------往期揭晓par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/agoshop", par, handler);

	}

	/**
	 * 热门搜索
	 * 
	 * @param handler
	 */
	public void loadHotSearch(DefaultAsyncCallback handler) {
		client.post("http://www.mall-server.example/?/app/mobile/search", handler);
	}

	/**
	 * 发现
	 * 
	 * @param handler
	 */
	public void loadFind(DefaultAsyncCallback handler) {
		client.post("http://www.mall-server.example/?/app/mobile/find", handler);
	}

	/**
	 * 晒单分享
	 * 
	 * @param p
	 * @param sid
	 * @param handler
	 */
	public void loadBaskList(int p, String sid, DefaultAsyncCallback handler) {

		// The page and the optional session yhid are added first, and both endpoints receive them.
		RequestParams par = new RequestParams();
		par.put("p", String.valueOf(p));
		if (MyApp.uid != null) {
			par.put("yhid", MyApp.uid);
		}
		// A non-null sid adds that field and switches to the single-item endpoint. Null keeps the
		// general list endpoint. Example: loadBaskList(1, null, h) posts p=1, plus yhid when
		// signed in, to the general list.
		if (sid != null) {
			par.put("sid", sid);
			// 单个晒单列表
			// 如果是往期晒单的晒单分享
			client.post("http://www.mall-server.example/?/app/shaidan/sp_shaidan", par,
					handler);
		} else {
			// 晒单分享
			client.post("http://www.mall-server.example/?/app/shaidan/shaidan", par,
					handler);
		}
		// Runs after the post is queued. Because the post is asynchronous, this log line may
		// appear before or after the request actually goes out.
		System.out.println("-----------晒单分享par ："+par);
		
	}

	/**
	 * 晒单详情
	 * 
	 * @param id
	 * @param handler
	 */
	public void loadBaskDetails(String id, DefaultAsyncCallback handler) {
		// yhid is added only when a session uid exists, so the request is still sent for an
		// anonymous viewer.
		RequestParams par = new RequestParams();
		par.put("sd_id", id);
		if (MyApp.uid != null) {
			par.put("yhid", MyApp.uid);
		}
		System.out.println("-----------晒单详情par ："+par);
		client.post("http://www.mall-server.example/?/app/shaidan/detail", par, handler);
	}

	/**
	 * 晒单评论列表
	 * 
	 * @param sdId
	 * @param p
	 * @param handler
	 */
	public void loadBaskComment(String sdId, int p,
			DefaultAsyncCallbackShare handler) {
		// Takes a DefaultAsyncCallbackShare rather than a DefaultAsyncCallback, as do LoadNew,
		// loadGeneralizeShare and loadRechargePayListTishi. Callers must supply a handler of that
		// type.
		RequestParams par = new RequestParams();
		par.put("sd_id", sdId);
		par.put("p", String.valueOf(p));
		System.out.println("-----------晒单评论列表par ："+par);
		client.post("http://www.mall-server.example/?/app/shaidan/comment", par, handler);
	}

	/**
	 * 晒单添加评论
	 * 
	 * @param sdId
	 * @param content
	 * @param handler
	 */
	public void loadBaskAddComment(String sdId, String content,
			DefaultAsyncCallback handler) {
		// Unlike loadBaskDetails, yhid and code are put unconditionally from the session. This
		// call therefore expects a signed-in user.
		RequestParams par = new RequestParams();
		par.put("sd_id", sdId);
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("content", content);
		System.out.println("-----------晒单添加评论par ："+par);
		client.post("http://www.mall-server.example/?/app/shaidan/addcomment", par, handler);
	}

	/**
	 * 晒单点赞
	 * 
	 * @param sdId
	 * @param handler
	 */
	public void loadBaskParise(String sdId, DefaultAsyncCallback handler) {
		// Same session fields as the add-comment call, with no content. Only the sd_id decides
		// which item is targeted.
		RequestParams par = new RequestParams();
		par.put("sd_id", sdId);
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("-----------晒单点赞par ："+par);
		client.post("http://www.mall-server.example/?/app/shaidan/dian_zan", par, handler);
	}

	/**
	 * 发送验证码
	 * 
	 * @param mobile
	 * @param handler
	 */
	public void SendSMS(String mobile, DefaultAsyncCallback handler) {
		// Sends only the mobile number. sendSMScode posts the same single field to a different
		// endpoint, so pick the method that matches the flow.
		RequestParams par = new RequestParams();
		par.put("mobile", mobile);
		System.out.println("------------发送验证par："+par);
		client.post("http://www.mall-server.example/?/app/user/sendCode", par, handler);
	}

	/**
	 * 注册
	 * 
	 * @param phone
	 * @param password
	 * @param name
	 * @param acode
	 * @param recommend
	 * @param handler
	 */
	public void reg(String phone, String password, String name, String acode,
			String recommend, DefaultAsyncCallback handler) {
		// name and recommend must be non-null, because equals is called on them directly. An empty
		// string means the optional nickname or tid field is left out. Example: reg(phone, pwd,
		// "", c, "42", h) sends mobile, password, code and tid but no nickname.
		RequestParams par = new RequestParams();
		if (!name.equals("")) {
			par.put("nickname", name);
		}
		par.put("mobile", phone);
		par.put("password", password);
		par.put("code", acode);
		if (!recommend.equals("")) {
			par.put("tid", recommend);
		}
		client.post("http://www.mall-server.example/?/app/user/addUser", par, handler);

	}

	/**
	 * 登陆
	 * 
	 * @param loginName
	 * @param password
	 */
	public void login(String loginName, String password,
			DefaultAsyncCallback handler) {
		// Form fields only. Any cookie the response sets is saved in the persistent store that all
		// later calls share.
		RequestParams par = new RequestParams();
		par.put("mobile", loginName);
		par.put("password", password);
		client.post("http://www.mall-server.example/?/app/user/userLogin", par, handler);
	}

	/**
	 * 退出登陆
	 * 
	 */
	public void logout(String uid, String code, DefaultAsyncCallback handler) {
		// Takes uid and code as arguments rather than reading MyApp. The request therefore does
		// not depend on what the static session holds at call time.
		RequestParams par = new RequestParams();
		par.put("yhid", uid);
		par.put("code", code);
		client.post("http://www.mall-server.example/?/app/user/cook_end", par, handler);
	}

	/**
	 * 验证账号是否存在
	 * 
	 * @param phone
	 */
	public void sendSMSfind(String phone, DefaultAsyncCallback handler) {
		// Sends just the mobile number, with no session fields, since this step runs before any
		// sign-in.
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		System.out.println("-----------修改，检查号码par："+par);
		client.post("http://www.mall-server.example/?/app/user/findpass", par, handler);
	}

	/**
	 * 发送验证码
	 * 
	 * @param phone
	 */
	public void sendSMScode(String phone, DefaultAsyncCallback handler) {
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		System.out.println("-----------修改，发验证码par："+par);
		client.post("http://www.mall-server.example/?/app/user/send_code", par, handler);
	}

	/**
	 * 检查验证码
	 * 
	 * @param phone
	 * @param acode
	 */
	public void CheckCode(String phone, String acode,
			DefaultAsyncCallback handler) {
		// The entered code goes under yzm, the same field ModifyPhoneNum uses, whereas reg sends
		// its code under code.
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		par.put("yzm", acode);
		System.out.println("---------------检测验证码par："+par);
		client.post("http://www.mall-server.example/?/app/user/_checkcode", par, handler);
	}

	/**
	 * 修改密码
	 * 
	 * @param phone
	 * @param password
	 */
	public void fixPwd(String phone, String password,
			DefaultAsyncCallback handler) {
		// Identifies the account by mobile alone and sends the new password as pass. No session
		// fields are included.
		RequestParams par = new RequestParams();
		par.put("mobile", phone);
		par.put("pass", password);
		client.post("http://www.mall-server.example/?/app/user/editpass", par, handler);
	}

	/**
	 * 修改昵称
	 * 
	 * @param nickname
	 */
	public void modifyNickName(String nickname, DefaultAsyncCallback handler) {
		// The new name is sent under username, not under nickname as in reg.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("username", nickname);
		client.post("http://www.mall-server.example/?/app/home/nickname", par, handler);

	}

	/**
	 * 修改手机号码，验证原手机号
	 * 
	 * @param phonenumber
	 */
	public void ModifyPhoneNumSendCode(String phonenumber,
			DefaultAsyncCallback handler) {
		// Pairs with ModifyPhoneNum, which sends the same yhid, code and mobile plus the received
		// value under yzm.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("mobile", phonenumber);
		System.out.println("-----------修改手机号码 发送验证码" + par);
		client.post("http://www.mall-server.example/?/app/home/phone", par, handler);

	}

	/**
	 * 修改手机号码 验证原手机号
	 * 
	 * @param phonenumber
	 * @param acode
	 */
	public void ModifyPhoneNum(String phonenumber, String acode,
			DefaultAsyncCallback handler) {
		// Carries four fields: the two session values, the number and the entered code.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("mobile", phonenumber);
		par.put("yzm", acode);
		System.out.println("-----------修改手机号码" + par);
		client.post("http://www.mall-server.example/?/app/home/editPhone", par, handler);

	}

	/**
	 * 我的晒单分享
	 * 
	 * @param pgnm
	 */
	public void MyBaskList(int pgnm, DefaultAsyncCallback handler) {
		// The int page is converted to text, as in the other paged calls.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("p", String.valueOf(pgnm));
		client.post("http://www.mall-server.example/?/app/home/myShaidan", par, handler);

	}

	/**
	 * 更改头像
	 * 
	 * @param is
	 */
	public void FixHeadImg(InputStream is, DefaultAsyncCallback handler) {
		// Putting an InputStream makes RequestParams send a multipart upload. The stream is
		// consumed later, when the client sends the request, so it has to stay readable until
		// then.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("img", is);
		System.out.println("----------修改头像："+par);
		client.post("http://www.mall-server.example/?/app/home/editPhoto", par, handler);
	}

	/**
	 * 通过网络上传图片
	 * 
	 * @param is
	 * @param handler
	 */
	public void UpLoadImg(InputStream is, DefaultAsyncCallback handler) {
		// Same upload mechanism as FixHeadImg, but with no session fields, so only the image part
		// is sent.
		RequestParams par = new RequestParams();
		par.put("img", is);
		System.out.println("----------上传图片："+par);
		client.post("http://www.mall-server.example/?/app/home/uploadimg", par, handler);
	}

	/**
	 * 保存添加/修改
	 * 
	 * @param Adname
	 * @param Adnumber
	 * @param Adaddress
	 * @param province
	 * @param city
	 * @param area
	 */
	public void SaveAddress(String Adname, String Adnumber, String Adaddress,
			String province, String city, String area, String isDefalAd,
			String type, String id, DefaultAsyncCallback handler) {
		// All arguments are sent unconditionally. The mapping is province to sheng, city to shi,
		// area to xian, Adname to shouhuoren, Adnumber to mobile, Adaddress to jiedao and
		// isDefalAd to moren. type and id pass through under their own names.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("sheng", province);
		par.put("shi", city);
		par.put("xian", area);
		par.put("shouhuoren", Adname);
		par.put("mobile", Adnumber);
		par.put("jiedao", Adaddress);
		par.put("moren", isDefalAd);
		par.put("type", type);
		par.put("id", id);
		System.out.println("----------保存/修改 par:" + par);
		client.post("http://www.mall-server.example/?/app/home/modification", par, handler);
	}

	/**
	 * 夺宝记录
	 */
	public void IndianaList(String type, int pgnm, DefaultAsyncCallback handler) {
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// 1代表获取本期的夺宝记录 2代表获取往期的夺宝记录
		par.put("type", type);
		// Page number is converted to text after the type selector.
		par.put("p", String.valueOf(pgnm));
		System.out.println("----------夺宝记录" + par);
		client.post("http://www.mall-server.example/?/app/home/myBuyList", par, handler);
	}

	/**
	 * 搜索
	 * 
	 * @param handler
	 */
	public void loadSearchList(String search, int p,
			DefaultAsyncCallback handler) {
		// Posts to the same list endpoint as loadShopList and loadClassifyList.
		RequestParams par = new RequestParams();
		par.put("search", search);
		// The page goes in as an Integer object, through a different put overload than the
		// String.valueOf pages elsewhere in this class.
		par.put("p", Integer.valueOf(p));
		client.post("http://www.mall-server.example/?/app/mobile/glist", par, handler);
	}

	/**
	 * 分类
	 * 
	 * @param cateid
	 * @param pgnm
	 * @param handler
	 */
	public void loadClassifyList(String cateid, int pgnm,
			DefaultAsyncCallback handler) {
		// Same list endpoint as loadShopList, filtered by cateid instead of ordered.
		RequestParams par = new RequestParams();
		par.put("cateid", cateid);
		par.put("p", String.valueOf(pgnm));
		System.out.println("----------分类列表par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/glist", par, handler);
	}

	/**
	 * 个人资料
	 */
	public void LoadInfo(DefaultAsyncCallback handler) {
		// Differs from loadInfo only in the case of its first letter. Both send the same two
		// session fields but to different endpoints, so check the case when calling.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("----------个人资料par" + par);
		client.post("http://www.mall-server.example/?/app/home/myhome", par, handler);
	}

	/**
	 * 分类列表
	 * 
	 * @param handler
	 */
	public void loadClassify(DefaultAsyncCallback handler) {
		// No parameters; the category list does not depend on the user.
		client.post("http://www.mall-server.example/?/app/mobile/category", handler);
	}

	/**
	 * 夺宝详情
	 * 
	 * @param shop_id
	 * @param user_id
	 * @param handler
	 */
	public void LoadIndanaDetailData(String shop_id, String user_id, String ta,
			DefaultAsyncCallback handler) {
		// ta must be non-null because equals is called on it. Exactly "1" sends the given user_id
		// as yhid, and any other value sends the session uid instead. Example: ta "1" with user_id
		// "7" sends yhid=7, while ta "0" ignores user_id.
		RequestParams par = new RequestParams();
		par.put("shopid", shop_id);
		if (ta.equals("1")) {
			par.put("yhid", user_id);
		} else {
			par.put("yhid", MyApp.uid);
		}
		System.out.println("-----------夺宝详情par" + par);
		client.post("http://www.mall-server.example/?/app/mobile/buyDetail", par, handler);
	}

	/**
	 * 夺宝详情号码
	 * 
	 * @param id
	 * @param handler
	 */
	public void LoadIndanaNumberData(String id, DefaultAsyncCallback handler) {

		// Sends only the record id, with no session fields.
		RequestParams par = new RequestParams();
		par.put("id", id);
		System.out.println("-------夺宝号码par" + par);
		client.post("http://www.mall-server.example/?/app/mobile/buynumber", par, handler);
	}

	/**
	 * 中奖纪录
	 * 
	 * @param handler
	 */
	public void LoadWinRecord(int p, DefaultAsyncCallback handler) {
		// Paged list. It shares its endpoint with LoadWinRecordDetails, which sends id in place of
		// p.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("p", String.valueOf(p));
		System.out.println("-------中奖纪录par" + par);
		client.post("http://www.mall-server.example/?/app/home/orderlist", par, handler);
	}

	/**
	 * 中奖纪录详情
	 * 
	 * @param id
	 * @param handler
	 */
	public void LoadWinRecordDetails(String id, DefaultAsyncCallback handler) {
		// Hits the same endpoint as LoadWinRecord but with id instead of p.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		// 区分是中奖纪录列表还是中奖纪录列表对应的确认收货单
		par.put("id", id);
		System.out.println("----++++中奖纪录详情par" + par);
		client.post("http://www.mall-server.example/?/app/home/orderlist", par, handler);
	}

	/**
	 * app升级
	 * 
	 * @param version
	 * @param handler
	 */
	public void LoadVersion(String version, DefaultAsyncCallback handler) {
		// type 1为安卓，2为ios
		RequestParams par = new RequestParams();
		// The caller's version string is sent unchanged alongside a fixed type.
		par.put("version", version);
		par.put("type", "1");
		System.out.println("----------升级par："+par);
		client.post("http://www.mall-server.example/?/app/home/version", par, handler);
	}

	/**
	 * 个人中心
	 * 
	 * @param id
	 * @param handler
	 */
	public void LoadUserCenter(String id, String type, int pgnm,
			DefaultAsyncCallback handler) {
		// now_yhid always comes from the session, while yhid is the argument. The two can differ
		// when one user views another user's list.
		RequestParams par = new RequestParams();
		par.put("now_yhid", MyApp.uid);
		par.put("yhid", id);
		par.put("type", type);
		par.put("p", String.valueOf(pgnm));
		System.out.println("----------个人中心par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/getUserBuyList", par, handler);
	}

	/**
	 * 最新揭晓
	 * 
	 * @param handler
	 */
	public void LoadNew(String p, DefaultAsyncCallbackShare handler) {
		// p is already a String here and is sent as is, unlike the int pages elsewhere.
		RequestParams par = new RequestParams();
		par.put("p", p);
		System.out.println("----------最新揭晓par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/lottery", par, handler);
	}

	/**
	 * 购物车清单页
	 * 
	 * @param handler
	 */
	public void LoadCarList(String shopid, DefaultAsyncCallback handler) {
		// Sends only shopid, with no session fields.
		RequestParams par = new RequestParams();
		par.put("shopid", shopid);
		System.out.println("----------购物车清单页par："+par);
		client.post("http://www.mall-server.example/?/app/cart/cartlist", par, handler);
	}

	/**
	 * 通知
	 * 
	 * @param handler
	 */
	public void loadInfo(DefaultAsyncCallback handler) {
		// See LoadInfo above: same fields, different endpoint, name differs only in case.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		client.post("http://www.mall-server.example/?/app/home/tongzhi", par, handler);
	}

	/**
	 * 地址列表
	 * 
	 * @param id
	 * @param handler
	 */
	public void LoadAddress(String id, DefaultAsyncCallback handler) {
		// Same three fields as DeleteAddress; only the endpoint separates listing from removal.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", id);
		System.out.println("----------地址列表" + par);
		client.post("http://www.mall-server.example/?/app/home/site", par, handler);
	}

	/**
	 * 删除地址
	 */
	public void DeleteAddress(String id, DefaultAsyncCallback handler) {
		// The id chooses which address the server removes.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", id);
		System.out.println("----------删除地址" + par);
		client.post("http://www.mall-server.example/?/app/home/remove", par, handler);
	}

	/**
	 * 充值记录
	 * 
	 * @param p
	 * @param handler
	 */
	public void LoadRechargeRecord(int p, DefaultAsyncCallback handler) {
		// Paged like the other history calls, with the int page sent as text.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("p", String.valueOf(p));
		System.out.println("----------充值记录par："+par);
		client.post("http://www.mall-server.example/?/app/home/getUserRecharge", par, handler);
	}

	/**
	 * 我的红包
	 * 
	 * @param handler
	 */
	public void LoadMyPacketInfo(String type, DefaultAsyncCallback handler) {
		// The type argument is sent under status.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("status", type);
		System.out.println("-----我的红包" + par);
		client.post("http://www.mall-server.example/?/app/home/hongbao", par, handler);
	}

	/**
	 * 图文详情
	 * 
	 * @param id
	 * @param handler
	 */
	public void LoadContentDet(String id, DefaultAsyncCallback handler) {
		// The id argument is sent under shopid, not id.
		RequestParams par = new RequestParams();
		par.put("shopid", id);
		System.out.println("--------图文详情par:" + par);
		client.post("http://www.mall-server.example/?/app/mobile/content", par, handler);
	}

	/**
	 * 别人的个人中心
	 */
	public void LoadUserCenterInfo(String id, DefaultAsyncCallback handler) {
		// yhid comes from the argument and no code is sent, so any user's page can be requested
		// without a session.
		RequestParams par = new RequestParams();
		par.put("yhid", id);
		System.out.println("---------------别人的个人中心par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/userindex", par, handler);
	}

	/**
	 * 兑换积分
	 * 
	 * @param score
	 * @param handler
	 */
	public void LoadExchangScore(String score, DefaultAsyncCallback handler) {
		// The score string is sent unchanged under jifen.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("jifen", score);
		System.out.println("------------兑换积分par："+par);
		client.post("http://www.mall-server.example/?/app/home/getjifen", par, handler);
	}

	/**
	 * 兑换红包
	 * 
	 * @param handler
	 */
	public void LoadExchangeRedBeg(String exchangeNum,
			DefaultAsyncCallback handler) {
		// The exchange value is sent under number.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("number", exchangeNum);
		System.out.println("------------兑换红包par："+par);
		client.post("http://www.mall-server.example/?/app/home/gethongbao", par, handler);
	}

	/**
	 * 我的兑换记录
	 * 
	 * @param handler
	 */
	public void LoadMyExchangRecord(DefaultAsyncCallback handler) {
		// Session fields only; there is no paging parameter.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("++++++我的兑换par" + par);
		client.post("http://www.mall-server.example/?/app/home/record", par, handler);
	}

	/**
	 * 关于
	 */
	public void loadAbout(DefaultAsyncCallback handler) {
		// POST with no fields.
		client.post("http://www.mall-server.example/?/app/home/about", handler);
	}

	/**
	 * 计算详情
	 */
	public void LoadCount(String shopid, DefaultAsyncCallback handler) {
		// Sends only shopid.
		RequestParams par = new RequestParams();
		par.put("shopid", shopid);
		System.out.println("---------计算详情par："+par);
		client.post("http://www.mall-server.example/?/app/mobile/calResult", par, handler);
	}

	/**
	 * 开启分享
	 */
	public void loadOpenPirze(DefaultAsyncCallback handler) {
		// POST with no fields.
		client.post("http://www.mall-server.example/?/app/mobile/getURL", handler);
	}

	/**
	 * 推广分享
	 * 
	 * @param handler
	 */
	public void loadGeneralizeShare(DefaultAsyncCallbackShare handler) {
		// Sends yhid without code, unlike most session calls here.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		client.post("http://www.mall-server.example/?/app/home/share", par, handler);
	}

	/**
	 * 上传收货信息
	 * 
	 * @param site_id
	 * @param record_id
	 */
	public void UpLoadShouHuoInfo(String site_id, String record_id,
			DefaultAsyncCallback handler) {
		// site_id is sent as siteid and record_id as id, so mind the argument order.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", record_id);
		par.put("siteid", site_id);
		System.out.println("++++++确定地址par" + par);
		client.post("http://www.mall-server.example/?/app/home/peisong", par, handler);
	}

	/**
	 * 确认收货
	 * 
	 * @param record_id
	 * @param handler
	 */
	public void LoadAccomplishOrder(String record_id,
			DefaultAsyncCallback handler) {
		// The record id goes under id together with the session fields.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("id", record_id);
		client.post("http://www.mall-server.example/?/app/home/accomplish", par, handler);
	}

	/**
	 * 提交晒单
	 * 
	 * @param id
	 *            记录ID
	 * @param imgPath
	 *            图片地址
	 * @param shopID
	 *            商品ID
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param handler
	 */
	public void SubmitShareBask(String id, String imgPath, String shopID,
			String title, String content, DefaultAsyncCallback handler) {
		// imgPath is sent as a plain string under fileurl_tmp, not as file content, unlike
		// UpLoadImg which sends a stream.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("fileurl_tmp", imgPath);
		par.put("shopid", shopID);
		par.put("title", title);
		par.put("content", content);
		par.put("id", id);
		System.out.println("++++++添加晒单par" + par);
		client.post("http://www.mall-server.example/?/app/home/singleinsert", par, handler);
	}

	/**
	 * 购物清单结算
	 * 
	 * @param handler
	 */
	public void LoadCarJiesuan(String shopinfo, DefaultAsyncCallback handler) {
		// The cart string is forwarded unparsed, so its format is set entirely by the caller.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("cart", shopinfo);
		System.out.println("----------购物清单结算par："+par);
		client.post("http://www.mall-server.example/?/app/cart/pay", par, handler);
	}

	/**
	 * 结算页支付提交
	 * 
	 * @param handler
	 */
	public void loadOrderSubmit(String shopinfo, String hongbaoID,
			String payID, String moneyID, DefaultAsyncCallback handler) {
		// Uses the same cart field as LoadCarJiesuan, plus the three selection ids.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("cart", shopinfo);
		// 红包
		par.put("hid", hongbaoID);
		// 支付宝
		par.put("pid", payID);
		// 余额
		par.put("mid", moneyID);
		System.out.println("----------结算支付提交par："+par);
		client.post("http://www.mall-server.example/?/app/cart/paysubmit", par, handler);
	}

	/**
	 * 订单提交回调
	 * 
	 * @param ordernumber
	 * @param status
	 * @param shopid
	 * @param handler
	 */
	public void loadCallBack(String ordernumber, int status, String shopid,
			String hongbaoID, String payID, String moneyID,
			DefaultAsyncCallback handler) {
		// shopid is sent under id, beside the order number and session fields.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("ordernumber", ordernumber);
		par.put("id", shopid);
		System.out.println("----------订单提交回调par："+par);
		client.post("http://www.mall-server.example/?/app/cart/qiantai", par, handler);
	}

	/**
	 * 充值支付列表
	 * 
	 * @param handler
	 */
	public void loadRechargePayList(DefaultAsyncCallback handler) {
		// Session fields only.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		System.out.println("-----------充值支付列表par ："+par);
		client.post("http://www.mall-server.example/?/app/home/userrecharge", par, handler);
	}

	/**
	 * 充值签名
	 * 
	 * @param handler
	 */
	public void loadRechargePayListTishi(DefaultAsyncCallbackShare handler) {
		// The RequestParams is left empty, so the post carries no fields and the print shows an
		// empty set.
		RequestParams par = new RequestParams();
		System.out.println("-----------充值支付列表par ："+par);
		client.post("http://www.mall-server.example/?/app/mobile/recharge", par,
				handler);
	}
	/**
	 * 充值支付提交
	 * 
	 * @param handler
	 */
	public void loadRechargeSubmit(String money, String zhifu,
			DefaultAsyncCallback handler) {
		// money 充值金额 zhifu 支付宝支付 1 微信支付 2
		RequestParams par = new RequestParams();
		// money and zhifu are sent as the caller's strings, unchecked.
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("money", money);
		par.put("zhifu", zhifu);
		System.out.println("----------充值提交par："+par);
		client.post("http://www.mall-server.example/?/app/home/addmoney", par, handler);
	}

	/**
	 * 充值回调
	 * 
	 * @param handler
	 */
	public void loadRechargeCallBack(String ordernumber, int status,
			DefaultAsyncCallback handler) {
		// status //2微信，1 支付宝 ;

		RequestParams par = new RequestParams();
		// The order number goes under order, not ordernumber as in loadCallBack.
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		par.put("order", ordernumber);
		// The int status is converted to text.
		par.put("status", String.valueOf(status));
		System.out.println("----------充值提交回调par："+par);
		client.post("http://www.mall-server.example/?/app/home/appcalback", par, handler);
	}

	/**
	 * 获取积分
	 */
	public void LoadScoreValue(DefaultAsyncCallback handler) {
		// POST with no fields.
		client.post("http://www.mall-server.example/?/app/home/duihuan", handler);
	}

	/**
	 * 我的收益
	 * 
	 * @param handler
	 */
	public void loadMyIncome(DefaultAsyncCallback handler) {
		// Session fields only.
		RequestParams par = new RequestParams();
		par.put("yhid", MyApp.uid);
		par.put("code", MyApp.code);
		client.post("http://www.mall-server.example/?/app/home/shareList", par, handler);
	}

	/**
	 * 第三方登陆
	 * 
	 * @param openid
	 * @param uid
	 * @param nickname
	 * @param profileImage
	 * @param handler
	 */
	public void ThirdLogin(String openid, String uid, String nickname,
			String profileImage, int loginType, DefaultAsyncCallback handler) {
		// Sends no session fields, since this call is what signs the user in. Any cookie in the
		// response lands in the shared store.
		RequestParams par = new RequestParams();
		// openid
		par.put("openid", openid);
		// uid
		par.put("uid", uid);
		// 昵称
		par.put("nickname", nickname);
		// 图片
		par.put("profileImage", profileImage);
		// 那个平台 1腾讯 2微信 3新浪微博
		par.put("loginType", String.valueOf(loginType));
		System.out.println("---------第三方登录par："+par);
		client.post("http://www.mall-server.example/?/app/user/callback", par, handler);
	}
}
