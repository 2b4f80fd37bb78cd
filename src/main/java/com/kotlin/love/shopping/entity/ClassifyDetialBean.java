/*
 * A named category group whose three list holds its child categories, each with an id, a name and
 * an image path; ClassifyJingDongAdapter shows these children and sends the id on tap.
 */
package com.kotlin.love.shopping.entity;

import java.util.List;

public class ClassifyDetialBean {

    private String name;
    private List<ThreeBean> three;

    public String getName() {
        return name;
    }

    public List<ThreeBean> getThree() {
        return three;
    }

    public static class ThreeBean {

        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
