/*
 * Converts JSON strings (and, in two methods, XML strings) into the app's car, dealer, city,
 * picture and version objects through stateless static methods that each stand alone. Most methods
 * start from an empty list or default object and fill it only when HOUtils.isEmpty says the input
 * is not empty. Required keys are read with getString/getInt, so a missing key or malformed text
 * ends the call with a JSONException. Several methods then sort their result. parseLimitNum is the
 * one method that writes shared state, storing values in LimitLineUtils and reading one back. The
 * two XML methods catch their own exceptions and return whatever they collected.
 */
package com.raldero.utils;

import android.util.Xml;

import com.raldero.common.utils.HOUtils;
import com.raldero.data.Album;
import com.raldero.data.Brand;
import com.raldero.data.Cars;
import com.raldero.data.City;
import com.raldero.data.Company;
import com.raldero.data.Dealer;
import com.raldero.data.FilterCars;
import com.raldero.data.Level;
import com.raldero.data.Models;
import com.raldero.data.ModelsDetail;
import com.raldero.data.ModelsImage;
import com.raldero.data.Picture;
import com.raldero.data.Pictures;
import com.raldero.data.Preferential;
import com.raldero.data.Price;
import com.raldero.data.Province;
import com.raldero.data.Recommend;
import com.raldero.data.SearchResultData;
import com.raldero.data.SearchResultDatas;
import com.raldero.data.Suggestion;
import com.raldero.data.VersionInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 解析车讯项目中Json数据的工具类，该类中的所有方法都是静态方法，
 * 外部直接通过CheXunJsonWrapper.parseXXX来直接调用相应的解析方法即可。
 */
public class RaldeRoJsonWrapper {

    /**车型参数配置值转换*/
    private static String transForCarsParams(String object) {
        // Maps the option codes "1", "2" and "0" to display labels. Any other string, such as "-"
        // or a measured value, is returned unchanged, and null stays null.
        if (object == null) {
            object = null;
        } else if (object.equals("1")) {
            object = "标配";
        } else if (object.equals("2")) {
            object = "选配";
        } else if (object.equals("0")) {
            object = "暂无";
        }
        return object;
    }
    /**
     * 获取品牌search
     */
    public static List<Brand> parseBrand(String jsondata) throws JSONException {
        // Expects a top-level JSON array of brand objects. Empty input gives an empty list. Each
        // element must carry all five keys, or a JSONException stops the whole parse and no
        // partial list is returned.
        List<Brand> brandList=new ArrayList<Brand>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Brand brand;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                brand=new Brand();
                /**品牌id*/
                brand.setId(jsonObject.getString("brandId"));
                /**品牌简称*/
                brand.setShortName(jsonObject.getString("letter"));
                String str=jsonObject.getString("brandName");
                // Drops the first three characters of brandName, so "ABCAudi" becomes "Audi". A
                // name shorter than three characters throws StringIndexOutOfBoundsException, which
                // this method does not catch.
                brand.setBrandName(str.substring(3, str.length()));
                /**品牌logo*/
                brand.setImage(jsonObject.getString("logo"));
                /**品牌英文*/
                brand.setEnglish(jsonObject.getString("english"));

                brandList.add(brand);
            }
        }
        return brandList;
    }

    /**
     * 获取品牌相应的公司
     */
    public static List<Company> parseCompany(String jsondata) throws JSONException {
        // Reads a JSON array of {companyId, companyName} objects into Company objects in array
        // order. Empty input gives an empty list.
        List<Company> companyList=new ArrayList<Company>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Company company;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                company=new Company();
                /**公司id*/
                company.setCompanyID(jsonObject.getString("companyId"));
                /**公司名字*/
                company.setCompanyName(jsonObject.getString("companyName"));

                companyList.add(company);
            }
        }
        return companyList;
    }

    /**
     * 获取公司相应的车系
     */
    public static List<Cars> parseCars(String jsondata) throws JSONException {
        // Builds one Cars object per array element from ten required keys, then sorts the list by
        // company id. An empty input skips the loop, and sorting the empty list is a no-op.
        List<Cars> carsList=new ArrayList<Cars>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Cars cars;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                cars=new Cars();
                /**公司id*/
                cars.setCompanyID(jsonObject.getString("companyId"));
                /**公司名字*/
                cars.setCompanyName(jsonObject.getString("companyName"));
                /**公司报价*/
                cars.setCompanyPrice(jsonObject.getString("guidePrice"));
                /**4s报价*/
                cars.setFourSPrice(jsonObject.getString("guidePriceFor4S"));
                /**车系id*/
                cars.setSeriesId(jsonObject.getString("seriesId"));
                /**车系名字*/
                cars.setSeriesName(jsonObject.getString("seriesName"));
                /**车系图片*/
                cars.setImage(jsonObject.getString("imagePath"));
                /**车的级别*/
                cars.setLevelName(jsonObject.getString("levelName"));
                /**车的排量*/
                cars.setDisplacements(jsonObject.getString("displacements"));
                /**工信部综合油耗*/
                cars.setCombinedConsumptions(jsonObject.getString("combinedConsumptions"));

                carsList.add(cars);
            }
        }

        // Orders by companyId as a number, not as text, so "9" sorts before "10". Collections.sort
        // is stable, so series of the same company keep their input order. A non-numeric or null
        // companyId makes Integer.parseInt throw during the sort.
        Collections.sort(carsList,new Comparator<Cars>() {
            public int compare(Cars c1, Cars c2) {
                int num=0;
                int tmp1=Integer.parseInt(c1.getCompanyID());
                int tmp2=Integer.parseInt(c2.getCompanyID());
                if(tmp1>tmp2){
                    num=1;
                }else if(tmp1==tmp2){
                    num=0;
                }else{
                    num=-1;
                }

                return num;
            };
        });

        return carsList;
    }
    /**
     * 首页搜索返回的数据
     */
    public static List<SearchResultDatas> parseCars2(String jsondata) throws JSONException{
        // Expects an array whose first object may hold two arrays, seriesQueryResult and
        // brandResult. Their entries are appended in that order, series matches first and brand
        // matches after. Each array goes through fillSearchResultDatas.
        List<SearchResultDatas> mSearchResultDatas=new ArrayList<SearchResultDatas>();
        if(!HOUtils.isEmpty(jsondata)){
            JSONArray OutJsonArray=new JSONArray(jsondata);
            // An empty outer array makes getJSONObject(0) throw JSONException. Only the first
            // element is read; later ones are ignored.
            JSONObject jsonObject=OutJsonArray.getJSONObject(0);
            JSONArray ResultArray = null;
            // isNull is true both when the key is absent and when it holds JSON null. Either case
            // leaves ResultArray null, so that group is skipped instead of failing.
            if (jsonObject.isNull("seriesQueryResult")==false) {
                ResultArray = jsonObject.getJSONArray("seriesQueryResult");
            }
            if(ResultArray !=null&&ResultArray.length()>0){
                fillSearchResultDatas(mSearchResultDatas, ResultArray);
            }
            // Cleared so that a missing brandResult cannot cause the series array to be appended a
            // second time.
            ResultArray = null;
            if (jsonObject.isNull("brandResult")==false) {
                ResultArray=jsonObject.getJSONArray("brandResult");
            }
            if(ResultArray !=null&&ResultArray.length()>0){
                fillSearchResultDatas(mSearchResultDatas, ResultArray);
            }

        }
        return mSearchResultDatas;
    }

    /**
     * Unpacks a three-level tree into the caller's list: brand objects, then companyResult per
     * brand, then seriesResult per company. One SearchResultDatas is appended per brand, holding
     * one SearchResultData per company, each holding its Cars list. The companyResult and
     * seriesResult arrays are required at every level.
     */
    private static void fillSearchResultDatas(
            List<SearchResultDatas> mSearchResultDatas, JSONArray ResultArray) throws JSONException {
        for(int i=0;i<ResultArray.length();i++){
            final SearchResultDatas companyResult;
            JSONObject componyObject;
            companyResult=new SearchResultDatas();
            componyObject=ResultArray.getJSONObject(i);
            //品牌ID
            companyResult.setBrandId(componyObject.getString("brandId"));
            //品牌名称
            String brandName = componyObject.getString("brandName");
            // brandName is kept in a local because componyObject is reassigned inside the company
            // loop. The series loop below needs the brand's name after that point.
            companyResult.setBrandName(brandName);

            List<SearchResultData> companyResultItems;
            JSONArray companyResultArray;
            companyResultItems=new ArrayList<SearchResultData>();
            companyResultArray=componyObject.getJSONArray("companyResult");
            for(int j=0;j<companyResultArray.length();j++){
                // From here componyObject points at the company entry, not the brand entry. Later
                // reads in this iteration see company keys.
                componyObject=companyResultArray.getJSONObject(j);
                SearchResultData mSearchResultData=null;
                mSearchResultData=new SearchResultData();
                //公司ID
                mSearchResultData.setCompanyID(componyObject.getString("companyId"));
                //公司名称
                String companyName = componyObject.getString("companyName");
                mSearchResultData.setCompanyName(companyName);

                JSONArray seriesResultArray;
                seriesResultArray=componyObject.getJSONArray("seriesResult");

                Cars cars;
                List<Cars> carsList;
                carsList=new ArrayList<Cars>();
                for(int k=0;k<seriesResultArray.length();k++){
                    JSONObject jsonObject=seriesResultArray.getJSONObject(k);
                    cars=new Cars();
                    //公司ID
                    cars.setCompanyID(jsonObject.getString("companyId"));
                    //公司名称
                    cars.setCompanyName("品牌:" + brandName + "   厂商:" + companyName);
                    //车系图片
                    cars.setImage(jsonObject.getString("imagePath"));
                    //车系的名字
                    cars.setSeriesName(jsonObject.getString("seriesName"));
                    //车系英文名
                    cars.setEnglish(jsonObject.getString("english"));
                    //车的报价
                    cars.setCompanyPrice(jsonObject.getString("guidePrice"));
                    //品牌id
                    cars.setBrandId(jsonObject.getString("brandId"));
                    //车系id
                    cars.setSeriesId(jsonObject.getString("seriesId"));
                    /**车的级别*/
                    if(jsonObject.has("levelName")){
                        // levelName, displacements and combinedConsumptions are optional in search
                        // results. When absent, the setter is not called and the Cars field keeps
                        // whatever default Cars gives it.
                        cars.setLevelName(jsonObject.getString("levelName"));
                    }
                    /**车的排量*/
                    if(jsonObject.has("displacements")){
                        cars.setDisplacements(jsonObject.getString("displacements"));
                    }
                    /**工信部综合油耗*/
                    if(jsonObject.has("combinedConsumptions")){
                        cars.setCombinedConsumptions(jsonObject.getString("combinedConsumptions"));
                    }

                    carsList.add(cars);
                }
                // Each company gets a fresh carsList, so series are never shared between
                // companies.
                mSearchResultData.setCars(carsList);
                companyResultItems.add(mSearchResultData);
            }
            companyResult.setSearchResultData(companyResultItems);
            mSearchResultDatas.add(companyResult);
        }
    }

    /**
     * 获取推荐选过的车系
     */
    public static List<FilterCars> parseFilterCars(String jsondata) throws JSONException {
        // Same array-of-objects shape as parseCars but with keys for filtered series. count is
        // read as an int, so a non-numeric count throws JSONException. The list is then sorted by
        // numeric companyId.
        List<FilterCars> filterCarsList=new ArrayList<FilterCars>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            FilterCars filterCars;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                filterCars=new FilterCars();
                //在售车型个数
                filterCars.setCount(jsonObject.getInt("count"));
                //在售车型名称
                filterCars.setModels(jsonObject.getString("models"));
                /**车系id*/
                filterCars.setSeriesId(jsonObject.getString("seriesId"));
                /**车系名称*/
                filterCars.setSeriesName(jsonObject.getString("seriesName"));
                /**车系图片*/
                filterCars.setSeriesImagePath(jsonObject.getString("seriesImagePath"));
                //公司id
                filterCars.setCompanyId(jsonObject.getString("companyId"));
                //公司名称
                filterCars.setCompanyName(jsonObject.getString("companyName"));
                /**车子的级别*/
                filterCars.setLevelName(jsonObject.getString("levelName"));
                /**车的排量*/
                filterCars.setDisplacements(jsonObject.getString("displacements"));
                /**工信部综合油耗*/
                filterCars.setCombinedConsumptions(jsonObject.getString("combinedConsumptions"));

                filterCarsList.add(filterCars);
            }
        }

        // Numeric, stable ordering by company id, as in parseCars. Entries from one company stay
        // in input order, and a non-integer companyId throws NumberFormatException.
        Collections.sort(filterCarsList,new Comparator<FilterCars>() {
            public int compare(FilterCars c1, FilterCars c2) {
                int num=0;
                int tmp1=Integer.parseInt(c1.getCompanyId());
                int tmp2=Integer.parseInt(c2.getCompanyId());
                if(tmp1>tmp2){
                    num=1;
                }else if(tmp1==tmp2){
                    num=0;
                }else{
                    num=-1;
                }

                return num;
            };
        });

        return filterCarsList;
    }

    /**
     * 获取车系相应的型号
     */
    public static List<Models> parseModels(String jsondata) throws JSONException {
        // Reads each model's prices, id, image, name, year id/name and series name, then sorts so
        // the newest year name comes first.
        List<Models> modelsList=new ArrayList<Models>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Models models;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                models=new Models();
                /**公司报价*/
                models.setCompanyPrice(jsonObject.getString("guidePrice"));
                /**4s报价*/
                models.setFourSPrice(jsonObject.getString("guidePriceFor4S"));
                /**车型id*/
                models.setId(jsonObject.getString("modelId"));
                /**车型图片*/
                models.setImage(jsonObject.getString("imagePath"));
                /**车型名字*/
                models.setName(jsonObject.getString("modelName"));
                models.setYearId(jsonObject.getString("yearId"));
                //款式名称
                models.setYearName(jsonObject.getString("yearName"));
                models.setSeriesName(jsonObject.getString("seriesName"));

                modelsList.add(models);
            }
        }
        // 按年款从新到旧排序，年款无法解析时按-1处理
        Collections.sort(modelsList, new Comparator<Models>() {

            @Override
            public int compare(Models o1, Models o2) {

                // Sorts in reverse numeric order of yearName. For year names "2012", "2014" and
                // "款A", the parsed values are 2012, 2014 and -1, giving the order 2014, 2012, 款A.
                // Models with equal values keep their input order.
                int num = -1;
                int tmp1 = -1;
                int tmp2 = -1;
                try {

                    // Any parse failure, including a null yearName, is swallowed and leaves the
                    // default -1.
                    tmp1 = Integer.parseInt(o1.getYearName());
                } catch (Exception e) {

                }
                try {
                    tmp2 = Integer.parseInt(o2.getYearName());
                } catch (Exception e) {

                }
                // The comparison is deliberately reversed (smaller value returns 1) so larger
                // years sort first.
                if (tmp1 < tmp2) {
                    num = 1;
                } else if (tmp1 == tmp2) {
                    num = 0;
                } else {
                    num = -1;
                }


                return num;
            }
        });
        return modelsList;
    }

    /**
     * 车型参数
     * 厂商参考价格 最小价格 全款
     */
    public static List<ModelsDetail> parseModelsDetail(String jsondata,String modelPrice,String minPrice,String AllPrice,String dealerid) throws JSONException {
        // Builds a flat list of label/value rows from the first object of the array, plus three
        // price arguments supplied by the caller. Rows with an empty label carry a section title
        // as their value. The list order equals the order of the add calls below. The three price
        // strings must be non-null, since equals is called on each.
        List<ModelsDetail> modelsDetailList=new ArrayList<ModelsDetail>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray0=new JSONArray(jsondata);

            // Only the first element is used. An empty array throws JSONException, as does any
            // missing key among the many getString calls below.
            JSONObject jsonObject=jsonArray0.getJSONObject(0);
            // The first row has the literal label "model" and the model text, before any section
            // title.
            modelsDetailList.add(new ModelsDetail("model",jsonObject.getString("model")));
            modelsDetailList.add(new ModelsDetail("","价格信息"));
            // A price of exactly "0.0" is shown as "-". A value like "0" or "0.00" does not match
            // and is shown as given.
            if(modelPrice.equals("0.0")){
                modelPrice="-";
            }
            modelsDetailList.add(new ModelsDetail("厂商指导价",modelPrice));
            // With no minimum dealer price, the dealer id is also blanked, so the row's dealer id
            // is "" rather than the passed id.
            if(minPrice.equals("0.0")){
                minPrice="-";
                dealerid="";
            }
            // This row and the full-price row use the three-argument constructor with 1 and 2. All
            // other rows use the two-argument form.
            ModelsDetail temp = new ModelsDetail("最低经销商报价",minPrice,1);
            temp.setDealerId(dealerid);
            modelsDetailList.add(temp);
            if(AllPrice.equals("0.0")){
                AllPrice="-";
            }
            modelsDetailList.add(new ModelsDetail("全款购车价",AllPrice,2));
            // An empty-label row whose value is the literal "parameter", placed between the price
            // rows and the first parameter section title.
            modelsDetailList.add(new ModelsDetail("","parameter"));
            modelsDetailList.add(new ModelsDetail("","基础参数"));
            modelsDetailList.add(new ModelsDetail("排量\n(升)",jsonObject.getString("displacement")));
            modelsDetailList.add(new ModelsDetail("工信部综合油耗\n(L)",jsonObject.getString("combined_consumption")));
            modelsDetailList.add(new ModelsDetail("实测油耗\n(L)",jsonObject.getString("fuel_consumption")));
            modelsDetailList.add(new ModelsDetail("加速时间\n(s)",jsonObject.getString("speeded_up")));
            modelsDetailList.add(new ModelsDetail("驱动方式",jsonObject.getString("drive")));
            modelsDetailList.add(new ModelsDetail("整备质量\n(Kg)",jsonObject.getString("weight")));
            modelsDetailList.add(new ModelsDetail("最高车速\n(km/h)",jsonObject.getString("max_speed")));

            modelsDetailList.add(new ModelsDetail("","车身结构"));
            modelsDetailList.add(new ModelsDetail("车门数\n(个)",jsonObject.getString("doors")));
            modelsDetailList.add(new ModelsDetail("车身形式",jsonObject.getString("structure")));
            // Rows passed through transForCarsParams show 标配/选配/暂无 for codes 1/2/0. Other rows
            // show the raw string, such as a length in mm.
            modelsDetailList.add(new ModelsDetail("电动天窗",transForCarsParams(jsonObject.getString("electric_sunroof"))));
            modelsDetailList.add(new ModelsDetail("全景天窗",transForCarsParams(jsonObject.getString("panoramic_sunroof"))));

            modelsDetailList.add(new ModelsDetail("","外部尺寸"));
            modelsDetailList.add(new ModelsDetail("长度\n(mm)",jsonObject.getString("length")));
            modelsDetailList.add(new ModelsDetail("宽度\n(mm)",jsonObject.getString("width")));
            modelsDetailList.add(new ModelsDetail("高度\n(mm)",jsonObject.getString("height")));
            modelsDetailList.add(new ModelsDetail("轴距\n(mm)",jsonObject.getString("wheelbase")));

            modelsDetailList.add(new ModelsDetail("","内部尺寸"));
            modelsDetailList.add(new ModelsDetail("行李箱容积\n(L)",jsonObject.getString("trunk_volume")));
            modelsDetailList.add(new ModelsDetail("","燃油&发动机"));
            modelsDetailList.add(new ModelsDetail("燃油箱容积",jsonObject.getString("tank_volume")));
            modelsDetailList.add(new ModelsDetail("燃油类型",jsonObject.getString("fuel_label")));
            modelsDetailList.add(new ModelsDetail("供油方式",jsonObject.getString("fuel_way")));
            modelsDetailList.add(new ModelsDetail("汽缸容积(cc)",jsonObject.getString("cylinder_volume")));
            modelsDetailList.add(new ModelsDetail("最大功率\n(kW)",jsonObject.getString("max_power")));
            modelsDetailList.add(new ModelsDetail("最大功率转速\n(rpm)",jsonObject.getString("max_power_speed")));
            modelsDetailList.add(new ModelsDetail("最大扭矩\n(N•m)",jsonObject.getString("max_torque")));
            modelsDetailList.add(new ModelsDetail("最大扭矩转速\n(rpm)",jsonObject.getString("max_torque_speed")));
            modelsDetailList.add(new ModelsDetail("汽缸排列形式",jsonObject.getString("cylinder_form")));
            modelsDetailList.add(new ModelsDetail("进气形式",jsonObject.getString("work_type")));
            modelsDetailList.add(new ModelsDetail("汽缸数\n(个)",jsonObject.getString("cylinder_num")));
            modelsDetailList.add(new ModelsDetail("每缸气门数\n(个)",jsonObject.getString("valves_num")));
            modelsDetailList.add(new ModelsDetail("环保标准",jsonObject.getString("ep_standards")));
            modelsDetailList.add(new ModelsDetail("最大马力\n(Ps)",jsonObject.getString("max_horsepower")));

            modelsDetailList.add(new ModelsDetail("","底盘操控"));
            modelsDetailList.add(new ModelsDetail("变速箱类型",jsonObject.getString("transmission_type")));
            modelsDetailList.add(new ModelsDetail("档位个数",jsonObject.getString("gear_num")));
            modelsDetailList.add(new ModelsDetail("前制动器类型",jsonObject.getString("front_brake")));
            modelsDetailList.add(new ModelsDetail("前悬挂类型",jsonObject.getString("front_suspension")));
            modelsDetailList.add(new ModelsDetail("后悬挂类型",jsonObject.getString("rear_suspension")));
            modelsDetailList.add(new ModelsDetail("铝合金轮毂",transForCarsParams(jsonObject.getString("alloy_wheels"))));
            modelsDetailList.add(new ModelsDetail("前轮胎规格",jsonObject.getString("front_tire")));
            modelsDetailList.add(new ModelsDetail("后轮胎规格",jsonObject.getString("rear_tire")));
            modelsDetailList.add(new ModelsDetail("备胎类型",jsonObject.getString("spare_tire")));

            modelsDetailList.add(new ModelsDetail("","外部配置"));
            modelsDetailList.add(new ModelsDetail("前电动车窗",transForCarsParams(jsonObject.getString("front_power_window"))));
            modelsDetailList.add(new ModelsDetail("后电动车窗",transForCarsParams(jsonObject.getString("rear_power_window"))));
            modelsDetailList.add(new ModelsDetail("车窗防夹手功能",transForCarsParams(jsonObject.getString("window_anti_trap_hand"))));
            modelsDetailList.add(new ModelsDetail("感应雨刷",transForCarsParams(jsonObject.getString("sensing_wipers"))));
            modelsDetailList.add(new ModelsDetail("后视镜自动防眩目",transForCarsParams(jsonObject.getString("rearview_auto_anti_glare"))));
            modelsDetailList.add(new ModelsDetail("后视镜电动调节",transForCarsParams(jsonObject.getString("rearview_electric"))));
            modelsDetailList.add(new ModelsDetail("后视镜电动折叠",transForCarsParams(jsonObject.getString("rearview_electric_fold"))));
            modelsDetailList.add(new ModelsDetail("外后视镜加热功能",transForCarsParams(jsonObject.getString("rearview_heating"))));
            modelsDetailList.add(new ModelsDetail("外后视镜记忆功能",transForCarsParams(jsonObject.getString("rearview_memory"))));
            modelsDetailList.add(new ModelsDetail("氙气大灯",transForCarsParams(jsonObject.getString("xenon_light"))));
            modelsDetailList.add(new ModelsDetail("前雾灯",transForCarsParams(jsonObject.getString("front_fog_light"))));
            modelsDetailList.add(new ModelsDetail("转向头灯\n(辅助灯)",transForCarsParams(jsonObject.getString("steering_headlight"))));
            modelsDetailList.add(new ModelsDetail("车内氛围灯",transForCarsParams(jsonObject.getString("atmosphere_light"))));
            modelsDetailList.add(new ModelsDetail("防紫外线/隔热玻璃",transForCarsParams(jsonObject.getString("uv_insulated_glass"))));
            modelsDetailList.add(new ModelsDetail("后排侧遮阳帘",transForCarsParams(jsonObject.getString("rear_shade_curtain"))));
            modelsDetailList.add(new ModelsDetail("后风挡遮阳帘",transForCarsParams(jsonObject.getString("rear_wind_shade_curtain"))));

            modelsDetailList.add(new ModelsDetail("","内饰"));
            modelsDetailList.add(new ModelsDetail("真皮方向盘",transForCarsParams(jsonObject.getString("corium_wheel"))));
            modelsDetailList.add(new ModelsDetail("多功能方向盘",transForCarsParams(jsonObject.getString("multifunction_wheel"))));
            modelsDetailList.add(new ModelsDetail("行车电脑",transForCarsParams(jsonObject.getString("rrip_computer_display"))));
            modelsDetailList.add(new ModelsDetail("真皮/仿皮座椅",transForCarsParams(jsonObject.getString("corium_simulation_seat"))));
            modelsDetailList.add(new ModelsDetail("前排座椅加热",transForCarsParams(jsonObject.getString("front_seat_heating"))));
            modelsDetailList.add(new ModelsDetail("后排座椅加热",transForCarsParams(jsonObject.getString("rear_seat_heating"))));
            modelsDetailList.add(new ModelsDetail("腰部支撑调节",transForCarsParams(jsonObject.getString("waist_support"))));
            modelsDetailList.add(new ModelsDetail("肩部支撑调节",transForCarsParams(jsonObject.getString("shoulder_support"))));
            modelsDetailList.add(new ModelsDetail("座椅高低调节",transForCarsParams(jsonObject.getString("seat_hl"))));
            modelsDetailList.add(new ModelsDetail("后排座椅整体放倒",transForCarsParams(jsonObject.getString("rear_seat_overall"))));
            modelsDetailList.add(new ModelsDetail("后排座椅比例放倒",transForCarsParams(jsonObject.getString("rear_seat_ratio"))));
            modelsDetailList.add(new ModelsDetail("方向盘上下调节",transForCarsParams(jsonObject.getString("wheel_ud"))));
            modelsDetailList.add(new ModelsDetail("方向盘前后调节",transForCarsParams(jsonObject.getString("wheel_fr"))));
            modelsDetailList.add(new ModelsDetail("自适应巡航",transForCarsParams(jsonObject.getString("adaptive_cruise"))));

            modelsDetailList.add(new ModelsDetail("","影音空调"));
            modelsDetailList.add(new ModelsDetail("中控台液晶屏",transForCarsParams(jsonObject.getString("center_color_screen"))));
            modelsDetailList.add(new ModelsDetail("后排液晶屏",transForCarsParams(jsonObject.getString("rear_lcd_screen"))));
            modelsDetailList.add(new ModelsDetail("2-3喇叭扬声器系统",transForCarsParams(jsonObject.getString("two_speaker_system"))));
            modelsDetailList.add(new ModelsDetail("4-5喇叭扬声器系统",transForCarsParams(jsonObject.getString("four_speaker_system"))));
            modelsDetailList.add(new ModelsDetail("6-7喇叭扬声器系统",transForCarsParams(jsonObject.getString("six_speaker_system"))));
            modelsDetailList.add(new ModelsDetail("≥8喇叭扬声器系统",transForCarsParams(jsonObject.getString("eight_speaker_system"))));
            modelsDetailList.add(new ModelsDetail("手动空调",transForCarsParams(jsonObject.getString("manual_air"))));
            modelsDetailList.add(new ModelsDetail("自动空调",transForCarsParams(jsonObject.getString("auto_air"))));
            modelsDetailList.add(new ModelsDetail("后排独立空调",transForCarsParams(jsonObject.getString("rear_independent_air"))));
            modelsDetailList.add(new ModelsDetail("后座出风口",transForCarsParams(jsonObject.getString("rear_outlet"))));
            modelsDetailList.add(new ModelsDetail("外接音源接口",transForCarsParams(jsonObject.getString("external_audio_interfaces"))));
            modelsDetailList.add(new ModelsDetail("温度分区控制",transForCarsParams(jsonObject.getString("temperature_zone_control"))));
            modelsDetailList.add(new ModelsDetail("空气调节/花粉过滤",transForCarsParams(jsonObject.getString("air_control_pollen_filter"))));

            modelsDetailList.add(new ModelsDetail("","便利功能"));
            modelsDetailList.add(new ModelsDetail("定速巡航",transForCarsParams(jsonObject.getString("cruise"))));
            modelsDetailList.add(new ModelsDetail("GPS导航系统",transForCarsParams(jsonObject.getString("gps_navigate_system"))));
            modelsDetailList.add(new ModelsDetail("倒车视频影像",transForCarsParams(jsonObject.getString("reverse_video"))));
            modelsDetailList.add(new ModelsDetail("车内中控锁",transForCarsParams(jsonObject.getString("central_lock"))));
            modelsDetailList.add(new ModelsDetail("胎压监测装置",transForCarsParams(jsonObject.getString("tp_monitor_device"))));
            modelsDetailList.add(new ModelsDetail("无钥匙启动系统",transForCarsParams(jsonObject.getString("keyless_start_system"))));
            modelsDetailList.add(new ModelsDetail("遥控钥匙",transForCarsParams(jsonObject.getString("remote_key"))));
            modelsDetailList.add(new ModelsDetail("遮阳板化妆镜",transForCarsParams(jsonObject.getString("shade_mirror"))));
            modelsDetailList.add(new ModelsDetail("泊车辅助",transForCarsParams(jsonObject.getString("park_assist"))));
            modelsDetailList.add(new ModelsDetail("自动泊车入位",transForCarsParams(jsonObject.getString("auto_parking_place"))));

            modelsDetailList.add(new ModelsDetail("","安全配置"));
            modelsDetailList.add(new ModelsDetail("ABS防抱死",transForCarsParams(jsonObject.getString("abs_anti_lock"))));
            modelsDetailList.add(new ModelsDetail("车身稳定控制",transForCarsParams(jsonObject.getString("stability_control"))));
            modelsDetailList.add(new ModelsDetail("刹车辅助",transForCarsParams(jsonObject.getString("brake_assist"))));
            modelsDetailList.add(new ModelsDetail("制动力分配",transForCarsParams(jsonObject.getString("braking_force_distribution"))));
            modelsDetailList.add(new ModelsDetail("牵引力控制",transForCarsParams(jsonObject.getString("traction_control"))));
            modelsDetailList.add(new ModelsDetail("发动机电子防盗",transForCarsParams(jsonObject.getString("engine_security"))));
            modelsDetailList.add(new ModelsDetail("驾驶座安全气囊",transForCarsParams(jsonObject.getString("seat_airbag"))));
            modelsDetailList.add(new ModelsDetail("副驾驶安全气囊",transForCarsParams(jsonObject.getString("copilot_airbag"))));
            modelsDetailList.add(new ModelsDetail("前排头部气囊\n(气帘)",transForCarsParams(jsonObject.getString("front_head_airbag"))));
            modelsDetailList.add(new ModelsDetail("后排头部气囊\n(气帘)",transForCarsParams(jsonObject.getString("rear_head_airbag"))));
            modelsDetailList.add(new ModelsDetail("前排侧气囊",transForCarsParams(jsonObject.getString("front_side_airbag"))));
            modelsDetailList.add(new ModelsDetail("后排侧气囊",transForCarsParams(jsonObject.getString("rear_side_airbag"))));
            modelsDetailList.add(new ModelsDetail("安全带未系提示",transForCarsParams(jsonObject.getString("seat_belt_tips"))));
            modelsDetailList.add(new ModelsDetail("自动驻车/上坡辅助",transForCarsParams(jsonObject.getString("auto_parking"))));
        }
        return modelsDetailList;
    }

    /**
     * 获取车型相应的图片
     */
    public static List<ModelsImage> parseModelsImage(String jsondata) throws JSONException {
        // Pairs each element's imagePath and bigImagePath into one ModelsImage, in array order.
        List<ModelsImage> modelsImageList=new ArrayList<ModelsImage>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            ModelsImage modelsImage;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                modelsImage=new ModelsImage();
                modelsImage.setNormalImage(jsonObject.getString("imagePath"));
                modelsImage.setBigImage(jsonObject.getString("bigImagePath"));

                modelsImageList.add(modelsImage);
            }
        }

        return modelsImageList;
    }

    /**
     * 获取购车建议
     */
    public static List<Suggestion> parseSuggestions(String jsondata) throws JSONException {
        // The category name comes from the key spelled "catagoryName" in the input. A key spelled
        // differently would throw JSONException.
        List<Suggestion> suggestionList=new ArrayList<Suggestion>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Suggestion suggestion;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                suggestion=new Suggestion();
                suggestion.setId(jsonObject.getString("id"));
                //标题
                suggestion.setTitle(jsonObject.getString("title"));
                //链接
                suggestion.setLink(jsonObject.getString("link"));
                //种类名称
                suggestion.setCategoryName(jsonObject.getString("catagoryName"));

                suggestionList.add(suggestion);
            }
        }

        return suggestionList;
    }

    /**
     * 获取省份
     */
    public static List<Province> parseProvinces(String jsondata) throws JSONException {
        // Reads provinceId, shortName and provinceName from each element in array order. No
        // sorting is applied.
        List<Province> provinceList=new ArrayList<Province>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Province province;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);
                province=new Province();
                //省份id
                province.setId(jsonObject.getString("provinceId"));
                //省份简称
                province.setShortName(jsonObject.getString("shortName"));
                //省份名称
                province.setProvinceName(jsonObject.getString("provinceName"));

                provinceList.add(province);
            }
        }

        return provinceList;
    }

    /**
     * 获取经销商
     */
    public static List<Dealer> parseDealer(String jsondata) throws JSONException {
        // Key case matters here. The minimum price comes from "MinPRICE", and coordinates come
        // from capitalised "Latitude"/"Longitude". All nine keys are required per element.
        List<Dealer> dealerList=new ArrayList<Dealer>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Dealer dealer;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                dealer=new Dealer();
                /**公司地址*/
                dealer.setAddress(jsonObject.getString("companyAddress"));
                /**经销商名称*/
                dealer.setDealerName(jsonObject.getString("dealerName"));
                /**经销商ID*/
                dealer.setId(jsonObject.getString("dealerId"));
                /**经销商类型*/
                dealer.setMemberType(jsonObject.getString("memberType"));
                /**业务员电话*/
                dealer.setPhone(jsonObject.getString("salePhone"));
                /**短名称*/
                dealer.setShortName(jsonObject.getString("dealerShortName"));
                /*最低价格*/
                dealer.setMinPrice(jsonObject.getString("MinPRICE"));
                //纬度
                dealer.setLatitude(jsonObject.getString("Latitude"));
                //经度
                dealer.setLongitude(jsonObject.getString("Longitude"));

                dealerList.add(dealer);
            }
        }

        return dealerList;
    }

    /**
     * 解析优惠动态
     */
    public static List<Preferential> parsePreferential(String jsondata) throws JSONException {
        // Each element yields one Preferential from four required keys. The news id is read from
        // "newsid" and the dealer user id from "DEALER_USER_ID".
        List<Preferential> mPreferential = new ArrayList<Preferential>();
        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Preferential temp;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);
                temp=new Preferential();
                temp.setTitle(jsonObject.getString("title"));
                temp.setCreatetime(jsonObject.getString("createtime"));
                temp.setNewid(jsonObject.getString("newsid"));
                temp.setDealerUserID(jsonObject.getString("DEALER_USER_ID"));
                mPreferential.add(temp);
            }
        }
        return mPreferential;
    }

    /**
     * 获取城市
     */
    public static List<City> parseCitys(String jsondata) throws JSONException {
        // Unlike most methods here, the input is a JSON object, not an array. Passing an array
        // throws JSONException.
        List<City> cityList=new ArrayList<City>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONObject jsonObj=new JSONObject(jsondata);
            // Both arrays are required, even when one is empty; a missing key throws before any
            // city is added.
            JSONArray jsonhotcity=jsonObj.getJSONArray("hotcity");
            JSONArray jsongeneral=jsonObj.getJSONArray("general");
            JSONObject jsonObject;
            City city;
            //热门城市
            for(int i=0;i<jsonhotcity.length();i++){
                jsonObject=jsonhotcity.getJSONObject(i);

                city=new City();
                /**城市码*/
                city.setCode(jsonObject.getString("code"));
                /**城市id*/
                city.setId(jsonObject.getString("cityId"));
                /**城市名字*/
                city.setName(jsonObject.getString("cityName"));
                /**省份id*/
                city.setProvinceId(jsonObject.getString("provinceId"));
                /**热门城市统一归入"热门城市"分组*/
                city.setLetter("热门城市");
                // Hot cities are added before general ones. The same city can appear in both
                // groups, once with letter 热门城市 and once with its own letter.
                cityList.add(city);
            }
            //常规城市
            for(int i=0;i<jsongeneral.length();i++){
                jsonObject=jsongeneral.getJSONObject(i);

                city=new City();
                /**城市码*/
                city.setCode(jsonObject.getString("code"));
                /**城市id*/
                city.setId(jsonObject.getString("cityId"));
                /**城市名字*/
                city.setName(jsonObject.getString("cityName"));
                /**省份id*/
                city.setProvinceId(jsonObject.getString("provinceId"));
                /**城市首字母*/
                city.setLetter(jsonObject.getString("Letter"));

                cityList.add(city);
            }

        }

        return cityList;
    }

    /**
     * 获取汽车报价
     */
    public static List<Price> parsePrices(String jsondata) throws JSONException {
        // Converts {priceId, priceName} elements into Price objects in array order.
        List<Price> priceList=new ArrayList<Price>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Price price;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                price=new Price();
                /**汽车报价id*/
                price.setPriceId(jsonObject.getString("priceId"));
                /**汽车报价名字*/
                price.setPriceName(jsonObject.getString("priceName"));

                priceList.add(price);
            }
        }

        return priceList;
    }

    /**
     * 获取汽车级别
     */
    public static List<Level> parseLevels(String jsondata) throws JSONException {
        // Converts {levelId, levelName} elements into Level objects in array order.
        List<Level> levelList=new ArrayList<Level>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Level level;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);

                level=new Level();

                level.setLevelId(jsonObject.getString("levelId"));
                level.setLevelName(jsonObject.getString("levelName"));

                levelList.add(level);
            }
        }

        return levelList;
    }

    /**
     * 获取热门推荐
     */
    public static List<Recommend> parseHotRecommends(String jsondata) throws JSONException {
        // progId, sort and type are read with getInt. A non-numeric value throws, while a numeric
        // string such as "3" is coerced by org.json. The sort value is stored but the list keeps
        // array order.
        List<Recommend> recommendList=new ArrayList<Recommend>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject j;
            Recommend mRecommand;

            for(int i=0;i<size;i++){
                j=jsonArray.getJSONObject(i);

                mRecommand = new Recommend();
                //图标名称
                mRecommand.setIconSrc(j.getString("iconSrc"));
                //描述
                mRecommand.setIntroduction(j.getString("introduction"));
                //链接
                mRecommand.setLink(j.getString("link"));
                //名称
                mRecommand.setName(j.getString("name"));
                //项目id
                mRecommand.setProgId(j.getInt("progId"));
                //排序
                mRecommand.setSort(j.getInt("sort"));
                //类型
                mRecommand.setType(j.getInt("type"));

                recommendList.add(mRecommand);
            }
        }

        return recommendList;
    }

    /**
     * 获取更新信息
     */
    public static VersionInfo parseVersionInfo(String jsondata) throws JSONException {
        // Returns a VersionInfo even for empty input. In that case no setter runs and every field
        // keeps its default.
        VersionInfo versionInfo=new VersionInfo();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            // Only the first element is read; an empty array throws JSONException.
            JSONObject jsonObject=jsonArray.getJSONObject(0);

            /**apk名称*/
            versionInfo.setApkName(jsonObject.getString("apkname"));
            /**软件名称*/
            versionInfo.setAppName(jsonObject.getString("appname"));
            /**版本号*/
            versionInfo.setVerCode(jsonObject.getString("verCode"));
            /**版本名称*/
            versionInfo.setVerName(jsonObject.getString("verName"));
            /**版本log描述*/
            versionInfo.setVerLog(jsonObject.getString("verLog"));
        }

        return versionInfo;
    }

    /**
     * 获取汽车的图片集合
     */
    public static List<Picture> parseModelsPictures(String jsondata) throws JSONException {
        // Converts each element into a Picture with its id, album name and small/large image
        // paths, in array order.
        List<Picture> pictureList=new ArrayList<Picture>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject j;
            Picture picture;
            for(int i=0;i<size;i++){
                j=jsonArray.getJSONObject(i);
                picture=new Picture();
                /**每个图片的id*/
                picture.setPicId(j.getString("picId"));
                //相册名称
                picture.setAlbumName(j.getString("albumName"));
                //小图
                picture.setSmallPicture(j.getString("imagePath"));
                //大图
                picture.setBigPicture(j.getString("bigImagePath"));
                pictureList.add(picture);
            }
        }
        return pictureList;
    }

    /**
     * 图片收藏
     */
    public static Pictures parsePictures(String jsondata) throws JSONException {
        // Reads a paged result, the first element of an array, holding page counters and a nested
        // "list" array. Empty input returns a Pictures with no setters called.
        Pictures pictures=new Pictures();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray0=new JSONArray(jsondata);
            JSONObject jsonObject=jsonArray0.getJSONObject(0);

            // The current page number comes from the key "pagekeys". pageCount and total must be
            // integers or JSONException is thrown.
            pictures.setCurrentPage(jsonObject.getInt("pagekeys"));
            pictures.setPageCount(jsonObject.getInt("pageCount"));
            pictures.setTotal(jsonObject.getInt("total"));

            JSONArray jsonArray=jsonObject.getJSONArray("list");
            int size=jsonArray.length();
            JSONObject j;
            Picture picture;
            // Pictures here record albumId rather than albumName, unlike parseModelsPictures.
            ArrayList<Picture> pictureList=new ArrayList<Picture>();
            for(int i=0;i<size;i++){
                j=jsonArray.getJSONObject(i);

                picture=new Picture();
                /**图片id*/
                picture.setPicId(j.getString("picId"));
                picture.setAlbumId(j.getString("albumId"));
                //小图
                picture.setSmallPicture(j.getString("imagePath"));
                //图片大图
                picture.setBigPicture(j.getString("bigImagePath"));
                pictureList.add(picture);
            }

            // The list is attached only after all elements parse; a failure midway leaves no list
            // set on the object.
            pictures.setPictureList(pictureList);
        }

        return pictures;
    }

    /**
     * 获取最小价格最小价格经销商的ID
     */
    public static String[] parseMinPrice(String jsondata) throws JSONException {
        // 数据为空时返回默认值
        String[] strings=new String[]{"0","0"};

        // Returns {"0","0"} when the input is empty. Otherwise index 0 is MinPrice and index 1 is
        // DealerID, both from the first array element only.
        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            // 只取第一条数据
            JSONObject jsonObject=jsonArray.getJSONObject(0);
            strings[0]=jsonObject.getString("MinPrice");
            strings[1]=jsonObject.getString("DealerID");
        }

        return strings;
    }

    /**
     * 获取型号
     */
    public static Models parseModel(String jsondata) throws JSONException {
        // Single-model counterpart of parseModels. It reads five keys from the first element and
        // skips year and series fields and sorting. Empty input returns a Models with no setters
        // called.
        Models models=new Models();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            JSONObject jsonObject=jsonArray.getJSONObject(0);

            models.setCompanyPrice(jsonObject.getString("guidePrice"));
            models.setFourSPrice(jsonObject.getString("guidePriceFor4S"));
            models.setId(jsonObject.getString("modelId"));
            models.setImage(jsonObject.getString("imagePath"));
            models.setName(jsonObject.getString("modelName"));
        }

        return models;
    }

    /**
     * 获取用户的图片集合
     */
    public static ArrayList<Album> parseAlbums(String jsondata) throws JSONException {
        // Converts each element into an Album. albumPicCount is kept as a string, not parsed.
        ArrayList<Album> albums=new ArrayList<Album>();

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            int size=jsonArray.length();
            JSONObject jsonObject;
            Album album;
            for(int i=0;i<size;i++){
                jsonObject=jsonArray.getJSONObject(i);
                album=new Album();

                album.setAlbumId(jsonObject.getString("albumId"));
                album.setAlbumName(jsonObject.getString("albumName"));
                album.setAlbumPicCount(jsonObject.getString("albumPicCount"));
                album.setCreateTime(jsonObject.getString("createTime"));
                album.setImagePath(jsonObject.getString("imagePath"));

                albums.add(album);
            }
        }

        return albums;
    }

    /**
     * 获取城市信息
     */
    public static List<String> parseCityInfo(String xmldata){
        // Returns at most two strings, the text of the first LocalityName and ThoroughfareName
        // elements, in the order they occur in the XML. If one is missing, the list has only the
        // other; if parsing fails, it has whatever was collected before the exception.
        List<String> cityInfo=new ArrayList<String>();

        if(!HOUtils.isEmpty(xmldata)){
            XmlPullParser xmlPullParser=Xml.newPullParser();
            try {
                // The string is turned into bytes with the platform default charset and then read
                // as UTF-8. Android's default charset is UTF-8, so the two agree there.
                xmlPullParser.setInput(new ByteArrayInputStream(xmldata.getBytes()), "UTF-8");
                int event = xmlPullParser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG. getName on that END_TAG still returns LocalityName, so the
                            // next check fails and at most one value is added per START_TAG.
                            if ("LocalityName".equals(xmlPullParser.getName())) {
                                String city = xmlPullParser.nextText();
                                cityInfo.add(city);
                            }
                            if ("ThoroughfareName".equals(xmlPullParser.getName())) {
                                String detailLocation = xmlPullParser.nextText();
                                cityInfo.add(detailLocation);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    // Checked after every event, so the scan stops as soon as both values are
                    // found instead of reading the rest of the document.
                    if(cityInfo.size()==2){
                        return cityInfo;
                    }
                    event = xmlPullParser.next();
                }
            } catch (Exception e) {
                // Any parse or I/O error is only printed. The method still returns the partial
                // list instead of throwing.
                e.printStackTrace();
            }
        }


        return cityInfo;
    }

    /**
     * 获取地址坐标
     */
    public static String parseCoordinates(String xmldata){
        // Returns the text of the first coordinates element with non-empty text. It returns ""
        // when the input is empty, when no such element exists, or when parsing fails.
        String coordinates="";

        if(!HOUtils.isEmpty(xmldata)){
            XmlPullParser xmlPullParser=Xml.newPullParser();
            try {
                xmlPullParser.setInput(new ByteArrayInputStream(xmldata.getBytes()), "UTF-8");
                int event = xmlPullParser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("coordinates".equals(xmlPullParser.getName())) {
                                coordinates = xmlPullParser.nextText();
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    // A coordinates element with empty text leaves coordinates as "", so scanning
                    // continues to the next one.
                    if(!HOUtils.isEmpty(coordinates)){
                        return coordinates;
                    }
                    event = xmlPullParser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return coordinates;
    }

    /**
     * Returns imageCount from the first array element as a string, or "" for empty input.
     */
    public static String parsePictureCount(String jsondata) throws JSONException {
        String pictureCount="";

        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            JSONObject jsonObject=jsonArray.getJSONObject(0);
            pictureCount=jsonObject.getString("imageCount");
        }

        return pictureCount;
    }

    /**
     * Reads the first three objects of the array and stores one value from each into
     * LimitLineUtils at indexes 0, 1 and 2. It then returns
     * LimitLineUtils.getSpecifiedLimitNum(0). With empty input nothing is stored, and the returned
     * value comes from whatever LimitLineUtils already held.
     */
    public static int[] parseLimitNum(String jsondata) throws JSONException {
        if(!HOUtils.isEmpty(jsondata)){
            JSONArray jsonArray=new JSONArray(jsondata);
            jsonArray.length();

            /**取前三项*/
            for(int i=0;i<3;i++){
                // The array must have at least three elements; fewer throws JSONException after
                // the earlier indexes were already stored.
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                Iterator<String> it=jsonObject.keys();
                /**只取每项第一个key对应的值，不关心key的名字*/
                LimitLineUtils.setLimitNum(i, jsonObject.get(it.next()).toString());
            }
        }

        // The return value comes from LimitLineUtils, not directly from the parsed JSON.
        return LimitLineUtils.getSpecifiedLimitNum(0);
    }

    /**
     * 方法描述：解析经销商
     */
    public static Map<String, Object> parseDealerByBrandId(String jsondata) throws JSONException {
        // The returned map always has "DEALER_LIST", possibly an empty list. It has "Sum" only
        // when the input was parsed, as an Integer read from the first array element.
        ArrayList<Dealer> DealerList = new ArrayList<Dealer>();
        Map<String, Object> mMap = new HashMap<String, Object>();
        // The literal "[]" is treated like empty input, so no parse is attempted for it.
        if (!HOUtils.isEmpty(jsondata)&&!"[]".equals(jsondata)) {
            JSONArray listArray = new JSONArray(jsondata);
            JSONObject json = listArray.getJSONObject(0);
            JSONArray cendJsons = json.getJSONArray("data");
            // Sum is stored before the loop, so it is present even when the data array is empty.
            mMap.put("Sum", json.getInt("Sum"));
            for (int i = 0; i < cendJsons.length(); i++) {
                JSONObject obj = cendJsons.getJSONObject(i);
                Dealer dealer = new Dealer();
                dealer.setAddress(obj.getString("COMPANY_ADDRESS"));
                dealer.setDealerName(obj.getString("COMPANY_NAME"));
                dealer.setId(obj.getString("ID"));
                dealer.setMemberType(obj.getString("MEMBER_TYPE"));
                dealer.setPhone(obj.getString("Service_Phone"));
                dealer.setShortName(obj.getString("COMPANY_SHORT_NAME"));
                dealer.setWebsite(obj.getString("COMPANY_WEBSITE"));
                dealer.setLatitude(obj.getString("Latitude"));
                dealer.setLongitude(obj.getString("Longitude"));
                // Distance and CompanyName are optional per dealer; when absent, the Dealer keeps
                // its defaults for them. All other keys are required.
                if (obj.has("Distance")) {
                    dealer.setDistance(obj.getString("Distance"));
                }
                if (obj.has("CompanyName")) {
                    dealer.setCompanyName(obj.getString("CompanyName"));
                }
                dealer.setMinPrice(obj.getString("MinPRICE"));
                DealerList.add(dealer);
            }
        }
        // Added outside the if, so callers can read DEALER_LIST without a null check on the key.
        mMap.put("DEALER_LIST", DealerList);
        return mMap;
    }

    /**
     * 方法描述：解析经销商
     */
    public static Dealer parseDealerById(String jsondata) throws JSONException {
        // Unlike most methods here, returns null for empty input or "[]". Callers must check for
        // null.
        Dealer dealer = null;
        if (!HOUtils.isEmpty(jsondata)&&!"[]".equals(jsondata)) {
            dealer = new Dealer();
            JSONArray listArray = new JSONArray(jsondata);
            JSONObject obj = listArray.getJSONObject(0);

            // The keys differ from parseDealer, for example dealersId and companyName, while the
            // results go into the same Dealer fields.
            dealer.setId(obj.getString("dealersId"));
            dealer.setDealerName(obj.getString("companyName"));
            dealer.setShortName(obj.getString("companyShortName"));
            dealer.setAddress(obj.getString("companyAddress"));
            dealer.setLatitude(obj.getString("Latitude"));
            dealer.setLongitude(obj.getString("Longitude"));
            String salePhone = obj.getString("salePhone");
            // If salePhone is empty, servicePhone is used instead and is then required. It is not
            // read when salePhone has a value.
            if(HOUtils.isEmpty(salePhone)){
                salePhone = obj.getString("servicePhone");
            }
            dealer.setPhone(salePhone);
            String dealerlevel = obj.getString("dealerLevel");
            // 等级大于60视为会员经销商
            if(!HOUtils.isEmpty(dealerlevel) && Integer.parseInt(dealerlevel)>60){
                dealer.setMemberType("2");
            }else{
                dealer.setMemberType("0");
            }


        }
        return dealer;
    }

    /**
     * 解析车型对应的最低价格
     */
    public static Map<String, String> parseModelMinPrice(String jsondata) throws JSONException {
        // Maps each ModelID to its MinPrice. Empty input or "[]" gives an empty map.
        Map<String, String> mMap = new HashMap<String, String>();
        if (!HOUtils.isEmpty(jsondata)&&!jsondata.equals("[]")) {
            JSONObject json;
            JSONArray cendJsons = new JSONArray(jsondata);
            for (int i = 0; i < cendJsons.length(); i++) {
                json = cendJsons.getJSONObject(i);
                // When a ModelID repeats, the later element's price replaces the earlier one.
                mMap.put(json.getString("ModelID"), json.getString("MinPrice"));
            }
        }
        return mMap;
    }
}
