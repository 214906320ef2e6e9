/*
 * Builds Retrofit service proxies and runs their calls asynchronously, turning each outcome into a
 * Message on the caller's Handler. A Call from a createApi proxy is passed to Request, which
 * enqueues it, and both callbacks end in send, which puts type, state and content into the message
 * data.
 */
package org.selrivo.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitUtils {

	public static <T> T createApi(Context context, Class<T> clazz) {
		// A new OkHttpClient and a new Retrofit are built on every call, and connect and read
		// share NetConfiguration.TIMEOUT, read as milliseconds.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(NetConfiguration.TIMEOUT, TimeUnit.MILLISECONDS)
				.readTimeout(NetConfiguration.TIMEOUT, TimeUnit.MILLISECONDS)
				.build();
		return new Retrofit.Builder().baseUrl(NetConfiguration.server_api_url).client(client)
				.build().create(clazz);
	}

	/**
	 * 异步请求，结果交给 handler：data 中 type、state (NetConfiguration.NET_RESULT_*) 和 content (返回内容)
	 */
	public static void Request(Context context, final int type, Call<ResponseBody> call, final Handler handler) {
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				String content = null;
				try {
					// A non-2xx answer or a body that fails to read leaves content null, and null
					// is reported as NET_RESULT_ERROR_SERVER, the same state that onFailure sends.
					if (response.isSuccessful())
						content = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				send(handler, type, content == null ? NetConfiguration.NET_RESULT_ERROR_SERVER
						: NetConfiguration.NET_RESULT_OK, content);
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				send(handler, type, NetConfiguration.NET_RESULT_ERROR_SERVER, null);
			}
		});
	}

	private static void send(Handler handler, int type, int state, String content) {
		Message msg = handler.obtainMessage();
		Bundle data = msg.getData();
		data.putInt("type", type);
		data.putInt("state", state);
		data.putString("content", content);
		handler.sendMessage(msg);
	}
}
