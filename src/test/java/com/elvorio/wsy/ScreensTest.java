/*
 * Robolectric tests that drive the about-us, web and QR screens against a local HTTPS server,
 * which the app reaches through the JVM's https proxy properties. Before each test startServer
 * starts a new server; useServer swaps it when a test needs other data; waitFor idles the main
 * looper until an asynchronous result shows. After each test the server is stopped and the
 * ImageLoader destroyed.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvorio.wsy.items.UserItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yachatmanage.YAChatManageServer;

// The screens against the stand-in server, reached through the JVM's HTTPS proxy setting as in README.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Gives each test its own folders for other server data, and they are deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private YAChatManageServer server;

	@Before
	public void startServer() throws Exception {
		useServer(Paths.get("stubs/server/data"));
	}

	@After
	public void stopServer() {
		server.stop();
		// The ImageLoader singleton outlives the test, so it is destroyed here and the next test
		// starts it afresh.
		ImageLoader.getInstance().destroy();
	}

	private void useServer(Path dataDir) throws Exception {
		// The previous server is stopped first so that only one listens; the proxy properties then
		// point at the new CONNECT port, so the app's URLs stay unchanged.
		if (server != null)
			server.stop();
		server = new YAChatManageServer(dataDir);
		System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(server.start()));
	}

	/**
	 * Polls up to 200 times with 50 ms between checks, about 10 s in all, and idles the main
	 * looper before each check so posted callbacks run; the test fails if the condition never
	 * holds.
	 */
	private static void waitFor(BooleanSupplier shown) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (shown.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	@Test
	public void aboutUsListsServerEntriesAndVersion() throws Exception {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.detail_us_lv);
		// The list fills only after the answer is posted back to the main looper, so the count is
		// polled and not checked at once.
		waitFor(() -> list.getCount() == 2);

		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("2.10.5", ((TextView) activity.findViewById(R.id.version_code_aboutus_tv)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("用户协议", ((TextView) row.findViewById(R.id.name_aboutusdetail_tv)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.section_progress).getVisibility());
	}

	@Test
	public void aboutUsOpensInSiteLinkInTabPageAndOtherInWebview() throws Exception {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.detail_us_lv);
		waitFor(() -> list.getCount() == 2);

		// Drives the list's item listener with a null view; the started intent is read from the
		// shadow and is not launched.
		list.performItemClick(null, 0, 0);
		Intent inSite = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebviewTabPageActivity.class.getName(), inSite.getComponent().getClassName());
		assertEquals("https://www.chat-server.example/weixinpl/mshop/about.php", inSite.getStringExtra(GlobalConst.WEB_LOAD_URL));
		// Row 0 links to the app's own site and opens WebviewTabPageActivity with WEB_IF_NOHOME
		// set; row 1 links to another host and opens plain webviewActivity.
		assertTrue(inSite.getBooleanExtra(GlobalConst.WEB_IF_NOHOME, false));

		list.performItemClick(null, 1, 1);
		Intent other = shadowOf(activity).getNextStartedActivity();
		assertEquals(webviewActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("https://help.example.org/agreement.html", other.getStringExtra(GlobalConst.WEB_LOAD_URL));
	}

	@Test
	public void webScreenLoadsGivenUrlAndBackCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), webviewActivity.class)
				.putExtra(GlobalConst.WEB_LOAD_URL, "https://help.example.org/agreement.html");
		webviewActivity activity = Robolectric.buildActivity(webviewActivity.class, intent).setup().get();
		// The Robolectric WebView shadow records the URL without fetching it, so this checks only
		// what onCreate passed to loadUrl.
		assertEquals("https://help.example.org/agreement.html",
				shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutUsToastsEachKindOfFailedAnswer() throws Exception {
		// The proxy port is still set but nothing listens on it, so the connection is refused.
		server.stop(); // no answer
		Robolectric.buildActivity(AboutUsActivity.class).setup();
		waitFor(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

		Path notJson = tmp.newFolder("notJson").toPath();
		Files.createDirectories(notJson.resolve("aboutUs"));
		// The file is placed unchanged inside the server's JSON wrapper, so HTML here makes the
		// whole body invalid JSON; 41 is the platform id the request carries.
		Files.writeString(notJson.resolve("aboutUs/41.json"), "<html>busy</html>");
		useServer(notJson);
		Robolectric.buildActivity(AboutUsActivity.class).setup();
		waitFor(() -> "服务器返回的数据有误".equals(ShadowToast.getTextOfLatestToast()));

		useServer(tmp.newFolder("empty").toPath()); // result -1 with the server's msg
		Robolectric.buildActivity(AboutUsActivity.class).setup();
		// The toast shows the server's msg text, which names the platform id from the request.
		waitFor(() -> "no entries for platform 41".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myQrShowsUserWithWeixinAndSquareCodes() throws Exception {
		// The screen reads the current user from myglobal, so the user is set before the activity
		// is built.
		myglobal.user = new UserItem(1001, "小明", "xiaoming_wx",
				"https://server.example/YAChatManage/resources/uploads/user/1001/photo.png");
		myQRActivity activity = Robolectric.buildActivity(myQRActivity.class).setup().get();
		ImageView ivQR1 = activity.findViewById(R.id.ivQR1);
		ImageView ivQR2 = activity.findViewById(R.id.ivQR2);
		waitFor(() -> ivQR2.getDrawable() instanceof BitmapDrawable);

		assertEquals("小明", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.llWeixin).getVisibility());
		android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		// Expected side is half of the screen width minus 40 dp: at 320 px and density 1 it is
		// (320 - 40) / 2 = 140, and at 1080 px and density 3 it is (1080 - 120) / 2 = 480.
		int side = (screen.widthPixels - Math.round(40 * screen.density)) / 2;
		for (ImageView qr : new ImageView[] {ivQR1, ivQR2}) {
			assertEquals(side, qr.getLayoutParams().width);
			assertEquals(side, qr.getLayoutParams().height);
		}
	}

	@Test
	public void myQrHidesWeixinSectionWithoutWeixinId() {
		// Empty weixin id and QR URL; the test expects the weixin section to be hidden.
		myglobal.user = new UserItem(1002, "小红", "", "");
		myQRActivity activity = Robolectric.buildActivity(myQRActivity.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.llWeixin).getVisibility());
	}
}
