/*
 * Persistence interface for Dev rows, offering primary-key CRUD plus get for all rows and headers
 * for the names DevService turns into series.
 */
package com.example.src.mapper;

import com.example.src.pojo.Dev;

import java.util.List;

public interface DevMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Dev record);

    int insertSelective(Dev record);

    Dev selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Dev record);

    int updateByPrimaryKey(Dev record);

    List<Dev> get();

    List<String> headers();
}
