/*
 * Adds no behaviour to DefaultAsyncCallback. It only requires callers to pass the loading dialog
 * argument explicitly, and null is still accepted.
 */
package com.ellaza.mydb.app.net;

import android.content.Context;

import com.ellaza.mydb.app.dialog.LoadingDialog;

/**
 * 
 * @ClassName: DefaultAsyncCallbackShare
 * @Description: 列表、分享等请求的回调
 */
public class DefaultAsyncCallbackShare extends DefaultAsyncCallback {

	public DefaultAsyncCallbackShare(Context context, LoadingDialog loadingDlg) {
		super(context, loadingDlg);
	}
}
