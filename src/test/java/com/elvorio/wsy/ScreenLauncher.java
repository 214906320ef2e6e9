package com.elvorio.wsy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvorio.wsy.items.UserItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yachatmanage.YAChatManageServer;

/**
 * README's start: shows one screen under Robolectric, with the stand-in server behind the JVM's
 * HTTPS proxy setting, and prints what it shows. Not a test (surefire doesn't pick it up); it
 * asserts nothing. Arguments: a screen's class name, then for myQRActivity the signed-in user's
 * id, name, WeChat id and WeChat QR URL, for the web screens the URL to load.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncher {

	public static void main(String[] args) throws Exception {
		// The arguments go through a system property because JUnitCore runs the class itself and
		// takes no parameters.
		System.setProperty("screen.args", String.join(" ", args));
		Result result = JUnitCore.runClasses(ScreenLauncher.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Exit code 0 only when show() passed; its exceptions count as failures.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void show() throws Exception {
		// Split on whitespace, so a user name containing spaces shifts every following argument.
		String[] args = System.getProperty("screen.args").trim().split("\\s+");
		// started in the sandbox, so that it speaks TLS through the same provider as the app
		YAChatManageServer server = new YAChatManageServer(Paths.get("stubs/server/data"));
		// Set before the activity is built, so its first requests already go through the proxy.
		System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(server.start()));
		// The class name is relative to com.elvorio.wsy; a class that is no Activity throws
		// ClassCastException.
		Class<? extends Activity> screen = Class.forName("com.elvorio.wsy." + args[0]).asSubclass(Activity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// The id and name are required; the WeChat id and QR URL default to empty strings.
		if (screen == myQRActivity.class) // what a sign-in would do
			myglobal.user = new UserItem(Long.parseLong(args[1]), args[2], args.length > 3 ? args[3] : "",
					args.length > 4 ? args[4] : "");
		else if (args.length > 1)
			intent.putExtra(GlobalConst.WEB_LOAD_URL, args[1]);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();

		// settled: what it shows stays the same for 2 s (20 s at most)
		String shown = "";
		// Up to 100 rounds of 200 ms; any change resets same to 0, so a late image load restarts
		// the count.
		for (int same = 0, i = 0; same < 10 && i < 100; i++) {
			Thread.sleep(200);
			// Runs queued main-looper work, which includes callbacks delivered there.
			shadowOf(Looper.getMainLooper()).idle();
			StringBuilder now = new StringBuilder();
			// Starts at the layout's root, the first child of the content frame.
			describe(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), now);
			same = now.toString().equals(shown) ? same + 1 : 0;
			shown = now.toString();
		}
		// An explicit UTF-8 stream keeps Chinese text intact whatever the default charset is.
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		out.println("== " + args[0]);
		out.print(shown);
		out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// Frees the process-wide ImageLoader before the run ends.
		ImageLoader.getInstance().destroy();
		server.stop();
	}

	private static void describe(View view, StringBuilder out) {
		// Hidden and gone views are left out together with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
				: view.getResources().getResourceEntryName(view.getId());
		if (view instanceof WebView) {
			out.append(name).append(": page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			out.append(name).append(": ").append(list.getCount()).append(" rows\n");
			// Each row is built fresh through getView without a recycled view, then described
			// nested under its index.
			for (int i = 0; i < list.getCount(); i++)
				describe(list.getAdapter().getView(i, null, list), out.append("  row ").append(i).append(" > "));
		} else if (view instanceof TextView) {
			out.append(name).append(": ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			// Only a BitmapDrawable counts as loaded; any other drawable, including a layout
			// placeholder, prints as placeholder.
			out.append(name).append(": ").append(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
					? "loaded image " + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight()
					: "placeholder").append(", ").append(image.getLayoutParams().width).append("px wide\n");
		} else if (view.getId() != View.NO_ID) {
			out.append(name).append(" (shown)\n");
		}
		// Adapter and WebView children are not walked: rows were described above, and page content
		// is not views.
		if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof WebView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), out);
	}
}
