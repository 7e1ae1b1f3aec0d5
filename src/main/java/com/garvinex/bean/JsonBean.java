/*
 * Models a three-level region tree. A province has a code, a name and a list of cities. Each city
 * has a code, a name and a list of areas.
 */
package com.garvinex.bean;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements Serializable {


    /**
     * code : 650000
     * name : 新疆维吾尔自治区
     * cityList : []
     */

    public String code;
    public String name;
    public List<CityListBean> cityList;

    public static class CityListBean implements Serializable {
        /**
         * code : 650100
         * name : 乌鲁木齐市
         * areaList : [{"code":"650102","name":"天山区"},{"code":"650103","name":"沙依巴克区"},{"code":"650104","name":"新市区"},{"code":"650105","name":"水磨沟区"},{"code":"650106","name":"头屯河区"},{"code":"650107","name":"达坂城区"},{"code":"650109","name":"米东区"},{"code":"650121","name":"乌鲁木齐县"}]
         */

        public String code;
        public String name;
        public List<AreaListBean> areaList;

        /**
         * Leaf level: it holds only a code and a name, with no further list.
         */
        public static class AreaListBean implements Serializable {
            /**
             * code : 650102
             * name : 天山区
             */

            public String code;
            public String name;
        }
    }

}
