/*
 * Holds the endpoint URLs and the request and response key names the app uses, as public string
 * constants with no methods and no mutable state. URLs that share one base are built by appending
 * a path to the private HOME base. Other URLs are written out in full on several other hosts, so
 * changing HOME moves only the first group. The remaining constants are keys whose values must
 * match the server spelling exactly, including case. Several constants share one value and several
 * values differ only in case or separators, so look a key up by its value rather than by its
 * constant name.
 */
package com.raldero.utils;

/**
 * Every member is a static final String set from a literal or from a concatenation with HOME,
 * which makes each one a compile-time constant. Java copies such constants into the classes that
 * read them, so after editing a value, every class that uses it must be rebuilt, not only this
 * one.
 */
public class RaldeRoParams {

	/**
	 * 首页地址
	 */
	private static final String HOME = "http://api.tool.carinfo.example/mobile";

	/**
	 * 城市接口
	 */
	public static final String CITY_RUI = "http://dealer.carinfo.example/api/GetCityInfo.ashx";

	/**
	 * 品牌接口
	 */
	public static final String BRAND_URI = HOME + "/downBrandInfo.do";

	/**
	 * 品牌下车系接口
	 */
	public static final String CARS_URI = HOME + "/downSeriesInfo.do";
	/**
	 * Concatenation adds no separator: HOME has no trailing slash and each path literal starts
	 * with one, so the result has exactly one slash between base and path. One HOME-based URL,
	 * RECOMMEND_URL, already carries a query string, so any parameter appended to it must start
	 * with & rather than ?.
	 */
	public static final String CARS_URI2 = HOME + "/searchCarInfoByWord.do";

	/**
	 * 用户反馈接口
	 */
	public static final String FEED_BACK_URI = HOME + "/upLoadUserFeedback.do";

	/**
	 * 用户收藏上传接口
	 */
	public static final String UPLOAD_COLLECTION_URI = HOME + "/upLoadUserFavorite.do";

	/**
	 * 推荐应用接口
	 */
	public static final String RECOMMEND_URL = HOME + "/downMobileClientProgramInfo.do?type=2";
	/**
	 * 自动更新版本信息
	 */
	public static final String AUTO_UPDATE = "http://go.carinfo.example/download/app/android/ver.json";
	/**
	 * 省级行政区查询地址
	 */
	public static final String PROVINCE_URI = "http://dealer.carinfo.example/api/GetProvinceInfo.ashx";

	/**
	 * 获取限制num
	 */
	public static final String LIMIT_NUM_URI = "http://wap.tool.carinfo.example/API/GetLimitNum.ashx";

	/**
	 * 经销商查询
	 */
	public static final String DEALER_URI = "http://dealer.carinfo.example/api/GetDealersInfo.ashx";
	/**
	 * RFC 3986 treats the path part of a URL as case-sensitive, so the /API/ and /api/ segments in
	 * these endpoints are distinct strings and are kept exactly as written.
	 */
	public static final String DEALER_BY_BRANDID_URI = "http://dealer.carinfo.example/API/GetDealersListByBrandID.ashx";
	public static final String DEALER_BY_ID_URI = "http://dealer.carinfo.example/api/GetDealersById.ashx";
	/**
	 * Not every endpoint constant ends in _URI or _URL. This one, UPDATEDEALERPHONEACCESSCOUNT,
	 * GETMODELMINPRICEBYCITYID and DOWNSCENEPICINFO are full URLs too, and some sit among the key
	 * constants further down, so find endpoints by a value that starts with http.
	 */
	public static final String GETDEALERSSHOPNOTICEBYTYPEANDPAGE = "http://dealer.carinfo.example/API/GetDealersShopNoticeByTypeAndPage.ashx";

	public static final String CAR_LEVEL_LIST_URI = HOME + "/downCarLevelList.do";

	/**
	 * 搜索经销商
	 */
	public static final String DEALERSLIST_BY_SEARCH_URI = "http://dealer.carinfo.example/API/GetDealersListBySearch.ashx";

	public static final String COMPANY_URI = HOME + "/downCompanyInfo.do";

	public static final String CARS_YEAR_URI = HOME + "/downSeriesYearInfo.do";

	/**
	 * These HOME-based endpoints all move together if HOME changes, because each one is HOME
	 * followed by a fixed path.
	 */
	public static final String MODELS_URI = HOME + "/downModelInfo.do";
	/**
	 * Holds the same string as CARS_URI, HOME plus /downSeriesInfo.do. The two are separate
	 * constants, so editing one leaves the other on the old path.
	 */
	public static final String DOWN_SERIES_INFO_URI = HOME + "/downSeriesInfo.do";
	/**
	 * The two condition endpoints have different paths (downCarModelListByCondition.do and
	 * downCarSeriesModelListByCondition.do), so they are not interchangeable even though their
	 * names differ only by the trailing 2.
	 */
	public static final String CAR_MODEL_LIST_BY_CONDITION = HOME + "/downCarModelListByCondition.do";
	public static final String CAR_MODEL_LIST_BY_CONDITION2 = HOME + "/downCarSeriesModelListByCondition.do";
	public static final String ALBUM_LIST_URI = HOME + "/downAlbumList.do";
	public static final String ALBUM_PHOTO_LIST_URI = HOME + "/downAlbumPhotoList.do";

	/**
	 * From here on most values are keys rather than URLs. Both underscore forms such as remote_key
	 * and camel-case forms such as levelName appear, and Java string equality and map lookup are
	 * exact to the character, so each value must stay spelled as the server sends or expects it.
	 */
	public static final String ID = "ID";
	public static final String REMOTEKEY = "remote_key";//遥控钥匙
	public static final String KEYLESSSTARTSYSTEM = "keyless_start_system";//无钥匙启动系统
	public static final String CENTRALLOCK = "central_lock";//中控锁
	public static final String TEMPERATUREZONECONTROL = "temperature_zone_control";//温区控制
	public static final String CARREFRIGERATOR = "car_refrigerator";//车载冰箱
	public static final String DELIVERYAPACITY = "deliveryApacity";
	public static final String HUDDIGITALDISPLAY = "hud_digital_display";//HUD抬头数字显示
	public static final String ELECTRICDOOR = "electric_door";//电动门把手
	public static final String ELECTRICSUNROOF = "electric_sunroof";//电动天窗
	public static final String AUTOHEADLIGHT = "auto_headlight";//自动开闭头灯
	public static final String STEERINGHEADLIGHT = "steering_headlight";//转向头灯
	public static final String ELECTRICSEATMEMORY = "electric_seat_memory";//电动座椅记忆
	public static final String SHADEMIRROR = "shade_mirror";//遮阳板化妆镜
	public static final String REARINDEPENDENTAIR = "rear_independent_air";//后排独立空调
	public static final String EIGHTSPEAKERSYSTEM = "eight_speaker_system";//八个喇叭音响
	public static final String HARDDRIVE = "hard_drive";//硬盘
	public static final String FRONTSIDEAIRBAG = "front_side_airbag";//前侧安全气囊
	public static final String LIGHTCLEANDEVICE = "light_clean_device";//大灯清洗装置
	public static final String WORKTYPE = "work_type";
	public static final String ENGINEECHNOLOGY = "engine_echnology";//引擎技术
	public static final String BODYSTRUCTURE = "body_structure";//车身结构
	public static final String TANKVOLUME = "tank_volume";//油箱容量
	public static final String GEARNUM = "gear_num";
	public static final String ENGINEMODEL = "engine_model";
	public static final String FUELTYPE = "fuel_type";//燃料类型
	public static final String SERVICEPHONE = "servicePhone";
	public static final String POWERTYPE = "power_type";//动力类型
	public static final String TRANSMISSIONTYPE = "transmission_type";//变速箱类型
	/**
	 * PAGESIZE is pagesize in lower case, while PAGE_SIZE further down is pageSize. They are two
	 * different keys, and PICTURE_PAGE_SIZE shares the lower-case value.
	 */
	public static final String PAGESIZE = "pagesize";
	public static final String PARKASSIST = "park_assist";//驻车辅助
	public static final String REVERSEVIDEO = "reverse_video";
	public static final String REARLCDSCREEN = "rear_lcd_screen";//后排液晶屏
	public static final String CONTROLLCDSCREEN = "control_lcd_screen";//中控液晶屏
	public static final String CENTERCOLORSCREEN = "center_color_screen";//中控彩色液晶屏
	public static final String SEATMASSAGE = "seat_massage";//座椅按摩
	public static final String WHEELELECTRIC = "wheel_electric";//方向盘电动调节
	public static final String DAYTIMERUNNINGLIGHT = "daytime_running_light";//白天行车灯
	public static final String LEVELNAME = "levelName";
	public static final String GUIDEPRICE = "guidePrice";
	public static final String SERIESIMAGEPATH = "seriesImagePath";
	public static final String MODELNAME = "modelName";
	public static final String FRONTCENTERARMREST = "front_center_armrest";//前排中央扶手
	public static final String REARSHADECURTAIN = "rear_shade_curtain";//后排遮阳帘
	public static final String PANORAMICSUNROOF = "panoramic_sunroof";//全景天窗
	public static final String REARCENTERARMREST = "rear_center_armrest";//后排中央扶手
	public static final String VALVESTRUCTURE = "valve_structure";//气门结构
	public static final String MINDISFORFLOOR = "min_disforfloor";//最小离地间隙
	public static final String REARHEADAIRBAG = "rear_head_airbag";//后排头部气囊
	public static final String KNEEAIRBAG = "knee_airbag";//膝盖气囊
	public static final String SEATAIRBAG = "seat_airbag";//座椅气囊
	public static final String COPILOTAIRBAG = "copilot_airbag";//副驾驶安全气囊
	public static final String FRONTHEADAIRBAG = "front_head_airbag";//前排头部气囊
	public static final String SEATBELTTIPS = "seat_belt_tips";//安全带未系提示
	public static final String WINDOWANTITRAPHAND = "window_anti_trap_hand";//车窗防夹手功能
	public static final String TPMONITORDEVICE = "tp_monitor_device";//胎压监测装置
	public static final String MAXPOWERSPEED = "max_power_speed";//最大功率转速
	public static final String LIGHTHEIGHT = "light_height";//高度可调式前大灯系统
	public static final String REARVIEWAUTOANTIGLARE = "rearview_auto_anti_glare";//内后视镜自动防眩目
	public static final String AUTOAIR = "auto_air";//自动空调
	public static final String MANUALAIR = "manual_air";//手动空调
	public static final String SORTTYPE = "sortType";
	public static final String CYLINDERFORM = "cylinder_form";//汽缸形式
	public static final String CRUISE = "cruise";
	public static final String STABILITYCONTROL = "stability_control";//车身稳定控制
	public static final String TRACTIONCONTROL = "traction_control";//牵引力控制
	public static final String SEATHL = "seat_hl";//座椅高低调节
	public static final String RECOMMENDSORT = "recommendSort";
	public static final String BLUETOOTHPHONE = "bluetooth_phone";//蓝牙电话

	/**
	 * MINPRICE_ is MinPRICE, and DEALER_MINPRICE holds the same value. MINPRICE is MinPrice, which
	 * differs only in case, so it is a separate key and will not match the same field.
	 */
	public static final String MINPRICE_ = "MinPRICE";

	/**
	 * The RECOMMEND_ group continues at RECOMMEND_INTRODUCTION and RECOMMEND_ICONSRC further down.
	 * RECOMMEND_TYPE and RECOMMEND_LINK share their values with TYPE and SUGGESTION_LINK.
	 */
	public static final String RECOMMEND_PROGID = "progId";
	public static final String RECOMMEND_NAME = "name";
	public static final String RECOMMEND_TYPE = "type";
	public static final String RECOMMEND_LINK = "link";
	public static final String RECOMMEND_SORT = "sort";

	/**
	 * LONGITUDE and LATITUDE are upper-case keys, while LONGITUDE1 and LATITUDE1 are capitalised
	 * ones. They differ only in case, so each spelling is kept as its own constant to match a
	 * different field.
	 */
	public static final String LONGITUDE = "LONGITUDE";
	public static final String LATITUDE = "LATITUDE";
	public static final String LONGITUDE1 = "Longitude";
	public static final String LATITUDE1 = "Latitude";
	/**
	 * The company name appears under three spellings: COMPANY_NAME here, CompanyName in
	 * COMPANY_NAME2, and companyName in COMPANYNAME and DEALER_COMPANYNAME. Each spelling matches
	 * only its own exact field.
	 */
	public static final String COMPANY_NAME = "COMPANY_NAME";
	public static final String COMPANY_NAME2 = "CompanyName";
	public static final String COMPANY_SHORT_NAME = "COMPANY_SHORT_NAME";
	public static final String COMPANY_WEBSITE = "COMPANY_WEBSITE";
	public static final String COMPANY_ADDRESS = "COMPANY_ADDRESS";
	/**
	 * SERVICE_PHONE is Service_Phone, while SERVICEPHONE above is servicePhone. The two differ in
	 * case and separator, so they are distinct keys.
	 */
	public static final String SERVICE_PHONE = "Service_Phone";
	public static final String UPDATEDEALERPHONEACCESSCOUNT = "http://dealer.carinfo.example/api/UpdateDealerPhoneAccessCount.ashx";
	public static final String ELECTRICTRUNK = "electric_trunk";//后备箱电动开闭
	public static final String PANORAMICCAMERA = "panoramic_camera";//全景摄像头
	public static final String SEATAIRINESS = "seat_airiness";//座椅透气
	public static final String CONTENT = "content";
	public static final String CLIENT = "client";
	public static final String OUTPUT = "output";
	/**
	 * These constant names do not spell their wire values. LOCATION is sent as q and CHARSET as
	 * oe, so searching the code for the words location or charset will not find the parameter
	 * names actually sent.
	 */
	public static final String LOCATION = "q";
	public static final String CHARSET = "oe";
	public static final String MAP_KEY = "key";

	/**
	 * TITLE shares its value with SUGGESTION_TITLE, so either constant reads the same field.
	 */
	public static final String TITLE = "title";
	public static final String HOT = "hot";
	public static final String GUIDEPRICEFOR4S = "guidePriceFor4S";
	public static final String MODELID = "modelId";
	public static final String REARSUSPENSION = "rear_suspension";//后悬架
	public static final String FRONTSUSPENSION = "front_suspension";//前悬架
	public static final String REARCUPHOLDER = "rear_cup_holder";//后排杯架

	/**
	 * COMPANYSHORTNAME is camel case, whereas COMPANY_SHORT_NAME above is upper case with
	 * underscores. They are two distinct keys.
	 */
	public static final String COMPANYSHORTNAME = "companyShortName";
	public static final String CLIENTVER = "clientVer";
	public static final String DATA = "data";
	public static final String LEVEL = "level";
	public static final String ENGLISH = "english";
	public static final String LOGO = "logo";
	public static final String FRONTSEATHEATING = "front_seat_heating";//前排座椅加热
	public static final String REARSEATHEATING = "rear_seat_heating";//后排座椅加热
	public static final String REAROUTLET = "rear_outlet";//后排电源插座
	public static final String REARSEATELECTRIC = "rear_seat_electric";//后排座椅电动调节
	public static final String SINGLEDVD = "single_dvd";//单碟dvd
	public static final String MULTIDVDSYSTEM = "multi_dvd_system";//多碟dvd系统
	public static final String XENONLIGHT = "xenon_light";//氙气大灯
	public static final String ATMOSPHERELIGHT = "atmosphere_light";//车内氛围灯
	public static final String USERID = "userId";
	public static final String USERADDR = "userAddr";
	public static final String USERNAME = "userName";
	public static final String USERMAIL = "userMail";
	public static final String COMBINEDCONSUMPTION = "combined_consumption";//综合油耗
	public static final String TRUNKVOLUME = "trunk_volume";//行李箱容积
	public static final String DOORS = "doors";//车门数
	public static final String SERIES = "series";
	/**
	 * COMBINEDCONSUMPTIONS is the camel-case plural combinedConsumptions, while
	 * COMBINEDCONSUMPTION is combined_consumption. They differ in both separator and number, so
	 * neither matches the other's field.
	 */
	public static final String COMBINEDCONSUMPTIONS = "combinedConsumptions";
	public static final String FUELWAY = "fuel_way";//燃料形式
	public static final String SPEEDEDUP = "speeded_up";//加速
	public static final String CARTV = "car_tv";//车载电视
	public static final String ENGINESECURITY = "engine_security";//发动机电子防盗
	public static final String REARBRAKE = "rear_brake";//后方制动类型
	/**
	 * The value is capitalised as Distance, unlike most camel-case keys here, so a lower-case
	 * distance field would not match.
	 */
	public static final String DISTANCE = "Distance";
	public static final String YEARID = "yearId";
	public static final String YEARNAME = "yearName";
	/**
	 * The dealer id has four spellings: dealersId here, DealerID in DEALERID, dealerId in
	 * DEALER_ID and dealerid in CALL_DEALERID. Each spelling matches only its own exact field.
	 */
	public static final String DEALERSID = "dealersId";
	public static final String DEALERID = "DealerID";
	public static final String DEALERLEVEL = "dealerLevel";
	public static final String PAGECOUNT = "pageCount";
	public static final String PAGEINDEX = "pageIndex";
	public static final String CDSUPPORTMP3 = "cd_support_mp3";//支持mp3的cd
	public static final String SINGLECD = "single_cd";//单碟cd
	public static final String MULTICDSYSTEM = "multi_cd_system";//多碟cd系统
	public static final String BORE = "bore";
	public static final String SPARETIRE = "spare_tire";//备胎
	public static final String MINPRICE = "MinPrice";
	public static final String APP_NAME = "appname";
	public static final String APK_NAME = "apkname";
	public static final String VER_CODE = "verCode";
	public static final String VER_NAME = "verName";
	public static final String VER_LOG = "verLog";
	public static final String PRICEID = "priceId";
	public static final String PRICENAME = "priceName";
	public static final String PRICE_SCOPE = "priceScope";
	public static final String PAGE_SIZE = "pageSize";
	public static final String STROKE = "stroke";
	public static final String RECOMMEND_INTRODUCTION = "introduction";
	public static final String RECOMMEND_ICONSRC = "iconSrc";
	public static final String VALVESNUM = "valves_num";//每缸气门数
	public static final String PTYPE = "pType";
	public static final String STRUCTURE = "structure";//发动机布置
	/**
	 * MODELS is the plural models, while MODEL at the end of the class is the singular model. They
	 * are different keys.
	 */
	public static final String MODELS = "models";
	/**
	 * YEAR, MODELS_YEAR and PICTURE_YEAR all hold the same string, year, so any of them reads the
	 * same field.
	 */
	public static final String YEAR = "year";
	public static final String MODELS_YEAR = "year";

	/**
	 * 自动驻车
	 */
	public static final String AUTOPARKING = "auto_parking";
	public static final String SENSINGWIPERS = "sensing_wipers";//感应雨刮
	public static final String AUTOPARKINGPLACE = "auto_parking_place";//自动泊车入位
	public static final String VIRTUALMULTICD = "virtual_multi_cd";//虚拟多碟
	public static final String CAR = "CAR";
	public static final String GPSNAVIGATESYSTEM = "gps_navigate_system";//gps导航系统
	/**
	 * PAGEKEYS has the same value as PICTURE_START_PAGE, so both name the same paging parameter.
	 */
	public static final String PAGEKEYS = "pagekeys";
	public static final String HEIGHT = "height";
	public static final String WIDTH = "width";
	public static final String WHEELBASE = "wheelbase";
	public static final String LENGTH = "length";
	public static final String WEIGHT = "weight";
	public static final String CYLINDERNUM = "cylinder_num";//汽缸数
	public static final String REARSEATRATIO = "rear_seat_ratio";//后排座椅放倒比例
	public static final String REARSEATOVERALL = "rear_seat_overall";//后排座椅整体放倒
	public static final String REARTRACK = "rear_track";//后轮距
	public static final String REARSIDEAIRBAG = "rear_side_airbag";//后侧安全气囊
	public static final String RRIPCOMPUTERDISPLAY = "rrip_computer_display";//行车电脑显示屏
	public static final String TWOSPEAKERSYSTEM = "two_speaker_system";//两个喇叭音响
	public static final String FOURSPEAKERSYSTEM = "four_speaker_system";//四喇叭音响系统
	public static final String SIXSPEAKERSYSTEM = "six_speaker_system";//六个喇叭音响
	public static final String COMPRESSRATIO = "compress_ratio";//压缩比
	public static final String FUELLABEL = "fuel_label";//燃油标号
	public static final String HUMANCOMPUTERSYSTEM = "human_computer_system";//人机交互系统
	public static final String MAXPOWER = "max_power";//最大功率
	public static final String SEATS = "seats";//座位数
	public static final String ANDLINEAUXILIARY = "and_line_auxiliary";//并线辅助
	public static final String MAXHORSEPOWER = "max_horsepower";//最大马力
	public static final String MAXSPEED = "max_speed";//最高车速
	public static final String THIRDSEAT = "third_seat";//第三排座椅
	/**
	 * LETTER_L is Letter with a capital, while LETTER is letter. Only the case differs, so they
	 * are separate keys.
	 */
	public static final String LETTER_L = "Letter";
	/**
	 * MODELIDS is modelIDs, while MODELS_IDS is modelIds. Because the case of the final letters
	 * differs, they are distinct keys.
	 */
	public static final String MODELIDS = "modelIDs";
	public static final String HILLDESCENT = "hill_descent";//陡坡缓降
	public static final String BRANDRESULT = "brandResult";
	public static final String BRANDID = "brandId";
	public static final String BRANDNAME = "brandName";
	public static final String SHOULDERSUPPORT = "shoulder_support";//肩部支撑
	public static final String FUELCONSUMPTION = "fuel_consumption";//燃料消耗量
	public static final String GENERAL = "general";
	public static final String COMPANYTYPE = "companyType";
	public static final String DISPLACEMENT = "displacement";
	public static final String LICENSE = "";
	public static final String ENGINE = "";
	public static final String CITY = "";
	public static final String CLIENT_MCT = "1";
	public static final String PICID = "picId";
	public static final String SPEEDBOX = "speedBox";
	public static final String DRIVE = "drive";
	public static final String WHEELUD = "wheel_ud";//方向盘上下调节
	public static final String WHEELSHIFT = "wheel_shift";//方向盘换挡
	public static final String COMPANYRESULT = "companyResult";
	public static final String SECONDBACKANGLE = "second_back_angle";//二排靠背角度调节
	public static final String MAXTORQUE = "max_torque";//最大扭矩
	public static final String WHEELFR = "wheel_fr";//方向盘前后伸缩
	public static final String CORIUMSIMULATIONSEAT = "corium_simulation_seat";//真皮仿皮座椅
	public static final String CORIUMWHEEL = "corium_wheel";//真皮方向盘
	public static final String LEVELID = "levelId";
	public static final String ALLOYWHEELS = "alloy_wheels";//铝合金轮圈
	public static final String USERMOBILE = "userMobile";
	public static final String FRONTTRACK = "front_track";//前轮距
	public static final String EPSTANDARDS = "ep_standards";//排放标准
	public static final String NIGHTSYSTEM = "night_system";//夜视系统
	public static final String SPORTSEAT = "sport_seat";//运动座椅
	public static final String SECONDSEATMOVE = "second_seat_move";//二排座椅移动
	public static final String REARPOWERWINDOW = "rear_power_window";//后排电动摇窗
	/**
	 * SUGGESTION_ID is id in lower case, while ID at the start of the keys is ID in upper case.
	 * They are different keys.
	 */
	public static final String SUGGESTION_ID = "id";
	public static final String SPORTSPACKAGE = "sports_package";//运动套件
	public static final String MAXTORQUESPEED = "max_torque_speed";//最大扭矩转速
	public static final String COMPANYID = "companyId";
	/**
	 * The constant name says picture count, but the value sent or read is imageCount.
	 */
	public static final String PICTURE_COUNT = "imageCount";
	public static final String CYLINDERHEADMATERIAL = "cylinder_head_material";//汽缸盖材料
	public static final String LOCATEINTERACTIONSERVICE = "locate_interaction_service";//定位互动服务
	public static final String DEFECT = "defect";
	public static final String FRONTSEATELECTRIC = "front_seat_electric";//前排电动座椅
	public static final String REARWIPER = "rear_wiper";//后雨刮
	public static final String SERIESNAME = "seriesName";
	public static final String SERIESID = "seriesId";
	public static final String MULTIFUNCTIONWHEEL = "multifunction_wheel"; //多功能方向盘
	public static final String ZEROTPTRAVEL = "zero_tp_travel";//零胎压续驶
	public static final String COMPANYNAME = "companyName";
	public static final String USERTERMINALMODEL = "userTerminalModel";
	public static final String LETTER = "letter";
	public static final String REARVIEWMEMORY = "rearview_memory";//后视镜记忆
	public static final String BRAKEASSIST = "brake_assist";//制动辅助
	public static final String BRAKETEST = "brake_test";//刹车测试
	public static final String FRONTPOWERWINDOW = "front_power_window";//前排车窗电动摇窗
	public static final String WAISTSUPPORT = "waist_support";//腰部支撑
	public static final String TYPE = "type";
	public static final String ADJUSTABLESUSPENSION = "adjustable_suspension";//可调悬架
	public static final String AIRSUSPENSION = "air_suspension";//空气悬架
	public static final String DISPLACEMENTS = "displacements";
	public static final String USERTERMINALSN = "userTerminalSn";
	public static final String CYLINDERBODYMATERIAL = "cylinder_body_material";//汽缸体材料
	/**
	 * PICTURE_BIG_PATH and BIGIMAGEPATH hold the same value, and IMAGEPATH and PICTURE_SMALL_PATH
	 * share imagePath. Changing one constant of a pair without the other would make them refer to
	 * different fields.
	 */
	public static final String PICTURE_BIG_PATH = "bigImagePath";
	public static final String BIGIMAGEPATH = "bigImagePath";
	public static final String IMAGEPATH = "imagePath";
	public static final String COMPANYADDRESS = "companyAddress";
	public static final String PICTURE_YEAR = "year";
	public static final String FRONTBRAKE = "front_brake";//前方制动类型
	public static final String PARKINGBRAKE = "parking_brake";//驻车制动类型
	public static final String EXTERNALAUDIOINTERFACES = "external_audio_interfaces";//外部音频接口
	public static final String SERIESQUERYRESULT = "seriesQueryResult";
	public static final String REARVIEWHEATING = "rearview_heating";//后视镜加热功能
	public static final String PICTURE_SMALL_PATH = "imagePath";

	/**
	 * The names and values cross over here. MEMBERTYPE, without an underscore, holds MEMBER_TYPE,
	 * while MEMBER_TYPE, with an underscore, holds memberType, so check the value before choosing
	 * the constant.
	 */
	public static final String MEMBERTYPE = "MEMBER_TYPE";
	public static final String COUNT = "count";
	public static final String ACTIVEBRAKE = "active_brake";//主动刹车
	public static final String ACTIVESTEERING = "active_steering";//主动转向系统
	public static final String ABSANTILOCK = "abs_anti_lock";//ABS防抱死
	public static final String OVERALACTIVESYSTEM = "overal_active_system";//整体主动转向系统
	public static final String MEMBER_TYPE = "memberType";
	public static final String BRAKINGFORCEDISTRIBUTION = "braking_force_distribution";//制动力分配
	/**
	 * TOTAL shares its value with PICTURE_TOTAL. SUM is the capitalised Sum, a separate key.
	 */
	public static final String TOTAL = "total";
	public static final String SUM = "Sum";
	public static final String ALBUMID = "albumId";
	public static final String ALBUMNAME = "albumName";
	public static final String ALBUMPICCOUNT = "albumPicCount";
	/**
	 * FEEDBACK_CONTENT has the same value as CONTENT, so both name the same field.
	 */
	public static final String FEEDBACK_CONTENT = "content";
	public static final String COMPARE_DATA = "compare_data";
	public static final String QUALITYASSURANCE = "quality_assurance";//整车质保
	public static final String FRONTFOGLIGHT = "front_fog_light";//前雾灯
	public static final String UVINSULATEDGLASS = "uv_insulated_glass";//防紫外线隔热玻璃
	public static final String AIRCONTROLPOLLENFILTER = "air_control_pollen_filter";//空调花粉过滤

	/**
	 * GET_CITY_NAME is theCityName, while CITY_NAME is cityName. They are separate keys despite
	 * the similar names.
	 */
	public static final String GET_CITY_NAME = "theCityName";

	/**
	 * 城市IDcityId
	 */
	public static final String CITY_ID = "cityId";

	/**
	 * 新闻创建时间
	 */
	public static final String NEWS_CREATETIME = "createtime";
	/**
	 * NEWS_CREATETIME is all lower-case createtime, while CREATETIME is camel-case createTime.
	 * They differ only in case, so they do not match the same field.
	 */
	public static final String NEWSID = "newsid";

	/**
	 * 城市名cityName
	 */
	public static final String CITY_NAME = "cityName";

	/**
	 * 省份
	 */
	public static final String PROVINCE_ID = "provinceId";
	public static final String PROVINCE_NAME = "provinceName";
	/**
	 * The value is shortName, without any province prefix, so it is the same string any other
	 * shortName field would use.
	 */
	public static final String PROVINCE_SHORT_NAME = "shortName";

	public static final String DEALER_ID = "dealerId";
	public static final String DEALER_NAME = "dealerName";
	public static final String DEALER_SHORT_NAME = "dealerShortName";
	/**
	 * DEALER_COMPANYNAME and DEALER_ADDRESS reuse the values of COMPANYNAME and COMPANYADDRESS
	 * rather than having dealer-specific spellings.
	 */
	public static final String DEALER_COMPANYNAME = "companyName";
	public static final String DEALER_MINPRICE = "MinPRICE";
	/**
	 * DEALER_USER_ID is an upper-case key with underscores, unlike the camel-case DEALER_ keys
	 * above it.
	 */
	public static final String DEALER_USER_ID = "DEALER_USER_ID";
	/**
	 * 拨打电话参数
	 */
	public static final String CALL_CLIENTID = "clientid";
	/**
	 * The CALL_ keys are all lower case: clientid, dealerid and phone. CALL_DEALERID therefore
	 * does not match DEALER_ID's dealerId.
	 */
	public static final String CALL_DEALERID = "dealerid";
	public static final String CALL_PHONE = "phone";

	/**
	 * 车型详情接口
	 */
	public static final String MODELS_DETAIL_URI = HOME + "/downModelDetail.do";
	/**
	 * These photo endpoints are written out in full on another host under a /muser path rather
	 * than built from HOME, so changing HOME leaves them unchanged.
	 */
	public static final String MODELS_IMAGE_URI = "http://api.carinfo.example/muser/downSeriesPhoto.do";
	public static final String PICTURE_COUNT_URI = "http://api.carinfo.example/muser/downSeriesPhotoCount.do";
	public static final String PICTURE_URI = "http://api.carinfo.example/muser/downCarPhotoForPage.do";
	/**
	 * Unlike its neighbours, DOWNSCENEPICINFO is built from HOME, so it moves when HOME does.
	 */
	public static final String DOWNSCENEPICINFO = HOME + "/downScenePicInfo.do";

	/**
	 * 图片分页参数
	 */
	public static final String PICTURE_CARS_ID = "seriesId";
	/**
	 * Apart from PICTURE_LIST, the PICTURE_ paging keys repeat values defined elsewhere: seriesId
	 * as in SERIESID, pageCount as in PAGECOUNT, pagesize as in PAGESIZE, and pagekeys as in
	 * PAGEKEYS.
	 */
	public static final String PICTURE_LIST = "list";
	public static final String PICTURE_PAGE_COUNT = "pageCount";
	public static final String PICTURE_PAGE_SIZE = "pagesize";
	public static final String PICTURE_START_PAGE = "pagekeys";

	/**
	 * 城市编码
	 */
	public static final String CITY_CODE = "code";
	/**
	 * The weather endpoint sits on its own host, separate from the other endpoints.
	 */
	public static final String WEATHER_URI = "http://webservice.webxml.com.cn/WebServices/WeatherWebService.asmx";

	/**
	 * The namespace string ends with a slash, so appending GET_WEATHER_BY_CITY_NAME directly
	 * yields the namespace followed by the operation name with no added separator.
	 */
	public static final String WEATHER_NAME_SPACE = "http://WebXml.com.cn/";
	public static final String MODELS_IDS = "modelIds";
	public static final String SUGGESTIONS_URI = "http://api.carinfo.example/muser/downXingYeNewsForTuan.do";
	public static final String GETMODELMINPRICEBYCITYID = "http://dealer.carinfo.example/API/GetModelMinPriceByCityID.ashx";
	public static final String HOTCITY = "hotcity";
	/**
	 * LOCATION_TO_COORDINATES_URI and LOCATION_TO_CITY_URI hold the same URL. Which lookup a
	 * request performs therefore depends on the parameters sent with it, not on which constant is
	 * used.
	 */
	public static final String LOCATION_TO_COORDINATES_URI = "http://ditu.google.cn/maps/geo";
	public static final String LOCATION_TO_CITY_URI = "http://ditu.google.cn/maps/geo";
	/**
	 * The value is getWeatherbyCityName, and its lower-case "by" must be kept, because a name is
	 * matched exactly.
	 */
	public static final String GET_WEATHER_BY_CITY_NAME = "getWeatherbyCityName";
	public static final String SERIESRESULT = "seriesResult";
	public static final String CUR_DATE = "date";
	/**
	 * KEYWORD is keyWord, while WORD is word. They are separate keys.
	 */
	public static final String KEYWORD = "keyWord";
	public static final String WORD = "word";

	public static final String SUGGESTION_TITLE = "title";
	public static final String CYLINDERVOLUME = "cylinder_volume";//汽缸容量
	public static final String ADAPTIVECRUISE = "adaptive_cruise";//自适应巡航
	public static final String REARWINDSHADECURTAIN = "rear_wind_shade_curtain";//后风窗遮阳帘
	public static final String REARVIEWELECTRIC = "rearview_electric";//后视镜电动功能
	public static final String REARVIEWELECTRICFOLD = "rearview_electric_fold";//后视镜电动折叠
	public static final String REARTIRE = "rear_tire";//后轮胎规格
	public static final String FRONTTIRE = "front_tire";//前轮胎规格
	public static final String PICTURE_MODELS_ID = "modelId";
	/**
	 * SALEPHONE and DEALER_PHONE hold the same value, salePhone, so either reads the same field.
	 */
	public static final String SALEPHONE = "salePhone";
	public static final String PICTURE_TOTAL = "total";
	public static final String DEALER_PHONE = "salePhone";
	public static final String CREATETIME = "createTime";
	public static final String SUGGESTION_LINK = "link";
	/**
	 * PRICE_INTERVAL_LIST_URI is a HOME-based endpoint, even though it sits among the key
	 * constants.
	 */
	public static final String PRICE_INTERVAL_LIST_URI = HOME + "/downPriceIntervalList.do";
	public static final String MODEL = "model";
	/**
	 * DEALER_ADDRESS is camel-case companyAddress, while COMPANY_ADDRESS is upper case with
	 * underscores. They are separate keys.
	 */
	public static final String DEALER_ADDRESS = "companyAddress";
	/**
	 * The value is spelled catagoryName, and lookups compare it character by character with the
	 * server field, so its spelling must stay exactly as written.
	 */
	public static final String SUGGESTION_CATEGORY_NAME = "catagoryName";
}
