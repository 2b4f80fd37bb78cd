/*
 * Pairs an int with a name string, both set in the constructor and changeable afterwards through
 * setters.
 */
package com.kotlin.love.shopping.entity;

public class ActionBean {

    private int testImage;
    private String testName;

    public ActionBean(int testImage, String testName) {
        this.testImage = testImage;
        this.testName = testName;
    }

    public int getTestImage() {
        return testImage;
    }

    public void setTestImage(int testImage) {
        this.testImage = testImage;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
