/*
 * Shows an "about us" screen: a version label and a list of entries fetched once from the server
 * when the activity is created. init wires the views, builds the adapter over the shared arrItems
 * list, sends request type 1 with the platform id and shows the waiting view. The network layer
 * later posts the result to handler. handleMessage hides the waiting view, checks that the reply
 * is JSON, appends each entry of "aboutUsList" to arrItems and refreshes the adapter. Tapping a
 * row opens that entry's link in one of two web activities, chosen by whether the link starts with
 * a fixed scheme and host.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvorio.wsy.items.UsDetailItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selrivo.ConfigInfo;
import org.selrivo.net.CallUtils;
import org.selrivo.net.NetConfiguration;
import org.selrivo.net.RetrofitUtils;

// 关于"我们"
public class AboutUsActivity extends UIBaseActivity {

    /**
     * Receives the version name string from Utils.getVersionName, not a numeric code.
     */
    private TextView versionCodeTextView;

    private ListView listView;
    private MyAdapter adapter;
    /**
     * Rows shown by MyAdapter and looked up by position in the click listener; only the handler
     * adds to it, appending on each successful type-1 reply and never clearing it.
     */
    private List<UsDetailItem> arrItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        init();
    }

    /**
     * Order matters: the waiting view and arrItems must exist before the adapter is attached and
     * before the request goes out, because getCount reads arrItems and the reply handler hides the
     * waiting view and appends to the list.
     */
    private void init() {

        waitingBox = findViewById(R.id.section_progress);
        // Brought to front so it covers the list while loading, and kept hidden until
        // showWaitingView runs after the request is sent.
        waitingBox.bringToFront();
        waitingBox.setVisibility(View.GONE);

        arrItems = new ArrayList<>();

        // Back clicks go to this activity's onClick, which finishes it.
        findViewById(R.id.btnBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.label_about_us);

        versionCodeTextView = findViewById(R.id.version_code_aboutus_tv);
        // Appending an empty string turns the result into text, so a null name would show as
        // "null".
        versionCodeTextView.setText(Utils.getVersionName(AboutUsActivity.this) + "");

        listView = findViewById(R.id.detail_us_lv);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        //item点击监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes arrItems directly, which holds because the adapter serves the
                // same list in the same order.
                UsDetailItem item = arrItems.get(position);
                String link_url = item.toUrl;
                String need_url = "https://www.chat-server.example/weixinpl/mshop/";
                String start = need_url.split("/")[0] + "//" + need_url.split("/")[2];

                // 站内链接需做特殊处理
                Intent it;
                // Links on that host open in WebviewTabPageActivity flagged as a non-home page;
                // any other link opens in webviewActivity. Both hide every top-right control.
                if (link_url.startsWith(start)) {
                    it = new Intent(mContext, WebviewTabPageActivity.class);
                    it.putExtra(GlobalConst.WEB_LOAD_URL, link_url);
                    it.putExtra(GlobalConst.WEB_IF_NOHOME, true);
                    it.putExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, true);
                } else {
                    it = new Intent(mContext, webviewActivity.class);
                    it.putExtra(GlobalConst.WEB_LOAD_URL, link_url);
                    it.putExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, true);
                }

                startActivity(it);
            }
        });

        // 请求数据
        CallUtils.getAboutUs api = RetrofitUtils.createApi(this, CallUtils.getAboutUs.class);
        // Type 1 tags the reply so handleMessage can route it; the handler's switch acts on no
        // other type.
        RetrofitUtils.Request(mContext, 1, api.getCall(ConfigInfo.platformId)
                , handler);
        // Hidden again at the start of handleMessage on every outcome, including network and
        // format errors.
        showWaitingView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            default:
                break;
        }
    }

    // 消息处理
    public Handler handler = new Handler() {
        // Reads type, state and raw content from the message bundle; Bundle.getInt yields 0 for a
        // missing key.
        @Override
        public void handleMessage(Message msg) {

            // Once the base class's mContext is null nothing happens, not even hiding the waiting
            // view.
            if (mContext == null) return;

            hideWaitingView();

            int type = msg.getData().getInt("type");
            int state = msg.getData().getInt("state");
            String response = msg.getData().getString("content");
            JSONObject jsContentObj = null;

            String status;
            String message;

            // 对返回值初步的检测，判断返回字符串内容是否符合规则（1：网络错误，2：内容错误，0：正常）
            if (state != NetConfiguration.NET_RESULT_ERROR_SERVER) {
                // Any state other than a server error is first downgraded to a content error and
                // promoted to OK only if the body parses as a JSON object. A reply whose body is
                // plain text, e.g. "abc", therefore ends with the content-error toast. Any parse
                // exception, including one from a null body, is swallowed here.
                state = NetConfiguration.NET_RESULT_ERROR_CONTENT;
                try {
                    jsContentObj = new JSONObject(response);
                    if (jsContentObj != null) {
                        state = NetConfiguration.NET_RESULT_OK;
                    }
                } catch (Exception e) {
                }
            }

            // 网络错误
            if (state == NetConfiguration.NET_RESULT_ERROR_SERVER) {
                Toast.makeText(mContext, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            } else if (state == NetConfiguration.NET_RESULT_ERROR_CONTENT) {
                // 返回格式错误
                Toast.makeText(mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
            } else {
                switch (type) {
                    case 1:
                        try {
                            status = jsContentObj.getString(GlobalConst._STATUS);
                            // Only a "result" field equal to "1" counts as success; any other
                            // value shows the server's "msg" text instead.
                            if (status != null && status.equals(GlobalConst.RESULT_OK)) {
                                // A missing "aboutUsList" array or a bad entry throws
                                // JSONException, which is caught below as a content error; entries
                                // parsed before the failure remain in arrItems.
                                JSONArray array = jsContentObj.getJSONArray("aboutUsList");
                                int num = array.length();
                                for (int i = 0; i < num; i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    UsDetailItem item = new UsDetailItem();
                                    item.setPropertys(obj);
                                    arrItems.add(item);
                                }
                                // Notified once after the whole loop rather than per item.
                                adapter.notifyDataSetChanged();
                            } else {
                                message = jsContentObj.getString(GlobalConst._MSG);
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Serves arrItems row by row; the item id is simply the position.
     */
    private class MyAdapter extends BaseAdapter {
        LayoutInflater mInflater;

        public MyAdapter() {
            // The inflater comes from the enclosing activity's system services, so the adapter has
            // to be created once the activity is set up, as init does inside onCreate.
            this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrItems.size();
        }

        @Override
        public UsDetailItem getItem(int i) {
            return arrItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            UsDetailItem item = getItem(i);
            ViewHolder holder = null;

            // A row is inflated and its holder built only when no recycled view is passed in;
            // recycled rows reuse the holder stored in their tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.list_item_aboutusdetailes, null);
                holder = new ViewHolder();
                holder.name = view.findViewById(R.id.name_aboutusdetail_tv);
                view.setTag(holder);
                // Scaling is applied once, when the row is first inflated, so recycled rows are
                // not scaled again.
                AutoUtils.autoSize(view);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A null title shows as "null" because of the empty-string append.
            holder.name.setText(item.title + "");

            return view;
        }
    }

    /**
     * Caches the title view so getView avoids a findViewById on each bind.
     */
    private class ViewHolder {

        TextView name;
    }

}
