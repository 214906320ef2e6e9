/*
 * Screen showing the signed-in user's name, portrait and up to two square QR images, all read from
 * myglobal.user. onCreate sets the layout, then initView binds and sizes the views before initData
 * loads the text and images into them.
 */
package com.elvorio.wsy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selrivo.MyUtil;
import org.selrivo.imageview.round.RoundedImageView;
import org.selrivo.net.NetConfiguration;

/**
 * 我的二维码
 */
public class myQRActivity extends MyBaseActivity {
	RoundedImageView iv_photo;
	TextView tvName;
	ImageView ivQR1, ivQR2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qr);

		initView();
		initData();
	}

	void initView(){
		((TextView)findViewById(R.id.tvTitle)).setText("我的二维码");
		findViewById(R.id.btnBack).setOnClickListener(this);

		iv_photo = findViewById(R.id.iv_photo);
		tvName = findViewById(R.id.tvName);
		ivQR1 = findViewById(R.id.ivQR1);
		ivQR2 = findViewById(R.id.ivQR2);
		// Two QR images share the screen width minus 40dp. Example: SCR_WIDTH 1080 and 40dp = 120
		// px gives (1080−120)/2 = 480 px per side.
		int width = (myglobal.SCR_WIDTH - MyUtil.convertDipToPixels(mContext, 40.0F))/2; // 屏幕宽度减去40
		// The cast requires ivQR1's parent to be a LinearLayout; the null check skips resizing if
		// no params are set.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivQR1.getLayoutParams();
		if (lp != null) {
			lp.width = width;
			lp.height = width;
			ivQR1.setLayoutParams(lp);
		}
		lp = (LinearLayout.LayoutParams) ivQR2.getLayoutParams();
		if (lp != null) {
			lp.width = width;
			lp.height = width;
			ivQR2.setLayoutParams(lp);
		}

		// initData uses the same isValid check on getWeixin(), so ivQR1 is only loaded when this
		// row is visible.
		if(MyUtil.isValid(myglobal.user.getWeixin()))
			findViewById(R.id.llWeixin).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.llWeixin).setVisibility(View.GONE);

	}
	void initData(){
		tvName.setText(myglobal.user.getUserName());

		// The portrait is requested at the potraitSize dimension, in pixels, for both width and
		// height.
		showImageByLoader(NetConfiguration.getPortraitURL(myglobal.user.getUserIdx(), 0, true, (int)getResources().getDimension(R.dimen.potraitSize), (int)getResources().getDimension(R.dimen.potraitSize)),
				iv_photo, optionsPortrait, 0);

		if (MyUtil.isValid(myglobal.user.getWeixin())) {
			showImageByLoader(myglobal.user.getWeixinQR(), ivQR1, optionsBanner, 1);
		}
		// ivQR2 is loaded whatever the weixin value, from the server QR URL with kind 0 and the
		// user's idx.
		showImageByLoader(UtilsMe.getQrcodeUrl(0, myglobal.user.getUserIdx()), ivQR2, optionsBanner, 1);
	}

	@Override
	public void onClick(View v) {
		// Only btnBack is handled; clicks from any other view do nothing.
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
		}
	}
}
