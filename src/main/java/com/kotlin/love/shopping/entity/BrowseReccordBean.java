/*
 * Serializable wrapper that holds a list of BrowseReccord entries as a single object; the list is
 * null until setBrowseReccords is called.
 */
package com.kotlin.love.shopping.entity;

import java.io.Serializable;
import java.util.List;

public class BrowseReccordBean implements Serializable{


    private List<BrowseReccord> browseReccords;

    public List<BrowseReccord> getBrowseReccords() {
        return browseReccords;
    }

    public void setBrowseReccords(List<BrowseReccord> browseReccords) {
        this.browseReccords = browseReccords;
    }
}
