/*
 * Abstract tree node whose subclasses supply the id, parent id, title, tree path and a payload of
 * type T. This base holds four display flags and the list of child nodes. Children are added one
 * at a time with addChild or replaced all at once with setChildrenList, and are read only through
 * an unmodifiable view.
 */
package com.calrenor.commontree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseNode<T>  implements Serializable{

    private static final long serialVersionUID = 1L;

    public abstract String getId();
    /**
     * 父节点ID，父节点和子节点一对多
     * @return
     */
    public abstract String getPid();

    /**
     * 标题
     * @return
     */
    public abstract String getTitle();


    /**
     * 节点是否展开
     */
    private Boolean expand = false;

    /**
     * 节点是否选中
     */
    private Boolean selected = false;

    /**
     * 复选框 单选框是否可选
     */
    private Boolean disabled = false;
    /**
     * 禁用复选框
     */
    private Boolean checkDisabled = true;

    public abstract String getTreePath();


    public Boolean getExpand() {
        return expand;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getCheckDisabled() {
        return checkDisabled;
    }

    public void setCheckDisabled(Boolean checkDisabled) {
        this.checkDisabled = checkDisabled;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public abstract T getTreeData();
    /**
     * Starts empty and mutable. setChildrenList replaces it with the caller's own list rather than
     * a copy, so later addChild calls append to that list.
     */
    private List<BaseNode> children = new ArrayList<>();

    public void addChild(BaseNode  childNode){
        this.children.add(childNode);
    }

    public void setChildrenList(List<BaseNode> childrenList){
        this.children = childrenList;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove children through it, but they
     * still see later addChild calls.
     */
    public List<BaseNode> getChildren(){
        return Collections.unmodifiableList(this.children) ;
    }

}
