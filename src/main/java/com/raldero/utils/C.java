/*
 * Holds the string keys, display labels, numeric codes and file paths used across the app as
 * public constants, plus a little static state behind static helpers. Version code and name are
 * read from the package manager on first use and then cached in static fields. Screen width,
 * height and scale are stored by whatever code calls the setters, and getSize reads the stored
 * scale, so sizes are only scaled once setScreenScale has been given a nonzero value. deleteCache
 * hands the app cache directory to the recursive deleteDir, and getModelsDetailList fills one
 * shared list of comparison rows on its first call and returns that same list afterwards.
 */
package com.raldero.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.raldero.data.ModelsDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so its mutable fields are process-wide and every caller of the helpers
 * reads and writes the same values.
 */
public class C {

	/**
	 * Each static final string and primitive here is a compile-time constant, so javac copies its
	 * value into every class that uses it; after changing a value, those classes must be
	 * recompiled too or they keep the old one.
	 */
	public static final String VERSION_INFO = "VERSION_INFO";// 版本更新信息

	public static final String LOCATIONED = "LOCATIONED";// 已定位

	public static final String CAR = "CAR";// 车型

	public static final String CARS = "CARS";

	public static final String CAR_FILTER_INDEX = "car_filter_index";// 车型筛选索引

	public static final String CAR_FILTER_CONTENT = "car_filter_content";// 车型筛选项

	public static final String MODELS = "MODELS";// 车款

	public static final String CHE_XUN_DB = "CHE_XUN_DB";// 数据库SharedPreferences

	public static final String CALCULATOR = "CALCULATOR";// 计算器

	public static final String NAVIGATION_STATE = "NAVIGATION_STATE";// 导航

	public static final String DEALER = "DEALER";// 经销商

	/**
	 * Only the value dealerId takes part in any comparison, not the constant name; the same lower
	 * camel-case style is used by BRAND_ID, PRICE_ID, LEVEL_ID, SPEEDBOX_ID, DELIVERYAPACITY_ID
	 * and COMPANYTYPE_ID, unlike the upper-case values of most other keys.
	 */
	public static final String DEALER_ID = "dealerId";

	public static final String DEALER_LIST = "DEALER_LIST";

	public static final String USER_CONFIG = "USER_CONFIG";// 用户配置

	public static final String WEATHER = "WEATHER";// 天气

	public static final String XML = "xml";// xml

	public static final String UTF8 = "utf8";// utf8

	public static final String CITY = "CITY";// 城市

	public static final String UPDATE_TIME = "UPDATE_TIME";// 更新时间

	public static final String CITY_ID = "CITY_ID";// 城市id

	public static final String PROVINCE = "PROVINCE";// 省份

	/**
	 * The value LocalityName differs from the constant name, as does ThoroughfareName below, so a
	 * search by the text CITY_NAME will not find the string that is actually used.
	 */
	public static final String CITY_NAME = "LocalityName";// 城市名称

	public static final String THOROUGHFARE_NAME = "ThoroughfareName";// 道路名称

	public static final String LATITUDE = "LATITUDE";// 纬度

	/**
	 * The value keeps the same spelling as the name; any code holding the literal string must
	 * match it exactly.
	 */
	public static final String LOGITUDE = "LOGITUDE";// 经度

	public static final String SHOW_MAP_TYPE = "SHOW_MAP_TYPE";// 显示地图类型

	/**
	 * Senders and receivers match on this exact action string, and the three actions further down
	 * share its dotted prefix, so each must stay unique among them.
	 */
	public static final String BROADCAST_ACTION_CAR = "com.raldero.car";// 车型对比

	/**
	 * Both paths are absolute and end in a slash, so a file name can be appended with plain
	 * concatenation; the download path is a subfolder of this one.
	 */
	public static final String IMAGE_PATH = "/sdcard/RaldeRo/";// 图片保存地址
	
	public static final String DOWNLOAD_IMAGE_PATH = "/sdcard/RaldeRo/download/";// 图片保存地址

	public static final String BRAND_LIST = "BRAND_LIST";// 品牌列表

	public static final String BRAND_NAME = "BRAND_NAME";// 品牌名称

	public static final String BRAND_ID = "brandId";// 品牌ID

	public static final String CARS_LIST = "CARS_LIST";// 车系列表

	public static final String CARS_NAME = "CARS_NAME";// 车系名称

	public static final String CARS_ID = "CARS_ID";// 车系Id

	public static final String CHEAP_DEALER = "CHEAP_DEALER";// 最低经销商价

	public static final String BARE_PRICE = "BARE_PRICE";// 裸车价

	public static final String MODELS_LIST = "MODELS_LIST";// 车款列表

	public static final String MODELS_NAME = "MODELS_NAME";// 车款名称

	public static final String MODELS_ID = "MODELS_ID";// 车款Id

	public static final String PRICE_LIST = "PRICE_LIST";// 价格列表

	public static final String PROVINCE_LIST = "PROVINCE_LIST";// 省份列表

	public static final String PRICE_NAME = "PRICE_NAME";// 价格区域名称

	public static final String PRICE_ID = "priceId";// 价格区域Id

	public static final String LEVEL_LIST = "LEVEL_LIST";// 级别列表

	public static final String LEVEL_ID = "levelId";// 级别id

	public static final String LEVEL_NAME = "LEVEL_NAME";// 级别名称

	public static final String PRICE_INDEX = "PRICE_INDEX";// 价格选择框Id

	public static final String PRICE = "PRICE";// 车型价格

	public static final String ISNEEDLOCATION = "ISNEEDLOCATION";// 列表页是否需要自动定位

	public static final String HOT = "hot";// 热门城市

	/**
	 * The default city id is the string "1", not an int, so it has to be compared with equals
	 * against other string ids.
	 */
	public static final String DEFAULT_CITY_ID = "1";// 默认城市id

	public static final String TAB_INDEX = "TAB_INDEX";// 标签对应的view

	public static final String DELIVERYAPACITY_NAME = "deliveryapacity_name";// 交付能力名称

	public static final String DELIVERYAPACITY_ID = "deliveryApacity";// 交付能力id

	public static final String SPEEDBOX_NAME = "speedbox_name";// 变速箱名称

	public static final String SPEEDBOX_ID = "speedBox";// 变速箱id

	public static final String COMPANYTYPE_NAME = "companytype_name";// 公司类型名称

	public static final String COMPANYTYPE_ID = "companyType";// 公司类型id

	public static final String COMPANY_TYPE_INDEX = "COMPANY_TYPE_INDEX";// 公司类型所选item索引

	public static final String COMPANYP_RICE = "company_price";

	public static final String PIECE = "张"; // 张

	public static final String PIECE_PICTURE = "张图片"; // 张图片

	/**
	 * WAN and YUAN are only unit text for labels; nothing in this class converts amounts between
	 * them.
	 */
	public static final String WAN = "万"; // 万

	public static final String YUAN = "元"; // 元

	public static final String LIMITNUM = "LIMIT_NUM";// 分页数量

	public static final String CAR_SCREENING = "CAR_SCREENING"; // 车型筛选

	public static final String MODELS_COMPARE = "MODELS_COMPARE"; // 车款对比

	/**
	 * Being a constant true, any branch that tests it is always taken.
	 */
	public static final boolean ISORIGINALMODELS = true; // 区分车款信息

	public static final String MODELS_COMPARE_ORIGINAL = "MODELS_COMPARE_ORIGINAL"; // 对比车款原始信息

	public static final String PREFERENTIAL_URL = "PREFERENTIAL_URL"; // 优惠网址

	public static final String COORDINATES = "coordinates";// 四个点坐标

	/**
	 * The three network kinds are told apart only by these distinct ints 3, 2 and 1; a new kind
	 * needs a value not already used.
	 */
	public static final int WIFI = 3; // wifi网络

	public static final int CMWAP = 2; // 网络

	public static final int CMNET = 1; // 网络

	public static final String PRICE_UPDATED = "PRICE_UPDATED"; // 裸车价更新时间

	public static final String PROVINCE_UPDATED = "PROVINCE_UPDATED"; // 省份更新时间

	public static final String LEVEL_UPDATED = "LEVEL_UPDATED"; // 级别列表更新时间

	public static final String CITY_UPDATED = "CITY_UPDATED"; // 城市列表更新时间

	public static final String LICENSE = "LICENSE"; // 选车牌照

	/**
	 * A single dash is the text used where a value is invalid, separate from the numeric INVALID
	 * below.
	 */
	public static final String INVALID_TEXT = "-"; // 无效文字

	public static final String KEY_HOME_HISTORY = "key_home_history"; // 首页查询记录

	public static final String KEY_DEALER_HISTORY = "key_dealer_history"; // 经销商查询记录

	public static final String HELP_DEALER_DETAIL_TIP = "help_dealer_detail_tip"; // 经销商详细页帮助提示

	public static final String HELP_COMPARE_TIP = "help_compare_tip"; // 车款对比帮助提示

	public static final String HELP_DEALER_SEARCH_TIP = "help_dealer_search_tip"; // 经销商搜索帮助提示

	public static final String HELP_COLLECT_TIP = "help_collect_tip"; // 收藏成功帮助提示

	public static final String START_HELP_STATE = "START_HELP_STATE"; // 首页帮助提示

	public static final String ALBUM_ID = "ALBUM_ID"; // 专辑id

	public static final String ALBUMS = "ALBUMS"; // 专辑

	public static final String BRAND_PAGE = "BRAND_PAGE"; // 专辑品牌

	public static final String CARS_QUERY = "CARS_QUERY"; // 车型查询

	public static final String IS_COMMPARE_CAR = "is_commpare_car"; // 是否为车款对比车型

	public static final String SUGGESTION_LIST = "SUGGESTION_LIST"; // 搜索联想

	public static final String SEARCH_RESULT_LIST = "SEARCH_RESULT_LIST"; // 搜索结果列表

	public static final String PICTURES = "PICTURES"; // 图片

	public static final String FOUR_S_QUERY = "FOUR_S_QUERY"; // 4s查询

	public static final String SEARCH_CONTENT = "SEARCH_CONTENT"; // 搜索内容

	public static final String FAST_SELECT_PAGE = "FAST_SELECT_PAGE"; // 快速选车来源

	public static final String RECOMMEND = "RECOMMEND"; // 推荐

	public static final String RECOMMEND_LIST = "RECOMMEND_LIST"; // 推荐列表

	public static final String FILTERCARS = "FILTERCARS"; // 车型对比筛选

	public static final String FILTER_CARS_LIST = "FILTER_CARS_LIST"; // 过滤车型列表

	public static final String MORE = "MORE"; // 更多

	public static final String SERIES_ID = "SERIES_ID"; // 车系id

	public static final String PRICE_SCOPE = "PRICE_SCOPE"; // 价格库中用的价格范围

	public static final String ENGINE = "ENGINE"; // 发动机

	public static final String PARAMETER = "parameter"; // 参数

	/**
	 * The seven PRICE_ range strings chain without gaps: 0-5, 5-10, 10-20, 20-30, 30-40, 40-50,
	 * 50-10000, each upper bound equal to the next lower bound; they are not declared in that
	 * order, and LESS_FIVE and MORE_FIFTY carry the bounds 5 and 50 of the first and last range.
	 */
	public static final String MORE_FIFTY = "50万以上"; // 50万以上

	public static final String PRICE_SEVEN = "50-10000";

	public static final String PRICE_FIVE = "30-40";

	public static final String PRICE_SIX = "40-50";

	public static final String LESS_FIVE = "5万以下"; // 5万以下

	public static final String PRICE_ONE = "0-5";

	public static final String PRICE_TWO = "5-10";

	public static final String PRICE_THREE = "10-20";

	public static final String PRICE_FOUR = "20-30";

	public static final String PROVINCE_ID = "PROVINCE_ID"; // 省份id

	/**
	 * Numeric counterpart of INVALID_TEXT; code testing for it must compare against -999 exactly.
	 */
	public static final int INVALID = -999;//无效

	public static final String MINPRICE = "MINPRICE";//最小价格（ID表示）

	public static final String MODELS_INDEX = "MODELS_INDEX";

	public static final String FINAL_INSURANCE_PRICE = "INSURANCE_PRICE";//实际保险价格

	public static final String FINAL_INSURANCE_PRICE_TYPE = "INSURANCE_PRICE_TYPE";//实际保险价格类型

	/**
	 * Display text used for the case where no price quote is available.
	 */
	public static final String PRICE_EMPTY = "暂无报价";

	/**
	 * On Android a file with this name inside a folder makes the media scanner skip that folder.
	 */
	public static final String M_NOMEDIA = ".nomedia";

	public static final String ILLEGAL_LIST = "ILLEGAL_LIST";

	/**
	 * The request codes run 0 to 7 with no repeats; a new one should take 8 so result handlers can
	 * still tell them apart.
	 */
	public static final int RESULT_SELECT_BRAND = 0;//请求品牌结果码

	public static final int RESULT_SELECT_CARS = 1;//请求车系结果码

	public static final int RESULT_SELECT_CITYS = 2;//请求城市结果码

	public static final int RESULT_SELECT_PRICES = 3;//请求区域结果码

	public static final int RESULT_SELECT_LEVELS = 4;//请求级别结果码

	public static final int RESULT_SELECT_SPEEDBOX = 5;//请求变速箱结果码

	public static final int RESULT_SELECT_DELIVERYAPACITY = 6;//请求交付能力码

	public static final int RESULT_SELECT_COMPANY_TYPE = 7;//请求公司类型码

	/**
	 * The dealer sort types are 0, 2 and 3; none of them is 1.
	 */
	public static final int TYPE_DEALER_PRICE = 0;//价格排序

	public static final int TYPE_DEALER_DISTANCE = 2;//距离排序

	public static final int TYPE_DEALER_COLLECTION = 3;//关注量排序

	public static final String COMMA = ",";

	public static final String BAIDUMAP_KEY = "YOUR_BAIDU_MAP_KEY";

	public static final String MAP_KEY = "YOUR_MAP_KEY";

	public static final String QUESTION = "?";

	public static final String PICTURE_COUNT = "PICTURE_COUNT";

	public static final String VIEW_PREFERENTIAL_LIST = "view_preferential_list";

	public static final String CITY_LIST = "CITY_LIST";

	public static final String COLLECTION = "COLLECTION";

	public static final String PREFERENTIAL_LIST = "PREFERENTIAL_LIST";

	public static final String POSITION = "POSITION";

	public static final String PICTURE = "PICTURE";

	public static final String IS_GROUP = "IS_GROUP";

	public static final String SELECT_CAR_CONFIG = "SELECT_CAR_CONFIG";

	public static final String LEVEL = "LEVEL";

	public static final String GOLD_DEALER = "GOLD_DEALER";
	
	public static final String COMPARE_MODELS_LIST = "compare_models_list";
	
	public static final String MODELS_TYPE = "MODELS_TYPE";//车型

	/**
	 * MODELS_PARAMETER through MODELS_PICTURE take 0 to 3, one value each, so they can serve as
	 * distinct indexes.
	 */
	public static final int MODELS_PARAMETER = 0;//产品手册

	public static final int MODELS_PRICE = 1;//最低店家报价

	public static final int MODELS_PREFERENTIAL = 2;//车款优惠列表

	public static final int MODELS_PICTURE = 3;//车款图片

	public static final String BROADCAST_ACTION_CITY_CHANGED = "com.raldero.city.changed";//城市切换

	public static final String BROADCAST_ACTION_COLLECTION_CHANGED = "com.raldero.collection.changed";//收藏车款广播

	public static final String BROADCAST_ACTION_MODELS_COMPARE = "com.raldero.models.compare";//车款对比广播

	/**
	 * History lists and pages are bounded by these sizes: at most 10 history entries and 20 items
	 * per page.
	 */
	public static final int MAX_HISTORY_COUNT = 10;//最大历史记录

	public static final int PAGE_SIZE = 20;//列表每页个数

	public static final String MODELS_DETAIL_LIST = "MODELS_DETAIL_LIST";//车型详情列表
	
	public static final String DI = "第";//第

	/**
	 * 版本代码
	 */
	private static int verCode = -1;

	/**
	 * 版本名称
	 */
	private static String verName = null;

	/**
	 * 屏幕宽度
	 */
	private static int screenWidth = 0;

	/**
	 * 屏幕高度
	 */
	private static int screenHeight = 0;

	/**
	 * 屏幕比例
	 */
	private static float scale = 0;

	/**
	 * 获取版本代码
	 */
	public static int getVerCode(Context mContext) {
		// -1 marks the code as not yet loaded; if the lookup throws, the field stays -1, the
		// caller gets -1, and the next call tries again.
		if (verCode == -1) {
			try {
				// Flags 0 ask only for basic package info, which is enough for versionCode; the
				// given Context is needed only until one lookup succeeds.
				verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
			} catch (Exception ignored) {
			}
		}
		// After the first success this returns the cached code for any Context without touching
		// the package manager.
		return verCode;
	}

	/**
	 * 获取版本名称
	 */
	public static String getVerName(Context mContext) {
		// null plays the role -1 plays for the code: a failed lookup returns null and the next
		// call retries.
		if (verName == null) {
			try {
				verName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			} catch (Exception ignored) {
			}
		}
		return verName;
	}

	/**
	 * The cache directory itself is removed along with its contents, since deleteDir deletes the
	 * folder it is given last; any exception is swallowed and the boolean result is dropped, so
	 * the caller cannot tell a partial delete from a full one.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth first and returns true only when the target, and for a folder everything under
	 * it, is gone; for a folder a containing file b and subfolder c with file d, d goes before c
	 * and both b and c go before a.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			// File.list gives no fixed order, so when a delete fails, which siblings were already
			// removed can differ between runs.
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				// The first failed child stops the walk at once, leaving the remaining entries and
				// every parent folder in place.
				if (!success) {
					return false;
				}
			}
		}
		// A plain file skips the loop and is deleted here directly; a folder is deleted only after
		// its children, because File.delete fails on a folder that is not empty.
		return dir.delete();
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * 设置屏幕宽度
	 */
	public static void setScreenWidth(int screenWidth) {
		// No check is made, so zero or negative widths are stored as given; until set, the width
		// reads 0.
		C.screenWidth = screenWidth;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 设置屏幕高度
	 */
	public static void setScreenHeight(int screenHeight) {
		// Like the width, the height reads 0 until set and is stored without checks.
		C.screenHeight = screenHeight;
	}

	/**
	 * 设置屏幕比例
	 */
	public static void setScreenScale(float scale) {
		// Once this holds a nonzero value, getSize stops returning WRAP_CONTENT and starts
		// scaling.
		C.scale = scale;
	}

	/**
	 * 获取屏幕比例
	 */
	public static float getScreenScale() {
		return scale;
	}

	/**
	 * 大小转换，如果设置了屏幕比例,则返回转换后的大小（至少为1），否则返回WRAP_CONTENT
	 */
	public static int getSize(int srcSize) {
		int destSize = 0;
		// A scale of 0 means none was set, so the helper returns the layout flag that sizes a view
		// to its content instead of a number of pixels.
		if (scale == 0) {
			destSize = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// The cast truncates toward zero: with scale 1.5, srcSize 10 gives 15 and srcSize 3
			// gives 4.5, truncated to 4.
			destSize = (int) (srcSize * scale);
			// Any result below 1 is raised to 1: scale 0.3 with srcSize 2 gives 0.6, truncated to
			// 0, returned as 1, and a negative srcSize also ends up as 1.
			if (destSize < 1) {
				destSize = 1;
			}
		}
		return destSize;
	}

	public static List<ModelsDetail> getModelsDetailList() {//车型对比详情列表
		// Every call after the first returns the same list instance, so a caller that adds,
		// removes or edits rows changes what later callers see; if the list is emptied, the next
		// call fills it again.
		if (modelsDetailList != null && modelsDetailList.size() > 0) {
			return modelsDetailList;
		} else {
			// Here the first argument is empty and the second holds the group text 价格信息; the same
			// empty-first form recurs before each later group, such as 基础参数 and 车身参数, while
			// ordinary rows put their label first and leave the second empty.
			modelsDetailList.add(new ModelsDetail("", "价格信息"));
			modelsDetailList.add(new ModelsDetail("厂商指导价", ""));
			// Only these two rows use the three-argument form, tagged with LOWESTPRICE (1) and
			// FULLPRICE (2) from the end of the class; every other row uses the two-argument
			// constructor.
			modelsDetailList.add(new ModelsDetail("最低经销商报价", "", C.LOWESTPRICE));
			modelsDetailList.add(new ModelsDetail("全款购车价", "", C.FULLPRICE));
			// The second argument equals the value of PARAMETER, the same string C.PARAMETER
			// holds.
			modelsDetailList.add(new ModelsDetail("", "parameter"));
			modelsDetailList.add(new ModelsDetail("", "基础参数"));
			// The embedded newline puts the unit in parentheses on its own line of the label text.
			modelsDetailList.add(new ModelsDetail("最高车速\n(km/h)", ""));
			modelsDetailList.add(new ModelsDetail("官方0-100加速\n(s)", ""));
			modelsDetailList.add(new ModelsDetail("实测100-0制动\n(m)", ""));
			modelsDetailList.add(new ModelsDetail("实测油耗\n(L)", ""));
			modelsDetailList.add(new ModelsDetail("工信部综合油耗\n(L)", ""));
			modelsDetailList.add(new ModelsDetail("整车质保", ""));
			modelsDetailList.add(new ModelsDetail("", "车身参数"));
			modelsDetailList.add(new ModelsDetail("长度\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("宽度\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("高度\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("轴距\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("前轮距\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("后轮距\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("最小离地间隙\n(mm)", ""));
			modelsDetailList.add(new ModelsDetail("整备质量\n(Kg)", ""));
			modelsDetailList.add(new ModelsDetail("车身结构", ""));
			modelsDetailList.add(new ModelsDetail("车门数\n(个)", ""));
			modelsDetailList.add(new ModelsDetail("座位数\n(个)", ""));
			modelsDetailList.add(new ModelsDetail("油箱容积\n(L)", ""));
			modelsDetailList.add(new ModelsDetail("行李箱容积\n(L)", ""));
			modelsDetailList.add(new ModelsDetail("", "发动机参数"));
			modelsDetailList.add(new ModelsDetail("发动机型号", ""));
			modelsDetailList.add(new ModelsDetail("汽缸容积\n(cc)", ""));
			modelsDetailList.add(new ModelsDetail("排量\n(L)", ""));
			modelsDetailList.add(new ModelsDetail("工作方式", ""));
			modelsDetailList.add(new ModelsDetail("汽缸排列形式", ""));
			modelsDetailList.add(new ModelsDetail("汽缸数\n(个)", ""));
			modelsDetailList.add(new ModelsDetail("每缸气门数\n(个)", ""));
			modelsDetailList.add(new ModelsDetail("压缩比", ""));
			modelsDetailList.add(new ModelsDetail("气门结构", ""));
			modelsDetailList.add(new ModelsDetail("缸径", ""));
			modelsDetailList.add(new ModelsDetail("冲程", ""));
			modelsDetailList.add(new ModelsDetail("最大马力\n(Ps)", ""));
			modelsDetailList.add(new ModelsDetail("最大功率\n(kW)", ""));
			modelsDetailList.add(new ModelsDetail("最大功率转速\n(rpm)", ""));
			modelsDetailList.add(new ModelsDetail("最大扭矩\n(N•m)", ""));
			modelsDetailList.add(new ModelsDetail("最大扭矩转速\n(rpm)", ""));
			modelsDetailList.add(new ModelsDetail("发动机特有技术", ""));
			modelsDetailList.add(new ModelsDetail("燃料形式", ""));
			modelsDetailList.add(new ModelsDetail("燃油标号", ""));
			modelsDetailList.add(new ModelsDetail("供油方式", ""));
			modelsDetailList.add(new ModelsDetail("缸盖材料", ""));
			modelsDetailList.add(new ModelsDetail("缸体材料", ""));
			modelsDetailList.add(new ModelsDetail("环保标准", ""));
			// The gearbox group holds only two rows, the shortest group in the list.
			modelsDetailList.add(new ModelsDetail("", "变速箱参数"));
			modelsDetailList.add(new ModelsDetail("挡位个数", ""));
			modelsDetailList.add(new ModelsDetail("变速箱类型", ""));
			modelsDetailList.add(new ModelsDetail("", "底盘转向参数"));
			modelsDetailList.add(new ModelsDetail("驱动方式", ""));
			modelsDetailList.add(new ModelsDetail("前悬挂类型", ""));
			modelsDetailList.add(new ModelsDetail("后悬挂类型", ""));
			modelsDetailList.add(new ModelsDetail("助力类型", ""));
			modelsDetailList.add(new ModelsDetail("车体结构", ""));
			modelsDetailList.add(new ModelsDetail("", "车轮制动"));
			modelsDetailList.add(new ModelsDetail("前制动器类型", ""));
			modelsDetailList.add(new ModelsDetail("驻车制动类型", ""));
			modelsDetailList.add(new ModelsDetail("前轮胎规格", ""));
			modelsDetailList.add(new ModelsDetail("后轮胎规格", ""));
			modelsDetailList.add(new ModelsDetail("备胎规格", ""));
			modelsDetailList.add(new ModelsDetail("", "安全装备"));
			modelsDetailList.add(new ModelsDetail("驾驶座安全气囊", ""));
			modelsDetailList.add(new ModelsDetail("副驾驶安全气囊", ""));
			modelsDetailList.add(new ModelsDetail("前排侧气囊", ""));
			modelsDetailList.add(new ModelsDetail("后排侧气囊", ""));
			modelsDetailList.add(new ModelsDetail("前排头部气囊\n(气帘)", ""));
			modelsDetailList.add(new ModelsDetail("后排头部气囊\n(气帘)", ""));
			modelsDetailList.add(new ModelsDetail("膝部气囊", ""));
			modelsDetailList.add(new ModelsDetail("胎压监测装置", ""));
			modelsDetailList.add(new ModelsDetail("零胎压继续行驶", ""));
			modelsDetailList.add(new ModelsDetail("安全带未系提示", ""));
			modelsDetailList.add(new ModelsDetail("发动机电子防盗", ""));
			modelsDetailList.add(new ModelsDetail("车内中控锁", ""));
			modelsDetailList.add(new ModelsDetail("遥控钥匙", ""));
			modelsDetailList.add(new ModelsDetail("无钥匙启动系统", ""));
			modelsDetailList.add(new ModelsDetail("", "控制配置"));
			modelsDetailList.add(new ModelsDetail("ABS防抱死", ""));
			modelsDetailList.add(new ModelsDetail("制动力分配", ""));
			modelsDetailList.add(new ModelsDetail("刹车辅助", ""));
			modelsDetailList.add(new ModelsDetail("牵引力控制", ""));
			modelsDetailList.add(new ModelsDetail("车身稳定控制", ""));
			modelsDetailList.add(new ModelsDetail("自动驻车/上坡辅助", ""));
			modelsDetailList.add(new ModelsDetail("陡坡缓降", ""));
			modelsDetailList.add(new ModelsDetail("可调悬挂", ""));
			modelsDetailList.add(new ModelsDetail("空气悬挂", ""));
			modelsDetailList.add(new ModelsDetail("主动转向系统", ""));
			modelsDetailList.add(new ModelsDetail("", "外部配置"));
			modelsDetailList.add(new ModelsDetail("电动天窗", ""));
			modelsDetailList.add(new ModelsDetail("全景天窗", ""));
			modelsDetailList.add(new ModelsDetail("运动外观套件", ""));
			modelsDetailList.add(new ModelsDetail("铝合金轮毂", ""));
			modelsDetailList.add(new ModelsDetail("电动吸合门", ""));
			modelsDetailList.add(new ModelsDetail("", "内部配置"));
			modelsDetailList.add(new ModelsDetail("真皮方向盘", ""));
			modelsDetailList.add(new ModelsDetail("方向盘上下调节", ""));
			modelsDetailList.add(new ModelsDetail("方向盘前后调节", ""));
			modelsDetailList.add(new ModelsDetail("方向盘电动调节", ""));
			modelsDetailList.add(new ModelsDetail("多功能方向盘", ""));
			modelsDetailList.add(new ModelsDetail("方向盘换挡", ""));
			modelsDetailList.add(new ModelsDetail("定速巡航", ""));
			modelsDetailList.add(new ModelsDetail("泊车辅助", ""));
			modelsDetailList.add(new ModelsDetail("倒车视频影像", ""));
			modelsDetailList.add(new ModelsDetail("行车电脑显示屏", ""));
			modelsDetailList.add(new ModelsDetail("HUD抬头数字显示", ""));
			modelsDetailList.add(new ModelsDetail("", "座椅配置"));
			modelsDetailList.add(new ModelsDetail("真皮/仿皮座椅", ""));
			modelsDetailList.add(new ModelsDetail("运动座椅", ""));
			modelsDetailList.add(new ModelsDetail("座椅高低调节", ""));
			modelsDetailList.add(new ModelsDetail("腰部支撑调节", ""));
			modelsDetailList.add(new ModelsDetail("肩部支撑调节", ""));
			modelsDetailList.add(new ModelsDetail("前排座椅电动调节", ""));
			modelsDetailList.add(new ModelsDetail("第二排靠背角度调节", ""));
			modelsDetailList.add(new ModelsDetail("第二排座椅移动", ""));
			modelsDetailList.add(new ModelsDetail("后排座椅电动调节", ""));
			modelsDetailList.add(new ModelsDetail("电动座椅记忆", ""));
			modelsDetailList.add(new ModelsDetail("前排座椅加热", ""));
			modelsDetailList.add(new ModelsDetail("后排座椅加热", ""));
			modelsDetailList.add(new ModelsDetail("座椅通风", ""));
			modelsDetailList.add(new ModelsDetail("座椅按摩", ""));
			modelsDetailList.add(new ModelsDetail("后排座椅整体放倒", ""));
			modelsDetailList.add(new ModelsDetail("后排座椅比例放倒", ""));
			modelsDetailList.add(new ModelsDetail("第三排座椅", ""));
			modelsDetailList.add(new ModelsDetail("前座中央扶手", ""));
			modelsDetailList.add(new ModelsDetail("后座中央扶手", ""));
			modelsDetailList.add(new ModelsDetail("后排杯架", ""));
			modelsDetailList.add(new ModelsDetail("电动后备箱", ""));
			// The multimedia rows keep their list position through insertion order alone; nothing
			// sorts the list afterwards.
			modelsDetailList.add(new ModelsDetail("", "多媒体配置"));
			modelsDetailList.add(new ModelsDetail("GPS导航系统", ""));
			modelsDetailList.add(new ModelsDetail("定位互动服务", ""));
			modelsDetailList.add(new ModelsDetail("中控台彩色大屏", ""));
			modelsDetailList.add(new ModelsDetail("人机交互系统", ""));
			modelsDetailList.add(new ModelsDetail("内置硬盘", ""));
			modelsDetailList.add(new ModelsDetail("蓝牙/车载电话", ""));
			modelsDetailList.add(new ModelsDetail("车载电视", ""));
			modelsDetailList.add(new ModelsDetail("后排液晶屏", ""));
			modelsDetailList.add(new ModelsDetail("外接音源接口", ""));
			modelsDetailList.add(new ModelsDetail("CD支持MP3/WMA", ""));
			modelsDetailList.add(new ModelsDetail("单碟CD", ""));
			modelsDetailList.add(new ModelsDetail("虚拟多碟CD", ""));
			modelsDetailList.add(new ModelsDetail("多碟CD系统", ""));
			modelsDetailList.add(new ModelsDetail("单碟DVD", ""));
			modelsDetailList.add(new ModelsDetail("多碟DVD系统", ""));
			modelsDetailList.add(new ModelsDetail("2-3喇叭扬声器系统", ""));
			modelsDetailList.add(new ModelsDetail("4-5喇叭扬声器系统", ""));
			modelsDetailList.add(new ModelsDetail("6-7喇叭扬声器系统", ""));
			modelsDetailList.add(new ModelsDetail("≥8喇叭扬声器系统", ""));
			modelsDetailList.add(new ModelsDetail("", "灯光配置"));
			modelsDetailList.add(new ModelsDetail("氙气大灯", ""));
			modelsDetailList.add(new ModelsDetail("日间行车灯", ""));
			modelsDetailList.add(new ModelsDetail("自动头灯", ""));
			modelsDetailList.add(new ModelsDetail("转向头灯\n(辅助灯)", ""));
			modelsDetailList.add(new ModelsDetail("前雾灯", ""));
			modelsDetailList.add(new ModelsDetail("大灯高度可调", ""));
			modelsDetailList.add(new ModelsDetail("大灯清洗装置", ""));
			modelsDetailList.add(new ModelsDetail("车内氛围灯", ""));
			modelsDetailList.add(new ModelsDetail("", "玻璃/后视镜"));
			modelsDetailList.add(new ModelsDetail("前电动车窗", ""));
			modelsDetailList.add(new ModelsDetail("后电动车窗", ""));
			modelsDetailList.add(new ModelsDetail("车窗防夹手功能", ""));
			modelsDetailList.add(new ModelsDetail("防紫外线/隔热玻璃", ""));
			modelsDetailList.add(new ModelsDetail("后视镜电动调节", ""));
			modelsDetailList.add(new ModelsDetail("后视镜加热", ""));
			modelsDetailList.add(new ModelsDetail("后视镜自动防眩目", ""));
			modelsDetailList.add(new ModelsDetail("后视镜电动折叠", ""));
			modelsDetailList.add(new ModelsDetail("后视镜记忆", ""));
			modelsDetailList.add(new ModelsDetail("后风挡遮阳帘", ""));
			modelsDetailList.add(new ModelsDetail("后排侧遮阳帘", ""));
			modelsDetailList.add(new ModelsDetail("遮阳板化妆镜", ""));
			modelsDetailList.add(new ModelsDetail("后雨刷", ""));
			modelsDetailList.add(new ModelsDetail("感应雨刷", ""));
			modelsDetailList.add(new ModelsDetail("", "空调/冰箱"));
			modelsDetailList.add(new ModelsDetail("手动空调", ""));
			modelsDetailList.add(new ModelsDetail("自动空调", ""));
			modelsDetailList.add(new ModelsDetail("后排独立空调", ""));
			modelsDetailList.add(new ModelsDetail("后座出风口", ""));
			modelsDetailList.add(new ModelsDetail("温度分区控制", ""));
			modelsDetailList.add(new ModelsDetail("空气调节/花粉过滤", ""));
			modelsDetailList.add(new ModelsDetail("车载冰箱", ""));
			modelsDetailList.add(new ModelsDetail("", "高科技配置"));
			modelsDetailList.add(new ModelsDetail("自动泊车入位", ""));
			modelsDetailList.add(new ModelsDetail("并线辅助", ""));
			modelsDetailList.add(new ModelsDetail("主动刹车/主动安全系统", ""));
			modelsDetailList.add(new ModelsDetail("夜视系统", ""));
			modelsDetailList.add(new ModelsDetail("中控液晶屏分屏显示", ""));
			modelsDetailList.add(new ModelsDetail("自适应巡航", ""));
			// The filled list holds 191 rows; inserting a row in the middle shifts the index of
			// every row after it, so any code that locates rows by position must change with it.
			modelsDetailList.add(new ModelsDetail("全景摄像头", ""));
			return modelsDetailList;
		}
	}

	/**
	 * Static initializers run when the class loads, before any outside call to getModelsDetailList
	 * can run, so the list already exists even though it is declared after the method.
	 */
	private static List<ModelsDetail> modelsDetailList = new ArrayList<ModelsDetail>();//车型对比详情列表

	/**
	 * These two tags mark the lowest dealer quote row and the full purchase price row in
	 * getModelsDetailList; they must stay different from each other.
	 */
	public final static int LOWESTPRICE = 1;//最低经销商报价

	public final static int FULLPRICE = 2;//全款购车价

}
