/*
 * Manages a single commons-io directory watcher and serves the change records it produces.
 * listenStart and listenStop are synchronized and share the static monitor and listenDir, so at
 * most one directory is watched per JVM, and each start stops the previous watcher first. The
 * observer polls once per second and hands events to a new FileListener, which stores them. get
 * pages those rows with PageHelper, and tasking reports the directory currently being watched.
 */
package com.example.src.service;

import com.example.src.dao.FileDao;
import com.example.src.pojo.FilePath;
import com.example.src.util.ReadFiles;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class FileService {

    //监控者
    private static FileAlterationMonitor monitor;
    //被监控文件夹路径
    private static String listenDir;

    @Resource
    FileDao dao;

    private static final Logger logger = Logger.getLogger(FileService.class);

    /**
     * 设置监控
     */
    public synchronized Boolean listenStart(String path) {
        logger.info("*********************************启动成功*********************************");
        // Stopping first shuts down the old monitor thread before the static reference is
        // overwritten.
        this.listenStop();
        listenDir = path;
        //监控间隔，这里设置为1秒
        long interval = TimeUnit.SECONDS.toMillis(1);
        //创建过滤器：可见的文件夹，以及 .txt 后缀的文件
        IOFileFilter directories = FileFilterUtils.and(
                FileFilterUtils.directoryFileFilter(),
                HiddenFileFilter.VISIBLE);
        // Files count only when they have a .txt suffix, hidden or not. Directories must be
        // visible, and because of the OR filter the observer descends only into directories that
        // pass.
        IOFileFilter files = FileFilterUtils.and(
                FileFilterUtils.fileFileFilter(),
                FileFilterUtils.suffixFileFilter(".txt"));
        IOFileFilter filter = FileFilterUtils.or(directories, files);

        //创建文件变化监听器
        FileAlterationObserver observer = new FileAlterationObserver(new File(listenDir), filter);
        //设置文件变化监听器
        observer.addListener(new FileListener());
        // The monitor thread runs the observer's check every interval. The first check compares
        // against the snapshot taken at start, so files that already exist are not reported as
        // created.
        monitor = new FileAlterationMonitor(interval, observer);
        try {
            //开始监控
            monitor.start();
            logger.info("***************监控中***************");
            return true;
        } catch (Exception e) {
            logger.error("开启监控异常",e);
        }
        return false;
    }


    /**
     * 停止监控
     *
     * @return Boolean
     */
    public synchronized Boolean listenStop() {
        try {
            if (monitor != null) {
                //  停止监控
                monitor.stop();
                monitor = null;
                listenDir = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public Object get(Integer pageNum, Integer pageSize) {
        // startPage binds paging to the current thread for the next query only, so dao.get must
        // run before getTotal is read. With count set to true, page 2 of size 10 over 25 rows
        // returns 10 rows in list and 25 in count.
        Page<FilePath> page = PageHelper.startPage(pageNum, pageSize, true);
        Map<String, Object> result = new HashMap<>();
        result.put("list", dao.get());
        result.put("count", page.getTotal());
        return result;
    }

    public List<FilePath> getTree(String path) {
        return ReadFiles.getTree(path);
    }

    public String tasking() {
        // Null until a watcher starts, and null again after listenStop.
        return listenDir;
    }
}
