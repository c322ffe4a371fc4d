/*
 * Holds one passenger's name, identity number, identity type and a child flag, all set and read
 * through plain accessors with no checks.
 */
package com.elbevo.driver.bean;

public class PassgenerConfirm {
    private String name;
    private String idNum;
    private String idType;
    /**
     * An int flag; an unset value reads as 0, and any value is stored as given.
     */
    private int isChild;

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

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }
}
