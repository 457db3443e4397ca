/*
 * A plain bean for one region node, filled through its setters: id and shortname describe the
 * node, and sub nests more nodes of the same type, so a whole province, city and area tree is one
 * recursive structure.
 */
package com.welvozo.car98.bean.resp;

import java.util.List;

/**
 * One node of the region tree: a province, a city or an area. sub holds the next level and is
 * null for an area. Not an envelope; ProviceCitySourceBean carries the tree.
 */
public class ProviceCityBean {

    private String id;
    private String shortname;
    private List<ProviceCityBean> sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public List<ProviceCityBean> getSub() {
        return sub;
    }

    public void setSub(List<ProviceCityBean> sub) {
        this.sub = sub;
    }
}
