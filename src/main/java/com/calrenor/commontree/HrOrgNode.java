/*
 * Organisation node for the generic tree. orgId serves as the node id, orgName as the title,
 * parentId as the parent link and the constructor's dataPath as the tree path. Short name, type,
 * order number and parent name are carried as extra data. The constructor sets every value except
 * parentName, which only setParentName fills, so it stays null until that setter is called.
 */
package com.calrenor.commontree;

public class HrOrgNode extends BaseNode<HrOrgNode> {

    /**
     * 组织id
     */
    private String orgId;

    /**
     * 组织名称
     */
    private String orgName;

    /**
     * 组织短名称
     */
    private String orgShortName;

    /**
     * 组织上级id
     */
    private String parentId;

    /**
     * 组织上级名称
     */
    private String parentName;

    /**
     * 组织树路径 '/'分隔
     */
    private String treePath;

    /**
     * 排序号
     */
    private Integer orderNum;

    /**
     * 组织类型
     */
    private String orgType;


    /**
     * Argument order is id, name, short name, type, parent id, path, order number. Most of these
     * are adjacent Strings, so swapping two of them still compiles and silently stores values
     * under the wrong fields.
     */
    public HrOrgNode(String orgId,String orgName,String orgShortName, String orgType,String parentId,String dataPath,Integer orderNum) {
        this.orgType = orgType;
        this.orgId = orgId;
        this.parentId = parentId;
        this.orgName = orgName;
        this.orgShortName = orgShortName;
        this.treePath = dataPath;
        this.orderNum = orderNum;

    }
    @Override
    public String getId() {
        return orgId;
    }

    @Override
    public String getTitle() {
        return orgName;
    }

    @Override
    public String getPid() {
        return parentId;
    }

    @Override
    public HrOrgNode getTreeData() {
        return null;
    }

    @Override
    public String getTreePath() {
        return treePath;
    }

    public String getOrgShortName() {
        return orgShortName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * setOrgId and setParentId change the values that getId and getPid return, so calling them
     * after nodes are grouped changes the identity and parent the node reports.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgShortName(String orgShortName) {
        this.orgShortName = orgShortName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Replaces the value getTreePath returns, which the constructor first took from its dataPath
     * argument.
     */
    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }
}
