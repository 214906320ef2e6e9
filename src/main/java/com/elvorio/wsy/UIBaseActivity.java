/*
 * Base for screens that handle their own clicks: it keeps a context reference only while the
 * activity lives, and it shows or hides an optional loading overlay.
 */
package com.elvorio.wsy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 界面基类：mContext 在 onDestroy 后为 null，异步回调据此判断界面是否还在
 */
public abstract class UIBaseActivity extends Activity implements View.OnClickListener {

	protected Context mContext;
	protected View waitingBox; // 加载中遮罩

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	@Override
	protected void onDestroy() {
		// The reference is cleared before super.onDestroy, so anything that checks mContext during
		// or after teardown sees null.
		mContext = null;
		super.onDestroy();
	}

	/**
	 * Both overlay helpers do nothing when a subclass has not assigned waitingBox.
	 */
	protected void showWaitingView() {
		if (waitingBox != null)
			waitingBox.setVisibility(View.VISIBLE);
	}

	protected void hideWaitingView() {
		if (waitingBox != null)
			waitingBox.setVisibility(View.GONE);
	}
}
