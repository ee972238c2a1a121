/*
 * Builds a nested name tree of a directory by walking it recursively.
 */
package com.example.src.util;

import com.example.src.pojo.FilePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadFiles {
    /**
     * Returns an empty list if dir is not a readable directory.
     */
    public static List<FilePath> getTree(String dir) {//获取文件树
        File path = new File(dir);
        List<FilePath> filePathList = new ArrayList<>();
        listPath(path, filePathList);
        return filePathList;
    }

    /**
     * Appends each entry of path to fpList in sorted File order.
     */
    private static void listPath(File path, List<FilePath> fpList) {
        File[] files = path.listFiles();

        if (files != null && files.length > 0) {
            Arrays.sort(files);
            for (File file : files) {
                FilePath fp = new FilePath();
                fp.setName(file.getName());
                // Directories get a children list that is filled by recursion. Plain files keep no
                // children.
                if (file.isDirectory()) {
                    fp.setChildren(new ArrayList<>());
                    listPath(file, fp.getChildren());
                }
                fpList.add(fp);
            }
        }
    }

}
