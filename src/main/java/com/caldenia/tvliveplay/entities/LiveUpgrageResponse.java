package com.caldenia.tvliveplay.entities;

/**
 * 软件升级返回实体；resultCode "1" 为有新版本
 */
public class LiveUpgrageResponse extends LauncherUpgrageResponse {
}
