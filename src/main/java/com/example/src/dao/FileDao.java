/*
 * Repository over FilePathMapper, used by FileService for paged reads and by FileListener to
 * record each change event.
 */
package com.example.src.dao;

import com.example.src.mapper.FilePathMapper;
import com.example.src.pojo.FilePath;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class FileDao {

    @Resource
    FilePathMapper filePathMapper;

    /**
     * FileService.get calls this right after PageHelper.startPage, so this mapper query is the one
     * that gets paged.
     */
    public List<FilePath> get() {
        return filePathMapper.get();
    }

    public int insertSelective(FilePath filePath) {
        return filePathMapper.insertSelective(filePath);
    }

}
