/*
 * Holds nine int values, named for a background, a name image, a banner and six products. The
 * single constructor sets all nine at once. Each value can then be read or replaced through its
 * own getter and setter.
 */
package com.kotlin.love.shopping.entity;

public class HomeModuleBean {

    /**
     * There is no no-argument constructor, so every instance is created with all nine values
     * supplied.
     */
    private int testBg;
    private int testImgName;
    private int testImgBanner;
    /**
     * The six product values are separate numbered fields rather than a list, so callers reach
     * each one through its own numbered getter.
     */
    private int testImgProduct1;
    private int testImgProduct2;
    private int testImgProduct3;
    private int testImgProduct4;
    private int testImgProduct5;
    private int testImgProduct6;


    /**
     * Arguments follow the field order: background, name, banner, then products 1 to 6. Since all
     * nine are int, swapping two arguments still compiles and silently puts values in the wrong
     * fields.
     */
    public HomeModuleBean(int testBg, int testImgName, int testImgBanner, int testImgProduct1, int testImgProduct2, int testImgProduct3, int testImgProduct4, int testImgProduct5, int testImgProduct6) {
        this.testBg = testBg;
        this.testImgName = testImgName;
        this.testImgBanner = testImgBanner;
        this.testImgProduct1 = testImgProduct1;
        this.testImgProduct2 = testImgProduct2;
        this.testImgProduct3 = testImgProduct3;
        this.testImgProduct4 = testImgProduct4;
        this.testImgProduct5 = testImgProduct5;
        this.testImgProduct6 = testImgProduct6;
    }

    public int getTestBg() {
        return testBg;
    }

    public void setTestBg(int testBg) {
        this.testBg = testBg;
    }

    public int getTestImgName() {
        return testImgName;
    }

    public void setTestImgName(int testImgName) {
        this.testImgName = testImgName;
    }

    public int getTestImgBanner() {
        return testImgBanner;
    }

    public void setTestImgBanner(int testImgBanner) {
        this.testImgBanner = testImgBanner;
    }

    public int getTestImgProduct1() {
        return testImgProduct1;
    }

    public void setTestImgProduct1(int testImgProduct1) {
        this.testImgProduct1 = testImgProduct1;
    }

    public int getTestImgProduct2() {
        return testImgProduct2;
    }

    public void setTestImgProduct2(int testImgProduct2) {
        this.testImgProduct2 = testImgProduct2;
    }

    public int getTestImgProduct3() {
        return testImgProduct3;
    }

    public void setTestImgProduct3(int testImgProduct3) {
        this.testImgProduct3 = testImgProduct3;
    }

    public int getTestImgProduct4() {
        return testImgProduct4;
    }

    public void setTestImgProduct4(int testImgProduct4) {
        this.testImgProduct4 = testImgProduct4;
    }

    public int getTestImgProduct5() {
        return testImgProduct5;
    }

    public void setTestImgProduct5(int testImgProduct5) {
        this.testImgProduct5 = testImgProduct5;
    }

    public int getTestImgProduct6() {
        return testImgProduct6;
    }

    public void setTestImgProduct6(int testImgProduct6) {
        this.testImgProduct6 = testImgProduct6;
    }
}
