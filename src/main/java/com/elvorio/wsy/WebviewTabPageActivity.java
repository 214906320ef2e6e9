package com.elvorio.wsy;

// 站内网页 (https://www.chat-server.example/...)
public class WebviewTabPageActivity extends webviewActivity {
}
