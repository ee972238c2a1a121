/*
 * Repository over DevMapper that reads all device rows and the header names, and inserts a Dev
 * through insertSelective.
 */
package com.example.src.dao;

import com.example.src.mapper.DevMapper;
import com.example.src.pojo.Dev;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class DevDao {

    @Resource
    DevMapper devMapper;

    public List<Dev> get() {
        return devMapper.get();
    }

    public List<String> headers() {
        return devMapper.headers();
    }

    /**
     * The row count returned by the mapper is discarded.
     */
    public void insert(Dev dev){
        devMapper.insertSelective(dev);
    }

}
