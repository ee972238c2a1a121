/*
 * HTTP endpoints under /file that control directory watching and query its results. listenStart
 * and listenStop switch the single shared watcher in FileService, and tasking reports which
 * directory is being watched. get pages the stored change records, and getTree returns FilePath
 * entries built by ReadFiles.getTree.
 */
package com.example.src.controller;

import com.example.src.pojo.FilePath;
import com.example.src.service.FileService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("file")
public class FileController {

    @Resource
    private FileService service;

    /**
     * ListenStart
     *
     * @return Boolean
     */
    @GetMapping("listenStart")
    @ResponseBody
    public Boolean listenStart(String path) {
        // path is bound from the query string. Starting always stops any watcher already running,
        // so only the most recent path is watched.
        return service.listenStart(path);
    }

    /**
     * ListenStop
     *
     * @return Boolean
     */
    @GetMapping("listenStop")
    @ResponseBody
    public Boolean listenStop() {
        return service.listenStop();
    }

    /**
     * get
     *
     * @return java.lang.Object
     */
    @GetMapping("get")
    @ResponseBody
    public Object get(Integer pageNum, Integer pageSize) {
        // Returns a map with list and count keys, and both numbers go straight to PageHelper.
        return service.get(pageNum, pageSize);
    }

    /**
     * 获取文件树
     *
     * @return List<FilePath>
     */
    @GetMapping("getTree")
    @ResponseBody
    public List<FilePath> getTree(String path) {
        return service.getTree(path);
    }

    /**
     * 正在监听的文件夹
     *
     * @return java.lang.String
     */
    @GetMapping("tasking")
    @ResponseBody
    public String tasking() {
        // Null when no watcher is running.
        return service.tasking();
    }



}
