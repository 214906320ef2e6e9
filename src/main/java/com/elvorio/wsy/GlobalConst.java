/*
 * Shared constants for the app: storage paths, intent extra keys, JSON response field names and
 * result codes, image size codes, broadcast action strings, server base addresses and one URL per
 * server method. Everything is static final. The path constants are computed once, when the class
 * is first loaded, by asking Environment for the external storage root; the rest are literals or
 * concatenations fixed at compile time. Every API_ constant is SERVER_API plus a method name, so
 * changing SERVER_API moves all of them at once. AboutUsActivity reads the web intent keys, the
 * status and message field names and RESULT_OK from here.
 */
package com.elvorio.wsy;

import android.os.Environment;

/**
 * Only holds constants; no field is assigned after class initialisation.
 */
public class GlobalConst {

    // 根目录路径
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    // 本地缓存路径
    public static final String CACHE_DIR = ROOT_DIR + "/.wsy";
    /**
     * CACHE_DIR has no trailing slash while DIR_TEMP ends with one, so a file name is appended to
     * DIR_TEMP directly. For example, DIR_TEMP + "a.jpg" gives the external root followed by
     * "/.wsy/temp/a.jpg".
     */
    public static final String DIR_TEMP = CACHE_DIR + "/temp/";

    public static final String WEB_FROM_PT = "web_from_pt";

    /**
     * Keys for extras handed to the web page activities; like WEB_FROM_PT, each value is its
     * constant name in lower case. AboutUsActivity sets WEB_LOAD_URL to the tapped link and
     * WEB_IF_HIDE_TOPRIGHT_ALL to true for both of its targets.
     */
    public static final String WEB_LOAD_URL = "web_load_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_IF_HIDE_TOPRIGHT_ALL = "web_if_hide_topright_all";
    public static final String WEB_IF_HIDE_TOPRIGHT_TEXT = "web_if_hide_topright_text";
    public static final String WEB_IF_SHOW_BUTTOM_ALL = "web_if_show_buttom_all";
    public static final String WEB_IF_HIDE_TOPRIGHT_PICTURE = "web_if_hide_topright_picture";
    public static final String WEB_SHARE_PT_PICTURE = "web_share_pt_picture"; // 分享图片
    public static final String WEB_SHARE_PT_CONTENT = "web_share_pt_content"; // 分享内容

    // web登录成功返回地址
    public static final String WEB_LOGINRETURN_URL = "login_return_url";
    /**
     * Unlike the keys above, these values drop the "web_" prefix ("login_return_url",
     * "login_return_data"), so readers should use the constants rather than rebuild the strings.
     */
    public static final String WEB_LOGINRETURN_DATA = "login_return_data";

    /**
     * AboutUsActivity sets this to true only for links on its in-site host, which open in
     * WebviewTabPageActivity.
     */
    public static final String WEB_IF_NOHOME = "web_if_nohome"; // 非主页标记

    public static final String PREFERENCE_NAME = "preference_wsy";
    /**
     * Same text as the path segment after the host in SERVER_API, SERVER_RESOURCE and
     * URL_APP_DOWNLOAD, trailing slash included.
     */
    public static final String YACHATMANAGE_VERSION = "YAChatManage/";


    /**
     * Two distinct codes, 0 for image and 1 for video.
     */
    public static final int MEDIA_TYPE_IMAGE = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;

    /** ************************************ intent回传状态 **************************************** */
    public static final String IT_KEY_PAGE_TYPE = "IT_KEY_PAGE_TYPE"; // 来自于什么页面
    /**
     * In this block each key's string value equals its constant name exactly; for example,
     * IT_KEY_ITEM is "IT_KEY_ITEM".
     */
    public static final String IT_KEY_FROME_TYPE = "IT_KEY_FROME_TYPE"; // 来源
    public static final String IT_KEY_RETURN_RESULT_TYPE = "IT_KEY_RETURN_RESULT_TYPE"; // resultCode
    public static final String IT_KEY_SEARCH_TYPE = "IT_KEY_SEARCH_TYPE"; // 搜索类型
    public static final String IT_KEY_TYPE = "IT_KEY_TYPE"; // 类型
    public static final String IT_KEY_ARRAY = "IT_KEY_ARRAY"; // 数组
    public static final String IT_KEY_ITEM = "IT_KEY_ITEM"; // Item
    public static final String IT_KEY_IDX = "IT_KEY_IDX"; // 索引
    public static final String IT_KEY_NAME = "IT_KEY_NAME"; // 名称
    public static final String IT_KEY_SUCAIKU_NOTIFY = "IT_KEY_SUCAIKU_NOTIFY"; // 通知
    // 参数
    public static final String IT_KEY_1 = "IT_KEY_1";
    /**
     * Numbered generic parameter keys; only IT_KEY_1 through IT_KEY_5 exist.
     */
    public static final String IT_KEY_2 = "IT_KEY_2";
    public static final String IT_KEY_3 = "IT_KEY_3";
    public static final String IT_KEY_4 = "IT_KEY_4";
    public static final String IT_KEY_5 = "IT_KEY_5";
    /**
     * Two group kinds with the distinct values 0 and 1.
     */
    public static final int GROUP_TUANDUI = 0;
    public static final int GROUP_HAOYOU = 1;

    // 二维码扫描类型
    public static final int QRCORD_ANZHUO = 0;
    /**
     * QR scan kinds run from 0 to 4 without gaps, with QRCORD_ANZHUO as 0.
     */
    public static final int QRCORD_PINGGUO = 1;
    public static final int QRCORD_WODE = 2;
    public static final int QRCORD_TUANDAI = 3;
    public static final int QRCORD_LIAOTIANSHI = 4;

    // 应用下载地址
    public static final String URL_APP_DOWNLOAD = "https://app.chat-server.example/YAChatManage/App/download";

    // 状态码
    public static final String _MSG = "msg";
    /**
     * The status sits in the JSON field "result", not "status". AboutUsActivity reads it with
     * getString and compares it to RESULT_OK, while _MSG names the "msg" field holding the text
     * shown on failure.
     */
    public static final String _STATUS = "result";

    // 通用结果返回值
    public static final String RESULT_OK = "1"; // 成功
    /**
     * Result codes are strings, so they are compared with equals against the text of the "result"
     * field; "1" means success and the negative values name failure kinds.
     */
    public static final String RESULT_ERROR_PARAM = "-1"; // 信息缺失
    public static final String RESULT_ERROR_DONGJIE = "-102"; // 账户被冻结
    public static final String RESULT_ERROR_BUCUNZAI = "-103"; // 账户不存在
    public static final String RESULT_ERROR_OTHER = "-104"; // 其它错误


    // 图片裁剪
    public static final int IMG_RAW = 0; // 原图
    /**
     * Size codes: IMG_RAW is 0, and every value here is distinct, so callers can tell them apart
     * by value alone.
     */
    public static final int IMG_100 = 100;
    public static final int IMG_200 = 200;
    public static final int IMG_50 = 50;
    public static final int IMG_80 = 80;
    public static final int IMG_150 = 150;
    public static final int IMG_USER_BANNER = 10; // Banner图片规格


    // 广播
    public static final String BROADCAST_PENGYOUQUAN_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.pengyouquan_liebiao_refresh";//朋友圈列表刷新
    /**
     * Every action string here starts with "com.elvorio.wsy.broadcast." followed by a lower-case
     * name.
     */
    public static final String BROADCAST_MSG_RECEIVE_ZAN = "com.elvorio.wsy.broadcast.receive_zan";//接收到新的赞
    public static final String BROADCAST_MSG_RECEIVE_PINGLUN = "com.elvorio.wsy.broadcast.receive_pinglun";//接收到新的评论
    public static final String BROADCAST_SUCAI_REFRESH = "com.elvorio.wsy.broadcast.sucai_refresh";//素材库刷新
    /**
     * The two literals join at compile time into one action string with the same prefix as the
     * others.
     */
    public static final String BROADCAST_PENGYOUQUAN_GEREN_LIEBIAO_REFRESH = "com"
            + ".elvorio.wsy.broadcast.pengyouquan_geren_liebiao_refresh";//个人朋友圈列表刷新
    public static final String BROADCAST_HAOYOU_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.haoyou_liebiao_refresh"; // 好友列表界面的通知
    /**
     * These two close actions differ only in "tuandui" versus "haoyou", so sender and receiver
     * must use the same constant.
     */
    public static final String BROADCAST_YONGHU_TUANDUI_PAGE_CLOSE = "com.elvorio.wsy.broadcast.yonghu_tuandui_page_close"; // 用户详情界面关闭通知
    public static final String BROADCAST_YONGHU_HAOYOU_PAGE_CLOSE = "com.elvorio.wsy.broadcast.yonghu_haoyou_page_close"; // 用户详情界面关闭通知
    public static final String BROADCAST_XINPENGYOU_SHENQING = "com.elvorio.wsy.broadcast.xinpengyou_shenqing"; // 新朋友申请通知
    public static final String BROADCAST_WEB_CHANGEUSER = "com.elvorio.wsy.broadcast.web_changeuser"; // 切换用户，刷新WEB VIEW


    /****************************************** 服务器地址定义ROOT ************************************************/

    public static final String SERVER_ADDR = "https://app.chat-server.example/";

    /**
     * SERVER_API, SERVER_RESOURCE and URL_APP_DOWNLOAD repeat the host in full rather than
     * building on SERVER_ADDR, so a host change has to be made in each of them.
     */
    public static final String SERVER_API = "https://app.chat-server.example/YAChatManage/clientAPI/";

    public static final String SERVER_RESOURCE = "https://app.chat-server.example/YAChatManage/resources/";

    /********************************************** 图片播放定时毫秒 *****************************************************/
    public static final int SLIDE_CYCLE_S = 5000;

    /**
     * A string, not a number; AboutUsActivity sends ConfigInfo.platformId in its request rather
     * than this field.
     */
    public static final String platformId = "206";//平台id
    /**
     * Ends with "redirect_url=", so a target appended to it becomes that query parameter's value.
     */
    public static final String redirect_url = "https://shop-backend.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";//重定义url前缀
    /**
     * Ends in a slash so a relative shop path can be appended directly.
     */
    public static final String link_url = "https://shop-backend.example/weixinpl/mshop/";//重定义url前缀


    /************************************************ 接口定义 *****************************************************/

    public static final String API_SPLASH_GONGGAO = SERVER_API + "getSplashInfo"; // 启动页接口
    /**
     * Each endpoint is SERVER_API followed by the server method name; for example,
     * API_SPLASH_GONGGAO becomes SERVER_API + "getSplashInfo".
     */
    public static final String API_UPDATE_USERINFO_ONE = SERVER_API + "updateUserInfo"; // 获取新的个人信息，单个获取
    public static final String API_USER_PORTRAIT = SERVER_API + "uploadUserPortrait"; // 上传用户头像
    public static final String API_USER_INFO = SERVER_API + "setUserInfo"; // 设置用户信息
    public static final String API_APPDATA_INFO = SERVER_API + "getAppDataInfo"; // 从服务器获取配置信息
    /**
     * Despite its name, this posts to the "saveFeedBack" method, as its comment for the feedback
     * page says.
     */
    public static final String API_PICTURE_UPLOAD = SERVER_API + "saveFeedBack"; //意见反馈界面上传图片
    public static final String API_TAB_LIST_INFO = SERVER_API + "getTabMenuList"; // 获取Tab列表
    public static final String API_TAB_INFO = SERVER_API + "getTabMenuInfo"; // 获取Tab文件信息


    /**
     * Messaging-friend endpoints call "Msg" methods such as getMsgFriendList, while the team
     * endpoints further down call plain names such as getFriendList; the two are separate server
     * methods.
     */
    public static final String API_HAOYOU_LIEBIAO = SERVER_API + "getMsgFriendList"; // 好友列表
    public static final String API_QUN_LIEBIAO = SERVER_API + "getGroupList"; // 群列表
    public static final String API_YONGHU_ZILIAO = SERVER_API + "getUserInfo"; // 用户资料接口
    public static final String API_TONGXUNLU = SERVER_API + "getMemberFromPhoneNums"; //通讯录，手机上传接口
    public static final String API_GET_MEMBER_BY_PHONE = SERVER_API + "getMemberByPhone"; // 按手机号查找用户
    public static final String API_HAOYOU_SHENQING_LIEBIAO = SERVER_API + "requestMsgFriendList"; // 申请好友列表
    public static final String API_HAOYOU_SHENQING_TONGYI = SERVER_API + "permitAddMsgFriend"; // 同意申请
    public static final String API_YONGHU_PINGBI = SERVER_API + "setMsgFriendBlack"; // 用户拉黑
    public static final String API_BEIZHU_SHEZHI = SERVER_API + "setMsgFriendComment"; // 备注设置
    public static final String API_QUN_CHENGYUAN_LIEBIAO = SERVER_API + "getGroupMember"; // 群成员列表
    public static final String API_HAOYOUQUN_CHUANGJIAN = SERVER_API + "makeMsgGroup"; // 创建好友群
    public static final String API_SHANCHU_PENGYOU = SERVER_API + "removeMyMsgFriend"; // 删除好友
    public static final String API_JIA_HAOYOU = SERVER_API + "requestAddMsgFriend"; // 加好友
    public static final String API_QUN_TUICHU = SERVER_API + "outGroup"; // 退群
    public static final String API_QUN_JIESAN = SERVER_API + "dissolveGroup"; // 解散群
    public static final String API_QUN_MINGCHENG = SERVER_API + "setGroupName"; // 设置群名称
    public static final String API_QUN_GONGGAO = SERVER_API + "setGroupNews"; // 设置群公告
    public static final String API_QUN_TOUXIANG = SERVER_API + "uploadGroupIcon"; // 设置群头像
    /**
     * Member changes for a messaging group go to addDelMsgGroupUser, while
     * API_QUN_TUANDUI_CHENGYUAN_TIANJIA sends team-group changes to addDelGroupUser.
     */
    public static final String API_QUN_HAOYOU_CHENGYUAN_TIANJIA = SERVER_API + "addDelMsgGroupUser"; // 好友群添加成员
    public static final String API_TOUSU_YONGHU = SERVER_API + "setUserReport"; // 投诉用户
    public static final String API_TOUSU_QUN = SERVER_API + "setGroupReport"; // 投诉群
    public static final String API_LIAOTIAN_QINGKONG_FRIEND = SERVER_API + "setFriendChatNoAll"; // 清空聊天记录
    public static final String API_LIAOTIAN_QINGKONG_GROUP = SERVER_API + "setGroupChatNoAll"; // 清空群聊天记录
    public static final String API_PENGYOUQUN_PINGLUN = SERVER_API + "setActionComment"; // 朋友圈评论
    public static final String API_PENGYOUQUN_ZAN = SERVER_API + "setActionLike"; // 朋友圈点赞
    public static final String API_BUKAN_PENGYOUQUAN = SERVER_API + "getMyActionBlackList"; // 不看他的朋友圈
    public static final String API_BURANGKAN_PENGYOUQUAN = SERVER_API + "setShowMeAction"; // 不让他看我的朋友圈
    public static final String API_PENGYOUQUN_SHANCHU = SERVER_API + "removeAction"; // 朋友圈删除
    public static final String API_IMG_CROP = SERVER_API + "getCropImage"; // 图片裁剪
    public static final String API_QUN_ZILIAO = SERVER_API + "getGroupInfo"; // 群信息获取
    public static final String API_TUANDUI_QUN_SHANCHU = SERVER_API + "deleteGroupContact"; // 删除群人脉
    public static final String API_QUN_TUANDUI_CHENGYUAN_TIANJIA = SERVER_API + "addDelGroupUser"; // 群组中添加或删除用户
    public static final String API_TUANDUI_QUN_LIEBIAO = SERVER_API + "getGroupContactList"; // 团队qun联系人列表
    public static final String API_YINCANG_SHOUJIHAO_4 = SERVER_API + "setPhoneHidden"; // 手机号隐藏
    public static final String API_PENGYOUQUN_GEREN = SERVER_API + "getMyActionList"; // 个人朋友圈
    public static final String API_PENGYOUQUN_FABU = SERVER_API + "createAction"; // 发送朋友圈
    /**
     * Single and multiple image uploads go to separate methods, uploadSingleImage and
     * uploadMultiImage.
     */
    public static final String API_PENGYOUQUN_TUPIAN_SINGLE = SERVER_API + "uploadSingleImage"; // 上传单张图片
    public static final String API_PENGYOUQUN_TUPIAN_MULTI = SERVER_API + "uploadMultiImage"; // 上传多张图片
    public static final String API_PENGYOUQUN_LIEBIAO = SERVER_API + "getActionList"; // 朋友圈列表
    public static final String API_PENGYOUQUN_XINGQING = SERVER_API + "getActionInfo"; // 朋友圈信息
    /**
     * Distinct from API_USER_PORTRAIT, which posts to uploadUserPortrait.
     */
    public static final String API_USER_TOUXIANG = SERVER_API + "uploadUserImage"; // 上传头像
    public static final String API_PENGYOUQUN_ACTION_COUNT = SERVER_API + "getCommentCount"; // 朋友圈互动消息个数
    public static final String API_PENGYOUQUN_ACTION = SERVER_API + "getCommentList"; // 朋友圈消息
    public static final String API_PENGYOUQUN_ACTION_DELETE = SERVER_API + "deleteActionTemp"; // 朋友圈消息删除
    public static final String API_TUANDUI_CHUANGJIAN = SERVER_API + "makeGroup"; // 创建团队
    public static final String API_TUANDUI_LIEBIAO = SERVER_API + "getFriendList"; // 好友列表
    public static final String API_TUANDUI_YONGHU_ZILIAO = SERVER_API + "getFriendInfo"; // 用户资料
    /**
     * Blocked lists split the same way: getMsgFriendBlackList for messaging friends,
     * getFriendBlockList for team friends.
     */
    public static final String API_YIPINGBI_HAOYOU = SERVER_API + "getMsgFriendBlackList"; // 已拉黑好友列表
    public static final String API_YIPINGBI_TUANDAI_HAOYOU = SERVER_API + "getFriendBlockList"; // 已屏蔽团队好友列表
    public static final String API_PINGTAI_PINGJIA = SERVER_API + "setPlatformZan"; // 平台点赞
    public static final String API_PINGTAI_ZAIXIAN_STATE = SERVER_API + "checkAdminKehuTime"; // 客服时间
    /**
     * Team-friend blocking posts to setBlockFriend, whereas API_YONGHU_PINGBI uses
     * setMsgFriendBlack.
     */
    public static final String API_TUANDUI_YONGHU_PINGBI = SERVER_API + "setBlockFriend"; // 拉黑好友
}
