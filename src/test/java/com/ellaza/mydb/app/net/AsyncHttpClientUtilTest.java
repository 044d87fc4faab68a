/*
 * Checks that each AsyncHttpClientUtil request method reaches the right MallServer endpoint with
 * the right form fields. Each test passes a lambda that makes one request with a callback it is
 * given. reply() shows a LoadingDialog, waits until onSuccess stores the body, checks that the
 * dialog has closed, and parses the JSON. call() then turns that JSON into "endpoint name=value
 * ...", so a single string comparison covers both the path and the fields. The last test stops the
 * server to cover the failure path and restarts it afterwards.
 */
package com.ellaza.mydb.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ellaza.mydb.app.AppTestBase;
import com.ellaza.mydb.app.MyApp;
import com.ellaza.mydb.app.dialog.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.function.Consumer;

import mall.MallServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Each call, grouped as in JOBS.md, against the stand-in, which echoes the endpoint and the fields
 * that arrived (sorted) and answers payments unpaid. Logged in as user 1 (code c1).
 */
public class AsyncHttpClientUtilTest extends AppTestBase {

	/**
	 * One number shared by the account and profile calls, so expected echoes can be built by
	 * concatenation.
	 */
	private static final String PHONE = "13800000000";

	private AsyncHttpClientUtil u;

	@Before
	public void logIn() {
		launch();
		// uid and code are static, so they are reset before every test; the expected echoes show
		// them as yhid=1 and code=c1 wherever a method adds the login.
		MyApp.uid = "1";
		MyApp.code = "c1";
		u = AsyncHttpClientUtil.getInstance(activity);
	}

	/** Makes a request with a callback that has a loading dialog, and returns the reply. */
	private JSONObject reply(Consumer<DefaultAsyncCallbackShare> request) throws Exception {
		LoadingDialog dialog = new LoadingDialog(activity);
		dialog.show();
		// A one-element array, because the anonymous callback can only write to an effectively
		// final local; null means no reply has come yet.
		String[] reply = new String[1];
		request.accept(new DefaultAsyncCallbackShare(activity, dialog) {
			@Override
			public void onSuccess(String t) {
				// The parent's handling runs before the reply is recorded, so by the time waitFor
				// returns, the dialog check below sees what that handling left.
				super.onSuccess(t);
				reply[0] = t;
			}
		});
		waitFor(() -> reply[0] != null);
		// Fails if a successful request leaves the loading dialog open.
		assertFalse(dialog.isShowing());
		return new JSONObject(reply[0]);
	}

	/** The stand-in's echo as "endpoint name=value ...", and msg when the code is not 200. */
	private String call(Consumer<DefaultAsyncCallbackShare> request) throws Exception {
		JSONObject reply = reply(request);
		JSONObject data = reply.getJSONObject("data");
		// Drops the five-character "/app/" prefix, so "/app/mobile/slides" becomes
		// "mobile/slides".
		StringBuilder echo = new StringBuilder(reply.getString("path").substring(5));
		// The expected strings list fields in name order (order=10 before p=1), so this loop
		// relies on keys() keeping the order the reply carries them in.
		for (Iterator<String> keys = data.keys(); keys.hasNext();) {
			String key = keys.next();
			echo.append(' ').append(key).append('=').append(data.getString(key));
		}
		// Non-200 replies get msg appended, which is how the payment calls end in 未支付.
		if (reply.getInt("code") != 200) {
			echo.append(' ').append(reply.getString("msg"));
		}
		return echo.toString();
	}

	/** A1: home and goods. */
	@Test
	public void homeAndGoods() throws Exception {
		// Nothing after the endpoint means the method sent no form fields.
		assertEquals("mobile/slides", call(cb -> u.loadAds(cb)));
		assertEquals("mobile/column", call(cb -> u.loadCates(cb)));
		assertEquals("mobile/notice", call(cb -> u.loadMsg(cb)));
		assertEquals("mobile/glist order=10 p=1", call(cb -> u.loadShopList("10", "1", cb)));
		assertEquals("mobile/article", call(cb -> u.loadQuestion(cb)));
		// Five arguments give four fields: neither null argument shows up as a field, not even as
		// an empty one.
		assertEquals("mobile/detail biaoshi=1 id=101 logonuid=1 qishu=3",
				call(cb -> u.loadShopDetails("101", null, "3", null, "1", cb)));
		assertEquals("mobile/buyrecords p=2 shopid=101", call(cb -> u.loadAllRecord("101", 2, cb)));
		assertEquals("mobile/agoshop sid=7", call(cb -> u.loadBefore("7", cb)));
		assertEquals("mobile/search", call(cb -> u.loadHotSearch(cb)));
		assertEquals("mobile/find", call(cb -> u.loadFind(cb)));
		assertEquals("mobile/glist p=1 search=手机", call(cb -> u.loadSearchList("手机", 1, cb)));
		assertEquals("mobile/glist cateid=5 p=2", call(cb -> u.loadClassifyList("5", 2, cb)));
		assertEquals("mobile/category", call(cb -> u.loadClassify(cb)));
		assertEquals("mobile/content shopid=101", call(cb -> u.LoadContentDet("101", cb)));
		assertEquals("mobile/calResult shopid=101", call(cb -> u.LoadCount("101", cb)));
		// The third argument adds no field; only shopid and yhid arrive.
		assertEquals("mobile/buyDetail shopid=101 yhid=2",
				call(cb -> u.LoadIndanaDetailData("101", "2", "1", cb)));
		assertEquals("mobile/buynumber id=9", call(cb -> u.LoadIndanaNumberData("9", cb)));
		// This reply carries an array rather than an echo, so reply() is used directly and only
		// the array's length is checked.
		assertEquals(3, reply(cb -> u.LoadNew("2", cb)).getJSONArray("data").length());
		assertEquals("cart/cartlist shopid=101", call(cb -> u.LoadCarList("101", cb)));
	}

	/** A2: 晒单. */
	@Test
	public void bask() throws Exception {
		assertEquals("shaidan/sp_shaidan p=1 sid=7 yhid=1", call(cb -> u.loadBaskList(1, "7", cb)));
		assertEquals("shaidan/detail sd_id=5 yhid=1", call(cb -> u.loadBaskDetails("5", cb)));
		assertEquals("shaidan/comment p=1 sd_id=5", call(cb -> u.loadBaskComment("5", 1, cb)));
		// The Chinese text comes back unchanged, which checks that form fields are encoded so the
		// server decodes them as sent.
		assertEquals("shaidan/addcomment code=c1 content=不错 sd_id=5 yhid=1",
				call(cb -> u.loadBaskAddComment("5", "不错", cb)));
		assertEquals("shaidan/dian_zan code=c1 sd_id=5 yhid=1", call(cb -> u.loadBaskParise("5", cb)));
		assertEquals("home/myShaidan code=c1 p=1 yhid=1", call(cb -> u.MyBaskList(1, cb)));
		assertEquals("home/singleinsert code=c1 content=内容 fileurl_tmp=/1.png id=8 shopid=101 title=标题 yhid=1",
				call(cb -> u.SubmitShareBask("8", "/1.png", "101", "标题", "内容", cb)));
		// The 123-byte stream comes back under img with a count of 123 bytes, so the whole stream
		// was uploaded as a file part named img.
		assertEquals("home/uploadimg img=null 123 bytes",
				call(cb -> u.UpLoadImg(new ByteArrayInputStream(new byte[123]), cb)));
	}

	/** A3: account. */
	@Test
	public void account() throws Exception {
		assertEquals("user/sendCode mobile=" + PHONE, call(cb -> u.SendSMS(PHONE, cb)));
		// The two empty-string arguments are left out entirely: only code, mobile and password
		// arrive.
		assertEquals("user/addUser code=1234 mobile=" + PHONE + " password=pw",
				call(cb -> u.reg(PHONE, "pw", "", "1234", "", cb)));
		assertEquals("user/userLogin mobile=" + PHONE + " password=pw", call(cb -> u.login(PHONE, "pw", cb)));
		// logout takes uid and code as arguments instead of reading them from MyApp.
		assertEquals("user/cook_end code=c1 yhid=1", call(cb -> u.logout("1", "c1", cb)));
		assertEquals("user/findpass mobile=" + PHONE, call(cb -> u.sendSMSfind(PHONE, cb)));
		assertEquals("user/send_code mobile=" + PHONE, call(cb -> u.sendSMScode(PHONE, cb)));
		assertEquals("user/_checkcode mobile=" + PHONE + " yzm=1234", call(cb -> u.CheckCode(PHONE, "1234", cb)));
		assertEquals("user/editpass mobile=" + PHONE + " pass=pw", call(cb -> u.fixPwd(PHONE, "pw", cb)));
		assertEquals("user/callback loginType=2 nickname=小红 openid=o1 profileImage=/2.png uid=u1",
				call(cb -> u.ThirdLogin("o1", "u1", "小红", "/2.png", 2, cb)));
	}

	/** A4: profile. */
	@Test
	public void profile() throws Exception {
		// The profile reply holds the user record, not an echo, so one field of it is checked.
		assertEquals("小明", reply(cb -> u.LoadInfo(cb)).getJSONObject("data").getString("username"));
		assertEquals("home/nickname code=c1 username=小白 yhid=1", call(cb -> u.modifyNickName("小白", cb)));
		assertEquals("home/phone code=c1 mobile=" + PHONE + " yhid=1",
				call(cb -> u.ModifyPhoneNumSendCode(PHONE, cb)));
		assertEquals("home/editPhone code=c1 mobile=" + PHONE + " yhid=1 yzm=1234",
				call(cb -> u.ModifyPhoneNum(PHONE, "1234", cb)));
		assertEquals("home/editPhoto code=c1 img=null 200 bytes yhid=1",
				call(cb -> u.FixHeadImg(new ByteArrayInputStream(new byte[200]), cb)));
		// loadInfo (lower case) is a different call from LoadInfo above; its data is a URL string
		// ending in the logged-in yhid.
		assertEquals("http://www.mall-server.example/notice.html?yhid=1",
				reply(cb -> u.loadInfo(cb)).getString("data"));
		// Here yhid is the first argument, "2", not MyApp.uid.
		assertEquals("mobile/getUserBuyList now_yhid=1 p=1 type=1 yhid=2",
				call(cb -> u.LoadUserCenter("2", "1", 1, cb)));
		assertEquals("mobile/userindex yhid=2", call(cb -> u.LoadUserCenterInfo("2", cb)));
	}

	/** A5: addresses, records and delivery. */
	@Test
	public void addressesAndRecords() throws Exception {
		assertEquals("home/site code=c1 id=3 yhid=1", call(cb -> u.LoadAddress("3", cb)));
		// The last three string arguments map in order to moren=1, type=2 and id=3; the first six
		// are the recipient, phone, street, province, city and district.
		assertEquals("home/modification code=c1 id=3 jiedao=人民路1号 mobile=" + PHONE
				+ " moren=1 sheng=浙江 shi=杭州 shouhuoren=张三 type=2 xian=西湖 yhid=1",
				call(cb -> u.SaveAddress("张三", PHONE, "人民路1号", "浙江", "杭州", "西湖", "1", "2", "3", cb)));
		assertEquals("home/remove code=c1 id=3 yhid=1", call(cb -> u.DeleteAddress("3", cb)));
		assertEquals("home/peisong code=c1 id=9 siteid=3 yhid=1", call(cb -> u.UpLoadShouHuoInfo("3", "9", cb)));
		assertEquals("home/accomplish code=c1 id=9 yhid=1", call(cb -> u.LoadAccomplishOrder("9", cb)));
		assertEquals("home/myBuyList code=c1 p=1 type=1 yhid=1", call(cb -> u.IndianaList("1", 1, cb)));
		assertEquals("home/orderlist code=c1 p=1 yhid=1", call(cb -> u.LoadWinRecord(1, cb)));
		// Same endpoint as the list above; an id field replaces the page number p.
		assertEquals("home/orderlist code=c1 id=9 yhid=1", call(cb -> u.LoadWinRecordDetails("9", cb)));
		assertEquals("home/getUserRecharge code=c1 p=1 yhid=1", call(cb -> u.LoadRechargeRecord(1, cb)));
	}

	/** A6: cart, payment and recharge; every payment is answered unpaid. */
	@Test
	public void cartAndPayment() throws Exception {
		// The cart string is sent as given, with no splitting of "101:2".
		assertEquals("cart/pay cart=101:2 code=c1 yhid=1", call(cb -> u.LoadCarJiesuan("101:2", cb)));
		// 未支付 is appended because the server answers payments with a non-200 code.
		assertEquals("cart/paysubmit cart=101:2 code=c1 hid=4 mid=0 pid=1 yhid=1 未支付",
				call(cb -> u.loadOrderSubmit("101:2", "4", "1", "0", cb)));
		// Of six arguments, only the order number and "101" arrive as fields; the int 1 and the
		// last three strings send nothing.
		assertEquals("cart/qiantai code=c1 id=101 ordernumber=N1 yhid=1 未支付",
				call(cb -> u.loadCallBack("N1", 1, "101", "4", "1", "0", cb)));
		assertEquals("home/userrecharge code=c1 yhid=1", call(cb -> u.loadRechargePayList(cb)));
		assertEquals("mobile/recharge", call(cb -> u.loadRechargePayListTishi(cb)));
		assertEquals("home/addmoney code=c1 money=50 yhid=1 zhifu=1 未支付",
				call(cb -> u.loadRechargeSubmit("50", "1", cb)));
		// The int status is sent as the text "2".
		assertEquals("home/appcalback code=c1 order=N2 status=2 yhid=1 未支付",
				call(cb -> u.loadRechargeCallBack("N2", 2, cb)));
	}

	/** A7: rewards and sharing. */
	@Test
	public void rewardsAndSharing() throws Exception {
		assertEquals("home/hongbao code=c1 status=1 yhid=1", call(cb -> u.LoadMyPacketInfo("1", cb)));
		assertEquals("home/getjifen code=c1 jifen=100 yhid=1", call(cb -> u.LoadExchangScore("100", cb)));
		assertEquals("home/gethongbao code=c1 number=2 yhid=1", call(cb -> u.LoadExchangeRedBeg("2", cb)));
		assertEquals("home/record code=c1 yhid=1", call(cb -> u.LoadMyExchangRecord(cb)));
		assertEquals("home/duihuan", call(cb -> u.LoadScoreValue(cb)));
		assertEquals("home/shareList code=c1 yhid=1", call(cb -> u.loadMyIncome(cb)));
		// Sends yhid without code, unlike the other home/ calls here.
		assertEquals("home/share yhid=1", call(cb -> u.loadGeneralizeShare(cb)));
		assertEquals("mobile/getURL", call(cb -> u.loadOpenPirze(cb)));
	}

	/** A8: app. */
	@Test
	public void app() throws Exception {
		// type=1 is added by the method itself; only the version string is passed in.
		assertEquals("home/version type=1 version=1.0", call(cb -> u.LoadVersion("1.0", cb)));
		assertEquals("home/about", call(cb -> u.loadAbout(cb)));
	}

	/** A request that gets no answer closes the dialog and says that the network failed. */
	@Test
	public void failedRequestClosesDialog() throws Exception {
		// With the server down, the request cannot connect, so only the failure path can run.
		MallServer.stop();
		try {
			LoadingDialog dialog = new LoadingDialog(activity);
			dialog.show();
			String[] reply = new String[1];
			// Plain DefaultAsyncCallback, and onSuccess does not call super, so a non-null reply
			// could only mean success was wrongly reported.
			u.loadAbout(new DefaultAsyncCallback(activity, dialog) {
				@Override
				public void onSuccess(String t) {
					reply[0] = t;
				}
			});
			// It waits for the dialog to close, not for a reply, since no reply ever comes.
			waitFor(() -> !dialog.isShowing());
			assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
			assertNull(reply[0]);
		} finally {
			// Restarting in finally keeps the server up for later tests even when an assertion
			// above fails.
			MallServer.start();
		}
	}
}
