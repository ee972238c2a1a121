/*
 * Holds one disk reading: a device name, its used percentage and the time it was taken.
 */
package com.example.src.pojo;

import java.util.Date;

public class Dev {

    private Integer id;

    private String devName;

    private Long devPercentage;

    private Date createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public Long getDevPercentage() {
        return devPercentage;
    }

    // df prints the percentage as text, for example "37"
    public void setDevPercentage(String devPercentage) {
        // Long.valueOf throws NumberFormatException for null or for any text that is not a plain
        // integer, such as text with a percent sign; "37" becomes 37.
        this.devPercentage = Long.valueOf(devPercentage);
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
