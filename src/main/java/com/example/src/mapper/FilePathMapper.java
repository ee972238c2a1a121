/*
 * Persistence interface for FilePath change records, offering primary-key CRUD plus get, which
 * FileService pages through PageHelper.
 */
package com.example.src.mapper;

import com.example.src.pojo.FilePath;

import java.util.List;

public interface FilePathMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(FilePath record);

    int insertSelective(FilePath record);

    FilePath selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(FilePath record);

    int updateByPrimaryKey(FilePath record);

    List<FilePath> get();
}
