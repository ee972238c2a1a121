/*
 * Describes one file-system entry in two roles. It is a stored change record, with name, kind of
 * change, entry type and path. It is also a node of the folder tree served by /file/getTree.
 */
package com.example.src.pojo;

import java.util.List;

public class FilePath {

    private Integer id;

    private String name;

    // 新建, 修改 or 删除
    private String type;

    // 文件 or 文件夹
    private String operationType;

    /**
     * Full path of the entry; the watch test picks out its own rows by matching this against its
     * temp directory as a prefix.
     */
    private String path;

    // Filled only by ReadFiles for the file tree; not a column.
    private List<FilePath> children;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<FilePath> getChildren() {
        return children;
    }

    public void setChildren(List<FilePath> children) {
        this.children = children;
    }
}
