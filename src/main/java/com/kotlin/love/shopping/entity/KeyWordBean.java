/*
 * Holds a list of search strings with both a getter and a setter, and is Serializable so the whole
 * list can be passed or stored as one object.
 */
package com.kotlin.love.shopping.entity;

import java.io.Serializable;
import java.util.List;

public class KeyWordBean implements Serializable {

    private List<String> searchlist;

    public List<String> getSearchlist() {
        return searchlist;
    }

    public void setSearchlist(List<String> searchlist) {
        this.searchlist = searchlist;
    }
}
