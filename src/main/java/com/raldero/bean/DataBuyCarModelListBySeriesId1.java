/*
 * A serializable bean for one car series. It holds the newest model year, the list of CarModel
 * entries and series-level display values such as displacement, guide price, image and level.
 * toString prints the scalar fields as labelled lines and the model list as JSON.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class DataBuyCarModelListBySeriesId1 implements Serializable{

    /**
     * The capitalized field name lets setNewestYear assign it without "this.".
     */
    private String NewestYear;
    private List<CarModel> carModelList;
    private String displacement;
    private String guidePrice;
    private String imagePath;
    private String level;
   
    /**
     * @return the carModelList
     */
    public List<CarModel> getCarModelList() {
        return carModelList;
    }
    public String getDisplacement() {
        return displacement;
    }
    public String getGuidePrice() {
        return guidePrice;
    }
    public String getImagePath() {
        return imagePath;
    }
    public String getLevel() {
        return level;
    }
    public String getNewestYear() {
        return NewestYear;
    }
    /**
     * @param carModelList the carModelList to set
     */
    public void setCarModelList(List<CarModel> carModelList) {
        this.carModelList = carModelList;
    }
    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }
    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public void setNewestYear(String newestYear) {
        NewestYear = newestYear;
    }
    @Override
    public String toString() {
        // A new Gson instance is created on every call and is used only to turn carModelList into
        // JSON. A null list prints as "null".
        Gson gson = new Gson() ;
        // The header label leaves out the trailing "1" of the class name.
        String str = "DataBuyCarModelListBySeriesId" ;
        str = str.concat("\n level:" + level );
        str = str.concat("\n guidePrice:" + guidePrice );
        str = str.concat("\n imagePath:" + imagePath );
        str = str.concat("\n displacement:" + displacement );
        str = str.concat("\n NewestYear:" + NewestYear );
        str = str.concat("\n carModelList:" + gson.toJson(carModelList));
        return str ;
    }
    
}
