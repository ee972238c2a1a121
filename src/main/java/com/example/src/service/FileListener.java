/*
 * Records filesystem change events from a commons-io observer into the database and then sends a
 * push notification. Each create, change or delete of a file or directory becomes one FilePath row
 * with the name, absolute path, an action label and a kind label. After the row is saved,
 * WebSocketTestService.sendInfo is called with "file". FileService creates listeners with new,
 * outside Spring, so they reach the injected FileDao through the static instance that is captured
 * when the Spring-managed bean is initialised.
 */
package com.example.src.service;

import com.example.src.controller.WebSocketTestService;
import com.example.src.dao.FileDao;
import com.example.src.pojo.FilePath;

import java.io.File;

import javax.annotation.PostConstruct;

import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileListener extends FileAlterationListenerAdaptor {
    private Logger log = Logger.getLogger(FileListener.class);

    @Autowired
    private FileDao dao;

    // 保存 Spring 管理的实例，供手动 new 出来的监听器使用其注入的 dao
    private static FileListener instance;

    /**
     * Runs once after injection, and any event arriving before it would find instance null. The
     * static reference is shared by every listener object, so all of them use this one DAO.
     */
    @PostConstruct
    public void init() {
        instance = this;
        instance.dao = this.dao;
    }

    private void insert(File file, String type, String fileType) {
        FilePath filePath = new FilePath();
        filePath.setName(file.getName());
        filePath.setType(type);
        filePath.setOperationType(fileType);
        filePath.setPath(file.getAbsolutePath());
        // Uses instance.dao rather than this.dao, because on listener objects created with new the
        // injected field is null. The notification is sent only after the insert returns without
        // throwing.
        instance.dao.insertSelective(filePath);
        WebSocketTestService.sendInfo("file");
    }
    private void insert(File file, String type) {
        // Files get the label 文件, while the directory callbacks pass 文件夹 instead.
        insert(file, type, "文件");
    }

    @Override
    public void onFileCreate(File file) {
        insert(file, "新建");
    }

    @Override
    public void onFileChange(File file) {
        insert(file, "修改");
    }

    @Override
    public void onFileDelete(File file) {
        insert(file, "删除");
    }

    @Override
    public void onDirectoryCreate(File directory) {
        insert(directory, "新建", "文件夹");
    }

    @Override
    public void onDirectoryChange(File directory) {
        insert(directory, "修改", "文件夹");
    }

    @Override
    public void onDirectoryDelete(File directory) {
        insert(directory, "删除", "文件夹");
    }

    /**
     * The observer calls onStart and onStop around every poll, and here both only defer to the
     * adaptor.
     */
    @Override
    public void onStart(FileAlterationObserver observer) {
        super.onStart(observer);
    }

    @Override
    public void onStop(FileAlterationObserver observer) {
        super.onStop(observer);
    }
}
