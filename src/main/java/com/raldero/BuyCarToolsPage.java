package com.raldero;

import com.raldero.common.base.BasePage;

/**
 * 买车工具
 * 
 */
public class BuyCarToolsPage extends BasePage {
}
