/*
 * Holds one person's name, ID number and ID type, all as strings. It is Serializable so that an
 * ArrayList of them can be passed in an Intent extra.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

public class CharteredPerson implements Serializable {
    private String name;
    private String idNum;
    private String idType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
