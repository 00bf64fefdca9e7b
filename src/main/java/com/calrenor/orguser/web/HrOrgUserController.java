/*
 * Serves REST endpoints under /module/partyhr for the administrative org tree and the paged user
 * list. The tree endpoint loads nodes from OrgInfoService, and getTree can keep title matches
 * together with their ancestor chain. buildTree then prunes the result by org type. The list
 * endpoint reads request parameters into a ValueMap. With drillType 1 it may swap orgId for a
 * tree-path match, then passes the map and page to UserInfoService.
 */
package com.calrenor.orguser.web;

import com.calrenor.commontree.BaseNode;
import com.calrenor.commontree.HrOrgNode;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.kduck.utils.RequestUtils;
import com.calrenor.kduck.web.json.JsonObject;
import com.calrenor.kduck.web.json.JsonPageObject;
import com.calrenor.kduck.web.swagger.ApiField;
import com.calrenor.kduck.web.swagger.ApiJsonResponse;
import com.calrenor.orguser.OrgTreeNodeUtils;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.orguser.service.UserInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 党组织行政机构
 */
@Api(tags = "党组织-党组织行政机构")
@RestController
@RequestMapping("/module/partyhr")
public class HrOrgUserController {

    @Autowired
    private OrgInfoService orgInfoService;
    @Autowired
    private UserInfoService userInfoService;

    /**
     * 获取机构树
     * @param isRecursive true - 整个树深度； false - 只查询一级
     */
    @GetMapping("/getHrOrgTree")
    @ApiOperation("获取行政机构树")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "根节点id（默认-1）", paramType = "query"),
            @ApiImplicitParam(name = "isRecursive", value = "是否包含子节点（默认true是）", paramType = "query"),
            @ApiImplicitParam(name = "orgTypes", value = "机构类型 不传查全部", allowMultiple = true, paramType = "query"),
    })
    public JsonObject getHrTree(Boolean isRecursive,  String orgId, String[] orgTypes) {
        //默认包含整树深度
        isRecursive = isRecursive == null ? true : isRecursive.booleanValue();
        // An empty or absent orgId falls back to the root id from the service.
        orgId = StringUtils.isEmpty(orgId) ? orgInfoService.getRootId() : orgId;
        // A null filter text turns off title filtering, so the whole subtree under orgId is
        // formatted.
        List<BaseNode> tree = getTree(isRecursive, orgId, null);
        // Type filtering runs on the formatted tree and prunes from the top. A node whose type is
        // not in the set is dropped with all its descendants, even ones whose type matches. For
        // example, root type A with child type B, filtered by {B}, gives an empty list.
        if (orgTypes != null && orgTypes.length > 0) {
            Set<String> orgTypeSet = new HashSet<>(Arrays.asList(orgTypes));
            tree = buildTree(tree, orgTypeSet);
        }
        return new JsonObject(tree);
    }

    /**
     * 行政人员查询[标准分页、查询、排序]
     */
    @GetMapping("/list")
    @ApiOperation("行政人员查询[标准分页、查询、排序]")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserId", value = "行政人员id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "gender", value = "性别", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "phone", value = "手机号", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "email", value = "邮箱", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "idCardNum", value = "身份证号", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgId", value = "行政机构id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "drillType", value = "是否包含下所有 1包含", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "orgName", value = "行政部门名称", paramType = "query", dataType = "string"),
            @ApiImplicitParam(name = "userCategory", value = "党员类型 1正式党员 2预备党员", paramType = "query", dataType = "string"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query", dataType = "int")
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name = "orgUserId", value = "行政人员id", paramType = "query", dataType = "String"),
            @ApiField(name = "userId", value = "人员id", paramType = "query", dataType = "String"),
            @ApiField(name = "userName", value = "姓名", paramType = "query", dataType = "String"),
            @ApiField(name = "gender", value = "性别", paramType = "query", dataType = "int"),
            @ApiField(name = "phone", value = "手机号", paramType = "query", dataType = "String"),
            @ApiField(name = "email", value = "邮箱", paramType = "query", dataType = "String"),
            @ApiField(name = "idCardNum", value = "身份证号", paramType = "query", dataType = "String"),
            @ApiField(name = "orderNum", value = "排序", paramType = "query", dataType = "int"),
            @ApiField(name = "orgId", value = "行政机构id", paramType = "query", dataType = "String"),
            @ApiField(name = "orgName", value = "行政部门名称", paramType = "query", dataType = "string"),
            @ApiField(name = "userCode", value = "用户编号", paramType = "query", dataType = "string"),
            @ApiField(name = "userCategory", value = "党员类型 1正式党员 2预备党员", paramType = "query", dataType = "string"),
            @ApiField(name = "dataPath", value = "树路径", paramType = "query", dataType = "String")
    })
    public JsonObject listHrOrgUser(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request) {
        // The keys in this map are the ones the service's search conditions read, such as
        // userName, orgId and dataPath.
        ValueMap parameterMap = RequestUtils.getParameterMap(request);
        Integer drillType = parameterMap.getValueAsInteger("drillType");
        // With drillType 1, the exact orgId match is swapped for a dataPath CONTAINS match on the
        // org's tree path, so users in descendant orgs are included. When orgId names no org, the
        // parameters stay as they are.
        if (drillType != null && drillType == 1) {
            // Only the first org returned for the id is used.
            List<HrOrgNode> hrOrgs = orgInfoService.listHrOrg(new String[]{parameterMap.getValueAsString("orgId")});
            if (!hrOrgs.isEmpty()) {
                HrOrgNode hrOrg = hrOrgs.get(0);
                parameterMap.remove("orgId");
                parameterMap.put("dataPath", hrOrg.getTreePath());
            }
        }
        // The same page object is filled by the service query and then wrapped with the rows in
        // the response.
        ValueMapList result = userInfoService.listHrOrgUser(parameterMap, page);
        return new JsonPageObject(page, result);
    }

    /**
     * 获取行政机构树
     */
    public List<BaseNode> getTree (boolean isRecursive, String pid, String filterText) {
        // With isRecursive false, only the one level under pid is requested.
        List<HrOrgNode> nodeList = orgInfoService.listNode(isRecursive, pid);
        //需要过滤
        Map<String, BaseNode> matchNodeMap = new LinkedHashMap<>();
        // Null and the empty string both skip filtering.
        boolean isFilter = filterText != null && !"".equals(filterText);
        if (isFilter) {
            // Each node whose title contains the text is added with its ancestor chain. The
            // LinkedHashMap is keyed by id, so shared ancestors appear once, and it keeps
            // first-insertion order for formatting. Children of a match are kept only if they
            // match themselves.
            nodeList.stream().forEach(node -> {
                if( node.getTitle().indexOf(filterText) != -1){ //title名称匹配
                    filterNodes(matchNodeMap, nodeList, node);
                }
            });
            return OrgTreeNodeUtils.formatTreeNode(new ArrayList<>(matchNodeMap.values()));
        } else {
            return OrgTreeNodeUtils.formatTreeNode(nodeList);
        }
    }

    private List<BaseNode> buildTree(List<BaseNode> tree, Set<String> orgTypeSet) {
        // Null or empty input is returned as is, which also ends the recursion at leaves.
        if (tree == null || tree.size() <= 0) {
            return tree;
        }
        List<BaseNode> result = new ArrayList<>();
        tree.forEach(baseNode -> {
            // The cast requires every node in the tree to be an HrOrgNode.
            HrOrgNode hrOrgNode = (HrOrgNode) baseNode;
            // Nodes with no type are always excluded.
            if (hrOrgNode.getOrgType() != null && orgTypeSet.contains(hrOrgNode.getOrgType())) {
                result.add(hrOrgNode);
                // The node's children are replaced in place with the pruned list, so the input
                // tree is changed as well as the result.
                baseNode.setChildrenList(buildTree(baseNode.getChildren(), orgTypeSet));
            }
        });
        return result;
    }

    /**
     *
     * @param matchNodeMap 过滤后符合过滤条件的树全节点
     * @param allNodes 所有行政机构节点列表集合
     * @param current  当前待检查的树节点
     */
    private void filterNodes(Map<String , BaseNode> matchNodeMap, List<? extends BaseNode> allNodes, BaseNode current) {
        // The node is recorded before its parent is looked up, so a node that is already recorded
        // stops any later chain that reaches it.
        matchNodeMap.put(current.getId(), current);
        String pid = current.getPid();
        // The parent is found by a linear scan of all nodes comparing ids, so each step costs one
        // pass over the list.
        Optional<? extends BaseNode> parentOptional = allNodes.stream().filter(parent -> pid.equals(parent.getId())).findFirst();
        // Recursion stops when no parent is found or the parent is already in the map. For
        // example, a match C under B under A records C, B and A. A later match D under B records D
        // and stops at B.
        if (parentOptional.isPresent() && !matchNodeMap.containsKey(parentOptional.get().getId())){ //未检查过
            filterNodes(matchNodeMap, allNodes, parentOptional.get());
        }
    }
}
