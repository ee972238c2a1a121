/*
 * Holds one traffic reading for a port: the port as text, the direction it was counted in, the
 * byte count and the time it was taken.
 */
package com.example.src.pojo;

import java.util.Date;

public class Port {

    private Integer id;

    private String port;

    // INPUT or OUTPUT
    private String type;

    /**
     * Bytes since the previous reading rather than a running total; the port test expects 0 on a
     * second run with no traffic in between.
     */
    private Long bytes;

    private Date createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getBytes() {
        return bytes;
    }

    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
