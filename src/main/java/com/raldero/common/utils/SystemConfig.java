package com.raldero.common.utils;

/**
 * 系统配置
 */
public class SystemConfig {

    // 系统配置名称
    public static final String SYSTEM_CONFIG = "system_config";
    // 数据库名称
    public static final String KEY_DATATABASE_NAME = "database_name";

}
