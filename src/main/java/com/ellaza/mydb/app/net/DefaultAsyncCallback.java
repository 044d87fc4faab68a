/*
 * Adapts android-async-http's text handler. A successful response body is forwarded to
 * onSuccess(String), which subclasses override. A failure closes the optional loading dialog and
 * shows a network error toast. The dialog closes on success only if the subclass's override calls
 * super.
 */
package com.ellaza.mydb.app.net;

import android.content.Context;
import android.widget.Toast;

import com.ellaza.mydb.app.dialog.LoadingDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 
 * @ClassName: DefaultAsyncCallback
 * @Description: 网络请求回调：返回的文本交给onSuccess(String)，并关闭加载框
 */
public class DefaultAsyncCallback extends TextHttpResponseHandler {

	protected Context mContext;
	private LoadingDialog mLoadingDlg;

	public DefaultAsyncCallback(Context context) {
		this(context, null);
	}

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDlg) {
		mContext = context;
		mLoadingDlg = loadingDlg;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// This does not dismiss the dialog itself. The dismissal happens inside onSuccess(String),
		// so an override that skips super leaves the dialog on screen.
		onSuccess(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		dismiss();
		Toast.makeText(mContext, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 请求成功，子类先调用super关闭加载框
	 */
	public void onSuccess(String t) {
		dismiss();
	}

	private void dismiss() {
		// A null dialog is allowed, as the one-argument constructor passes one. The isShowing
		// check makes a second dismissal do nothing.
		if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
			mLoadingDlg.dismiss();
		}
	}
}
