/*
 * Holds one brand's car series data as plain beans: the brand's id, name and image, a list of
 * Company objects, and for each company a list of CarSerie entries. Company.setCarSeriesCompany
 * copies a company's id and name onto each series in its list, so it must run after setCompanyId,
 * setCompanyName and a series list have been set. CarSerieDetail is a separate flat bean that
 * carries those same company fields next to the series fields. Both nested types are inner
 * (non-static) classes, so each instance holds a reference to an enclosing DataCarSeriesOfBrand.
 * The toString methods build debug text, with Gson rendering the lists as JSON.
 */
package com.raldero.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * 车系列表中每个品牌相关的车系信息
 *
 */
public class DataCarSeriesOfBrand implements Serializable {
    /**
     * An instance field rather than a static one, so every DataCarSeriesOfBrand carries its own
     * copy of the class-name string; none of the outer class's methods read it.
     */
    private final String TAG = DataCarSeriesOfBrand.class.getName();


    /**
     * A flat series record that carries companyId and companyName next to its own fields, so one
     * object is enough to show a series with its company; apart from toString it only stores and
     * returns values.
     */
    @SuppressWarnings("serial")
    public class CarSerieDetail implements Serializable {

        private String active;

        private int companyId;

        private String companyName;

        private String english;

        private String guidePrice;

        private String hq;

        private String hqurl;

        private int id;
        private String imagePath;
        private String name;

        public CarSerieDetail() {
        }

        public String getActive() {
            return active;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEnglish() {
            return english;
        }


        public String getGuidePrice() {
            return guidePrice;
        }

        public String getHq() {
            return hq;
        }

        public String getHqurl() {
            return hqurl;
        }

        public int getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getName() {
            return name;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setEnglish(String english) {
            this.english = english;
        }


        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }

        public void setHq(String hq) {
            this.hq = hq;
        }

        public void setHqurl(String hqurl) {
            this.hqurl = hqurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Each label is joined to its value with no separator, so id 12 prints as the line
            // "id12", and null strings print as "null".
            String content = "CarSerie:";
            content = content.concat("\nid" + id);
            content = content.concat("\nhq" + hq);
            content = content.concat("\nguidePrice" + guidePrice);
            content = content.concat("\nimagePath" + imagePath);
            content = content.concat("\nhqurl" + hqurl);
            content = content.concat("\nname" + name);
            content = content.concat("\nactive" + active);
            content = content.concat("\nenglish" + english);
            content = content.concat("\ncompanyId" + companyId);
            content = content.concat("\ncompanyName" + companyName);

            return content;
        }
    }

    /**
     * Groups one company's series. companyId and companyName start at 0 and null until set, and
     * seriesList stays null until one of its two setters runs.
     */
    @SuppressWarnings("serial")
    public class Company implements Serializable {

        private int companyId;
        private String companyName;
        private List<CarSerie> seriesList;
        /**
         * Final and assigned in the constructor. Because it is neither static nor transient, Gson
         * includes it as a "TAG" key when a Company is turned into JSON, as the outer toString
         * does.
         */
        private final String TAG;

        public Company() {
            TAG = Company.class.getName();
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public List<CarSerie> getSeriesList() {
            return seriesList;
        }

        /**
         * Pushes this company's current id and name down into every series, overwriting what they
         * held. A null seriesList throws NullPointerException in the loop, and an empty list does
         * nothing. Later changes to companyId or companyName do not reach the series until this is
         * called again.
         */
        public void setCarSeriesCompany() {
            DebugHelper.v(TAG, "setCarSeriesCompany called!");
            for (CarSerie carSerie : seriesList) {
                carSerie.setCompanyId(companyId);
                carSerie.setCompanyName(companyName);
            }
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * setSeriesList and setCarSeriesList write the same field, so whichever runs last wins.
         * The list is stored as given, so later changes the caller makes to it show up here.
         */
        public void setSeriesList(List<CarSerie> seriesList) {
            this.seriesList = seriesList;
        }

        /**
         * Sets the series list, under the name the brand popup uses.
         */
        public void setCarSeriesList(List<CarSerie> carSeriesList) {
            this.seriesList = carSeriesList;
        }

        @Override
        public String toString() {
            String content = "CarSerie:";
            Gson gson = new Gson();
            content = content.concat("\ncompanyId" + companyId);
            content = content.concat("\ncompanyName" + companyName);
            // Gson turns the list into a JSON array, or the text null when no list was set. The
            // result is appended straight after the company name with no newline.
            content = content.concat(gson.toJson(seriesList));
            return content;

        }


    }

    /**
     * Brand-level fields; companyList is null until setCompanyList runs.
     */
    private int brandId;
    private String brandName;
    private List<Company> companyList;
    private String imagePath;

    public DataCarSeriesOfBrand() {

    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<Company> getCompanyList() {
        return companyList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCompanyList(List<Company> companyList) {
        this.companyList = companyList;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        String content = "CarSerie:";
        Gson gson = new Gson();
        content = content.concat("\nbrandId" + brandId);
        content = content.concat("\nbrandName" + brandName);
        content = content.concat("\nimagePath" + imagePath);
        // Each Company is rendered through Gson's default field mapping, so its series list
        // appears nested inside it as JSON, and an unset companyList prints as null.
        content = content.concat(gson.toJson(companyList));
        return content;
    }
}
