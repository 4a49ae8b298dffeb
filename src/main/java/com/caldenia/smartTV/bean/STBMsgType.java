/*
 * Gathers the integer codes for messages exchanged between the TV and the set-top box, plus two
 * string constants; the class holds nothing but constants.
 */
package com.caldenia.smartTV.bean;

/**
 *	消息类型的定义类
 */
public class STBMsgType {
	public static final String SPLIT = "@TV@";
	public static final String SPLIT2 = "@NN@";
	// 搜索设备
	public final static int TYPE_TV_REQ_SEARCH_DEVICE = 0x1100;// 搜索设备
	// 搜索设备的响应
	public final static int TYPE_TV_RES_SEARCH_DEVICE = 0x1101;
	// 连接成功的响应
	public final static int TYPE_TV_RES_CONNCET_SUCCESS = 0x1102;
	// 电视端请求连接
	public final static int TYPE_TV_REQ_CONNECT = 0x1103;
	// 电视端请求开启一键极速
	public final static int TYPE_TV_REQ_ONEKEY_TURBO = 0x1104;
	// 电视端请求空间清理
	public final static int TYPE_TV_REQ_CLEAN = 0x1105;
	// 电视端请求直播视频展示
	public final static int TYPE_TV_REQ_CONNECT_ISLIVE = 0x1204;
	// 电视端响应请求直播视频展示
	public final static int TYPE_TV_RES_CONNECT_LIVE = 0x1205;
	// 电视端请求高亮图标，点播
	public final static int TYPE_TV_PLAY = 0x1000;

	/**
	 * Codes from 0x3000 form the volume group, where the set-top box's volume request 0x3002 is
	 * answered by 0x3003.
	 */
	public final static int TYPE_RECEIVE_MSG_RES = 0x3000;
	// 电视机发送消息到机顶盒请求发送电视音量大小数据
	public final static int TYPE_SEND_VOL_TO_STB = 0x3001;
	// 机顶发送请求获取电视机音量大小
	public final static int TYPE_REQUEST_VOL = 0x3002;
	// 电视机接收机顶盒发送请求音量大小的返回到机顶盒
	public final static int TYPE_REQUEST_VOL_RES = 0x3003;

	/**
	 * TYPE_KEYCODE sits apart from the 0x1xxx TV codes, the 0x2xxx app codes and the 0x3xxx volume
	 * codes.
	 */
	public final static int TYPE_KEYCODE = 0x0001;

	/**
	 * App requests sit in 0x2000 to 0x2050, and each request's results take the next codes:
	 * install 0x2010 is answered by 0x2011 installing, 0x2012 success or 0x2013 failure, and
	 * update and uninstall follow the same pattern.
	 */
	public final static int TYPE_APP_REQ_DOWNLOAD_LAUNCHER = 0x2001;// 下载并启动
	public final static int TYPE_APP_REQ_DOWNLOAD = 0x2000;// 电视端请求下载
	public final static int TYPE_APP_REQ_INSTALL = 0x2010;// 电视端请求安装
	public final static int TYPE_APP_REQ_UPDATE = 0x2020;// 电视端请求升级
	public final static int TYPE_APP_REQ_UNINSTALL = 0x2030;// 电视端请求卸载
	public final static int TYPE_APP_REQ_OPEN = 0x2040;// 电视端请求打开
	public final static int TYPE_APP_REQ_GET_APP_LIST = 0x2050;// 应用获取列表

	public final static int TYPE_APP_RES_DOWNLOAD_SUCCESS = 0x2002;// 请求下载成功
	public final static int TYPE_APP_RES_DOWNLOAD_FAILD = 0x2003;// 请求下载失败
	public final static int TYPE_APP_RES_INSTALLING = 0x2011;// 正在安装
	public final static int TYPE_APP_RES_INSTALL_SUCCESS = 0x2012;// 安装成功
	public final static int TYPE_APP_RES_INSTALL_FAILD = 0x2013;// 安装失败
	public final static int TYPE_APP_RES_UPDATEING = 0x2021;// 正在升级
	public final static int TYPE_APP_RES_UPDATE_SUCCESS = 0x2022;// 升级成功
	public final static int TYPE_APP_RES_UPDATE_FAILD = 0x2023;// 升级失败
	public final static int TYPE_APP_RES_UNINSTALLING = 0x2031;// 卸载中
	public final static int TYPE_APP_RES_UNINSTALL_SUCCESS = 0x2032;// 卸载成功
	public final static int TYPE_APP_RES_UNINSTALL_FAILD = 0x2033;// 卸载失败

	/**
	 * Answers the list request 0x2050 with the next code, 0x2051.
	 */
	public final static int TYPE_APP_RES_GET_APP_LIST = 0x2051; // 返回应用列表给电视端的相应数据类型
}
