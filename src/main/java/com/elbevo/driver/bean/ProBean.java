/*
 * Maps rows of the T_Province table through xUtils annotations, each row giving a name as label
 * and a sort value as value.
 */
package com.elbevo.driver.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_Province")
public class ProBean {
    /**
     * The field names differ from the column names: renaming a field keeps the mapping, but
     * changing name changes the column.
     */
    @Column(name = "ProName")
    private String label;
    @Column(name = "ProSort")
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
