package com.caldenia.tvliveplay.entities;

/**
 * 软件升级请求实体
 */
public class LiveUpgrageRequest extends LauncherUpgrageRequest {
}
