/*
 * Holds city lists: a general list, a hot-city list and a single Letter string, with each list
 * made of City beans that have a code, province id, city id, name and letter. Apart from toString,
 * which prints the lists as JSON through Gson, these types only store and return what their
 * setters are given.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表对象
 *
 */
@SuppressWarnings("serial")
public class DataCities implements Serializable {

    /**
     * An inner class, so each City holds a reference to an enclosing DataCities. The trailing
     * field comments show example JSON values, such as cityName 北京 and Letter B.
     */
    public class City implements Serializable {

        private String code;// ": "110000",
        private int provinceId;// ": 1,
        private int cityId;// ": 1,
        private String cityName;//": "北京",
        private String Letter;// ": "B"


        public City() {

        }


        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCode() {
            return code;
        }

        public String getLetter() {
            return Letter;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLetter(String letter) {
            Letter = letter;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        @Override
        public String toString() {
            // The header and the code field run together with no separator, so code 110000 gives
            // "\nCitycode:110000"; each of the remaining fields starts a new line.
            String content = "\nCity";
            content = content.concat("code:" + code);
            content = content.concat("\n provinceId:" + provinceId);
            content = content.concat("\n cityId:" + cityId);
            content = content.concat("\n cityName:" + cityName);
            content = content.concat("\n Letter:" + Letter);
            return content;
        }


    }

    private static final String TAG = DataCities.class.getName();
    private List<City> general;
    private List<City> hotcity;
    private String Letter;


    public DataCities() {

    }

    public List<City> getGeneral() {
        return general;
    }

    public List<City> getHotcity() {
        return hotcity;
    }

    public String getLetter() {
        return Letter;
    }

    public void setGeneral(List<City> general) {
        this.general = general;
    }

    public void setHotcity(List<City> hotcity) {
        this.hotcity = hotcity;
    }

    public void setLetter(String letter) {
        Letter = letter;
    }

    @Override
    public String toString() {
        String content = "DataCities:";
        Gson gson = new Gson();

        // String.valueOf turns a null Letter into the text null. The hot list follows directly,
        // then the general list, with no labels between them.
        content = content.concat(String.valueOf(Letter));
        content = content.concat(gson.toJson(hotcity));
        content = content.concat(gson.toJson(general));
        return content;

    }


}
