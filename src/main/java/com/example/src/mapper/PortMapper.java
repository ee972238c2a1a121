/*
 * Persistence interface for Port rows, offering primary-key CRUD, getHeaders for series names and
 * get filtered by a type string such as INPUT or OUTPUT.
 */
package com.example.src.mapper;

import com.example.src.pojo.Port;

import java.util.List;

public interface PortMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Port record);

    int insertSelective(Port record);

    Port selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Port record);

    int updateByPrimaryKey(Port record);

    List<String> getHeaders();

    List<Port> get(String type);
}
